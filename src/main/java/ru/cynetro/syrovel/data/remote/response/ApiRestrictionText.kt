/*
 * Holds a restriction text entry and its type, both nullable.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class ApiRestrictionText(
    @SerializedName("text")
    val text: String?,
    @SerializedName("type")
    val type: String?
)
