/*
 * Gson model of the personal recommendations reply: an optional type plus a list of discount items
 * whose fields are mostly nullable.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class GetPersonalRecommendsResponse(
    val type: String?,
    @SerializedName("items") val recommends: List<DiscountItem>
) : ModelResponse {
    /**
     * toEntity converts each item to a Discount, substituting defaults for the nullable fields.
     */
    data class DiscountItem(
        val id: Long,
        val title: String?,
        val code: String?,
        val sectionCode: String?,
        val description: String?,
        val image: String?,
        val price: Number?,
        val bonusPercentage: Double?,
        val isLanbeZa: Boolean?
    )
}
