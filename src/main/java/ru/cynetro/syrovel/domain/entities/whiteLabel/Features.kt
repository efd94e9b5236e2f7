package ru.cynetro.syrovel.domain.entities.whiteLabel

/**
 * All four fields are non-null strings that every caller must supply.
 */
data class Features(
    val type: String,
    val text: String,
    val url: String,
    val title: String
)
