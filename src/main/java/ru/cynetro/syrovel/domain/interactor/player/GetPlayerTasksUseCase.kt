/*
 * Fetches the player's tasks by passing the optional game and partner filter lists from Params
 * straight to the player repository, and returns its observable unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.player

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.player.PlayerTasks
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.PlayerRepository

class GetPlayerTasksUseCase(private val playerRepository: PlayerRepository) : UseCase<GetPlayerTasksUseCase.Params, PlayerTasks>() {

    override fun createObservable(params: Params?): Observable<PlayerTasks> {
        // A null Params passes null for both filters, the same as Params() with its defaults.
        return playerRepository.getPlayerTasks(params?.game, params?.partner)
    }

    data class Params(val game: List<Int>? = null, val partner: List<Int>? = null)
}
