/*
 * Turns the coupon and partner ids into a ViewEntity.Coupon event and returns the observable that
 * rtdmHelper gives back for posting it.
 */
package ru.cynetro.syrovel.domain.interactor.coupon

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.helpers.RtdmHelper
import ru.cynetro.syrovel.domain.interactor.UseCase

class ViewCouponUseCase(private val rtdmHelper: RtdmHelper) : UseCase<Params, Unit>() {

    override fun createObservable(params: Params?): Observable<Unit> {
        // Null params throw straight away, before an observable exists; the ids inside may still
        // be null.
        if (params == null) throw IllegalStateException("${ViewCouponUseCase::class.java.simpleName}.Params must not be null")
        val event = RtdmHelper.Event.ViewEntity.Coupon(params.couponId, params.partnerId)
        return rtdmHelper.postRtdmMessage(event)
    }

}
