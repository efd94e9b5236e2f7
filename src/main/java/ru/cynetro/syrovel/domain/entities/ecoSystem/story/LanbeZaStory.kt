package ru.cynetro.syrovel.domain.entities.ecoSystem.story

/**
 * Always typed LANBEZA. The card number is kept as the given text, not a number.
 */
class LanbeZaStory(val lanbeZaCardNumber: String) : Story(StoryType.LANBEZA)
