/*
 * Holds a bonuses amount and an optional miles amount, both typed as Number.
 */
package ru.cynetro.syrovel.domain.entities

data class Balance(
    val bonuses: Number,
    val miles: Number?
) : Entity
