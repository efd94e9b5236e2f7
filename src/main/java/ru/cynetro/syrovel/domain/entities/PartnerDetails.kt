/*
 * Holds a partner's detailed, mostly non-null data, deriving bonus-section flags and product
 * addresses from it.
 */
package ru.cynetro.syrovel.domain.entities

import ru.cynetro.syrovel.domain.entities.melvoZo.ListBanner

data class PartnerDetails(
    val name: String,
    val shortDescription: String,
    val description: String,
    val preview: String,
    val image: String,
    val website: String,
    val buttonLink: String,
    val descriptionMobile: String,
    val bonusesProduce: PartnerDetailsBonuses?,
    val bonusesConsume: PartnerDetailsBonuses?,
    val partnerBanner: List<ListBanner>,
    val rules: Rules?,
    val addresses: List<Address>,
    val phone: String,
    val conditions: String,
    val type: String,
    val restrictionImage: String,
    val criticalConditions: String,
    val moreRules: List<Rules>,
    val buttonLinkText: String,
    val criticalConditionsColor: String
) : Entity {

    /**
     * False when the consume section is null, its rules are null, or its rules are empty.
     */
    val hasBonusesConsume: Boolean
        get() {
            return !bonusesConsume?.rules.isNullOrEmpty()
        }

    /**
     * Same check as hasBonusesConsume, applied to the produce section.
     */
    val hasBonusesProduce: Boolean
        get() {
            return !bonusesProduce?.rules.isNullOrEmpty()
        }

    /**
     * Unlike Partner, maps every address with no coordinate check; no addresses gives an empty
     * list.
     */
    val productAddresses: List<Product.Address>
        get() {
            return addresses.map { it.productAddress }
        }
}
