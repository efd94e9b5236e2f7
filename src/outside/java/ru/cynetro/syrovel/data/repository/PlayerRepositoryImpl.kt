package ru.cynetro.syrovel.data.repository

import ie.k_2
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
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
                        available = this.data.tasks.available,
                        completed = this.data.tasks.completed,
                        filter = this.data.filter
                    )
                }
            }
    }
}
