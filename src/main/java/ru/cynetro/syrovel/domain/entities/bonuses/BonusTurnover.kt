/*
 * Pairs a turnover limit with its current value, both as Float.
 */
package ru.cynetro.syrovel.domain.entities.bonuses

data class BonusTurnover(
    val limit: Float,
    val value: Float
)
