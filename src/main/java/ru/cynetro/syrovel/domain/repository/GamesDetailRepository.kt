/*
 * Declares loading the full list of player games through one Observable.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.player.gameDetails.PlayerGame

interface GamesDetailRepository {

    fun getAllGame(): Observable<List<PlayerGame>>
}
