/*
 * Records a chat view by posting the Feedback list event through RtdmHelper; the Unit input is not
 * used and the post's Observable is returned.
 */
package ru.cynetro.syrovel.domain.interactor.chat

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase

class ViewChatUseCase(private val rtdmHelper: RtdmHelper) : UseCase<Unit, Unit>() {

    override fun createObservable(unit: Unit?): Observable<Unit> =
            rtdmHelper.postRtdmMessage(RtdmHelper.Event.List.Feedback)

}
