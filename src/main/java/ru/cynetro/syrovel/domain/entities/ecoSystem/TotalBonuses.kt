/*
 * Bonus totals, received and spent, both held as Double.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

data class TotalBonuses(
    val received : Double,
    val spent : Double
)
