package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.Label
import ru.cynetro.syrovel.domain.entities.Payments

/**
 * Each category list is nullable, so readers must treat null the same as an empty list before
 * iterating.
 */
data class SearchResponse(
        val offers: List<Offer>?,
        val certificates: List<Certificate>?,
        val coupons: List<Coupon>?,
        val partners: List<Partner>?,
        val lanbeza: List<LanbeZa>?,
        val filters: List<Filter>?
) : ModelResponse {

    data class Offer(
            val id: String,
            val image: String?,
            val title: String?,
            val partnerName: String?
    )

    data class Certificate(
            val id: String,
            val title: String?,
            val price: Number?,
            val image: String?,
            val partnerName: String?,
            val payments: Payments?
    )

    /**
     * sectionId is Number? here but String? in LanbeZa, so code handling both must convert one of
     * them.
     */
    data class Coupon(
            val id: String,
            val image: String?,
            val title: String?,
            val price: Number?,
            val sectionId: Number?
    )

    data class Partner(
            val id: String,
            val name: String?,
            val description: String?,
            val image: String?
    )

    /**
     * Only id and isLanbeZa are non-null; every other field may be absent.
     */
    data class LanbeZa(
            val id: String,
            val title: String?,
            val isLanbeZa: Boolean,
            val price: Number?,
            val type: String?,
            val description: String?,
            val image: String?,
            val sectionId: String?,
            val partnerName: String?,
            val labels: List<Label>?
    )

    data class Filter(
        val id: String,
        val title: String?
    )
}
