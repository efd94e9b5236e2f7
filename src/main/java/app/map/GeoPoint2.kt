package app.map

/**
 * A point on the map in degrees; latitude and longitude are the same values under their long names.
 */
data class GeoPoint2(val lat: Double, val lng: Double) {
    val latitude: Double get() = lat
    val longitude: Double get() = lng
}
