/*
 * A REVERSE story wrapping a reverse payment that may be null.
 */
package ru.cynetro.syrovel.domain.entities

class ReverseStory(val reverse: ReversePayment?) : Story(StoryType.REVERSE)
