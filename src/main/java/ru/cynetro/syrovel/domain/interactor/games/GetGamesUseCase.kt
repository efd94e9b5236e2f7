/*
 * Returns the Game list from ProfileRepository.getGames unchanged; it takes no input, so the
 * nullable Void argument is never read.
 */
package ru.cynetro.syrovel.domain.interactor.games

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Game
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProfileRepository

class GetGamesUseCase(
    private val profileRepository: ProfileRepository
) : UseCase<Void, List<Game>>() {
    override fun createObservable(params: Void?): Observable<List<Game>> {
        return profileRepository.getGames()
    }
}
