/*
 * Describes the JSON shape Gson reads for level categories: a messages block with a title, a text
 * and a nested set of text codes, plus two optional category lists, one to choose from and one for
 * bonuses. Almost every leaf is nullable, so the mapping extensions turn it into non-null domain
 * values.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class GetBrivoZoLevelCategoriesResponse(
    @SerializedName("messages")
    val messages: BrivoZoLevelMessagesDto,
    @SerializedName("categoriesToChoice")
    val categoriesToChoice: List<BrivoZoLevelCategoryDto>?,
    @SerializedName("categoriesForBonuses")
    val categoriesForBonuses: List<BrivoZoLevelCategoryDto>?
) : ModelResponse {
    /**
     * Unlike the other fields, textCode and the outer messages are declared non-null, so the
     * mapper dereferences them without a fallback.
     */
    data class BrivoZoLevelMessagesDto(
        @SerializedName("title")
        val title: String?,
        @SerializedName("text")
        val text: String?,
        @SerializedName("textCode")
        val textCode: BrivoZoLevelTextCodeDto,
    )

    data class BrivoZoLevelTextCodeDto(
        @SerializedName("toChoice")
        val toChoice: String?,
        @SerializedName("forBonuses")
        val forBonuses: String?,
        @SerializedName("youBalance")
        val youBalance: String?
    )

    /**
     * percent and cost are whole numbers, and a missing one maps to 0.
     */
    data class BrivoZoLevelCategoryDto(
        @SerializedName("title")
        val title: String?,
        @SerializedName("image")
        val image: String?,
        @SerializedName("percent")
        val percent: Int?,
        @SerializedName("tooltip")
        val tooltip: String?,
        @SerializedName("cost")
        val cost: Int?,
    )
}
