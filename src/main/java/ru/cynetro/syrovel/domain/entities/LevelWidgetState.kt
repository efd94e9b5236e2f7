/*
 * Visibility flags for the level widget and for each of its sections.
 */
package ru.cynetro.syrovel.domain.entities

data class LevelWidgetState(
    val isWidgetVisible: Boolean,
    val isLevelsVisible: Boolean,
    val isTransactionsVisible: Boolean,
    val isCategoriesVisible: Boolean,
    val isOrdersVisible: Boolean
)
