/*
 * Holds one partner's details and derives presence flags, offer category filters and product
 * addresses from its nullable fields.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import ru.cynetro.syrovel.domain.entities.Entity
import ru.cynetro.syrovel.domain.entities.Product

data class PartnerDetails(
    val bonusesConsume: PartnerDetailsBonuses?,
    val bonusesProduce: PartnerDetailsBonuses?,
    val preview: String?,
    val image: String?,
    val name: String?,
    val phone: String?,
    val website: String?,
    private val addresses: List<Address>?,
    val offers: List<Offer>?,
    val rules: Rules?,
    val description: String?
) : Entity {
    /**
     * True only when consume bonuses exist and their rules list is non-empty.
     */
    fun getHasBonusesConsume(): Boolean = bonusesConsume?.rules?.isNullOrEmpty() == false

    /**
     * Same check, for produce bonuses.
     */
    fun getHasBonusesProduce(): Boolean = bonusesProduce?.rules?.isNullOrEmpty() == false

    fun getHasOffers(): Boolean = !offers.isNullOrEmpty()

    /**
     * Gives each offer category once, in first-seen order, with only the first selected: offers
     * [a,b] and [b,c] give a (selected), b, c.
     */
    fun getOfferFilters() = offers.orEmpty()
        .map { it.categories.orEmpty() }
        .flatten()
        .distinct()
        .mapIndexed { index, label ->
            OfferFilter(label, label, index == 0)
        }

    /**
     * Null when addresses are null.
     */
    fun getProductAddresses(): List<Product.Address>? = addresses?.map { it.productAddress }
}
