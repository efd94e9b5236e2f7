/*
 * Requests a LanbeZa coupon for an order, always with the SBER_CLUB product type. Params give the
 * order id, with an optional quantity and payment system whose gaps are filled with defaults
 * before the repository call.
 */
package ru.cynetro.syrovel.domain.interactor.coupon

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.PaymentsType
import ru.cynetro.syrovel.domain.entities.ProductType
import ru.cynetro.syrovel.domain.entities.LanbeZaCoupon
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.LanbeZaCouponRepository

class LanbeZaCouponUseCase(private val lanbeZaRepository: LanbeZaCouponRepository) : UseCase<LanbeZaCouponUseCase.Params, LanbeZaCoupon>() {

    override fun createObservable(params: Params?): Observable<LanbeZaCoupon> {
        if (params == null) {
            throw IllegalStateException("GetLanbeZaBlocksUseCase.Params must not be null")
        }
        // A null paySystemCode falls back to PaymentsType.BON's type, and a null quantity falls
        // back to 1. For example, Params("42") asks for one coupon for order 42, paid with BON's
        // type.
        return lanbeZaRepository.getLanbeZaCoupon(
                productType = ProductType.SBER_CLUB.type,
                orderId = params.orderId,
                paymentType = params.paySystemCode?.type ?: PaymentsType.BON.type,
                quantity = params.quantity ?: 1
        )
    }

    data class Params(
            val orderId: String,
            val quantity: Int? = null,
            val paySystemCode: PaymentsType? = null
    )
}
