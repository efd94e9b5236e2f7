/*
 * Gson fills this top-level white-label list response, where any part may be missing. Its mapper
 * keeps only bankProduct's available flag and pagination's total from those two objects.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class WhiteLabelListResponse(
    @SerializedName("filter") val filter: List<FilterResponse>?,
    @SerializedName("blocks") val blocks: List<BlocksResponse>?,
    @SerializedName("order") val order: List<OrderResponse>?,
    @SerializedName("items") val items: List<WhiteLabelItemsResponse>?,
    @SerializedName("pagination") val pagination: PaginationResponse?,
    @SerializedName("bankProduct") val bankProduct: BankProductResponse?,
    @SerializedName("banners") val banners: List<ListBannerResponse>?
) : ModelResponse
