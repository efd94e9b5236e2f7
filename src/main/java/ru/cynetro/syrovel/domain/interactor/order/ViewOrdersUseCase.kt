/*
 * Posts the RtdmHelper.Event.List.Orders event through RtdmHelper and returns the helper's
 * Observable. The Unit argument is never read, so null is accepted.
 */
package ru.cynetro.syrovel.domain.interactor.order

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase

class ViewOrdersUseCase(
    private val helper: RtdmHelper
) : UseCase<Unit, Unit>() {

    override fun createObservable(unit: Unit?): Observable<Unit> {
        return helper.postRtdmMessage(RtdmHelper.Event.List.Orders)
    }
}
