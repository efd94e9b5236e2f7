/*
 * Returns every PlayerGame from GamesDetailRepository.getAllGame as one list stream; it takes no
 * input, so the nullable Void argument is never read.
 */
package ru.cynetro.syrovel.domain.interactor.games

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.player.gameDetails.PlayerGame
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.GamesDetailRepository

class GetAllGamesUseCase(
    private val gamesDetailRepository: GamesDetailRepository
) : UseCase<Void, List<PlayerGame>>() {
    override fun createObservable(params: Void?): Observable<List<PlayerGame>> {
        return gamesDetailRepository.getAllGame()
    }
}
