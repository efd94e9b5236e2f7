/*
 * Exposes the player repository's main player data as a use case, with no parameters and no extra
 * processing.
 */
package ru.cynetro.syrovel.domain.interactor.player

import ru.cynetro.syrovel.domain.entities.player.PlayerMain
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.PlayerRepository

class GetPlayerMainUseCase(private val playerRepository: PlayerRepository) :
    UseCase<Void?, PlayerMain>() {

    /**
     * The Void argument is ignored, so callers may pass null.
     */
    override fun createObservable(v: Void?) = playerRepository.getPlayerMain()
}
