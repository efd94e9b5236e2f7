/*
 * Bundles partner, offer, coupon and filter lists into one search result; Partner and Offer come
 * from this package unimported, while Coupon and Filter are nested here.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import java.io.Serializable

import ru.cynetro.syrovel.domain.entities.Entity

data class Search(
    val partners: List<Partner>,
    val offers: List<Offer>,
    val coupons: List<Coupon>,
    val filters: List<Filter>
) {
    data class Coupon(
        val id: Long, val categoryId: Long, val image: String?, val title: String?, val price: Number? = null
    ) : Entity

    data class Filter(
        val id: String, val title: String?
    ) : Entity, Serializable {
        /**
         * Body property, so equals, hashCode and copy ignore it; a copied Filter starts
         * unselected.
         */
        var isSelected: Boolean = false
    }
}
