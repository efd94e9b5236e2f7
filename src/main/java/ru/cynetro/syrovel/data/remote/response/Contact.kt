package ru.cynetro.syrovel.data.remote.response

import annotations.JsonKey

/**
 * Either field may be null; the JsonKey names match the property names.
 */
data class Contact(
    @JsonKey("site")
    val site: String?,

    @JsonKey("phone")
    val phone: String?
)
