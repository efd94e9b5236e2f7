/*
 * Reads player tasks, games and main data from the API and maps each response onto a player domain
 * object. The class keeps no state, and the three methods are independent of each other.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.player.PlayerGame
import ru.cynetro.syrovel.domain.entities.player.PlayerMain
import ru.cynetro.syrovel.domain.entities.player.PlayerTasks
import ru.cynetro.syrovel.domain.repository.PlayerRepository

class PlayerRepositoryImpl(
    private val apiService: SyrovelApiService
) : PlayerRepository {
    override fun getPlayerTasks(available: List<Int>?, completed: List<Int>?): Observable<PlayerTasks> {
        return apiService
            .getPlayerTasks(available, completed)
            .map {
                with(it) {
                    // The available and completed task lists both come from data.tasks, and the
                    // server's filter is returned alongside them. The available and completed
                    // arguments go to the API unchanged, nulls included.
                    PlayerTasks(
                        availableTasks = this.data.tasks.available,
                        completedTasks = this.data.tasks.completed,
                        filter = this.data.filter
                    )
                }
            }
    }

    override fun getPlayerGames(): Observable<List<PlayerGame>> =
        apiService.getPlayerGames().map { response ->
            response.data.games.list.map {
                // Arguments are positional, so their order has to match the order of PlayerGame's
                // constructor parameters.
                PlayerGame(it.id, it.name, it.description, it.startDate, it.endDate, it.iframe, it.counter, it.image)
            }
        }

    /**
     * games and tasks are handed to PlayerMain exactly as the response holds them.
     */
    override fun getPlayerMain(): Observable<PlayerMain> =
        apiService.getPlayerMain().map { PlayerMain(playerGames = it.data.games, playerTasks = it.data.tasks) }
}
