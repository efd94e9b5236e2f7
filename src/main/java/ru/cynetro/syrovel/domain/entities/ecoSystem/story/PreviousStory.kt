/*
 * Event to leave storyToMoveFrom; openLastSlide chooses whether the story opened starts on its
 * final slide.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.story

class PreviousStory(
    val storyToMoveFrom: CompleteStory,
    val openLastSlide: Boolean
): StorySlideEvent()
