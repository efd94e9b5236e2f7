package mapbase

import app.map.CameraPositionSpx
import app.map.ClusteredPlaceMark
import app.map.GeoPoint2
import app.map.MapPlaceMark
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * The map of a map screen: its placemarks, clustered points and camera. The bundled map SDK's
 * native view is not in the tree, so the map is kept as this model; a tap on a marker is reported
 * through [tapPlaceMark] / [tapCluster] and reaches the screen through the click streams.
 */
class MapController {

    private val placeMarks = linkedMapOf<MapPlaceMark, Boolean>()
    private val clusters = mutableListOf<ClusteredPlaceMark>()
    private val placeMarkTaps = PublishRelay.create<MapPlaceMark>()
    private val clusterTaps = PublishRelay.create<ClusteredPlaceMark>()
    private val userPoints = PublishRelay.create<GeoPoint2>()

    /** Null until the camera has been moved once. */
    var cameraPosition: CameraPositionSpx? = null
        private set

    /** The placemarks on the map, each with its selected flag. */
    fun getPlaceMarks(): Map<MapPlaceMark, Boolean> = placeMarks

    /** The clustered points on the map. */
    fun getClusters(): List<ClusteredPlaceMark> = clusters

    fun addPlaceMark(point: GeoPoint2, selected: Boolean): MapPlaceMark =
        MapPlaceMark(point).also { placeMarks[it] = selected }

    fun removePlaceMark(mark: MapPlaceMark) {
        placeMarks.remove(mark)
    }

    /** Shows every placemark unselected. */
    fun clearSelection() {
        placeMarks.keys.forEach { placeMarks[it] = false }
    }

    /** Starts the placemark layer empty; taps on placemarks added later are reported. */
    fun setupPlaceMarks() {
        placeMarks.clear()
    }

    fun clear() {
        placeMarks.clear()
        clusters.clear()
    }

    /** Replaces all clustered points. */
    fun showClusters(points: List<ClusteredPlaceMark>) {
        clusters.clear()
        clusters.addAll(points)
    }

    fun moveCamera(target: GeoPoint2, zoom: Float) {
        cameraPosition = CameraPositionSpx(target, zoom, cameraPosition?.azimuth ?: 0f, cameraPosition?.tilt ?: 0f)
    }

    /**
     * Centres the camera on the middle of the points' bounds; an empty list leaves the camera as it
     * is and a single point keeps the current zoom.
     */
    fun showTargets(targets: List<GeoPoint2>) {
        if (targets.isEmpty()) return
        val center = GeoPoint2(
            (targets.minOf { it.lat } + targets.maxOf { it.lat }) / 2,
            (targets.minOf { it.lng } + targets.maxOf { it.lng }) / 2
        )
        moveCamera(center, cameraPosition?.zoom ?: DEFAULT_ZOOM)
    }

    fun showBounds(first: GeoPoint2, second: GeoPoint2) = showTargets(listOf(first, second))

    fun placeMarkClicks(): Observable<MapPlaceMark> = placeMarkTaps

    fun clusterClicks(): Observable<ClusteredPlaceMark> = clusterTaps

    /** Taps on the "my location" control with the user's position. */
    fun userPointClicks(): Observable<GeoPoint2> = userPoints

    /** A tap on a placemark of this map; taps on marks not on the map are ignored. */
    fun tapPlaceMark(mark: MapPlaceMark) {
        if (placeMarks.containsKey(mark)) placeMarkTaps.accept(mark)
    }

    /** A tap on a clustered point of this map; taps on points not on the map are ignored. */
    fun tapCluster(point: ClusteredPlaceMark) {
        if (clusters.contains(point)) clusterTaps.accept(point)
    }

    /** The user asked for their own position, known to be [point]. */
    fun tapUserPoint(point: GeoPoint2) = userPoints.accept(point)

    companion object {
        const val DEFAULT_ZOOM = 9f
    }
}
