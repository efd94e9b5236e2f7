package ru.cynetro.syrovel.data.remote.request

import sa.c_2

/**
 * Annotated searchCacheKey, whereas DormeTorInfoRequest annotates its cache key as priceCacheKey.
 */
data class AirPriceInfoRequest(
    @field:c_2("priceKey") val priceKey: String,
    @field:c_2("searchCacheKey") val searchCacheKey: String,
    @field:c_2("providerId") val providerId: Int
)
