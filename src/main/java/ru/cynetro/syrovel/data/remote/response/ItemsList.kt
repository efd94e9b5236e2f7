/*
 * Holds one element of a list response as Gson fills it, with every field nullable so one shape
 * can carry offers, partners, sections, goods offers and banners. Each as…Model method takes the
 * fields one domain type needs and turns missing values into empty strings, false, zero or an
 * empty list. The mappers share no state and need no call order; the caller picks the one that
 * fits the element it received.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.data.remote.api.SingleToArrayAdapter
import ru.cynetro.syrovel.domain.entities.Label
import ru.cynetro.syrovel.domain.entities.partners.MelvoZo
import ru.cynetro.syrovel.domain.entities.partners.OffersSection
import ru.cynetro.syrovel.domain.entities.partners.Partner
import ru.cynetro.syrovel.domain.entities.partners.PartnerAndOfferBanner
import ru.cynetro.syrovel.domain.entities.partners.PartnersAndOfferSection

data class ItemsList(
    @SerializedName("id")
    val id: Any?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("code")
    val code: String?,

    @SerializedName("sort")
    val sort: Int?,

    @SerializedName("images")
    val images: Images?,

    @SerializedName(value = "logo", alternate = ["image",])
    val logo: String?,

    @SerializedName("sectionId")
    val sectionId: String?,

    @SerializedName("isSberEcosystem")
    val isSberEcosystem: Boolean?,

    @SerializedName("bonusAccrual")
    val bonusAccrual: Boolean?,

    @SerializedName("percentAccrual")
    val percentAccrual: String?,

    @SerializedName("bonusPay")
    val bonusPay: Boolean?,

    @SerializedName("percentPay")
    val percentPay: String?,

    @SerializedName("type")
    val type: String?,

    @SerializedName("tag")
    val tag: String?,

    @SerializedName("tagColor")
    val tagColor: String?,

    @SerializedName("preview")
    val preview: String?,

    @SerializedName("category")
    val category: String?,

    @SerializedName("partnerId")
    val partnerId: String?,

    @SerializedName("partnerName")
    val partnerName: String?,

    @SerializedName("partnerLogo")
    val partnerLogo: String?,

    @JsonAdapter(SingleToArrayAdapter::class)
    val labels: List<Label>?,

    @SerializedName("isLanbeZa")
    val isLanbeZa: Boolean?,

    @SerializedName("advantagesMP")
    val advantages: List<AdvantagesOffers>?,

    @SerializedName("subtitle")
    val subtitle: String?,

    @SerializedName("smart")
    val isSmart: Boolean?,

    @SerializedName("text")
    val text: String?,

    @SerializedName("buttonText")
    val buttonText: String?,

    @SerializedName("color")
    val color: String?,

    @SerializedName("textColor")
    val textColor: String?,

    @SerializedName("entityType")
    val entityType: String?,

    @SerializedName("entityId")
    val entityId: Int?,

    @SerializedName("number")
    val number: Int?,

    @SerializedName("link")
    val link: String?
) {
    // The id arrives either as a string or as a number
    private fun parseId() =
        if (id is String) id
        else (id as Double).toString()

    // Casts id straight to Double, so the id must have arrived as a JSON number, which Gson stores
    // in an Any field as a Double. Unlike parseId, this keeps the numeric form. Missing labels
    // become an empty list and a missing isLanbeZa becomes false.
    fun asOfferModel(): OffersSection =
        OffersSection(
            id = id as Double,
            name = name ?: "",
            code = code ?: "",
            subtitle = subtitle ?: "",
            preview = preview ?: "",
            category = category ?: "",
            partnerId = partnerId ?: "",
            partnerName = partnerName ?: "",
            partnerLogo = partnerLogo ?: "",
            labels = labels ?: emptyList(),
            isLanbeZa = isLanbeZa ?: false
        )

    // Needs the same numeric id as asOfferModel. The percent values stay as the server's strings
    // and default to empty, while the flags default to false.
    fun asPartnerModel(): Partner =
        Partner(
            id = id as Double,
            name = name ?: "",
            code = code ?: "",
            logo = logo ?: "",
            sectionId = sectionId ?: "",
            isSberEcosystem = isSberEcosystem ?: false,
            bonusAccrual = bonusAccrual ?: false,
            percentAccrual = percentAccrual ?: "",
            bonusPay = bonusPay ?: false,
            percentPay = percentPay ?: "",
            type = type ?: "",
            tag = tag ?: "",
            tagColor = tagColor ?: ""
        )

    // This is the only mapper that accepts a string id. "42" passes through unchanged, but a JSON
    // 42 arrives as 42.0 and becomes "42.0". The image is the nested icon and is empty when images
    // or its icon is missing; a missing sort becomes 0.
    fun asPartnersSectionModel(): PartnersAndOfferSection =
        PartnersAndOfferSection(
            id = parseId(),
            title = name ?: "",
            code = code ?: "",
            sort = sort ?: 0,
            image = images?.icon ?: ""
        )

    // Here the server's name becomes the title, and the id needs the same numeric form as the
    // other Double-based mappers.
    fun asGoodsOfferModel(): MelvoZo =
        MelvoZo(
            id = id as Double,
            title = name ?: "",
            code = code ?: "",
            preview = preview ?: "",
            category = category ?: "",
            partnerId = partnerId ?: "",
            partnerName = partnerName ?: "",
            partnerLogo = partnerLogo ?: "",
            labels = labels ?: emptyList(),
            advantages = advantages?.map {
                // Each advantage entry is converted by its own asModel. A missing advantages list
                // stays null rather than becoming empty as labels do.
                it.asModel()
            }
        )

    // The banner image comes from logo, which also covers a JSON "image" key. A missing entityId
    // or number becomes 0.
    fun asBannerModel(): PartnerAndOfferBanner =
        PartnerAndOfferBanner(
            id = id as Double,
            isSmart = isSmart ?: false,
            name = name ?: "",
            text = text ?: "",
            buttonText = buttonText ?: "",
            image = logo ?: "",
            color = color ?: "",
            textColor = textColor ?: "",
            entityType = entityType ?: "",
            entityId = entityId ?: 0,
            number = number ?: 0,
            link = link ?: ""
        )
}
