/*
 * Map helpers written as extensions. venueMarker builds a marker for a venue that has both
 * coordinates and carries the venue as userData. clusterMarkers keeps only the Marker objects in a
 * cluster. fitCamera moves the camera to the markers' mean position at a zoom held within the
 * map's limits.
 */
package app.di

import ru.alneria.sdk.Context
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.map.Camera
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.MarkerOptions
import ru.alneria.sdk.map.SimpleClusterObject
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.map.imageFromResource
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.melrano.syrovel.R

/**
 * Центрирует камеру на среднем положении маркеров, зум берётся из [zoomLevel]
 * и ограничивается минимальным и максимальным зумом карты
 */

fun Camera.fitCamera(markers: List<Marker>, zoomLevel: ZoomLevel) {
    val zoomClusterLevel = zoomLevel.value

    // Uses the mean of all points, not the middle of their bounds. Latitudes 55, 55 and 56 give
    // about 55.33, where the bounds would give 55.5.
    val lat = markers.map { it.position.latitude.value }.average()
    val lng = markers.map { it.position.longitude.value }.average()
    val targetPoint = GeoPoint(lat, lng)

    // Clamps the preset to the map config limits: if maxZoom were 15, High (16) would become 15.
    val targetZoom= Zoom(zoomClusterLevel
        .coerceAtLeast(StringUtils.MapConfig.minZoom.value)
        .coerceAtMost(StringUtils.MapConfig.maxZoom.value))
    // copy keeps the camera's other position fields and replaces only the target and zoom.
    val targetPosition = position.copy(target = targetPoint, zoom = targetZoom)
    move(targetPosition)
}

/**
 * Objects in the cluster that are not Markers are dropped.
 */
fun SimpleClusterObject.clusterMarkers(): List<Marker> =
    objects.mapNotNull { obj ->
        if (obj is Marker) obj else null
    }

fun EventVenue.venueMarker(mapContext: Context, isSelected: Boolean): Marker? {
    // A missing latitude or longitude means no marker.
    val lat = address?.coordinates?.lat ?: return null
    val lon = address?.coordinates?.lon ?: return null
    val coordinate = GeoPointWithElevation(lat, lon)

    val markerImage = if (isSelected)
        imageFromResource(mapContext, R.drawable.ic_map_marker_lavender_selected)
    else
        imageFromResource(mapContext, R.drawable.ic_map_marker_lavender)

    val markerOptions = MarkerOptions(
        position = coordinate,
        icon = markerImage,
        userData = this
    )

    return Marker(markerOptions)
}
