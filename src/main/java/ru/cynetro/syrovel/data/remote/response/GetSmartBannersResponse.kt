package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.domain.entities.smartbanners.AllCouponAction
import ru.cynetro.syrovel.domain.entities.smartbanners.Avia
import ru.cynetro.syrovel.domain.entities.smartbanners.Bonuses
import ru.cynetro.syrovel.domain.entities.smartbanners.Cars
import ru.cynetro.syrovel.domain.entities.smartbanners.Charity
import ru.cynetro.syrovel.domain.entities.smartbanners.CharityList
import ru.cynetro.syrovel.domain.entities.smartbanners.Chat
import ru.cynetro.syrovel.domain.entities.smartbanners.ClientConverter
import ru.cynetro.syrovel.domain.entities.smartbanners.CompilationAction
import ru.cynetro.syrovel.domain.entities.smartbanners.CouponAction
import ru.cynetro.syrovel.domain.entities.smartbanners.DeeplinkAction
import ru.cynetro.syrovel.domain.entities.smartbanners.Excursions
import ru.cynetro.syrovel.domain.entities.smartbanners.Game
import ru.cynetro.syrovel.domain.entities.smartbanners.Hotels
import ru.cynetro.syrovel.domain.entities.smartbanners.InvalidAction
import ru.cynetro.syrovel.domain.entities.smartbanners.Levels
import ru.cynetro.syrovel.domain.entities.smartbanners.MilesConverter
import ru.cynetro.syrovel.domain.entities.smartbanners.Notifications
import ru.cynetro.syrovel.domain.entities.smartbanners.OfferAction
import ru.cynetro.syrovel.domain.entities.smartbanners.PartnerAction
import ru.cynetro.syrovel.domain.entities.smartbanners.Partners
import ru.cynetro.syrovel.domain.entities.smartbanners.PartnersAndOffers
import ru.cynetro.syrovel.domain.entities.smartbanners.Profile
import ru.cynetro.syrovel.domain.entities.smartbanners.Recommendations
import ru.cynetro.syrovel.domain.entities.smartbanners.ReverseCashback
import ru.cynetro.syrovel.domain.entities.smartbanners.RubleConverter
import ru.cynetro.syrovel.domain.entities.smartbanners.RzdConverter
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerAction
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerActionType
import ru.cynetro.syrovel.domain.entities.smartbanners.Story
import ru.cynetro.syrovel.domain.entities.smartbanners.Trains
import ru.cynetro.syrovel.domain.entities.smartbanners.UrlAction

/**
 * The list is nullable, so a payload without a "list" key leaves it null and callers must handle
 * that case separately from an empty list.
 */
data class GetSmartBannersResponse(
    @SerializedName("list") val list: List<ApiSmartBanner>?
) : ModelResponse {

    /**
     * Only contactId and eventId use snake_case JSON keys through SerializedName; every other
     * field is matched by its Kotlin property name.
     */
    data class ApiSmartBanner(
        @SerializedName("contact_id") val contactId: String,
        val title: String,
        val description: String,
        val color: String,
        val image: String? = null,
        val backgroundImage: String? = null,
        val position: Int? = null,
        val action: ApiSmartBannerAction? = null,
        val textColor: String? = null,
        @SerializedName("event_id") val eventId: String? = null
    )

    /**
     * All four fields are nullable because which one matters depends on type: most branches read
     * id, DEEPLINK reads deeplink and URL reads url.
     */
    data class ApiSmartBannerAction(
        val type: String?,
        val id: String?,
        val url: String?,
        val deeplink: String?
    ) {

        /**
         * Every handled branch returns directly; only TRAVEL and CONVERTER can drop out of the
         * when, when their id matches none of the listed strings.
         */
        fun toDomainSmartBannerAction(): SmartBannerAction {
            when (SmartBannerActionType.fromString(type)) {
                SmartBannerActionType.COUPON -> {
                    // A null or empty id is not an error here and means all coupons, unlike GAME
                    // or STORIES, where it gives InvalidAction.
                    if (id.isNullOrEmpty()) return AllCouponAction
                    // For example "12/345" gives (true, "12", "345") and so CouponAction("12",
                    // "345"), while "12" alone gives the false triple and InvalidAction.
                    val p = validateCouponId(id)
                    if (p.first)
                        return CouponAction(p.second, p.third)
                    return InvalidAction
                }
                SmartBannerActionType.RECOMMENDATIONS -> return Recommendations
                SmartBannerActionType.TRAVEL -> {
                    // Ids are compared exactly and case-sensitively, so "Hotels" or a null id
                    // leaves this when without returning and reaches the final InvalidAction.
                    when (id) {
                        "hotels" -> return Hotels
                        "trains" -> return Trains
                        "avia" -> return Avia
                        "cars" -> return Cars
                        "excursions" -> return Excursions
                    }
                }
                SmartBannerActionType.GAME -> {
                    if (id.isNullOrEmpty()) return InvalidAction
                    return Game(id)
                }
                SmartBannerActionType.LEVELS -> return Levels
                SmartBannerActionType.BONUSES -> return Bonuses
                SmartBannerActionType.PARTNER -> {
                    // An empty id opens the partner list instead of one partner; CHARITY follows
                    // the same rule with CharityList.
                    if (id.isNullOrEmpty()) return Partners
                    return PartnerAction(id)
                }
                SmartBannerActionType.CONVERTER -> {
                    // As with TRAVEL, an unlisted or null id falls through to the final
                    // InvalidAction.
                    when (id) {
                        "client" -> return ClientConverter
                        "rubles" -> return RubleConverter
                        "rzd" -> return RzdConverter
                        "miles" -> return MilesConverter
                    }
                }
                SmartBannerActionType.REVERS -> return ReverseCashback
                SmartBannerActionType.STORIES -> {
                    if (id.isNullOrEmpty()) return InvalidAction
                    return Story(id)
                }
                SmartBannerActionType.NOTIFICATIONS -> return Notifications
                SmartBannerActionType.PROFILE -> return Profile
                SmartBannerActionType.CHARITY -> {
                    if (id.isNullOrEmpty()) return CharityList
                    return Charity(id)
                }
                SmartBannerActionType.CHAT -> return Chat
                SmartBannerActionType.PARTNERSANDOFFERS -> return PartnersAndOffers
                SmartBannerActionType.COMPILATION -> {
                    if (id.isNullOrEmpty()) return InvalidAction
                    return CompilationAction(id)
                }
                SmartBannerActionType.ACTION -> {
                    if (id.isNullOrEmpty()) return InvalidAction
                    return OfferAction(id)
                }
                SmartBannerActionType.DEEPLINK -> {
                    // This branch reads deeplink and ignores id, so a banner that sends its target
                    // in id becomes InvalidAction.
                    if (deeplink.isNullOrEmpty()) return InvalidAction
                    return DeeplinkAction(deeplink)
                }
                SmartBannerActionType.URL -> {
                    if (url.isNullOrEmpty()) return InvalidAction
                    return UrlAction(url)
                }
                else -> return InvalidAction
            }
            // Reached only from TRAVEL or CONVERTER with an unmatched id.
            return InvalidAction
        }

        // Splits the id at '/' and reports whether the first two parts are both non-empty.
        fun validateCouponId(id: String): Triple<Boolean, String, String> {
            // The failure result carries empty strings, so callers must check first before they
            // use second or third.
            val p = Triple(false, "", "")
            // take(2) drops any further segments, so "a/b/c" is accepted as category "a" and
            // coupon "b".
            val list = id.split('/').take(2)
            // An id with no '/' splits into a single element and is rejected here.
            if (list.size < 2) return p
            val categoryId = list[0]
            val couponId = list[1]
            // "/7" splits to ["", "7"] and is rejected here, and "7/" splits to ["7", ""] and is
            // rejected on the next check.
            if (categoryId.isEmpty()) return p
            if (couponId.isEmpty()) return p
            return Triple(true, categoryId, couponId)
        }
    }
}
