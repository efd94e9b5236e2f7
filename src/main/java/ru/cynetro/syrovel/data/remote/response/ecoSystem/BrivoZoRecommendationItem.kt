/*
 * Holds a priced block of services read from JSON: a minimum price kept as text, its currency, and
 * a nullable list of service entries.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

import com.google.gson.annotations.SerializedName

data class BrivoZoRecommendationItem(
    val minPrice: String?,
    val priceCurrency: String?,
    val list: List<BrivoZoServiceItem>?
) {

    /**
     * Only subTitle has a JSON key that differs from its property name, sub_title; the other
     * fields match by name.
     */
    data class BrivoZoServiceItem(
        val id: String?,
        val icon: String?,
        val name: String?,
        @field:SerializedName("sub_title") val subTitle: String?
    )
}
