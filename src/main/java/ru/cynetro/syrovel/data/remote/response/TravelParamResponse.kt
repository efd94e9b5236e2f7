/*
 * Gson-parsed pair whose JSON "code" field lands in key, "value" in value.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class TravelParamResponse(
    @SerializedName("code")
    val key: String?,
    @SerializedName("value")
    val value: String?
)
