package ru.cynetro.syrovel.data.remote.request

import sa.c_2

/**
 * Property cacheKey is annotated "priceCacheKey", unlike "searchCacheKey" in AirPriceInfoRequest.
 */
data class DormeTorInfoRequest(
    @field:c_2("priceKey") val priceKey: String,
    @field:c_2("priceCacheKey") val cacheKey: String,
    @field:c_2("providerId") val providerId: Int
)
