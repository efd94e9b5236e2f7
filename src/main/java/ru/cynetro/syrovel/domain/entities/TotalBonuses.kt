/*
 * Pairs received and spent totals as doubles, with no checks on their values.
 */
package ru.cynetro.syrovel.domain.entities

data class TotalBonuses(
    val received: Double,
    val spent: Double
)
