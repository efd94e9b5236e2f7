/*
 * Turns a Gson-parsed partner details payload into the domain PartnerDetails. The JSON fields are
 * mostly nullable, and getPartnerDetails fills the gaps as it copies them. Missing strings become
 * "", missing lists become empty lists, and bonuses and rules stay null. The two private helpers
 * flatten the nested address and rules wrappers for that mapping.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.Address
import ru.cynetro.syrovel.domain.entities.PartnerDetails
import ru.cynetro.syrovel.domain.entities.Rules

import com.google.gson.annotations.SerializedName

/**
 * The image property is filled from either the "image" or the "logo" key, so payloads that use
 * either name still produce an image.
 */
data class GetPartnerDetailsResponse(
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("shortDescription") val shortDescription: String?,
    @field:SerializedName("description") val description: String?,
    @field:SerializedName("preview") val preview: String?,
    @field:SerializedName("image", alternate = ["logo"]) val image: String?,
    @field:SerializedName("website") val website: String?,
    @field:SerializedName("buttonLink") val buttonLink: String?,
    @field:SerializedName("descriptionMobile") val descriptionMobile: String?,
    @field:SerializedName("bonusesProduce") val apiBonusesProduce: ApiPartnerDetailsBonuses?,
    @field:SerializedName("bonusesConsume") val apiBonusesConsume: ApiPartnerDetailsBonuses?,
    @field:SerializedName("banners") val partnerBanner: List<ListBannerResponse>?,
    @field:SerializedName("rules") val apiRules: ApiRules?,
    @field:SerializedName("moreRules") val moreRules: List<ApiRules?>,
    @field:SerializedName("addresses") val apiAddresses: List<ApiAddress?>?,
    @field:SerializedName("phone") val phone: String?,
    @field:SerializedName("conditions") val conditions: String?,
    @field:SerializedName("type") val type: String?,
    @field:SerializedName("restrictionImage") val restrictionImage: RestrictionImageResponse,
    @field:SerializedName("criticalConditions") val criticalConditions: String?,
    @field:SerializedName("buttonLinkText") val buttonLinkText: String?,
    @field:SerializedName("criticalConditionsColor") val criticalConditionsColor: String?,
) : ModelResponse {

    // A null address list yields an empty list. Null entries are skipped, and so are entries whose
    // getAddress returns null, so [a, null] gives just a's Address.
    private fun getAddresses(): List<Address> {
        return apiAddresses?.let {
            it.mapNotNull { addr ->
                addr?.getAddress()
            }
        } ?: emptyList()
    }

    // Unwraps the nested rules object, giving null when the "rules" key is absent.
    private fun getRules(): Rules? {
        return apiRules?.rules
    }

    // The arguments are positional, so their order must match the PartnerDetails constructor
    // exactly; swapping two String arguments would compile but mix up the fields. A new instance
    // is built on each call.
    fun getPartnerDetails(): PartnerDetails {
        return with(this) {
            PartnerDetails(
                name ?: "",
                shortDescription ?: "",
                description ?: "",
                preview ?: "",
                image ?: "",
                website ?: "",
                buttonLink ?: "",
                descriptionMobile ?: "",
                apiBonusesProduce?.asModel(),
                apiBonusesConsume?.asModel(),
                partnerBanner?.map {
                    // Each banner is converted by its own asModel; a null banner list becomes an
                    // empty list rather than null.
                    it.asModel()
                } ?: emptyList(),
                getRules(),
                getAddresses(),
                phone ?: "",
                conditions ?: "",
                type ?: "",
                restrictionImage.ufImageMobile.orEmpty(),
                criticalConditions ?: "",
                moreRules.mapNotNull { it?.rules },
                buttonLinkText ?: "",
                criticalConditionsColor ?: ""
            )
        }
    }
}
