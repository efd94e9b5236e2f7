/*
 * Holds two nullable keys that Gson reads from lowerPriceKey and higherPriceKey.
 */
package ru.cynetro.syrovel.data.remote.dto.flight

import com.google.gson.annotations.SerializedName

data class AlternativePriceDto(
    @SerializedName("lowerPriceKey")
    val lowerPriceKey: String?,
    @SerializedName("higherPriceKey")
    val higherPriceKey: String?
)
