/*
 * Holds goods details parsed by Gson and converts them into the domain GoodsDetails. Several JSON
 * keys map to api-prefixed properties, and the snake_case restriction keys map to camelCase ones.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

import ru.cynetro.syrovel.domain.entities.Label
import ru.cynetro.syrovel.domain.entities.melvoZo.GoodsDetails

data class MelvoZoDetailsResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("partner") val apiPartner: ApiGoodsPartner?,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val apiDescription: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("preview") val preview: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("limited") val apiLimited: OffersApiLimited?,
    @SerializedName("rules") val apiRules: OffersRulesResponse?,
    @SerializedName("restriction_text") val restrictionText: RestrictionTextResponse?,
    @SerializedName("restriction_image") val restrictionImage: RestrictionImageResponse?,
    @SerializedName("category") val category: String?,
    @SerializedName("labels") val labels: List<Label>?
) : ModelResponse {
    /**
     * Missing strings become empty, and each nested response converts through its own asModel,
     * staying null when absent, while labels pass through as they are.
     */
    fun asModel(): GoodsDetails {
        return GoodsDetails(
            id = id?.toLong() ?: 0L,
            partner = apiPartner?.asModel(),
            title = title ?: "",
            description = apiDescription ?: "",
            code = code ?: "",
            preview = preview ?: "",
            image = image ?: "",
            limited = apiLimited?.asModel(),
            rules = apiRules?.asModel(),
            restrictionText = restrictionText?.asModel(),
            restrictionImage = restrictionImage?.asModel(),
            category = category ?: "",
            labels = labels
        )
    }
}
