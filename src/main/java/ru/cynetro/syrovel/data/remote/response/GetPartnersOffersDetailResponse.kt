/*
 * Maps a Gson-parsed offer detail payload to the domain Offer through the offer getter. Many JSON
 * fields are typed Any? and are narrowed with safe casts, so a value of an unexpected JSON type
 * becomes null or a false default instead of throwing. Private getters flatten nested wrapper
 * objects (paragraphs, gifts, partner, limits, rules) before they are passed into Offer. The
 * top-level toOfferPartner extension builds the partner from a possibly absent partner object.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.data.remote.util.getLongId
import ru.cynetro.syrovel.domain.entities.Advantages
import ru.cynetro.syrovel.domain.entities.Bonus
import ru.cynetro.syrovel.domain.entities.Gift
import ru.cynetro.syrovel.domain.entities.Label
import ru.cynetro.syrovel.domain.entities.Limited
import ru.cynetro.syrovel.domain.entities.Offer
import ru.cynetro.syrovel.domain.entities.OfferPartner
import ru.cynetro.syrovel.domain.entities.Paragraph
import ru.cynetro.syrovel.domain.entities.Rules
import ru.cynetro.syrovel.domain.entities.rating.Rating

/**
 * Gson parses untyped JSON numbers into Any fields as Double. That is why price and bonus go
 * through Number.toInt(): a price of 150 arrives as 150.0 and becomes 150, while 99.9 is truncated
 * to 99.
 */
data class GetPartnersOffersDetailResponse(
    @SerializedName("id") val id: Any?,
    @SerializedName(value = "title", alternate = ["name"]) val title: Any?,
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
    @SerializedName("restriction_text") val restrictionText: ApiRestrictionText?,
    @SerializedName("restriction_image") val restrictionImage: ApiRestrictionImage?,
    @SerializedName("categories") val apiCategories: List<String?>?,
    @SerializedName("bonuses") val apiBonuses: List<ApiBonus?>?,
    @SerializedName("description") val apiDescription: String,
    @SerializedName("isLanbeZa") val isLanbeZa: Boolean?,
    @SerializedName("rating") val rating: Rating?,
    @SerializedName("buttonLink") val buttonLink: String?,
    @SerializedName("howToGet") val howToGet: String?,
    @SerializedName("conditions") val conditions: String?,
    @SerializedName("labels") val lables: Label?,
    @SerializedName("moreRules") val moreRules: List<ApiRules?>
) : ModelResponse {

    // The Offer is rebuilt on every read, and all nested getters run again each time. Arguments
    // are positional and must follow the Offer constructor order.
    val offer: Offer?
        get() {
            // An offer without an id that getLongId can read is dropped entirely, so callers must
            // handle null.
            val id = getLongId(id) ?: return null
            return Offer(
                apiDescription,
                id,
                title as? String,
                preview as? String,
                image as? String,
                paragraphs,
                advantages,
                isSubscribed as? Boolean ?: false,
                isSuperStock as? Boolean ?: false,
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
                isLanbeZa ?: false,
                restrictionText?.text,
                restrictionImage?.ufImageMobile,
                rating,
                buttonLink,
                howToGet,
                conditions,
                lables?.let { listOf(it) },
                moreRules.mapNotNull { it?.rules },
            )
        }

    // A missing paragraphs array gives an empty list. Null entries and entries whose getParagraph
    // returns null are dropped.
    private val paragraphs: List<Paragraph>
        get() = apiParagraphs.orEmpty().mapNotNull { it?.getParagraph() }
    private val advantages: Advantages?
        get() = apiAdvantages?.getAdvantages()
    private val gifts: List<Gift>
        get() = apiGifts.orEmpty().mapNotNull { it?.getGift() }
    // This is never null: with no partner object, toOfferPartner still returns an OfferPartner
    // whose fields are null and whose allowDirectLink is false.
    private val partner: OfferPartner
        get() = apiPartner.toOfferPartner()
    private val limited: Limited?
        get() = apiLimited?.getLimited()
    private val rules: Rules?
        get() = apiRules?.rules
    // Public, unlike the other getters. A null list gives an empty one, and null entries and null
    // getBonus results are skipped.
    val bonuses: List<Bonus>
        get() = apiBonuses.orEmpty().mapNotNull { it?.getBonus() }
    // Keeps the category strings in payload order and only removes null elements.
    val categories: List<String>
        get() = apiCategories.orEmpty().filterNotNull()
}

/**
 * This is an extension on a nullable receiver, so every read goes through this?. and a null
 * ApiPartner maps to an all-null partner. Most fields are narrowed with as?, which gives null for
 * values of another type.
 */
fun ApiPartner?.toOfferPartner() = OfferPartner(
    id = this?.id as String?,
    preview = this?.preview as? String,
    image = this?.image as? String,
    name = this?.name as? String,
    phone = this?.phone as? String,
    website = this?.website as? String,
    addresses = this?.apiAddresses?.let {
        // Unlike the list getters above, this uses map, not mapNotNull, so null entries and null
        // getAddress results stay in the list. A missing address array gives null rather than an
        // empty list.
        it.map { address ->
            address?.getAddress()
        }
    },
    shortDescription = this?.partnerShortDescription as? String,
    description = this?.description,
    type = this?.type as? String,
    allowDirectLink = this?.allowDirectLink ?: false
)
