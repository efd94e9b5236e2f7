/*
 * Models a widget response whose blocks refer to their items only by Long ids plus an itemsType
 * string. The full seller and coupon objects arrive separately in itemsRepository, next to the
 * block and result counts and optional filters.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

import ru.cynetro.syrovel.data.remote.response.ModelResponse
import ru.cynetro.syrovel.data.remote.util.SuddenArrayTypeAdapterFactory
import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.domain.entities.ecoSystem.SellerDetail

import com.google.gson.annotations.JsonAdapter

/**
 * itemsRepository is parsed through SuddenArrayTypeAdapterFactory rather than Gson's default
 * reflective adapter.
 */
class GetWidgetESResponse(
  val totalBlocks: Int,
  val blocks: List<BlockUnwrapped>,
  val filters: List<Filter>?,
  @JsonAdapter(SuddenArrayTypeAdapterFactory::class) val itemsRepository: ItemsRepository?,
  val totalCount: Long
) : ModelResponse {

  data class Filter(
    val id: Int,
    val title: String
  )

  data class BlockUnwrapped(
    val type: String,
    val title: String?,
    val titleIcon: String?,
    val itemsType: String,
    val items: List<Long>,
    val id: String? = null
  )

  data class ItemsRepository(
    val sellers: List<SellerDetail>,
    val coupons: List<Product>
  )
}
