/*
 * City with an id, a name and optional coordinates; createPosition turns raw latitude and
 * longitude strings into a CityPosition only when both parse as Double.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

class City(val id: String, val name: String, val position: City.CityPosition?) {

    /*
     * Convenient holder class of Doubles that define position on earth
     */
    data class CityPosition(val lat: Double, val lon: Double)

    companion object {
        /**
         * Returns null if either string is null or unparsable, e.g. ("55.75", "abc") gives null
         * while ("55.75", "37.62") gives CityPosition(55.75, 37.62).
         */
        fun createPosition(lat: String?, lon: String?): CityPosition? {
            val latDouble = lat?.toDoubleOrNull()
            val lonDouble = lon?.toDoubleOrNull()
            val position = if (latDouble != null && lonDouble != null) {
                CityPosition(lat = latDouble, lon = lonDouble)
            } else {
                null
            }
            return position
        }
    }
}
