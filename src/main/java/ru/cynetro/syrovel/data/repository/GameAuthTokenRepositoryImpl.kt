/*
 * Fetches a game auth token from the API for a given app OS value and maps it to the domain type.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.player.GameAuthToken
import ru.cynetro.syrovel.domain.repository.GameAuthTokenRepository

class GameAuthTokenRepositoryImpl(private val apiService: SyrovelApiService) : GameAuthTokenRepository {

    override fun getGameAuthToken(appOS: Int): Observable<GameAuthToken> {
        // The first map unwraps the response envelope, and the second copies its four fields
        // unchanged into GameAuthToken.
        return apiService.getGamesAuthToken(appOS).map {
            it.data
        }.map {
            GameAuthToken(
                gameId  = it.gameId,
                token = it.token,
                timestamp = it.timestamp,
                checksum = it.checksum
            )
        }
    }
}
