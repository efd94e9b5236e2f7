/*
 * Models one block entry read from JSON, binding every property to an explicitly named key; all
 * fields are nullable, so absent keys leave null.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class BlocksResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("items")
    val items: List<String>?,
    @SerializedName("availableViews")
    val availableViews: List<String>?,
    @SerializedName("cntItems")
    val cntItems: Int?
)
