/*
 * Declares fetching an auth token for one game, chosen by its numeric id.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.player.GameAuthToken

interface GameAuthTokenRepository {

    fun getGameAuthToken(gameId: Int): Observable<GameAuthToken>
}
