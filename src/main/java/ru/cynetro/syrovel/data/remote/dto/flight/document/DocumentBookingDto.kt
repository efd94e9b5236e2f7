/*
 * Describes a booking document from JSON, with a name, text, file, provider id and nullable
 * PageDto pages; it has the same JSON keys as DocumentDto.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.document

import com.google.gson.annotations.SerializedName

data class DocumentBookingDto(
    @SerializedName("name") val name: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("pages") val pages: List<PageDto>?,
    @SerializedName("file") val file: String?,
    @SerializedName("providerId") val providerId: Int?
)
