package ru.cynetro.syrovel.data.remote.dto.flight.document

import sa.c_2

/**
 * Header and text are both nullable, so handle either being absent.
 */
data class PageDto(
    @c_2("header") val header: String?,
    @c_2("text") val text: String?
)
