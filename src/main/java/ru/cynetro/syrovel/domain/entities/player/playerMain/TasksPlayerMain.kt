/*
 * Pairs a task count with TasksList records. The total is stored apart from list.size.
 */
package ru.cynetro.syrovel.domain.entities.player.playerMain

import java.io.Serializable

data class TasksPlayerMain(
    val total: Int,
    val list: List<TasksList>
) : Serializable
