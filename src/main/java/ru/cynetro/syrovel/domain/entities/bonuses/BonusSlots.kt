/*
 * Holds count and free; as a plain class it compares by reference.
 */
package ru.cynetro.syrovel.domain.entities.bonuses

class BonusSlots(
    val count: Int,
    val free: Int
)
