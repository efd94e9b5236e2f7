/*
 * Links a Feature to its string toggle code and default flag.
 */
package ru.cynetro.syrovel.domain.entities.featureToggles

data class ToggleConfigItem(
    val feature : Feature,
    val toggleCode : String,
    val enabledByDefault : Boolean
)
