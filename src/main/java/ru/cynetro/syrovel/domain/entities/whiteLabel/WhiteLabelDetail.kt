/*
 * Holds the full detail of a white-label entry and can mark as successful each offer whose id
 * appears among the received entries.
 */
package ru.cynetro.syrovel.domain.entities.whiteLabel

import ru.cynetro.syrovel.domain.entities.Label
import ru.cynetro.syrovel.domain.entities.rating.Rating

data class WhiteLabelDetail(
    val id: String,
    val name: String,
    val type: String,
    val image: String,
    val activeDate: ActivateDate,
    val description: String,
    val seller: Seller,
    val conditions: String,
    val use: String,
    val disclaimer: String,
    val labels: List<Label>?,
    val rating: Rating?,
    val offers: List<WhiteLabelOffer>,
    val files: List<File>,
    val received: List<Received>
) {
    /**
     * Mutates offers in place through isSuccess: received ids [a] over offers [a, b] flag only a,
     * and with duplicate offer ids only the first match is flagged.
     */
    fun updateOffersPromoCodeState() {
        if (received.isNotEmpty()) {
            for (item in received) {
                val offer = offers.firstOrNull { it.id == item.id }
                offer?.isSuccess = true
            }
        }
    }
}
