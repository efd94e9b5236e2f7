/*
 * Describes one offer with its price range, image, seller and payments. The two visibility checks
 * read only payments.
 */
package ru.cynetro.syrovel.domain.entities.giftCertificates

import ru.cynetro.syrovel.domain.entities.Entity
import ru.cynetro.syrovel.domain.entities.Payments

data class OfferBlock(
    val id: String?,
    val name: String?,
    val priceFrom: Number?,
    val priceTo: Number?,
    val image: String?,
    val seller: SellerShort?,
    val payments: Payments?
) : Entity {
    fun isVisibleBon(): Boolean {
        // True when payments is absent or has BON set, so a null payments shows BON but not RUB.
        return payments?.BON != null || payments == null
    }

    fun isVisibleRub(): Boolean {
        return payments?.RUB != null
    }
}
