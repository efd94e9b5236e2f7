/*
 * Shows event venues as clustered markers on a map, with a bottom sheet whose content is a child
 * fragment chosen by the view model's current section. onAttach feeds the fragment arguments into
 * the shared view model, then merges map readiness with the venue list and the selected venue.
 * Each merged emission rebuilds all markers and then either centres on the selected venue or fits
 * the camera to every marker. Map taps look up the object under the finger: a cluster zooms in,
 * and a venue marker is pushed back to the view model as the selection. updateMap creates the map
 * handle and the object manager on first use, and onDestroyView closes both.
 */
package app.di

import android.os.Build
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import kotlinx.android.synthetic.main.fragment_venues_map.*
import app.analytics3.BaseVmFragment
import app.analytics3.StatusBarHelper
import app.deeplink.toFeatureScreen
import app.support.DatePattern
import app.support.DateFormatter
import app.support.KeyboardHeightListener
import app.support.StatusBarUtils
import app.support.dpToPxRounded
import app.ui.helpers.Optional
import app.ui.helpers.RtlAware
import ru.alneria.sdk.Context
import ru.alneria.sdk.Duration
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraAnimationType
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.CameraZoomRestrictions
import ru.alneria.sdk.map.Color
import ru.alneria.sdk.map.Image
import ru.alneria.sdk.map.imageFromResource
import ru.alneria.sdk.map.LogicalPixel
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapDirection
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.Marker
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
import ru.cynetro.syrovel.domain.entities.detailed_events.Coordinates
import ru.cynetro.syrovel.domain.entities.detailed_events.EventCommonInfo
import ru.cynetro.syrovel.domain.entities.detailed_events.EventVenue
import ru.cynetro.syrovel.presentation.views.mapReady
import ru.melrano.syrovel.R
import java.util.Date
import io.reactivex.functions.Consumer
import com.jakewharton.rxbinding3.view.clicks

/**
 * Fragment that shows event venues on a map with a bottom sheet hosting the venue sections
 */
class VenuesMapFragment : BaseVmFragment<VenueDetailsViewModel>(), RtlAware, KeyboardHeightListener {

    companion object {

        /**
         * Builds the fragment's arguments and wraps it as a feature screen; every parameter is
         * optional.
         */
        fun newInstance(venueId: String? = null, organizerId: String? = null, selectedDate: Date? = null) = VenuesMapFragment().apply {
            // An event is packed only when venueId is non-empty and organizerId is non-null, so
            // venueId "" or a missing organizerId gives a null event.
            val event = if (venueId?.isNotEmpty() == true && organizerId != null) {
                EventCommonInfo(venueId, organizerId, null, null)
            } else null

            // The date travels as text in DatePattern.DEFAULT and is parsed back with
            // DateFormatter in onAttach.
            val dateString = if (selectedDate != null) DateFormatter.format(selectedDate, DatePattern.DEFAULT) else null

            // These keys must match the ones read in onAttach.
            setArguments(androidx.core.os.bundleOf("event_id" to event, "selected_date" to dateString))
        }.toFeatureScreen()
    }

    /**
     * Fixed sizes and zoom limits shared by the cluster renderer, the camera restrictions and the
     * cluster-tap zoom.
     */
    object MapConfig{
        val iconOffset = LogicalPixel(17.0f)
        val textOffset = LogicalPixel(45.0f)

        /**
         * The cluster radius and maxZoom are both passed to MapObjectManager.withClustering in
         * updateMap; maxZoom also caps the camera.
         */
        val clusterRadius = LogicalPixel(80f)
        val minZoom = Zoom(6f)
        val maxZoom = Zoom(16f)

        /**
         * Added to the current zoom when a cluster is tapped, e.g. zoom 10 becomes a target of 12.
         */
        val zoomStep = 2.0f
    }

    /**
     * Draws every cluster with the same marker image and a lavender count label, taking the colour
     * from the fragment's context.
     */
    private class ClusterStyleRenderer(
        private val fragment: Fragment,
        private val image: Image
    ) : SimpleClusterRenderer {

        override fun renderCluster(cluster: SimpleClusterObject): SimpleClusterOptions {
            val textStyle = TextStyle(
                MapConfig.iconOffset,
                Color(ContextCompat.getColor(fragment.requireContext(), R.color.bright_lavender)),
                textPlacement = TextPlacement.CENTER_CENTER
            )
            val countText = cluster.objectCount.toString()
            // Clusters with fewer than 5 objects get a fixed 45 degree direction, so a count of 3
            // is rotated and a count of 5 or more gets null.
            return SimpleClusterOptions(
                    image = image,
                    direction = if (cluster.objectCount < 5) MapDirection(45.0) else null,
                    text = countText,
                    textStyle = textStyle,
                    textOffset = MapConfig.textOffset,
                    accText = countText
            )
        }
    }

    /**
     * Adapts the map's list-of-hits result to a single-object callback.
     */
    private class RenderedObjectsCallback(
        private val callback: (RenderedObjectInfo) -> Unit
    ) : (List<RenderedObjectInfo>) -> Unit {
        override fun invoke(objects: List<RenderedObjectInfo>) {
            // An empty hit list, such as a tap on bare map, ends here without calling the
            // callback.
            val firstClickedObject = objects.firstOrNull() ?: return
            callback(firstClickedObject)
        }
    }

    /**
     * Must be set before clusterRendererDelegate is first read, because the renderer loads its
     * image through this context.
     */
    lateinit var mapContext: Context
    /**
     * Created lazily by updateMap and closed in onDestroyView, so a null value means the map has
     * not emitted yet or the view is gone.
     */
    private var mapObjectManager: MapObjectManager? = null
    /**
     * Holds only the most recent tap query; each new tap replaces it without closing the earlier
     * one.
     */
    private var pendingRender: AutoCloseable? = null
    private var map: Map? = null
    private var greyOverlayShown = false
    private var listExpanded = false

    private val viewModelDelegate by lazy { getSharedViewModel(VenueDetailsViewModel::class.java) }
    /**
     * Built lazily so the marker image is loaded only once the map is in use and mapContext is
     * set.
     */
    private val clusterRendererDelegate: SimpleClusterRenderer by lazy {
        ClusterStyleRenderer(this, imageFromResource(mapContext, R.drawable.ic_map_marker_lavender))
    }

    private val selectedVenueSubject = observeEvents<EventVenue>()

    /**
     * Every new section state from the view model is routed to onModeChanged.
     */
    private val modeRelay = Consumer<VenueSection?> { onModeChanged(it) }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) = Unit

        // Fades the grey overlay in step with the sheet and lifts the back button, e.g. an offset
        // of 0.5 gives alpha 0.5 and a 50 dp shift up.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            viewGreyOverlay.alpha = slideOffset
            buttonBack.translationY = -slideOffset * 100.dpToPxRounded()
            if (slideOffset == 0f) onStateChanged(bottomSheet, STATE_HALF_EXPANDED)
        }
    }

    /**
     * Looks for rendered objects within 5 screen pixels of the tap and reports only the first hit.
     */
    private fun queryRenderedObjects(map: Map, point: ScreenPoint, closure: (RenderedObjectInfo) -> Unit) {
        val future = map.getRenderedObjects(point, ScreenDistance(5.0f))
        future.onResult(RenderedObjectsCallback(closure))
        pendingRender = future
    }

    override fun getAnalyticsEventName() = "Venues map"
    override val viewModel get() = viewModelDelegate
    override fun getLayoutId() = R.layout.fragment_venues_map
    /**
     * Reading this property also closes the view model's sections; it always returns false.
     */
    override val isLayoutRtl: Boolean get() {
        viewModel.closeSections()
        return false
    }

    override fun onAttach(vm: VenueDetailsViewModel) {
        // The event may be null when newInstance received no usable venue and organizer.
        val event = arguments?.getSerializable("event_id") as EventCommonInfo?
        val date = DateFormatter.parse(getStringArg(arguments, "selected_date"))
        vm.setEventAndDate(event, date)
        observeEvents(buttonBack.clicks()) {
            viewModel.closeSections()
        }

        observeEvents(buttonClose.clicks()) {
            viewModel.closeSections()
        }

        // Section changes drive the bottom-sheet content through modeRelay.
        vm.sectionsState.bindStateConsumer(modeRelay)
        selectedVenueSubject.bindTrigger(vm.venueSelectRelay)

        // combineLatest waits until the map is ready and both view-model states have emitted once,
        // then fires again on any later change.
        val mapUpdates = io.reactivex.Observable.combineLatest(
            mapView.mapReady(),
            vm.venuesState.observable,
            vm.venueState.observable
        ) { map: Map, venues: List<EventVenue>, selected: Optional<EventVenue> -> Triple(map, venues, selected) }

        observeEvents(mapUpdates) { (map, venues, selected) ->
            updateMap(map)
            // Markers are rebuilt from scratch on each emission, and the list is kept so the
            // camera can be fitted to it.
            val markers = mapObjectManager!!.run {
                removeAll()
                // A venue is drawn highlighted only when it equals the selected one, and venues
                // for which MapUtils returns no marker are dropped.
                val createdMarkers = venues
                    .mapNotNull { venue -> MapUtils.venueMarker(venue, mapContext, venue == selected.getValue()) }
                addObjects(createdMarkers)
                createdMarkers
            }

            if (selected.isPresent) {
                // A selected venue without address coordinates falls back to Coordinates.zerozero.
                val selectedCoords = selected.getValue()!!.address?.coordinates ?: Coordinates.zerozero
                val center = GeoPoint(selectedCoords.lat, selectedCoords.lon)
                val targetPosition = CameraPosition(
                    center,
                    Zoom(ZoomLevel.High.value)
                )
                map.camera.move(
                    targetPosition,
                    Duration.ofMilliseconds(700),
                    CameraAnimationType.DEFAULT
                )

                // Collapses the sheet so the selected venue stays visible above it.
                BottomSheetBehavior.from(cardViewBottomSheet).setState(STATE_COLLAPSED)
            } else {
                // With no selection, the camera is fitted around all current markers at the low
                // zoom level.
                MapUtils.fitCamera(map.camera, markers, ZoomLevel.Low)
            }
        }

        // The first close request collapses an open sheet; a request on an already collapsed sheet
        // leaves the screen through goBack.
        observeEvents(vm.closeRelay) {
            val behavior = BottomSheetBehavior.from(cardViewBottomSheet)
            if (behavior.getState() != STATE_COLLAPSED) {
                behavior.setState(STATE_COLLAPSED)
            } else viewModel.goBack()
        }
    }

    /**
     * Closes the manager before the map it was built on; resetSections runs before the view is
     * torn down.
     */
    override fun onDestroyView() {
        mapObjectManager?.close()
        mapObjectManager = null
        map?.close()
        map = null
        viewModel.resetSections()
        super.onDestroyView()
        pendingRender?.close()
    }

    override fun initViews(view: View) {
        attachMapFragment(this)
        mapView.run {
            setCopyrightGravity(Gravity.TOP or Gravity.END)
            setTheme("light")
            setTouchEventsObserver(object : TouchEventsObserver {
                override fun onTap(point: ScreenPoint) {
                    super.onTap(point)
                    // Taps before the first map emission are ignored because map is still null.
                    this@VenuesMapFragment.map?.let { currentMap ->
                        queryRenderedObjects(currentMap, point) { firstClickedObject ->
                            // the map may already be released when the result arrives
                            val camera = this@VenuesMapFragment.map?.camera ?: return@queryRenderedObjects
                            when (val clickedObject = firstClickedObject.item.item) {
                                is SimpleClusterObject -> {
                                    val markers = MapUtils.clusterMarkers(clickedObject)
                                    // The new zoom is relative to the current camera zoom, so
                                    // repeated taps on clusters keep zooming in until the camera
                                    // limits stop it.
                                    val zoom = ZoomLevel.Custom(camera.position.zoom.value + MapConfig.zoomStep)
                                    MapUtils.fitCamera(camera, markers, zoom)
                                }
                                is Marker -> {
                                    // Markers whose userData is not an EventVenue are ignored.
                                    val venue = clickedObject.userData as? EventVenue ?: return@queryRenderedObjects
                                    selectedVenueSubject.accept(venue)
                                }
                                else -> viewModel.onBackPressed()
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Reapplies the status bar inset to the back button and enables light status bar icons on API
     * 23 and above.
     */
    override fun hideKeyboard() {
        StatusBarUtils.applyStatusBarInset(this, buttonBack)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.enableLightStatusBar(requireActivity())
        }
    }

    override fun onKeyboardHeightChanged(height: Int) {
        // A height of -1 is skipped; any other height expands the bottom sheet.
        if (height == -1) return

        val layoutParams = (cardViewBottomSheet.layoutParams as CoordinatorLayout.LayoutParams)
        (layoutParams.behavior as BottomSheetBehavior<*>).setState(STATE_EXPANDED)
    }

    private fun updateMap(map: Map) {
        // The map handle and zoom limits are set only once, even though every combined emission
        // calls this method.
        if (this.map == null) {
            this.map = map
            map.camera.zoomRestrictions = CameraZoomRestrictions(MapConfig.minZoom, MapConfig.maxZoom)
        }
        if (mapObjectManager == null) {
            // The clustering manager is created once and reused; markers are swapped through
            // removeAll and addObjects instead.
            mapObjectManager = MapObjectManager.withClustering(map, MapConfig.clusterRadius, MapConfig.maxZoom, clusterRendererDelegate)
        }
    }

    /**
     * Hiding the overlay also restores the back button, while showing it changes only the sheet
     * state.
     */
    private fun setGreyOverlayShown(shown: Boolean) {
        greyOverlayShown = shown
        if (!greyOverlayShown) {
            viewGreyOverlay.visibility = View.GONE
            buttonBack.visibility = View.VISIBLE
        }
        BottomSheetBehavior.from(cardViewBottomSheet).setState(
            if (greyOverlayShown) STATE_EXPANDED else STATE_COLLAPSED
        )
    }

    private fun setListExpanded(expanded: Boolean) {
        listExpanded = expanded
        buttonClose.visibility = if (listExpanded) View.VISIBLE else View.GONE

        // The same pixel offset becomes both the sheet's peek height and the map's bottom margin,
        // so the map ends where the collapsed sheet begins.
        val offsetRes = if (listExpanded) R.dimen.tickets_map_list_expanded_offset else R.dimen.indent_larger
        val offset = resources.getDimensionPixelSize(offsetRes)
        val behavior = BottomSheetBehavior.from(cardViewBottomSheet)
        behavior.setPeekHeight(offset)
        // The slide callback is attached only in the expanded list mode, so the overlay fade and
        // back-button lift happen only there.
        if (listExpanded) behavior.addBottomSheetCallback(bottomSheetCallback) else behavior.removeBottomSheetCallback(bottomSheetCallback)
        cardViewBottomSheet.requestLayout()
        (layoutMap.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = offset
    }

    private fun onModeChanged(mode: VenueSection?) {
        setGreyOverlayShown(false)
        // Only the EVENTS_LIST section uses the expanded list layout with the close button.
        setListExpanded(mode == VenueSection.EVENTS_LIST)
        buttonBack.translationY = 0f
        val fragment: Fragment = when (mode) {
            VenueSection.VENUES_LIST ->
                ScreenTypeI.newInstance(viewModel.eventInfo, viewModel.eventDate)
            VenueSection.EVENTS_LIST -> OnboardingScreen.newInstance(viewModel.selectedVenue!!)
            VenueSection.VENUE_INFO -> VenuesListEmbeddedFragment.newInstance(viewModel.eventInfo, viewModel.eventDate, viewModel.selectedVenue)
            // A null section has no content fragment, so it throws.
            null -> throw NoWhenBranchMatchedException()
        }
        // Each section change replaces the container and adds a back stack entry.
        childFragmentManager.beginTransaction().replace(R.id.layoutContainer, fragment).addToBackStack(null).commit()
    }
}
