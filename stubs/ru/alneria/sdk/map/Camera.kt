// Stand-in: the bundled map SDK's camera (ru.alneria.sdk.map; its native renderer is not in the tree): Zoom,
// MapDirection, CameraPosition, CameraZoomRestrictions, CameraAnimationType and the Camera of a Map, which keeps
// its position; moves take effect at once (nothing is animated) within the zoom restrictions.
package ru.alneria.sdk.map

import ru.alneria.sdk.Duration
import ru.alneria.sdk.coordinates.GeoPoint

data class Zoom(val value: Float)

/** A compass direction in degrees. */
data class MapDirection(val value: Double)

data class CameraPosition(
    val point: GeoPoint,
    val zoom: Zoom = Zoom(0f),
    val tilt: Float = 0f,
    val bearing: MapDirection = MapDirection(0.0)
)

data class CameraZoomRestrictions(val minZoom: Zoom, val maxZoom: Zoom)

enum class CameraAnimationType { DEFAULT, LINEAR }

class Camera internal constructor() {

    var position: CameraPosition = CameraPosition(GeoPoint(0.0, 0.0))
        private set

    /** Setting restrictions brings the current zoom within them. */
    var zoomRestrictions: CameraZoomRestrictions = CameraZoomRestrictions(Zoom(0f), Zoom(20f))
        set(value) {
            field = value
            position = restricted(position)
        }

    /** Moves to [position] (zoom kept within the restrictions); the stand-in does not animate. */
    fun move(position: CameraPosition, time: Duration = Duration(0), animationType: CameraAnimationType = CameraAnimationType.DEFAULT) {
        this.position = restricted(position)
    }

    private fun restricted(position: CameraPosition): CameraPosition {
        val zoom = position.zoom.value.coerceIn(zoomRestrictions.minZoom.value, zoomRestrictions.maxZoom.value)
        return if (zoom == position.zoom.value) position else position.copy(zoom = Zoom(zoom))
    }
}
