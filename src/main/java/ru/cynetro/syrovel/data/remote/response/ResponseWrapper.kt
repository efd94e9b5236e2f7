/*
 * Envelope for single-object responses, carrying status, untyped messages and one ModelResponse
 * payload.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName

data class ResponseWrapper<T : ModelResponse>(
    @SerializedName("messages") val messages: Any?,
    @SerializedName("status") val status: String,
    /**
     * Данные ответа
     */
    @SerializedName(alternate = ["items"], value = "data") val data: T
)
