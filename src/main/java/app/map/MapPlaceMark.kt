/*
 * Wraps a single GeoPoint2 as a placemark; data-class equality compares that point alone.
 */
package app.map

data class MapPlaceMark(
    val pointSpx: GeoPoint2,
)
