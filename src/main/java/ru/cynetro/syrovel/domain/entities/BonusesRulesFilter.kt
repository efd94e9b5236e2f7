package ru.cynetro.syrovel.domain.entities

/**
 * Фильтр правил
 */
class BonusesRulesFilter(
    /**
     * Нужно для отображения поля
     */
    val visibleNamingId: Int,
    /**
     * Необходимо для поиска подходящих правил
     */
    val filterValue: Int,
    /**
     * Необходимо для отображения - выбрано ли поле
     */
    var isSelected: Boolean = false
)

/**
 * Possible filterValue values, used to choose which bonus rules match the selected filter.
 */
const val FILTER_BONUSES_PRODUCE = 0
const val FILTER_BONUSES_CONSUME = 1
