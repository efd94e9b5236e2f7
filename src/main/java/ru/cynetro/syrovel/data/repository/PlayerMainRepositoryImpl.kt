package ru.cynetro.syrovel.data.repository

import ie.k_2
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.player.playerMain.PlayerMainInfo
import ru.cynetro.syrovel.domain.repository.PlayerMainRepository

class PlayerMainRepositoryImpl(
        private val apiService: SyrovelApiService
) : PlayerMainRepository {
    override fun getPlayerMainInfo(): k_2<PlayerMainInfo> {
        return apiService
                .getPlayerMainInfo()
                .g0 { it.data }
                .g0 {
                    with(it) {
                        // Copies the four fields of the response data as they are, with no
                        // defaults or conversion applied.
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
