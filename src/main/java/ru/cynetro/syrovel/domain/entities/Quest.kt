/*
 * A quest target with its level name, optional progress state and hint; isCompleted defaults to
 * false.
 */
package ru.cynetro.syrovel.domain.entities

data class Quest(
    val target: String,
    val isCompleted: Boolean = false,
    val progressState: QuestProgressState?,
    val hintText: String?,
    val levelName: String
) : Entity
