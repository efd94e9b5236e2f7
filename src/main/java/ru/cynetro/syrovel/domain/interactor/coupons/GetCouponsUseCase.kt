/*
 * Fetches one page of coupon blocks with their block info by passing the six fields of one Params,
 * in order, to the coupons repository and returning its Observable.
 */
package ru.cynetro.syrovel.domain.interactor.coupons

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.coupons.CouponBlock
import ru.cynetro.syrovel.domain.entities.coupons.CouponsBlockInfo
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.CouponsRepository

class GetCouponsUseCase(
    private val couponsRepository: CouponsRepository
) : UseCase<GetCouponsUseCase.Params, Pair<List<CouponBlock>, CouponsBlockInfo>>() {

    override fun createObservable(params: Params?): Observable<Pair<List<CouponBlock>, CouponsBlockInfo>> {
        // A null Params throws at once, before any repository call, so callers that want the
        // defaults must pass Params().
        if (params == null) {
            throw IllegalStateException("GetCouponsUseCase.Params must not be null")
        }
        return couponsRepository.getCoupons(
            params.platform,
            params.widgetId,
            params.filters,
            params.currencyToggle,
            params.limit,
            params.offset
        )
    }

    /**
     * Every field has a default, so Params() asks for 20 items at offset 0 for WidgetId.SALES on
     * "mobile", with no filters or currency toggles.
     */
    data class Params(
        val platform: String = DEFAULT_PLATFORM,
        val widgetId: WidgetId = WidgetId.SALES,
        val filters: List<Int> = emptyList(),
        val currencyToggle: List<String> = emptyList(),
        val limit: Int = DEFAULT_LIMIT,
        val offset: Int = DEFAULT_OFFSET
    )

    companion object {
        const val DEFAULT_PLATFORM = "mobile"
        const val DEFAULT_LIMIT = 20
        const val DEFAULT_OFFSET = 0
    }
}
