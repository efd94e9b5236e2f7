/*
 * Describes a filter read from JSON by its id, name, type, multiple flag and items list. Every
 * field, including the flag, may be null, so a caller has to pick its own default.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class FilterResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("multiple")
    val multiple: Boolean?, //может быть нескольких значений
    @SerializedName("items")
    val items: List<FilterItemsResponse>? //Перечень доступных значений
)
