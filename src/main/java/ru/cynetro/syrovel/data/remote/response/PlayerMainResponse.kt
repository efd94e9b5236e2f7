/*
 * Models a player-main reply whose fields reuse domain entity types directly; games is the only
 * non-nullable field, so rewards, tasks and progress may be absent.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.player.playerMain.AvailableRewards
import ru.cynetro.syrovel.domain.entities.player.playerMain.Games
import ru.cynetro.syrovel.domain.entities.player.playerMain.Progress
import ru.cynetro.syrovel.domain.entities.player.playerMain.TasksPlayerMain

data class PlayerMainResponse(
    val availableRewards: List<AvailableRewards>?,
    val games: Games,
    val tasks: TasksPlayerMain?,
    val progress: Progress?
) : ModelResponse
