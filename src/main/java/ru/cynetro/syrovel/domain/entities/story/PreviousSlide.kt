/*
 * Slide event that asks to open the slide at the given index.
 */
package ru.cynetro.syrovel.domain.entities.story

class PreviousSlide(
    val slideToOpenIndex: Int
) : StorySlideEvent()
