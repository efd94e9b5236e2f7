/*
 * Fetches the player's main info and copies its four fields from the response data into a
 * PlayerMainInfo.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.player.playerMain.PlayerMainInfo
import ru.cynetro.syrovel.domain.repository.PlayerMainRepository

class PlayerMainRepositoryImpl(
        private val apiService: SyrovelApiService
) : PlayerMainRepository {
    override fun getPlayerMainInfo(): Observable<PlayerMainInfo> {
        return apiService
                .getPlayerMainInfo()
                .map { it.data }
                .map {
                    with(it) {
                        // Fields are copied as they are, with no defaults or null handling.
                        PlayerMainInfo(
                                availableRewards = this.availableRewards,
                                games = this.games,
                                tasks = this.tasks,
                                progress = this.progress
                        )
                    }
                }

    }
}
