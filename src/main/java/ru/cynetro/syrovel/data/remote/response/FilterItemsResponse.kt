/*
 * Holds one filter value and its name, both nullable and read from JSON keys that match their
 * names.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class FilterItemsResponse(
    @SerializedName("value")
    val value: String?,
    @SerializedName("name")
    val name: String?
)
