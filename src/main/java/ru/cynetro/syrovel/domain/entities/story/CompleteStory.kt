/*
 * Holds a story's ordered slides and checks an active index against the first (0) and last slide
 * positions.
 */
package ru.cynetro.syrovel.domain.entities.story

import java.io.Serializable

data class CompleteStory(
        val storyId: String,
        val slides: List<InfoStory.Slide>
): Serializable {
        fun isShowingFirstSlide(storyActiveIndex: Int) = storyActiveIndex == 0

        fun isShowingLastSlide(storyActiveIndex: Int) = storyActiveIndex == slides.lastIndex
}
