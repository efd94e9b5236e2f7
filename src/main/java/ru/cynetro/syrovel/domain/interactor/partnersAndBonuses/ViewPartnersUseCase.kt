/*
 * Reports that the partner list was viewed by posting the fixed Partners list event through
 * RtdmHelper. The Unit argument is ignored, so null is accepted.
 */
package ru.cynetro.syrovel.domain.interactor.partnersAndBonuses

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase

// Просмотр списка партнёров
class ViewPartnersUseCase(private val helper: RtdmHelper) : UseCase<Unit, Unit>() {

    override fun createObservable(unit: Unit?): Observable<Unit> {
        return helper.postRtdmMessage(RtdmHelper.Event.List.Partners)
    }
}
