package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.melvoZo.OffersLimited

import com.google.gson.annotations.SerializedName

data class OffersApiLimited(
    @SerializedName("fromDate")
    val fromDate: String?,
    @SerializedName("toDate")
    val toDate: String?,
    @SerializedName("advantagesMP")
    val advantages: List<ApiOfferAdvantages?>
) {
    /**
     * Null dates become empty strings, and null advantages are skipped; the rest keep their
     * order.
     */
    fun asModel(): OffersLimited {
        return OffersLimited(
            fromDate.orEmpty(),
            toDate.orEmpty(),
            advantages.mapNotNull { it?.asModel() }
        )
    }
}
