/*
 * Supplies seller lists by taking a reply from the API service and converting its data part into
 * SellerDetail items. Each emission uses a new SellerListAssembler.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable

import ru.cynetro.syrovel.data.assembler.SellerListAssembler
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.SellerDetail
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.repository.SellerRepository

class SellerRepositoryImpl (
    private val apiService: SyrovelApiService
) : SellerRepository {

    /**
     * Reads from getForYouBlocks(), which is called without arguments.
     */
    override fun getBlockSellerList(
        platform: String,
        widgetId: WidgetId
    ): Observable<List<SellerDetail>>{
        return apiService.getForYouBlocks()
            .map{ data -> SellerListAssembler().assembly(data.data) }
    }

    /**
     * Asks the widget endpoint for the given platform and widgetId.id, then applies the same
     * assembler conversion as getBlockSellerList.
     */
    override fun getSellerList(platform: String, widgetId: WidgetId): Observable<List<SellerDetail>> {
        return apiService.getWidget(platform, widgetId.id)
            .map { data -> SellerListAssembler().assembly(data.data)}
    }

}
