/*
 * Finds one game's details by loading every PlayerGame from GamesDetailRepository.getAllGame and
 * reducing each emitted list to a single entry.
 */
package ru.cynetro.syrovel.domain.interactor.games

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.player.gameDetails.PlayerGame
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.GamesDetailRepository

class GetGameDetailsUseCase(
    private val gamesDetailRepository: GamesDetailRepository
) : UseCase<GetGameDetailsUseCase.Params, PlayerGame>() {
    override fun createObservable(params: Params?): Observable<PlayerGame> {
        params ?: throw IllegalStateException("GetGameDetailsUseCase.Params must not be null")
        // Picks the first id match, so with ids [5, 7, 7] and gameId 7 the first 7 is returned.
        return gamesDetailRepository.getAllGame().map { list ->
            list.firstOrNull { game -> game.id == params.gameId }
        }
    }

    data class Params(val gameId: Int)
}
