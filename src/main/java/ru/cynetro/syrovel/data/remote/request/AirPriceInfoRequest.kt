package ru.cynetro.syrovel.data.remote.request

import com.google.gson.annotations.SerializedName

/**
 * Annotated searchCacheKey, whereas DormeTorInfoRequest annotates its cache key as priceCacheKey.
 */
data class AirPriceInfoRequest(
    @field:SerializedName("priceKey") val priceKey: String,
    @field:SerializedName("searchCacheKey") val searchCacheKey: String,
    @field:SerializedName("providerId") val providerId: Int
)
