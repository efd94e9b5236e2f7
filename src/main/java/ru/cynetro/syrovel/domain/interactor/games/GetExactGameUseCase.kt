package ru.cynetro.syrovel.domain.interactor.games

import ie.k_2
import ru.cynetro.syrovel.domain.entities.Game
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ProfileRepository

class GetExactGameUseCase(
    private val profileRepository: ProfileRepository
) : UseCase<GetExactGameUseCase.Params, Game>() {
    override fun createObservable(params: Params?): k_2<Game> {
        // A null Params throws before getExactGame runs. The id is a String here, while the
        // auth-token lookup takes an Int.
        params ?: throw IllegalStateException("GameId must not be null")
        return k_2.adapt(profileRepository.getExactGame(params.gameId))
    }

    data class Params(val gameId: String)
}
