/*
 * Bonus level pairing a PrivilegeLevel.Type with its categories, optional LevelCounter and
 * BonusSlots; both bonus strings and the counter may be null.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.bonuses

import ru.cynetro.syrovel.domain.entities.PrivilegeLevel
import ru.cynetro.syrovel.domain.entities.ecoSystem.LevelCounter

data class BonusLevel(
    val id: String,
    val type: PrivilegeLevel.Type,
    val name: String,         // имя
    val bonusesPartner: String?,
    val bonusesSberbank: String?,
    val blockPurchase: Boolean,

    val categories: List<BonusCategory>,
    val levelCounter: LevelCounter?,
    val slots: BonusSlots

)
