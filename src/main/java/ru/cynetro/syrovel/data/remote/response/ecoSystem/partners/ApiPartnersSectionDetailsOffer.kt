package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.data.remote.util.getLongId
import ru.cynetro.syrovel.domain.entities.ecoSystem.Offer
import ru.cynetro.syrovel.domain.entities.ecoSystem.OfferPartner

/**
 * Fields are typed Any? so a value of an unexpected JSON type still parses; each `as? String` then
 * gives null instead of failing.
 * The partner is the exception: it is read as an ApiPartner object, which no cast could give.
 */
data class ApiPartnersSectionDetailsOffer(
    @SerializedName("id") val id: Any?,
    @SerializedName("title") val title: Any?,
    @SerializedName("preview") val preview: Any?,
    @SerializedName("partnerName") val partnerName: Any?,
    @SerializedName("category") val category: Any?,
    @SerializedName("partner") val apiPartner: ApiPartner?,
    @SerializedName("isLanbeZa") val isLanbeZa: Boolean
) {
    private val partner: OfferPartner?
        get() = apiPartner?.partner

    /**
     * The whole offer is null when the id cannot be read as a Long, since an offer without an id
     * is dropped.
     */
    val offer
        get(): Offer? {
            return Offer(
                type = "",
                id = getLongId(id) ?: return null,
                title = title as? String,
                preview = preview as? String,
                partnerName = partnerName as? String,
                partner = partner as? OfferPartner,
                description = partnerName as? String,
                category = category as? String,
                isLanbeZa = isLanbeZa
            )
        }
}
