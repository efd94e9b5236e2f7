/*
 * Turns the Gson-parsed detail payload of a partner offer into the domain Offer. Most scalar
 * fields arrive as Any? and getOffer narrows them with safe casts, using null or false when the
 * JSON type does not match. Private getters convert the nested Api objects, drop null list entries
 * and return empty lists for absent arrays. The partner comes from toOfferPartner, so the Offer
 * gets a partner object even when the partner JSON is missing.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import ru.cynetro.syrovel.data.remote.response.ModelResponse
import ru.cynetro.syrovel.data.remote.util.getLongId
import ru.cynetro.syrovel.domain.entities.ecoSystem.Advantages
import ru.cynetro.syrovel.domain.entities.ecoSystem.Bonus
import ru.cynetro.syrovel.domain.entities.ecoSystem.Gift
import ru.cynetro.syrovel.domain.entities.ecoSystem.Limited
import ru.cynetro.syrovel.domain.entities.ecoSystem.Offer
import ru.cynetro.syrovel.domain.entities.ecoSystem.OfferPartner
import ru.cynetro.syrovel.domain.entities.ecoSystem.Paragraph
import ru.cynetro.syrovel.domain.entities.ecoSystem.Rules

import com.google.gson.annotations.SerializedName

/**
 * Fields typed Any? accept whatever JSON type the server sends; nothing is converted until
 * getOffer or the getters read them, and each read converts again.
 */
data class GetPartnersOffersDetailESResponse(
    @SerializedName("id") val id: Any?,
    @SerializedName("title") val title: Any?,
    @SerializedName("preview") val preview: Any?,
    @SerializedName("image") val image: Any?,
    @SerializedName("paragraphs") val apiParagraphs: List<ApiParagraph?>?,
    @SerializedName("advantages") val apiAdvantages: ApiAdvantages?,
    @SerializedName("isSubscribed") val isSubscribed: Any?,
    @SerializedName("isSuperStock") val isSuperStock: Any?,
    @SerializedName("gifts") val apiGifts: List<ApiGift?>?,
    @SerializedName("partner") val apiPartner: ApiPartner?,
    @SerializedName("limited") val apiLimited: ApiLimited?,
    @SerializedName("partnerName") val partnerName: Any?,
    @SerializedName("category") val category: Any?,
    @SerializedName("price") val price: Any?,
    @SerializedName("bonus") val bonus: Any?,
    @SerializedName("code") val code: Any?,
    @SerializedName("type") val type: Any?,
    @SerializedName("rules") val apiRules: ApiRules?,
    @SerializedName("categories") val apiCategories: List<String>?,
    @SerializedName("bonuses") val apiBonuses: List<ApiBonus?>?,
    @SerializedName("description") val apiDescription: String,
    @SerializedName("isLanbeZa") val isLanbeZa: Boolean?

    ) : ModelResponse {
    // Null when the id cannot be read as a long
    fun getOffer(): Offer? {
        // The id is parsed twice, once here as a guard and again for the constructor, where the
        // non-null Long cast depends on this check.
        if (getLongId(id) == null) return null
        // Arguments are positional and must follow the Offer constructor order. Price and bonus
        // take any number, as Gson reads untyped numbers as Double.
        return Offer(
            apiDescription,
            getLongId(id) as Long,
            title as? String,
            image as? String,
            preview as? String,
            paragraphs,
            advantages,
            isSubscribed as? Boolean?:false,
            isSuperStock as? Boolean?:false,
            gifts,
            partner,
            limited,
            partnerName as? String,
            category as? String,
            (price as? Number)?.toInt(),
            (bonus as? Number)?.toInt(),
            code as? String,
            type as? String,
            rules,
            categories,
            bonuses,
            isLanbeZa?:false
        )
    }

    /**
     * toList copies the list, so the domain list is separate from the response list; missing
     * categories give an empty list.
     */
    val categories: List<String>
        get() = apiCategories?.toList()?: emptyList()

    /**
     * Null entries and entries whose bonus is null are both dropped, so [b1, null] yields one
     * Bonus.
     */
    val bonuses: List<Bonus>
        get() = apiBonuses?.mapNotNull { it?.bonus }?: emptyList()

    private val paragraphs: List<Paragraph>
        get() = apiParagraphs?.mapNotNull { it?.paragraph }?: emptyList()

    private val advantages: Advantages?
        get() = apiAdvantages?.advantages

    /**
     * Gifts are converted by calling getGift rather than reading a property; entries that are null
     * or return null are skipped.
     */
    private val gifts: List<Gift>
        get() = apiGifts?.mapNotNull { it?.getGift() }?: emptyList()

    /**
     * Unlike the other nested getters, this one never yields null: a missing partner gives an
     * OfferPartner whose fields are all null.
     */
    private val partner: OfferPartner
        get() = toOfferPartner(apiPartner)

    private val limited: Limited?
        get() = apiLimited?.limited

    private val rules: Rules?
        get() = apiRules?.rules
}
