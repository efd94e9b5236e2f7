/*
 * Groups available and completed task lists with a TasksFilter; any of the three may be null.
 */
package ru.cynetro.syrovel.domain.entities.player

data class PlayerTasks(
    val availableTasks: List<PlayerTask>?,
    val completedTasks: List<PlayerTask>?,
    val filter: TasksFilter?,
)
