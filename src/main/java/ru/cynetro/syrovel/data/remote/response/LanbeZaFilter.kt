package ru.cynetro.syrovel.data.remote.response

/**
 * Unlike LanbeZaOffer, both fields here are declared non-nullable.
 */
data class LanbeZaFilter(
    val partnerSectionId: Int,
    val partnerSectionName: String
)
