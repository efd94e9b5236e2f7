/*
 * Request body holding a list of pay card categories.
 */
package ru.cynetro.syrovel.data.remote.request

import com.google.gson.annotations.SerializedName

data class PayCardCategoryRequest(
    val categories: List<PayCategory>
) {

    /**
     * The JSON names differ from the property names: "category" fills code, "code" fills
     * groupCode, and "duration" fills days.
     */
    data class PayCategory(
        @SerializedName("category")
        val code: String,
        @SerializedName("code")
        val groupCode: String,
        @SerializedName("duration")
        val days: Int
    )
}
