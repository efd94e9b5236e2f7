/*
 * Venue address text with an optional subway list and coordinates kept as strings.
 */
package ru.cynetro.syrovel.domain.entities.impressions

data class VenueAddress(
    val address: String,
    val subwayList: List<AddressSubway>?,
    val lat: String,
    val lon: String
)
