/*
 * Event asking to leave storyToMoveFrom and move on to the next story.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.story

class NextStory(
    val storyToMoveFrom: CompleteStory
): StorySlideEvent()
