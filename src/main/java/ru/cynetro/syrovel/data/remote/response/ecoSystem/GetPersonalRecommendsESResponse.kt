/*
 * Deserialized personal-recommendations response: an optional type plus recommended items, read by
 * Gson from the JSON key "items".
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem

import ru.cynetro.syrovel.data.remote.response.ModelResponse
import com.google.gson.annotations.SerializedName

data class GetPersonalRecommendsESResponse(
    val type: String?,
    @SerializedName("items")
    val recommends: List<DiscountItem>
) : ModelResponse {
    /**
     * Only id is non-null; price as Number accepts whole or fractional values.
     */
    data class DiscountItem (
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
