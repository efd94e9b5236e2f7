/*
 * Reports that an offer card was viewed by posting a ViewEntity Action event built from the offer
 * and partner ids to RtdmHelper, and returns the helper's observable.
 */
package ru.cynetro.syrovel.domain.interactor.partnersAndBonuses

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase

// Просмотр карточки предложения
class ViewOfferUseCase(private val helper: RtdmHelper) :
    UseCase<ViewOfferUseCase.Params, Unit>() {

    class Params(
        val offerId: Long?,
        val partnerId: Long?
    )

    override fun createObservable(params: Params?): Observable<Unit> {
        /**
         * Missing params raise IllegalStateException rather than the IllegalArgumentException from
         * requireNotNull; both ids may still be null and go into the event unchecked.
         */
        if (params == null) throw IllegalStateException("ViewOfferUseCase.Params must not be null")
        return helper.postRtdmMessage(
            RtdmHelper.Event.ViewEntity.Action(
                params.offerId,
                params.partnerId
            )
        )
    }
}
