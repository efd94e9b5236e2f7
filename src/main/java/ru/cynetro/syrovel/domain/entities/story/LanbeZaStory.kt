package ru.cynetro.syrovel.domain.entities.story

/**
 * Type is always LANBEZA. Unlike most other story payloads, the card number is non-null.
 */
class LanbeZaStory(val lanbeZaCardNumber: String) : Story(storyType = StoryType.LANBEZA)
