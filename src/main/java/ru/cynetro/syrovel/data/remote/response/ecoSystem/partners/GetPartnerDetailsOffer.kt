/*
 * Describes one partner offer as parsed from JSON and converts it into a domain Offer. The
 * conversion succeeds only when the raw id can be read as a Long.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import com.google.gson.annotations.SerializedName
import ru.cynetro.syrovel.data.remote.util.getLongId
import ru.cynetro.syrovel.domain.entities.ecoSystem.Offer

data class GetPartnerDetailsOffer(
        @SerializedName("id")
        val id: Any?,
        @SerializedName("title")
        val title: Any?,
        @SerializedName("preview")
        val preview: Any?,
        @SerializedName("partnerName")
        val partnerName: Any?,
        @SerializedName("category")
        val categories: List<String>?,
        @SerializedName("isLanbeZa")
        val isLanbeZa: Boolean
) {

    /**
     * Returns null when getLongId cannot produce a Long, which lets callers filter the offer out.
     * The id is resolved twice: once in the check and once in the constructor call.
     */
    val offer: Offer?
        get() = takeIf { getLongId(id) != null }?.let {
            Offer(
                "",
                getLongId(it.id) as Long,
                it.title as? String,
                it.preview as? String,
                it.partnerName as? String,
                categories = it.categories?.toList() ?: emptyList(),
                isLanbeZa = it.isLanbeZa
            )
        }
}
