/*
 * Gson fills each nullable field from the JSON key named in its @SerializedName, so any absent key
 * stays null.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class OrderResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("field")
    val field: String?,
    @SerializedName("direction")
    val direction: String?,
    @SerializedName("checked")
    val checked: Boolean?
)
