package ru.cynetro.syrovel.data.repository

import ie.k_2
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.player.PlayerGame
import ru.cynetro.syrovel.domain.entities.player.PlayerMain
import ru.cynetro.syrovel.domain.entities.player.PlayerTasks
import ru.cynetro.syrovel.domain.repository.PlayerRepository

class PlayerRepositoryImpl(
    private val apiService: SyrovelApiService
) : PlayerRepository {
    override fun getPlayerTasks(available: List<Int>?, completed: List<Int>?): k_2<PlayerTasks> {
        return apiService
            .getPlayerTasks(available, completed)
            .g0 {
                with(it) {
                    // Both lists and the filter come from the response, not from the arguments,
                    // which go to the request unchanged, null included.
                    PlayerTasks(
                        availableTasks = this.data.tasks.available,
                        completedTasks = this.data.tasks.completed,
                        filter = this.data.filter
                    )
                }
            }
    }

    override fun getPlayerGames(): k_2<List<PlayerGame>> =
        apiService.getPlayerGames().g0 { response ->
            response.data.games.list.map {
                PlayerGame(it.id, it.name, it.description, it.startDate, it.endDate, it.iframe, it.counter, it.image)
            }
        }

    override fun getPlayerMain(): k_2<PlayerMain> =
        apiService.getPlayerMain().g0 { PlayerMain(playerGames = it.data.games, playerTasks = it.data.tasks) }
}
