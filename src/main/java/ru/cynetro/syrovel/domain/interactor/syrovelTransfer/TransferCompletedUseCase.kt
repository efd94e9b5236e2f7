/*
 * Reports a finished transfer by posting the Transfer event list through the RTDM helper.
 */
package ru.cynetro.syrovel.domain.interactor.syrovelTransfer

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase

class TransferCompletedUseCase(private val helper: RtdmHelper) : UseCase<Unit, Unit>() {

    /**
     * The Unit parameter is ignored; the result is whatever stream the helper returns.
     */
    override fun createObservable(params: Unit?): Observable<Unit> {
        return helper.postRtdmMessage(RtdmHelper.Event.List.Transfer)
    }

}
