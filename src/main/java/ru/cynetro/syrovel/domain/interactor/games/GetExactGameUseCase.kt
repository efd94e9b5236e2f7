/*
 * Fetches one Game by its string id, forwarding the Params game id to
 * ProfileRepository.getExactGame and returning that stream as is.
 */
package ru.cynetro.syrovel.domain.interactor.games

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Game
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProfileRepository

class GetExactGameUseCase(
    private val profileRepository: ProfileRepository
) : UseCase<GetExactGameUseCase.Params, Game>() {
    override fun createObservable(params: Params?): Observable<Game> {
        // A null Params throws synchronously, before any repository call is made.
        params ?: throw IllegalStateException("GameId must not be null")
        return profileRepository.getExactGame(params.gameId)
    }

    data class Params(val gameId: String)
}
