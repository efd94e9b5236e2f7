package ru.cynetro.syrovel.data.remote.response

import sa.c_2

/**
 * Every field is nullable, and no mapping or default values are applied.
 */
data class FileResponse(
    @c_2("type")
    val type: String?,
    @c_2("url")
    val url: String?,
    @c_2("name")
    val name: String?
)
