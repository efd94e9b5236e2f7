/*
 * Immutable entity pairing a pack's id and name with its bonuses.
 */
package ru.cynetro.syrovel.domain.entities

data class BonusPack(
    val id: Long,
    val name: String,
    val bonuses: List<Bonus>
) : Entity
