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

import sa.c_2

/**
 * Response body for one partner offer. Loosely typed fields are narrowed with safe casts in
 * getOffer, so a value of the wrong type becomes null, or false for flags, instead of failing the
 * mapping.
 */
data class GetPartnersOffersDetailESResponse(
    @c_2("id") val id: Any?,
    @c_2("title") val title: Any?,
    @c_2("preview") val preview: Any?,
    @c_2("image") val image: Any?,
    @c_2("paragraphs") val apiParagraphs: List<ApiParagraph?>?,
    @c_2("advantages") val apiAdvantages: ApiAdvantages?,
    @c_2("isSubscribed") val isSubscribed: Any?,
    @c_2("isSuperStock") val isSuperStock: Any?,
    @c_2("gifts") val apiGifts: List<ApiGift?>?,
    @c_2("partner") val apiPartner: ApiPartner?,
    @c_2("limited") val apiLimited: ApiLimited?,
    @c_2("partnerName") val partnerName: Any?,
    @c_2("category") val category: Any?,
    @c_2("price") val price: Any?,
    @c_2("bonus") val bonus: Any?,
    @c_2("code") val code: Any?,
    @c_2("type") val type: Any?,
    @c_2("rules") val apiRules: ApiRules?,
    @c_2("categories") val apiCategories: List<String>?,
    @c_2("bonuses") val apiBonuses: List<ApiBonus?>?,
    @c_2("description") val apiDescription: String,
    @c_2("isLanbeZa") val isLanbeZa: Boolean?

    ) : ModelResponse {
    // Null when the id cannot be read as a long
    fun getOffer(): Offer? {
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
     * Getters rebuild their lists on every read. An absent list becomes empty, so callers never
     * see null.
     */
    val categories: List<String>
        get() = apiCategories?.toList()?: emptyList()

    /**
     * Both null entries and entries whose getBonus gives null are dropped.
     */
    val bonuses: List<Bonus>
        get() = apiBonuses?.mapNotNull { it?.bonus }?: emptyList()

    private val paragraphs: List<Paragraph>
        get() = apiParagraphs?.mapNotNull { it?.paragraph }?: emptyList()

    private val advantages: Advantages?
        get() = apiAdvantages?.advantages

    private val gifts: List<Gift>
        get() = apiGifts?.mapNotNull { it?.getGift() }?: emptyList()

    /**
     * Always built, even when partner is absent, in which case its fields come out null.
     */
    private val partner: OfferPartner
        get() = toOfferPartner(apiPartner)

    private val limited: Limited?
        get() = apiLimited?.limited

    private val rules: Rules?
        get() = apiRules?.rules
}
