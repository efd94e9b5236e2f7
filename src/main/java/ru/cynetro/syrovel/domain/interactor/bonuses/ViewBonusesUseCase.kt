/*
 * Posts the Bonuses list event through RtdmHelper.postRtdmMessage and returns its observable; the
 * Unit params carry no data and are ignored.
 */
package ru.cynetro.syrovel.domain.interactor.bonuses

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase

class ViewBonusesUseCase(private val rtdmHelper: RtdmHelper) : UseCase<Unit, Unit>() {

    override fun createObservable(params: Unit?): Observable<Unit> {
        return rtdmHelper.postRtdmMessage(RtdmHelper.Event.List.Bonuses)
    }
}
