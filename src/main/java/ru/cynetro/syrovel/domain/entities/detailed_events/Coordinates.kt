package ru.cynetro.syrovel.domain.entities.detailed_events

/**
 * A point in degrees. zerozero stands in where a place has no known position.
 */
data class Coordinates(val lat: Double, val lon: Double) {
    companion object {
        val zerozero = Coordinates(0.0, 0.0)
    }
}
