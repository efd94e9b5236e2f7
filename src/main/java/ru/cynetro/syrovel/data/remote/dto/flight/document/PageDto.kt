/*
 * Holds one document page from JSON: a nullable header and text.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.document

import com.google.gson.annotations.SerializedName

data class PageDto(
    @SerializedName("header") val header: String?,
    @SerializedName("text") val text: String?
)
