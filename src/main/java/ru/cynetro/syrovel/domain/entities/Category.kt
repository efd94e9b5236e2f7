/*
 * Serializable bonus category entity with display texts, a cost in bonuses, a type and selection
 * and card-block flags.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

/**
 * Бонусная категория
 */
data class Category(
    val id: String,
    val file: String,
    val name: String,
    val hint: String?,
    val percent: String,
    val type: Type,
    val costForBonuses: Int,
    val isSelected: Boolean,
    val profitText: String,
    val blockedOnCard: Boolean,
    val subCategoryId: String
) : Entity, Serializable {
    /**
     * These values also key the slot-count maps in ChangeCategoriesControllerData.
     */
    enum class Type {
        BASE,
        FOR_BONUSES,
        FROM_PARTNERS
    }
}
