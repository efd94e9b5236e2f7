/*
 * Holds the bottom button's data; only enabled is non-null.
 */
package ru.cynetro.syrovel.domain.entities.featureToggles

data class BottomButton(
    val enabled: Boolean,
    val text: String?,
    val url: String?,
    val colorHex: String?
)
