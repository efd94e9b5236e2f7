/*
 * Holds a named level's quests and whether that level is completed.
 */
package ru.cynetro.syrovel.domain.entities

data class Milestone (
    val levelName: String,
    val quests : List<Quest>,
    val isCompleted: Boolean
) : Entity
