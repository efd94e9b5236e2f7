package ru.cynetro.syrovel.data.remote.response.ecoSystem

import sa.c_2

/**
 * Price and currency are kept as strings; nothing here parses or checks them.
 */
data class BrivoZoRecommendationItem(
    val minPrice: String?,
    val priceCurrency: String?,
    val list: List<BrivoZoServiceItem>?
) {

    data class BrivoZoServiceItem(
        val id: String?,
        val icon: String?,
        val name: String?,
        @field:c_2("sub_title") val subTitle: String?
    )
}
