/*
 * Immutable data class implementing Entity that gathers one level's category lists, partner
 * groups, per-type slot counts, blocking flags and expiration data, with equality and copy
 * generated.
 */
package ru.cynetro.syrovel.domain.entities

import java.util.Date

/**
 * Only the five parameters from bonusesFromPartners to isCurrentLevel have defaults, so callers
 * must pass every other argument explicitly.
 */
data class PrivilegeLevel(
    val type: Type,
    val name: String,
    val bonusesFromPartners: String? = null,
    val bonusesFromSberbank: String? = null,
    val categoriesCount: Int? = null,
    val canExchangeForRoubles: Boolean? = null,
    val isCurrentLevel: Boolean = false,
    val slotsForCategory: Map<Category.Type, Int>,
    val alreadyConnectedSlots: Map<Category.Type, Int>,
    val baseCategories: List<Category>,
    val bonusCategories: List<Category>,
    val partnerCategories: List<Category>,
    val partnersGroups: List<PartnerGroup>,
    val blockPurchase: Boolean,
    val blockTitle: String?,
    val expirationDate: Date?,
    val expirationDateMessage: String,
    val levelCounter: LevelCounter?,
    val haveEnabledCategories: Boolean,
    val changeCategoryRulesLink: String?
) : Entity {
    enum class Type {
        SYROVEL,
        GREAT_SYROVEL,
        GREATER_SYROVEL,
        THE_GREATEST_SYROVEL,
    }
}
