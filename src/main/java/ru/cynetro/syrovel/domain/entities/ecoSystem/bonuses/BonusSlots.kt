package ru.cynetro.syrovel.domain.entities.ecoSystem.bonuses

/**
 * Not a data class: there is no generated equals, hashCode, toString or copy.
 */
class BonusSlots(
    val count: Int, // общее количество
    val free: Int // сколько мест свободно
)
