package ru.cynetro.syrovel.domain.entities

/**
 * The card number is non-null text. The story type is always LANBEZA.
 */
class LanbeZaStory(val lanbeZaCardNumber: String) : Story(StoryType.LANBEZA)
