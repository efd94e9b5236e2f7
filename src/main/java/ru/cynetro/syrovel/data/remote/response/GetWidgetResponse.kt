/*
 * Models a widget payload read by Gson: blocks that list numeric item ids under an itemsType
 * string, optional filters, and separate lists of full seller and coupon objects.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.data.remote.util.SuddenArrayTypeAdapterFactory
import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.domain.entities.SellerDetail

import com.google.gson.annotations.JsonAdapter

/**
 * itemsRepository is decoded through the factory named in its JsonAdapter annotation, not by
 * Gson's default reflection.
 */
class GetWidgetResponse(
    val totalBlocks: Int,
    val blocks: List<BlockUnwrapped>,
    val filters: List<Filter>?,
    @JsonAdapter(SuddenArrayTypeAdapterFactory::class) val itemsRepository: ItemsRepository?,
    val totalCount: Long
) : ModelResponse {

    data class BlockUnwrapped(
        val type: String,
        val title: String?,
        val titleIcon: String?,
        val itemsType: String,
        val items: List<Long>,
        val id: String? = null
    )

    data class Filter(
        val id: Int,
        val title: String
    )

    data class ItemsRepository(
        val sellers: List<SellerDetail>,
        val coupons: List<Product>
    )
}
