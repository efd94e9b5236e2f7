package ru.cynetro.syrovel.domain.interactor.playerMain

import ie.k_2

import ru.cynetro.syrovel.domain.entities.player.playerMain.PlayerMainInfo
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.PlayerMainRepository

class GetPlayerMainInfoUseCase(private val playerMainRepository: PlayerMainRepository) : UseCase<Void, PlayerMainInfo>() {

    /**
     * Takes no input, so params is ignored and callers may pass null.
     */
    override fun createObservable(params: Void?): k_2<PlayerMainInfo> {
        return k_2.adapt(playerMainRepository.getPlayerMainInfo())
    }
}
