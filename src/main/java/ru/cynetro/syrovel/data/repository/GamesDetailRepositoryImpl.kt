/*
 * Loads the player's games from the API and exposes them as a stream of domain PlayerGame lists.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.player.gameDetails.PlayerGame
import ru.cynetro.syrovel.domain.repository.GamesDetailRepository

class GamesDetailRepositoryImpl(private val apiService: SyrovelApiService) : GamesDetailRepository {

    override fun getAllGame(): Observable<List<PlayerGame>> =
        apiService.getPlayerGames().map {
            // Unwraps two levels of nesting, data and then games, to reach the list itself.
            it.data.games.list
        }
}
