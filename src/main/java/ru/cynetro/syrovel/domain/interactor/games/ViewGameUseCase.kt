/*
 * Posts an RtdmHelper.Event.List.Game event built from the Params game id through
 * RtdmHelper.postRtdmMessage and returns the resulting Unit stream.
 */
package ru.cynetro.syrovel.domain.interactor.games

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase

class ViewGameUseCase(
    private val helper: RtdmHelper
) : UseCase<ViewGameUseCase.Params, Unit>() {
    override fun createObservable(params: Params?): Observable<Unit> {
        // A null Params throws before any message is posted.
        params ?: throw IllegalStateException("GameId must not be null")
        return helper.postRtdmMessage(RtdmHelper.Event.List.Game(params.gameId))
    }

    data class Params(val gameId: String)
}
