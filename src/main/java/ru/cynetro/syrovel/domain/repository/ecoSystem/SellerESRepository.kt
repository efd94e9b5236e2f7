/*
 * Declares two seller-list queries, one scoped by block id and one by section id, both also taking
 * a WidgetId and emitting SellerDetail lists.
 */
package ru.cynetro.syrovel.domain.repository.ecoSystem

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.ecoSystem.SellerDetail

interface SellerESRepository {

    fun getBlockSellerList(blockId: String, widgetId: WidgetId): Observable<List<SellerDetail>>

    fun getSellerList(sectionId: String, widgetId: WidgetId): Observable<List<SellerDetail>>
}
