/*
 * Serializable pair of a story id and its ordered slides, with position checks for the first and
 * last slide.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.story

import java.io.Serializable

data class CompleteStory(
    val storyId : String,
    val slides : List<InfoStory.Slide>
) : Serializable {
    fun isShowingFirstSlide(position: Int) = position == 0
    /**
     * With an empty slide list, lastIndex is -1, so no valid position counts as last.
     */
    fun isShowingLastSlide(position: Int) = position == slides.lastIndex
}
