/*
 * Wraps an address whose latitude and longitude arrive as strings, parsing them into Coordinates
 * on each read, and measures haversine distance between two points in whole meters.
 */
package ru.cynetro.syrovel.domain.entities.detailed_events

import java.io.Serializable
import kotlin.math.roundToInt
import kotlin.math.sqrt
import ru.cynetro.syrovel.domain.entities.impressions.AddressSubway

data class Address(
    val address: String,
    val subway: List<AddressSubway>?,
    private val lat: String,
    private val lon: String
): Serializable{
    val coordinates: Coordinates
        get(){
            // Unparseable text falls back to 0.0 instead of throwing.
            return Coordinates(lat.toDoubleOrNull() ?: 0.0,
                                lon.toDoubleOrNull() ?: 0.0)
        }
}

fun Coordinates.distanceTo(point: Coordinates): Int {
    // Earth radius in meters
    val EARTH_RADIUS = 6.371E06
    val dLat = (point.lat - lat) * Math.PI / 180
    val dLon: Double = (point.lon - lon) * Math.PI / 180
    // Haversine term: a is 0 for identical points and 1 for antipodal ones, so c runs from 0 to
    // pi.
    val a = Math.sin(dLat / 2) * Math.sin(dLat / 2) +
            Math.cos(lat * Math.PI / 180) * Math.cos(point.lat * Math.PI / 180) *
            Math.sin(dLon / 2) * Math.sin(dLon / 2)
    val c = 2 * Math.atan2(sqrt(a), sqrt(1 - a))
    return (c * EARTH_RADIUS).roundToInt()
}

fun Coordinates?.orZeroZero() = this ?: Coordinates.zerozero
