// Stand-in: the bundled map SDK's map objects (ru.alneria.sdk.map; its native renderer is not in the tree):
// Marker/MarkerOptions, clusters (SimpleClusterObject, SimpleClusterOptions, SimpleClusterRenderer), the
// MapObjectManager that keeps the objects added to a Map and groups near markers into clusters below the
// clustering zoom, and RenderedObjectInfo, what Map.getRenderedObjects finds at a screen point.
package ru.alneria.sdk.map

import ru.alneria.sdk.coordinates.GeoPoint

abstract class MapObject {
    var userData: Any? = null
    abstract val position: GeoPoint
}

data class MarkerOptions(val position: GeoPoint, val icon: Image? = null, val userData: Any? = null)

class Marker(options: MarkerOptions) : MapObject() {
    override val position: GeoPoint = options.position
    val icon: Image? = options.icon

    init {
        userData = options.userData
    }
}

/** Markers shown as one object; [options] is what the manager's renderer made of it. */
class SimpleClusterObject internal constructor(val objects: List<Marker>) : MapObject() {
    val objectCount: Int get() = objects.size
    var options: SimpleClusterOptions? = null
        internal set
    override val position: GeoPoint = GeoPoint(
        objects.sumOf { it.position.latitude.value } / objects.size,
        objects.sumOf { it.position.longitude.value } / objects.size
    )
}

data class SimpleClusterOptions(
    val image: Image,
    val direction: MapDirection? = null,
    val text: String? = null,
    val textStyle: TextStyle? = null,
    val textOffset: LogicalPixel = LogicalPixel(0f),
    val accText: String? = null
)

interface SimpleClusterRenderer {
    fun renderCluster(cluster: SimpleClusterObject): SimpleClusterOptions
}

class RenderedObject internal constructor(val item: MapObject)

class RenderedObjectInfo internal constructor(val item: RenderedObject, val closestViewportPoint: ScreenPoint)

class MapObjectManager private constructor(
    private val map: Map,
    private val clusterRadius: LogicalPixel?,
    private val maxClusterZoom: Zoom?,
    private val renderer: SimpleClusterRenderer?
) : AutoCloseable {

    private val objects = mutableListOf<Marker>()

    init {
        map.managers.add(this)
    }

    fun addObject(item: Marker) {
        objects.add(item)
    }

    fun addObjects(items: List<Marker>) {
        objects.addAll(items)
    }

    fun removeObject(item: Marker) {
        objects.remove(item)
    }

    fun removeAll() {
        objects.clear()
    }

    /** Takes the manager's objects off its map. */
    override fun close() {
        objects.clear()
        map.managers.remove(this)
    }

    /**
     * The objects as shown: below the clustering zoom, markers within the cluster radius of a group's first
     * marker are shown as one cluster.
     */
    internal fun renderedObjects(): List<MapObject> {
        if (renderer == null || clusterRadius == null || maxClusterZoom == null ||
            map.camera.position.zoom.value >= maxClusterZoom.value
        ) return objects.toList()
        val radius = clusterRadius.value * map.density
        val groups = mutableListOf<MutableList<Marker>>()
        for (marker in objects) {
            val point = map.project(marker.position)
            val group = groups.firstOrNull { map.pixelDistance(map.project(it.first().position), point) <= radius }
            if (group != null) group.add(marker) else groups.add(mutableListOf(marker))
        }
        return groups.map { group ->
            if (group.size == 1) group.first()
            else SimpleClusterObject(group).also { it.options = renderer.renderCluster(it) }
        }
    }

    companion object {
        @JvmStatic
        fun withClustering(map: Map, clusterRadius: LogicalPixel, maxZoom: Zoom, renderer: SimpleClusterRenderer) =
            MapObjectManager(map, clusterRadius, maxZoom, renderer)
    }
}
