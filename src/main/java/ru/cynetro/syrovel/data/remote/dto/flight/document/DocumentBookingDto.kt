package ru.cynetro.syrovel.data.remote.dto.flight.document

import sa.c_2

/**
 * Same fields as DocumentDto. Pages may be null, not just empty.
 */
data class DocumentBookingDto(
    @c_2("name") val name: String?,
    @c_2("text") val text: String?,
    @c_2("pages") val pages: List<PageDto>?,
    @c_2("file") val file: String?,
    @c_2("providerId") val providerId: Int?
)
