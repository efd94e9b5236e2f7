/*
 * Exposes the player main info from the repository as an observable; it takes no parameters, so
 * the Void argument is ignored and may be null.
 */
package ru.cynetro.syrovel.domain.interactor.playerMain

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.player.playerMain.PlayerMainInfo
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.PlayerMainRepository

class GetPlayerMainInfoUseCase(private val playerMainRepository: PlayerMainRepository) : UseCase<Void, PlayerMainInfo>() {

    override fun createObservable(params: Void?): Observable<PlayerMainInfo> {
        return playerMainRepository.getPlayerMainInfo()
    }
}
