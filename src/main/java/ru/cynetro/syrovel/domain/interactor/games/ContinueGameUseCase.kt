/*
 * Continues a game by passing the Params game id straight to ProfileRepository.continueGame and
 * returning its GameLink stream unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.games

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.GameLink
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProfileRepository

class ContinueGameUseCase(
    private val profileRepository: ProfileRepository
) : UseCase<ContinueGameUseCase.Params, GameLink>() {
    override fun createObservable(params: Params?): Observable<GameLink> {
        // A null Params throws here, while the observable is being built, not as an error on the
        // stream.
        params ?: throw IllegalStateException("GameId must not be null")
        return profileRepository.continueGame(params.gameId)
    }

    data class Params(val gameId: String)

}
