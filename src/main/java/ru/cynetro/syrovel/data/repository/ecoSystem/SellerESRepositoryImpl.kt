/*
 * Loads seller lists from two different API endpoints and turns each response's data into
 * SellerDetail items through a newly created SellerListAssembler.
 */
package ru.cynetro.syrovel.data.repository.ecoSystem

import io.reactivex.Observable
import ru.cynetro.syrovel.data.assembler.ecoSystem.SellerListAssembler
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.ecoSystem.SellerDetail
import ru.cynetro.syrovel.domain.repository.ecoSystem.SellerESRepository

class SellerESRepositoryImpl(private val apiService: SyrovelApiService) : SellerESRepository {

    override fun getBlockSellerList(platform: String, widgetId: WidgetId): Observable<List<SellerDetail>> =
        apiService.getForYouBlocksES().map { SellerListAssembler().assembly(it.data) }

    /**
     * Sends the platform and the raw id of the widgetId to the widget endpoint, so each widget's
     * sellers are requested separately.
     */
    override fun getSellerList(platform: String, widgetId: WidgetId): Observable<List<SellerDetail>> =
        apiService.getWidgetES(platform, widgetId.id).map { SellerListAssembler().assembly(it.data) }
}
