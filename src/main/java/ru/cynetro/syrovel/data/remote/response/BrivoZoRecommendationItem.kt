/*
 * Describes a recommendation: its minimum price, the price currency and a list of services. Every
 * field may be null after parsing.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class BrivoZoRecommendationItem(
    val minPrice: String?,
    val priceCurrency: String?,
    val list: List<BrivoZoServiceItem>?,
) {
    data class BrivoZoServiceItem(
        val id: String?,
        val icon: String?,
        val name: String?,
        @SerializedName("sub_title")
        val subTitle: String?
    )
}
