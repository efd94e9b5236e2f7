/*
 * Value for one level: its PrivilegeLevel type, two optional bonus strings, a purchase-blocking
 * flag, its categories, an optional LevelCounter and its slots.
 */
package ru.cynetro.syrovel.domain.entities.bonuses

import ru.cynetro.syrovel.domain.entities.LevelCounter
import ru.cynetro.syrovel.domain.entities.PrivilegeLevel

data class BonusLevel(
    val id: String,
    val type: PrivilegeLevel.Type,
    val name: String,
    val bonusesPartner: String?,
    val bonusesSberbank: String?,
    val blockPurchase: Boolean,
    val categories: List<BonusCategory>,
    val levelCounter: LevelCounter?,
    val slots: BonusSlots
)
