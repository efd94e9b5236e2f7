/*
 * Shows a map SDK view behind the MapController interface, turning app points and placemarks into
 * SDK markers and camera moves. Public calls log and push an action object into a subject field,
 * and bindActions pairs each action with the map subject, so handlers run only after getMapAsync
 * has delivered a map. Two hash maps link each SDK marker back to its app placemark, so a tap can
 * be answered with the matching placemark or a zoom into a cluster. init must run before
 * placemarks are added and before the view is attached, since both read the lateinit config and
 * colors. Detaching disposes the subscriptions and closes the map; attaching again rebinds them
 * and asks for a new map.
 */
package ru.cynetro.syrovel.presentation.base.map.twoGis

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.di.MapUtils
import maputil.StringUtils
import app.di.ZoomLevel
import app.map.CameraPositionSpx
import app.map.ClusteredPlaceMark
import mapmodel.PointSpx
import app.map.MapPlaceMark
import app.map.MarkerColor
import app.di.MapConfig
import mapcore.MapController
import mapcore.MapStyling
import mapcore.PlatformLocationSource
import java.util.LinkedList
import ru.alneria.sdk.DGis
import ru.alneria.sdk.Duration
import ru.alneria.sdk.geometry.PolygonGeometry
import ru.alneria.sdk.map.CameraAnimationType
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.Color
import ru.alneria.sdk.map.Gesture
import ru.alneria.sdk.map.LogicalPixel
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapDirection
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.MarkerOptions
import ru.alneria.sdk.map.MyLocationDirectionBehaviour
import ru.alneria.sdk.map.MyLocationMapObjectSource
import ru.alneria.sdk.map.RenderedObjectInfo
import ru.alneria.sdk.map.ScreenDistance
import ru.alneria.sdk.map.ScreenPoint
import ru.alneria.sdk.map.SimpleClusterObject
import ru.alneria.sdk.map.SimpleClusterOptions
import ru.alneria.sdk.map.SimpleClusterRenderer
import ru.alneria.sdk.map.TextPlacement
import ru.alneria.sdk.map.TextStyle
import ru.alneria.sdk.map.TouchEventsObserver
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.map.calcPosition
import ru.alneria.sdk.map.createRawMyLocationController
import ru.alneria.sdk.map.imageFromResource
import ru.alneria.sdk.positioning.registerPlatformLocationSource
import ru.melrano.syrovel.R

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
 * inflated from XML.
 */
class MapWrapperTwoGis
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), MapController {

    private val logTag = "2gisTest"

    private var mapView: MapView

    // Only read when a map is delivered, where it sets isInteractive; changing it later has no
    // effect on a map that already exists.
    private var readOnly = false
    private lateinit var mapConfig: MapConfig
    private lateinit var mapColors: MarkerColor

    // SDK context, not the Android context from getContext(); it is needed for marker images, the
    // location source and the my-location object source.
    private val context: ru.alneria.sdk.Context

    // Receives device positions from the platform location source registered on attach.
    private val _pointSubject: ic.d_2<PointSpx> = ic.c_2.b1<PointSpx>().Z0()

    private val _placeMarkSubject: ic.d_2<MapPlaceMark> = ic.c_2.b1<MapPlaceMark>().Z0()
    private val _clusteredPlaceMarkSubject: ic.d_2<ClusteredPlaceMark> =
        ic.c_2.b1<ClusteredPlaceMark>().Z0()
    private val mapSubject: ic.d_2<Map> = ic.c_2.b1<Map>().Z0()
    private val moveToPointSubject: ic.d_2<MoveToPointAction> =
        ic.c_2.b1<MoveToPointAction>().Z0()
    private val moveToPointsSubject: ic.d_2<MoveToPointsAction> =
        ic.c_2.b1<MoveToPointsAction>().Z0()
    private val addPlaceMarkSubject: ic.d_2<AddPlaceMarkAction> =
        ic.c_2.b1<AddPlaceMarkAction>().Z0()
    private val updateClusterSubject: ic.d_2<UpdateClusteredPointsAction> =
        ic.c_2.b1<UpdateClusteredPointsAction>().Z0()

    private var map: Map? = null
    private var objectManager: MapObjectManager? = null
    // Handle of the last rendered-object query, kept so it can be closed when a new tap starts one
    // or when the view detaches.
    private var pendingQuery: AutoCloseable? = null

    // A var because a disposed container is replaced with a fresh one when the view is attached
    // again.
    private var disposables = me.a_2()

    init {
        nu.a_2.f("2gisTest").a("create")
        // The inflated layout must contain a MapView with id mapInWrapper, or findViewById cannot
        // return the view.
        View.inflate(context, R.layout.view_map_wrapper_two_gis, this)
        mapView = findViewById(R.id.mapInWrapper)

        bindActions()

        context = DGis.context()
    }

    private fun bindActions() {
        // Each action is applied only once the map has been created
        disposables.e(
            ie.k_2.n(mapSubject, moveToPointSubject) { _: Map, action: MoveToPointAction -> action }
                .B0(this::onMove),
            ie.k_2.n(mapSubject, moveToPointsSubject) { _: Map, action: MoveToPointsAction -> action }
                .B0(this::onMove),
            ie.k_2.n(mapSubject, addPlaceMarkSubject) { _: Map, action: AddPlaceMarkAction -> action }
                .B0 { addMarker(it) },
            ie.k_2.n(mapSubject, updateClusterSubject) { _: Map, action: UpdateClusteredPointsAction -> action }
                .B0 { onUpdateClusterPoints(it) },
        )
    }

    // Icon choice follows the styling picked by getStyling, so init must have run first; the
    // marker keeps only latitude and longitude, with no elevation set.
    private fun createMarker(point: PointSpx, selected: Boolean): Marker {
        val styling: MapStyling = getStyling()

        val icon =
            if (selected) {
                styling.selectedMarkerIcon
            } else {
                styling.markerIcon
            }.let { imageFromResource(context, it) }

        return Marker(
            MarkerOptions(
                position = ru.alneria.sdk.geometry.GeoPointWithElevation(point.lat, point.lng),
                icon = icon
            )
        )
    }

    private fun queryRenderedObjects(
        map: Map,
        point: ScreenPoint,
        callback: (RenderedObjectInfo) -> Unit
    ) {
        // Each tap closes and replaces pendingQuery; the latest query is closed on detach.
        pendingQuery?.close()
        // Searches within 2 logical screen units of the tap, which lets a tap land just beside a
        // small icon.
        pendingQuery =
            map.getRenderedObjects(point, ScreenDistance(2f)).apply {
                onResult { objects ->
                    val firstClickedObject = objects.firstOrNull() ?: return@onResult
                    callback(firstClickedObject)
                }
            }
    }

    // These action types carry a request from the public methods to the handlers until a map
    // exists to apply it to.
    private data class MoveToPointAction(val target: PointSpx, val zoom: Float)
    private data class MoveToPointsAction(val targets: List<PointSpx>)
    private data class AddPlaceMarkAction(val marker: Marker)
    private data class UpdateClusteredPointsAction(val points: Iterable<ClusteredPlaceMark>)

    private fun addMarker(action: AddPlaceMarkAction) {
        /**
         * Runs only after mapSubject has fired, and objectManager is set before that happens, so
         * the marker reaches the manager.
         */
        objectManager?.addObject(action.marker)
    }

    // Only the center and zoom change; the current tilt and bearing are copied, so a rotated map
    // stays rotated during the 750 ms linear move.
    private fun onMove(action: MoveToPointAction) {
        val map = map ?: return
        val current = map.camera.position
        val target = CameraPosition(
            point = action.target.toGeoPoint(),
            zoom = Zoom(action.zoom),
            tilt = current.tilt,
            bearing = current.bearing
        )

        nu.a_2.f(logTag).a("onMove(): $target")

        map.camera.move(
            target,
            Duration.ofMilliseconds(750),
            CameraAnimationType.LINEAR
        )
    }

    // With no targets nothing moves, with one target moveTo is used with its default zoom, and
    // with two or more the camera is fitted to the polygon the points outline.
    private fun onMove(action: MoveToPointsAction) {
        val targetPoints = action.targets
        if (targetPoints.isEmpty()) {
            nu.a_2.f(logTag).a("onMove() targets.isEmpty() return")
            return
        } else if (targetPoints.size == 1) {
            nu.a_2.f(logTag).a("onMove() use one point")
            this.moveTo(targetPoints.first())
            return
        }
        val map = map ?: return

        val camera = map.camera
        val points = targetPoints.map { it.toGeoPoint() }
        // For three points the ring holds those three points, and calcPosition returns a camera
        // position framing that shape for this camera.
        val geom = PolygonGeometry(listOf(points))

        val cameraPosition = calcPosition(camera, geom)

        nu.a_2.f(logTag).a("onMove() points: $cameraPosition")

        map.camera.move(
            cameraPosition,
            Duration.ofMilliseconds(750),
            CameraAnimationType.LINEAR
        )
    }

    private val touchObserver: TouchEventsObserver = object : TouchEventsObserver {
        override fun onTap(point: ScreenPoint) {
            val map = map

            if (map != null) {
                queryRenderedObjects(map, point) { firstClickedObject ->
                    firstClickedObject.let {
                        val map = this@MapWrapperTwoGis.map ?: return@let
                        val camera = map.camera ?: return@let
                        // The tapped object can be a cluster, which zooms the camera in, or a
                        // single marker, which is reported; anything else is ignored.
                        when (val clusterObject = it.item.item) {
                            is SimpleClusterObject -> {
                                val points = MapUtils.clusterMarkers(clusterObject)
                                // A cluster tap fits the camera to the cluster's markers at one
                                // zoom step beyond the current zoom: at zoom 12.0 the target level
                                // is 12.0 plus zoomStep.
                                MapUtils.fitCamera(
                                    camera,
                                    points,
                                    ZoomLevel.Custom(camera.position.zoom.value + StringUtils.MapConfig.zoomStep)
                                )
                            }
                            is Marker -> {
                                // A marker sits in at most one of the two maps in practice, so
                                // both lookups are tried and only the one that matches emits.
                                singlePlaceMarks[clusterObject]?.let {
                                    placeMarkSubject.accept(it)
                                }

                                clusteredPlaceMarks[clusterObject]?.let {
                                    clusteredPlaceMarkSubject.accept(it)
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    override val pointSubject: ic.d_2<PointSpx>
        get() = _pointSubject

    override fun removePlacemark(mark: MapPlaceMark) {
        nu.a_2.f(logTag).a("removePlacemark() $mark")
        // Matches by equality with the given placemark and removes only the last matching entry
        // from the map view and from singlePlaceMarks.
        singlePlaceMarks.entries.lastOrNull {
            it.value == mark
        }?.run {
            objectManager?.removeObject(key)
            singlePlaceMarks.remove(key)
        }
    }

    override fun addPlacemark(pointSpx: PointSpx, selected: Boolean): MapPlaceMark {
        val marker = createMarker(pointSpx, selected)
        val placeMark = MapPlaceMark(pointSpx)
        // Recorded here right away so a later removePlacemark finds it, while the marker itself is
        // drawn only once the map exists.
        singlePlaceMarks[marker] = placeMark
        nu.a_2.f(logTag).a("addPlacemark() $pointSpx, $selected")
        addPlaceMarkSubject.accept(AddPlaceMarkAction(marker))

        return placeMark
    }

    override fun clear() {
        nu.a_2.f(logTag).a("clear()")
        // Removes every object, clustered and single, then empties both lookup maps so later taps
        // cannot resolve stale markers.
        objectManager?.removeAll()
        clusteredPlaceMarks.clear()
        singlePlaceMarks.clear()
    }

    override val clusteredPlaceMarkSubject: ic.d_2<ClusteredPlaceMark>
        get() = _clusteredPlaceMarkSubject

    override fun disableGestures() {
        nu.a_2.f(logTag).a("disableGestures()")

        // With no gesture manager yet, nothing is disabled.
        mapView.gestureManager?.run {
            disableGesture(Gesture.SCALING)
            disableGesture(Gesture.ROTATION)
            disableGesture(Gesture.SHIFT)
            disableGesture(Gesture.TILT)
        }
    }

    override fun moveToPoints(targets: List<PointSpx>) {
        nu.a_2.f(logTag).a("move(targets)")
        moveToPointsSubject.accept(MoveToPointsAction(targets))
    }

    override val placeMarkSubject: ic.d_2<MapPlaceMark>
        get() = _placeMarkSubject

    override val cameraPosition: CameraPositionSpx?
        get() {
            nu.a_2.f(logTag).a("getCameraPosition()")
            // Returns null until a map exists; otherwise the SDK bearing becomes the azimuth,
            // narrowed from double to float.
            map?.camera?.position?.let {
                return CameraPositionSpx(
                    point = PointSpx(it.point.latitude.value, it.point.longitude.value),
                    zoom = it.zoom.value,
                    azimuth = it.bearing.value.toFloat(),
                    tilt = it.tilt.value,
                )
            }
            return null
        }

    override fun updateClusterPoints(points: Iterable<ClusteredPlaceMark>) {
        nu.a_2.f(logTag).a("updateClusterPoints() points.size- ${points.count()}")
        updateClusterSubject.accept(UpdateClusteredPointsAction(points))
    }

    // Built lazily on first use by the object manager, so the cluster icon and text color come
    // from the styling in place at that moment and are not recomputed.
    private val clusterRenderer: SimpleClusterRenderer by lazy {
        val styling: MapStyling = getStyling()
        val clusterImage = imageFromResource(context, styling.markerIcon)
        object : SimpleClusterRenderer {
            override fun renderCluster(cluster: SimpleClusterObject): SimpleClusterOptions {
                val textAnchor = TextPlacement.CENTER_CENTER
                val textStyle = TextStyle(
                    fontSize = StringUtils.MapConfig.iconOffset,
                    color =
                    Color(
                        ContextCompat.getColor(this@MapWrapperTwoGis.getContext(), styling.clusterTextColor)
                    ),
                    textPlacement = textAnchor,
                )
                // Small clusters are drawn with their icon turned to 45 degrees: a count of 3 gets
                // MapDirection(45.0), while a count of 5 or more gets no direction.
                val angle = if (cluster.objectCount < 5) MapDirection(45.0) else null
                return SimpleClusterOptions(
                    icon = clusterImage,
                    iconMapDirection = angle,
                    text = cluster.objectCount.toString(),
                    textStyle = textStyle,
                    iconWidth = StringUtils.MapConfig.textOffset,
                    userData = cluster.objectCount.toString(),
                )
            }
        }
    }

    private val singlePlaceMarks = HashMap<Marker, MapPlaceMark>()
    private val clusteredPlaceMarks = HashMap<Marker, ClusteredPlaceMark>()
    // Swaps the whole set of clustered markers in one call: the old keys are copied before clear
    // so they can still be removed, and a fresh marker is built for each new point.
    private fun onUpdateClusterPoints(action: UpdateClusteredPointsAction) {
        nu.a_2.f(logTag).a("onUpdateClusterPoints() points.size- ${action.points.count()}")

        val old = LinkedList<Marker>()
        val drop = clusteredPlaceMarks.keys.toList()

        clusteredPlaceMarks.clear()

        for (action in action.points) {
            val marker = createMarker(PointSpx(action.lat, action.lng), action.isSelected)
            old.add(marker)
            clusteredPlaceMarks[marker] = action
        }

        // Handing over the old and new lists in a single call lets the manager swap them together
        // instead of through separate removes and adds.
        objectManager?.removeAndAddObjects(drop, old)
    }

    override fun moveTo(target: PointSpx, zoom: Float) {
        nu.a_2.f(logTag).a("move($target, $zoom)")
        moveToPointSubject.accept(MoveToPointAction(target, zoom))
    }

    override fun showBothPoints(point1: PointSpx, point2: PointSpx) {
        nu.a_2.f(logTag).a(" showBothPoints() $point1, $point2")
        moveToPointsSubject.accept(MoveToPointsAction(listOf(point1, point2)))
    }

    // Must run before any marker is created and before attach, because getStyling and the map
    // setup read these lateinit properties.
    override fun init(readOnly: Boolean, mapColors: MarkerColor, mapConfig: MapConfig) {
        nu.a_2.f(logTag).a("init()")
        this.readOnly = readOnly
        this.mapColors = mapColors
        this.mapConfig = mapConfig
    }

    private fun getStyling(): MapStyling {
        // Throws if init has not yet set mapColors or mapConfig.
        return when (mapColors) {
            MarkerColor.purple -> mapConfig.purpleStyling
            MarkerColor.green -> mapConfig.greenStyling
            MarkerColor.orange -> mapConfig.orangeStyling
        }
    }

    private fun PointSpx.toGeoPoint() = ru.alneria.sdk.coordinates.GeoPoint(lat, lng)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A detach disposed the action subscriptions; they are made again for the new map.
        if (disposables.isDisposed) {
            disposables = me.a_2()
            bindActions()
        }
        // Each location update from the platform source is passed on through pointSubject.
        registerPlatformLocationSource(context, PlatformLocationSource(getContext()) {
            pointSubject.accept(it)
        })

        mapView.getMapAsync {
            map = it
            // Clustering uses the configured range in logical pixels and the zoom bound from
            // mapConfig, with cluster icons drawn by clusterRenderer.
            objectManager = MapObjectManager.withClustering(
                it,
                LogicalPixel(mapConfig.clusterRange.toFloat()),
                Zoom(mapConfig.broadClusterRangeZoom),
                clusterRenderer,
            )

            val myLocationMapObjectSource =
                MyLocationMapObjectSource(
                    context,
                    MyLocationDirectionBehaviour.FOLLOW_SATELLITE_HEADING, createRawMyLocationController()
                )
            myLocationMapObjectSource.item.toString()
            it.addSource(myLocationMapObjectSource)
            it.isInteractive = !readOnly
            // Pushed last, after map, objectManager and interactivity are set, because this is
            // what releases the pending actions to their handlers.
            mapSubject.accept(it)
        }

        mapView.setTouchEventsObserver(touchObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing first stops queued actions from reaching the map as it is closed; the query,
        // manager and map are then closed in turn.
        disposables.d()
        objectManager?.close()
        map?.close()
        pendingQuery?.close()
    }
}
