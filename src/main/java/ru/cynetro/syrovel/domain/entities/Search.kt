/*
 * Holds one search response as read-only lists of partners, offers, certificates, coupons, lanbeZa
 * items and filters, each typed by a nested data class. Only Filter is Serializable and holds
 * mutable state.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.OfferBlockType

data class Search(
    val partners: List<Partner>,
    val offers: List<Offer>,
    val certificates: List<Certificate>,
    val coupons: List<Coupon>,
    val lanbeZa: List<LanbeZa>,
    val filters: List<Filter>
) {
    data class Certificate(
        val id: Long,
        val title: String?,
        val price: Number?,
        val image: String?,
        val partnerName: String?,
        val payments: Payments?
    ) : Entity

    /**
     * Only this result type lets price be omitted; it then defaults to null.
     */
    data class Coupon(
        val id: Long,
        val categoryId: Long,
        val image: String?,
        val title: String?,
        val price: Number? = null
    ) : Entity

    data class LanbeZa(
        val id: Long,
        val title: String?,
        val isLanbeZa: Boolean,
        val price: Number?,
        val type: OfferBlockType,
        val description: String,
        val image: String?,
        val sectionId: Long,
        val partnerName: String?,
        val labels: List<Label>?
    ) : Entity

    /**
     * isSelected is declared in the body, so copy() builds a filter with isSelected reset to
     * false, even when the source filter was selected.
     */
    data class Filter(
        val id: String,
        val title: String?
    ) : Entity, Serializable {

        /**
         * Whether this filter is selected. Not part of equals, hashCode or toString.
         */
        var isSelected = false
    }
}
