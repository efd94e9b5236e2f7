package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * All four fields are nullable, and no defaults are applied here.
 */
data class FeaturesResponse(
    @c_2("type")
    val type: String?,
    @c_2("text")
    val text: String?,
    @c_2("url")
    val url: String?,
    @c_2("title")
    val title: String?
)
