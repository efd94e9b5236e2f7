/*
 * Targeting rule with a name, a type and a timeout that may be null.
 */
package ru.ixrenia.sdk.api.network.entities

data class Targeting(
    val name: String,
    val type: TargetingType,
    val timeout: Int?
)
