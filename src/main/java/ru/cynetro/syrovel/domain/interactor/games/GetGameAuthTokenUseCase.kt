/*
 * Gets the GameAuthToken for a game by passing the Params id to
 * GameAuthTokenRepository.getGameAuthToken and returning its stream unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.games

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.player.GameAuthToken
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.GameAuthTokenRepository

class GetGameAuthTokenUseCase(
    private val gameAuthTokenRepository: GameAuthTokenRepository
) : UseCase<GetGameAuthTokenUseCase.Params, GameAuthToken>() {
    override fun createObservable(params: Params?): Observable<GameAuthToken> {
        params ?: throw IllegalStateException("GameId must not be null")
        return gameAuthTokenRepository.getGameAuthToken(params.gameId)
    }

    /**
     * Unlike the string ids in ContinueGameUseCase and GetExactGameUseCase, this game id is an
     * Int.
     */
    data class Params(val gameId: Int)
}
