/*
 * Response wrapper pairing the player's game list with a task list in one reply.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.player.PlayerTask
import ru.cynetro.syrovel.domain.entities.player.gameDetails.PlayerGame

class GetPlayerMain(val games: List<PlayerGame>, val tasks: List<PlayerTask>) : ModelResponse
