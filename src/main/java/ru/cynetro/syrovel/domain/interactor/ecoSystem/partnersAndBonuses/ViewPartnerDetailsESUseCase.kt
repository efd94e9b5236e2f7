/*
 * Posts a partner-view event through RtdmHelper, using the use case's Long parameter as the
 * partner id.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses

import io.reactivex.Observable
import kotlin.Unit
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase

class ViewPartnerDetailsESUseCase(
    private val rtdmHelper: RtdmHelper
) : UseCase<Long, Unit>() {

    /**
     * There is no null check here, so a null id goes into Event.ViewEntity.Partner unchanged.
     */
    override fun createObservable(params: Long?): Observable<Unit> =
        rtdmHelper.postRtdmMessage(RtdmHelper.Event.ViewEntity.Partner(params))
}
