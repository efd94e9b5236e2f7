/*
 * Declares paged coupon loading for one widget, with filter ids, tag strings, limit and offset.
 * Each emission pairs the coupon blocks with their block info, the same pair shape the widget
 * repository uses for plain blocks.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.coupons.CouponBlock
import ru.cynetro.syrovel.domain.entities.coupons.CouponsBlockInfo

interface CouponsRepository {

    fun getCoupons(
        platform: String,
        widgetId: WidgetId,
        filters: List<Int>,
        tags: List<String>,
        limit: Int,
        offset: Int
    ): Observable<Pair<List<CouponBlock>, CouponsBlockInfo>>

}
