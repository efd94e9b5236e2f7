/*
 * Carries price key, cache key and provider id; cacheKey is sent under the JSON key priceCacheKey.
 */
package ru.cynetro.syrovel.data.remote.request

import com.google.gson.annotations.SerializedName

data class DormeTorInfoRequest(
    @field:SerializedName("priceKey") val priceKey: String,
    @field:SerializedName("priceCacheKey") val cacheKey: String,
    @field:SerializedName("providerId") val providerId: Int
)
