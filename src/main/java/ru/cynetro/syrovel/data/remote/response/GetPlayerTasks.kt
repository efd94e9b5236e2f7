/*
 * Response wrapper holding the player's task lists together with their accompanying filter.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.player.TasksFilter
import ru.cynetro.syrovel.domain.entities.player.TasksLists

class GetPlayerTasks(
    val tasks: TasksLists,
    val filter: TasksFilter
): ModelResponse
