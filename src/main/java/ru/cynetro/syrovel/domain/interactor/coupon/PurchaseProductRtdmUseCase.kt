/*
 * Reports a coupon purchase as an Rtdm PurchaseCoupon event built from a coupon id and a partner
 * id. Callers may first store those ids with params(), which writes the inherited params property
 * and returns this for chaining.
 */
package ru.cynetro.syrovel.domain.interactor.coupon

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase

class PurchaseProductRtdmUseCase(
    private val rtdmHelper: RtdmHelper
) : UseCase<PurchaseProductRtdmUseCase.Params, Unit>() {

    /**
     * Stores the params and returns this, so the call can be chained.
     */
    fun params(couponId: Long?, partnerId: Long?): PurchaseProductRtdmUseCase {
        params = Params(couponId, partnerId)
        return this
    }

    /**
     * checkNotNull throws IllegalStateException on null params. Either id inside may still be null
     * and is passed to the event as is.
     */
    override fun createObservable(params: Params?): Observable<Unit> =
            checkNotNull(params) { "PurchaseProductRtdmUseCase.Params must not be null" }
                    .run { rtdmHelper.postRtdmMessage(RtdmHelper.Event.PurchaseCoupon(couponId, partnerId)) }

    data class Params(
            val couponId: Long?,
            val partnerId: Long?
    )
}
