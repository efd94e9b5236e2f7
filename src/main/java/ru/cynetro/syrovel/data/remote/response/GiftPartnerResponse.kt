/*
 * Maps partner data to GiftPartner; a null title becomes an empty string, while the other fields
 * stay nullable.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.detailed_events.GiftPartner

class GiftPartnerResponse(
    val image: String?,
    val title: String?,
    val link: String?,
    val partnerId: String?
) {
    fun asModel() = GiftPartner(image, title.orEmpty(), link, partnerId)
}
