/*
 * Progress toward completionValue, counted as a percentage or an amount according to type.
 */
package ru.cynetro.syrovel.domain.entities

data class QuestProgressState(
    val progress: Int,
    val showUncompleteText: Boolean,
    val completionValue: Int,
    val type: QuestProgressStateType
)
