/*
 * Gson response model for a partner's offer with loosely typed fields; getOffer turns it into a
 * domain Offer.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.data.remote.util.getLongId
import ru.cynetro.syrovel.domain.entities.Offer

data class GetPartnerDetailsOffer(
    @SerializedName("id") val id: Any?,
    @SerializedName("title") val title: Any?,
    @SerializedName("preview") val preview: Any?,
    @SerializedName("partnerName") val partnerName: Any?,
    @SerializedName("category") val categories: List<String>?,
    @SerializedName("isLanbeZa") val isLanbeZa: Boolean
) {
    /**
     * Returns null when getLongId gives no id for the raw value. Otherwise, fields that are not
     * Strings become null and a null category list becomes empty.
     */
    fun getOffer(): Offer? =
        getLongId(id)?.let {
            Offer(
                "",
                it,
                title as? String,
                preview as? String,
                partnerName = partnerName as? String,
                categories = categories?.toList() ?: emptyList(),
                isLanbeZa = isLanbeZa
            )
        }

}
