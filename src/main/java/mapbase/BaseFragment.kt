package mapbase

import android.os.Bundle
import android.view.View
import app.analytics3.AnalyticsViewModel
import app.analytics3.BaseVmFragment
import app.di.ZoomLevel
import app.map.GeoPoint2
import app.map.MarkerColor
import io.reactivex.Observable

/**
 * Base of the map screens: a view-model screen with a map ([mapController]) whose markers take the
 * screen's colour.
 */
abstract class BaseFragment<VM : AnalyticsViewModel> : BaseVmFragment<VM>() {

    /** Zoom of an overview (defaultZoom) and of a single point (pointZoom). */
    class MapZoom(val defaultZoom: Float, val pointZoom: Float)

    val mapController = MapController()

    val mapZoom = MapZoom(ZoomLevel.Low.value, ZoomLevel.High.value)

    /** Colour of the markers on this screen's map. */
    open fun getMarkerColor(): MarkerColor = MarkerColor.green

    /** Whether the user may pick a point on the map. */
    open fun isMapEnabled(): Boolean = true

    /** Whether the map takes gestures. */
    open fun isInteractive(): Boolean = true

    open fun getToolbarTitle(): String = ""

    /** Screens are reported to analytics under their toolbar title unless they name themselves. */
    override fun getAnalyticsEventName(): String = getToolbarTitle()

    /** Whether the screen brings its own toolbar. */
    open fun hasCustomToolbar(): Boolean = false

    /** Places the back button clear of the status bar; called once the view exists. */
    open fun setupBackButton() {}

    /** Whether the screen is kept across configuration changes. */
    open fun isRetainingState(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        retainInstance = isRetainingState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackButton()
    }

    /** Taps on the map's "my location" control, with the user's position. */
    fun userPointButtonClicks(): Observable<GeoPoint2> = mapController.userPointClicks()

    /** The points the user asks the camera to go to. */
    fun getCameraTargetEvents(): Observable<GeoPoint2> = mapController.userPointClicks()

    /** Once the map is ready: its centre, when the camera has been placed. */
    fun mapReady(): Observable<GeoPoint2> = Observable.fromIterable(listOfNotNull(mapController.cameraPosition?.target))

    /** Whether picking is enabled, once per binding. */
    fun selectionEnabledChanges(): Observable<Boolean> = Observable.just(isMapEnabled())
}
