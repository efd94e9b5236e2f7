/*
 * City with an id, a name and optional coordinates, which createPosition builds from text values.
 */
package ru.cynetro.syrovel.domain.entities

class City(
        val id: String,
        val name: String,
        val position: CityPosition?
) {
    companion object {
        /**
         * Example: ("55.7", "37.6") gives CityPosition(55.7, 37.6), while ("55.7", null) or
         * ("abc", "37.6") gives null.
         */
        fun createPosition(lat: String?, lon: String?): CityPosition? {
            // Both coordinates must parse as numbers, otherwise there is no position
            val latitude = lat?.toDoubleOrNull() ?: return null
            val longitude = lon?.toDoubleOrNull() ?: return null
            return CityPosition(latitude, longitude)
        }
    }

    data class CityPosition(
            val lat: Double,
            val lon: Double,
    )
}
