/*
 * Event asking the story viewer to open the slide at slideToOpenIndex.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.story

class NextSlide(
    val slideToOpenIndex: Int
): StorySlideEvent()
