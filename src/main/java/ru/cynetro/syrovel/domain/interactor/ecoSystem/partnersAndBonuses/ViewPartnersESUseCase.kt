/*
 * Posts the fixed RtdmHelper.Event.List.Partners event through RtdmHelper on every
 * createObservable call.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses

import io.reactivex.Observable
import kotlin.Unit
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase

class ViewPartnersESUseCase(
    private val helper: RtdmHelper
) : UseCase<Unit, Unit>() {
    /**
     * The Unit parameter is never read.
     */
    override fun createObservable(params: Unit?): Observable<Unit> =
        helper.postRtdmMessage(RtdmHelper.Event.List.Partners)
}
