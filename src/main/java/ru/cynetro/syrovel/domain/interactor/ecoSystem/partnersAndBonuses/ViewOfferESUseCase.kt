/*
 * Posts a view-offer event through RtdmHelper, wrapping the offer and partner ids from Params in
 * RtdmHelper.Event.ViewEntity.Action.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses

import io.reactivex.Observable
import kotlin.Unit
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase

class ViewOfferESUseCase(private val helper: RtdmHelper) : UseCase<ViewOfferESUseCase.Params, Unit>() {

    override fun createObservable(params: Params?): Observable<Unit> {
        // Null Params throws IllegalStateException rather than IllegalArgumentException. Either id
        // inside Params may still be null and is passed on as is.
        if (params == null) throw IllegalStateException("ViewOfferESUseCase.Params must not be null")
        return helper.postRtdmMessage(
            RtdmHelper.Event.ViewEntity.Action(
                params.offerId,
                params.partnerId
            )
        )
    }

    class Params(
        val offerId: Long?,
        val partnerId: Long?
    )
}
