/*
 * Generic envelope for list responses: status, untyped messages, and the list under data or items.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class ListResponseWrapper<T : List<*>>(
    @SerializedName("messages") val messages: Any?,
    @SerializedName("status") val status: String,
    @SerializedName(value = "data", alternate = ["items"]) val data: T
)
