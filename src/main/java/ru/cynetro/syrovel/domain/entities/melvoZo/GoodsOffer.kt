/*
 * Summary record for a listed offer, where labels is a non-null list and only partnerLogo may be
 * null.
 */
package ru.cynetro.syrovel.domain.entities.melvoZo

import ru.cynetro.syrovel.domain.entities.Label

data class GoodsOffer (
    val id: String,
    val title: String,
    val partnerId: String,
    val partnerName: String,
    val image: String,
    val category: String,
    val labels: List<Label>,
    val partnerLogo: String?
)
