/*
 * Resolved state of one Feature: availability, optional placeholder, optional button.
 */
package ru.cynetro.syrovel.domain.entities.featureToggles

data class Toggle(
    val feature: Feature,
    val isAvailable: Boolean,
    val placeholder : Placeholder?,
    val bottomButton: BottomButton?
)
