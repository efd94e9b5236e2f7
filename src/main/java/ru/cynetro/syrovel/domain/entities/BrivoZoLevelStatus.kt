/*
 * Level status value: flags for button and promocode, plus optional title and button texts.
 */
package ru.cynetro.syrovel.domain.entities

data class BrivoZoLevelStatus(
    val isButtonActive: Boolean,
    val isPromocodeActivated: Boolean,
    val messages: BrivoZoLevelMessages?
) : Entity {
    data class BrivoZoLevelMessages(
        val title: String,
        val buttonTitle: String
    )
}
