/*
 * Street address, coordinates stored as strings, and nearest subway; empty uses blanks and "0.0".
 */
package ru.cynetro.syrovel.domain.entities.impressions

class CinemaAddress(
    val address: String,
    val lat: String,
    val lon: String,
    val subway: AddressSubway
) {
    companion object {
        val empty = CinemaAddress("", "0.0", "0.0", AddressSubway.empty)
    }
}
