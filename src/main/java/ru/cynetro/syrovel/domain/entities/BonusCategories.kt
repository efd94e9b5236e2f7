package ru.cynetro.syrovel.domain.entities

import java.util.Date

/**
 * Данные о бонусных категориях
 */
data class BonusCategories(
    val categories: List<Category>,
    /**
     * Признак того, что на базовые категории установлена блокировка
     */
    val isBaseCategoriesLocked: Boolean,
    /**
     * Дата разблокировки
     */
    val unlockBaseCategoriesDate: Date
) : Entity
