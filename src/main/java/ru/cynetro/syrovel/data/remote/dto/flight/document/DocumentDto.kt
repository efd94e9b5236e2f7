/*
 * Maps a document from JSON into a name, body text, file value, provider id and a nullable list of
 * PageDto pages.
 */
package ru.cynetro.syrovel.data.remote.dto.flight.document

import com.google.gson.annotations.SerializedName

data class DocumentDto(
    @SerializedName("name") val name: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("pages") val pages: List<PageDto>?,
    @SerializedName("file") val file: String?,
    @SerializedName("providerId") val providerId: Int?
)
