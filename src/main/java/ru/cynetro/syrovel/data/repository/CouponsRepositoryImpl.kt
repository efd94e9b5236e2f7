/*
 * Loads one page of coupon blocks for a widget and turns the response into blocks plus block
 * metadata.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable

import ru.cynetro.syrovel.data.assembler.CouponsListAssembler
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.coupons.CouponBlock
import ru.cynetro.syrovel.domain.entities.coupons.CouponsBlockInfo
import ru.cynetro.syrovel.domain.repository.CouponsRepository

class CouponsRepositoryImpl(private val apiService: SyrovelApiService) : CouponsRepository {

    /**
     * The filter and currencyToggle lists go to the API unchanged; page and pageSize select the
     * slice.
     */
    override fun getCoupons(
        platform: String,
        widgetId: WidgetId,
        filters: List<Int>,
        currencyToggle: List<String>,
        page: Int,
        pageSize: Int
    ): Observable<Pair<List<CouponBlock>, CouponsBlockInfo>> {
        return apiService
            .getCoupons(platform, widgetId.id, filters, currencyToggle, page, pageSize)
            .map {
                // A new CouponsListAssembler per emission splits the response data into the block
                // list and its CouponsBlockInfo, returned together as one Pair.
                CouponsListAssembler().assembly(it.data)
            }
    }
}
