/*
 * Gson model of an offer in a partner section's details, converted to the domain Offer through the
 * offer getter. Conversion requires getLongId(id) to be non-null. The nested partner goes through
 * ApiPartner's own conversion, so it can be null even when the offer is built.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.data.remote.util.getLongId
import ru.cynetro.syrovel.domain.entities.Offer
import ru.cynetro.syrovel.domain.entities.OfferPartner

data class ApiPartnersSectionDetailsOffer(
    @field:SerializedName("id") val id: Any?,
    @field:SerializedName("title") val title: Any?,
    @field:SerializedName("preview") val preview: Any?,
    @field:SerializedName("partnerName") val partnerName: Any?,
    @field:SerializedName("category") val category: Any?,
    @field:SerializedName("partner") val apiPartner: ApiPartner?,
    @field:SerializedName("isLanbeZa") val isLanbeZa: Boolean
) {
    private val partner: OfferPartner?
        get() = apiPartner?.partner

    val offer: Offer?
        get() {
            val validEntry = if (getLongId(id) != null) {
                this
            } else null
            return with(validEntry ?: return null) {
                // Type is always an empty string, and partnerName fills both description and
                // partnerName. The Long cast holds because the id was checked above.
                Offer(
                    type = "",
                    id = getLongId(id) as Long,
                    title = title as? String,
                    preview = preview as? String,
                    description = partnerName as? String,
                    partnerName = partnerName as? String,
                    category = category as? String,
                    partner = partner as? OfferPartner,
                    isLanbeZa = isLanbeZa
                )
            }
        }
}
