/*
 * Holds a partner-details payload parsed by Gson and maps it to a domain PartnerDetails object.
 * Scalar fields are typed Any? so that a value of any JSON type still parses. The private getters
 * convert nested API objects into domain objects. partnerDetails then combines those results with
 * the scalar fields, which are narrowed to String.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.data.remote.response.ModelResponse
import ru.cynetro.syrovel.domain.entities.ecoSystem.Address
import ru.cynetro.syrovel.domain.entities.ecoSystem.Offer
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnerDetails
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnerDetailsBonuses
import ru.cynetro.syrovel.domain.entities.ecoSystem.Rules

/**
 * Gson reads "preview" from either "preview" or "logo", and offers from either "list" or "offers";
 * when both keys of a pair are present, the one parsed last wins.
 */
data class GetPartnerDetailsESResponse(
        @SerializedName("bonusesConsume")
        val apiBonusesConsume: ApiPartnerDetailsBonuses?,
        @SerializedName("bonusesProduce")
        val apiBonusesProduce: ApiPartnerDetailsBonuses?,
        @SerializedName(value = "preview", alternate = ["logo"])
        val preview: Any?,
        @SerializedName("image")
        val image: Any?,
        @SerializedName("name")
        val name: Any?,
        @SerializedName("phone")
        val phone: Any?,
        @SerializedName("website")
        val website: Any?,
        @SerializedName("descriptionMobile")
        val description: Any?,
        @SerializedName("addresses")
        val apiAddresses: List<ApiAddress?>?,
        @SerializedName(value = "list", alternate = ["offers"])
        val apiPartnerDetailsOffers: List<GetPartnerDetailsOffer?>?,
        @SerializedName("rules")
        val apiRules: ApiRules?
) : ModelResponse {

    private val bonusesConsume: PartnerDetailsBonuses?
        get() = apiBonusesConsume?.bonuses

    private val bonusesProduce: PartnerDetailsBonuses?
        get() = apiBonusesProduce?.bonuses

    /**
     * Drops null entries and any entry whose address is null, so the result is never null.
     */
    private val addresses: List<Address>
        get() = apiAddresses?.mapNotNull { it?.address } ?: emptyList()

    /**
     * Offers without a usable id come back as null from GetPartnerDetailsOffer.offer and are
     * dropped here.
     */
    private val partnerDetailsOffers: List<Offer>
        get() = apiPartnerDetailsOffers?.mapNotNull { it?.offer } ?: emptyList()

    private val rules: Rules?
        get() = apiRules?.rules

    /**
     * Builds a new object on every read; `as? String` turns numbers, objects or nulls into null
     * instead of throwing.
     */
    val partnerDetails: PartnerDetails
        get() = PartnerDetails(
                bonusesConsume,
                bonusesProduce,
                image as? String,
                preview as? String,
                name as? String,
                phone as? String,
                website as? String,
                addresses,
                partnerDetailsOffers,
                rules,
                description as? String
        )
}
