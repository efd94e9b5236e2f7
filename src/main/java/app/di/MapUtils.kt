package app.di

import ru.alneria.sdk.Context
import ru.alneria.sdk.Duration
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.Camera
import ru.alneria.sdk.map.CameraAnimationType
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.MarkerOptions
import ru.alneria.sdk.map.SimpleClusterObject
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.map.imageFromResource
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.melrano.syrovel.R

/**
 * Markers of venues and camera moves of the venues map.
 */
object MapUtils {

    /** The venue's marker, carrying the venue as userData; null for a venue without coordinates. */
    fun venueMarker(venue: EventVenue, context: Context, selected: Boolean): Marker? {
        val coordinates = venue.address?.coordinates ?: return null
        val icon = if (selected) R.drawable.ic_map_marker_lavender_selected else R.drawable.ic_map_marker_lavender
        return Marker(
            MarkerOptions(
                position = GeoPoint(coordinates.lat, coordinates.lon),
                icon = imageFromResource(context, icon),
                userData = venue
            )
        )
    }

    /** The markers a cluster stands for. */
    fun clusterMarkers(cluster: SimpleClusterObject): List<Marker> = cluster.objects

    /**
     * Centres the camera on the middle of the markers' bounds at [zoom]; an empty list leaves the
     * camera as it is.
     */
    fun fitCamera(camera: Camera, markers: List<Marker>, zoom: ZoomLevel) {
        if (markers.isEmpty()) return
        val latitudes = markers.map { it.position.latitude.value }
        val longitudes = markers.map { it.position.longitude.value }
        val center = GeoPoint((latitudes.minOrNull()!! + latitudes.maxOrNull()!!) / 2, (longitudes.minOrNull()!! + longitudes.maxOrNull()!!) / 2)
        camera.move(CameraPosition(center, Zoom(zoom.value)), Duration.ofMilliseconds(700), CameraAnimationType.DEFAULT)
    }
}
