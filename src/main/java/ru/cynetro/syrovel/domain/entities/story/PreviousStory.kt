/*
 * Slide event that carries the story to move from and a flag for opening the last slide.
 */
package ru.cynetro.syrovel.domain.entities.story

class PreviousStory(
    val storyToMoveFrom: CompleteStory,
    val openLastSlide: Boolean
) : StorySlideEvent()
