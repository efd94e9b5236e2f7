/*
 * Models the coupons payload as Gson reads it: totals, optional currency toggles and filters,
 * display blocks, and one itemsRepository holding full seller and coupon objects.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.JsonAdapter
import ru.cynetro.syrovel.data.remote.util.SuddenArrayTypeAdapterFactory
import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.domain.entities.SellerDetail
import ru.cynetro.syrovel.domain.entities.coupons.CurrencyToggle

class GetCouponsResponse(
    val totalBlocks: Int,
    val currencyToggle: List<CurrencyToggle>?,
    val blocks: List<BlockUnwrapped>,
    val filters: List<Filter>?,
    @JsonAdapter(SuddenArrayTypeAdapterFactory::class)
    val itemsRepository: ItemsRepository?,
    val totalCount: Long
) : ModelResponse {
    data class Filter(
        val id: Int,
        val title: String
    )

    /**
     * items holds only Long ids, typed by the free-form itemsType string; title, id and
     * availableViews may be absent.
     */
    data class BlockUnwrapped(
        val type: String,
        val title: String?,
        val titleIcon: String?,
        val itemsType: String,
        val items: List<Long>,
        val id: String?,
        val availableViews: List<String>?
    )

    data class ItemsRepository(
        val sellers: List<SellerDetail>,
        val coupons: List<Product>
    )
}
