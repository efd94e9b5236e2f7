/*
 * REVERSE story holding an optional ReversePayment; its type comes from the Story constructor.
 */
package ru.cynetro.syrovel.domain.entities.story

import ru.cynetro.syrovel.domain.entities.ReversePayment

class ReverseStory(val reverse: ReversePayment?) : Story(storyType = StoryType.REVERSE)
