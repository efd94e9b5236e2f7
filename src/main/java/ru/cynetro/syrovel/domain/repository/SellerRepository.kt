/*
 * Both methods take the same String id and WidgetId and emit SellerDetail lists, so callers choose
 * by method name alone.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.SellerDetail
import ru.cynetro.syrovel.domain.entities.WidgetId

interface SellerRepository {

    fun getSellerList(
        id: String,
        widgetId: WidgetId,
    ): Observable<List<SellerDetail>>

    fun getBlockSellerList(
        id: String,
        widgetId: WidgetId,
    ): Observable<List<SellerDetail>>

}
