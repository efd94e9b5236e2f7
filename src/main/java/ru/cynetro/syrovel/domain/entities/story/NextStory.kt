/*
 * Slide event that carries the CompleteStory to move away from.
 */
package ru.cynetro.syrovel.domain.entities.story

class NextStory(
    val storyToMoveFrom: CompleteStory
) : StorySlideEvent()
