/*
 * Posts the RtdmHelper Feedback list event and returns the helper's Unit Observable; the Unit
 * argument is ignored, so null is accepted.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.chat

import io.reactivex.Observable
import kotlin.Unit
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase

class ViewChatESUseCase(private val rtdmHelper: RtdmHelper) : UseCase<Unit, Unit>() {

    override fun createObservable(p: Unit?): Observable<Unit> =
        rtdmHelper.postRtdmMessage(RtdmHelper.Event.List.Feedback)

}
