package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.Address
import ru.cynetro.syrovel.domain.entities.PartnerDetails
import ru.cynetro.syrovel.domain.entities.Rules

import sa.c_2

/**
 * Every nullable String field is turned into "" in getPartnerDetails, so the domain model never
 * holds null text. restrictionImage and moreRules are declared non-null and are read without a
 * null check.
 */
data class GetPartnerDetailsResponse(
    @field:c_2("name") val name: String?,
    @field:c_2("shortDescription") val shortDescription: String?,
    @field:c_2("description") val description: String?,
    @field:c_2("preview") val preview: String?,
    @field:c_2("image", alternate = ["logo"]) val image: String?,
    @field:c_2("website") val website: String?,
    @field:c_2("buttonLink") val buttonLink: String?,
    @field:c_2("descriptionMobile") val descriptionMobile: String?,
    @field:c_2("bonusesProduce") val apiBonusesProduce: ApiPartnerDetailsBonuses?,
    @field:c_2("bonusesConsume") val apiBonusesConsume: ApiPartnerDetailsBonuses?,
    @field:c_2("banners") val partnerBanner: List<ListBannerResponse>?,
    @field:c_2("rules") val apiRules: ApiRules?,
    @field:c_2("moreRules") val moreRules: List<ApiRules?>,
    @field:c_2("addresses") val apiAddresses: List<ApiAddress?>?,
    @field:c_2("phone") val phone: String?,
    @field:c_2("conditions") val conditions: String?,
    @field:c_2("type") val type: String?,
    @field:c_2("restrictionImage") val restrictionImage: RestrictionImageResponse,
    @field:c_2("criticalConditions") val criticalConditions: String?,
    @field:c_2("buttonLinkText") val buttonLinkText: String?,
    @field:c_2("criticalConditionsColor") val criticalConditionsColor: String?,
) : ModelResponse {

    private fun getAddresses(): List<Address> {
        return apiAddresses?.let {
            // Null entries and entries with a null address are dropped. A missing list gives an
            // empty list.
            it.mapNotNull { addr ->
                addr?.getAddress()
            }
        } ?: emptyList()
    }

    private fun getRules(): Rules? {
        return apiRules?.rules
    }

    fun getPartnerDetails(): PartnerDetails {
        return with(this) {
            // Arguments are positional. Swapping two adjacent String values still compiles but
            // puts the wrong text in each field. moreRules keeps null elements here, unlike
            // addresses.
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
                    // A missing banners list becomes empty, not null.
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
