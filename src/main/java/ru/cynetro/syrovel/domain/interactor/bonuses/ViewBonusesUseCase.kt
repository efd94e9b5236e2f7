package ru.cynetro.syrovel.domain.interactor.bonuses

import ie.Observable2
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase

/**
 * Posts the fixed Bonuses list event. params is ignored and carries nothing.
 */
class ViewBonusesUseCase(private val rtdmHelper: RtdmHelper) : UseCase<Unit, Unit>() {

    override fun createObservable(params: Unit?): Observable2<Unit> {
        return rtdmHelper.postRtdmMessage(RtdmHelper.Event.List.Bonuses)
    }
}
