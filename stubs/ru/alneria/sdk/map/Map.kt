// Stand-in: the bundled map SDK's Map (ru.alneria.sdk.map; its native core is not in the tree): the map a
// MapView hands to getMapAsync callers, bound to the SDK context it was made in. It renders nothing: it keeps
// its camera, the object managers made on it and the view's size, and finds the objects at a screen point
// by projecting them (Web Mercator, 256 logical pixels per tile) around the camera's centre.
package ru.alneria.sdk.map

import ru.alneria.sdk.Context
import ru.alneria.sdk.coordinates.GeoPoint
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin

class Map internal constructor(val context: Context) : AutoCloseable {

    val camera = Camera()

    /** Size of the view showing the map, in pixels. */
    var size = ScreenSize()
        internal set

    internal val density: Float = context.appContext.resources.displayMetrics.density

    internal val managers = mutableListOf<MapObjectManager>()

    private var closed = false

    /** Where [point] is shown on the view, in pixels. */
    fun project(point: GeoPoint): ScreenPoint {
        val center = camera.position.point
        val scale = 256.0 * 2.0.pow(camera.position.zoom.value.toDouble()) * density
        return ScreenPoint(
            ((mercatorX(point) - mercatorX(center)) * scale + size.width / 2.0).toFloat(),
            ((mercatorY(point) - mercatorY(center)) * scale + size.height / 2.0).toFloat()
        )
    }

    internal fun pixelDistance(a: ScreenPoint, b: ScreenPoint) = hypot(a.x - b.x, a.y - b.y)

    /**
     * The objects whose icon (or, without one, whose position) lies within [distance] of [point], nearest
     * first.
     */
    fun getRenderedObjects(point: ScreenPoint, distance: ScreenDistance): RenderedObjectsQuery {
        if (closed) return RenderedObjectsQuery(emptyList())
        val found = managers.flatMap { it.renderedObjects() }
            .map { it to project(it.position) }
            .filter { (item, at) -> pixelDistance(at, point) <= (distance.value + iconRadius(item)) * density }
            .sortedBy { (_, at) -> pixelDistance(at, point) }
            .map { (item, at) -> RenderedObjectInfo(RenderedObject(item), at) }
        return RenderedObjectsQuery(found)
    }

    private fun iconRadius(item: MapObject): Float {
        val size = when (item) {
            is Marker -> item.icon?.size
            is SimpleClusterObject -> item.options?.image?.size
            else -> null
        } ?: return 0f
        return maxOf(size.width, size.height) / 2f
    }

    /** Releases the map: its objects are dropped and later queries find nothing. */
    override fun close() {
        closed = true
        managers.clear()
    }

    private fun mercatorX(point: GeoPoint) = (point.longitude.value + 180.0) / 360.0

    private fun mercatorY(point: GeoPoint): Double {
        val lat = point.latitude.value.coerceIn(-85.0511, 85.0511) * PI / 180.0
        return (1.0 - ln((1 + sin(lat)) / cos(lat)) / PI) / 2.0
    }
}

/** The answer of Map.getRenderedObjects: handed to the onResult callback unless closed first. */
class RenderedObjectsQuery internal constructor(private val result: List<RenderedObjectInfo>) : AutoCloseable {

    private var closed = false

    fun onResult(callback: (List<RenderedObjectInfo>) -> Unit) {
        if (!closed) callback(result)
    }

    override fun close() {
        closed = true
    }
}
