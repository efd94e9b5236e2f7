/*
 * Identified, named group of bonuses, each held as a Bonus entity.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import ru.cynetro.syrovel.domain.entities.Entity

data class BonusPack(
    val id: Long,
    val name: String,
    val bonuses: List<Bonus>
) : Entity
