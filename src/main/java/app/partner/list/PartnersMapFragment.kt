/*
 * Shows partner seller points as clustered map markers. A bottom-sheet list holds search and smart
 * banners, and a second bottom-sheet card shows the selected partner. In onAttach, view-model
 * streams are bound to consumers that redraw markers, move the camera, fill the list and card, and
 * open or close the sheets. User input goes back to view-model relays: marker clicks, list
 * selections, search text, banner actions and closing the card. The fragment keeps three pieces of
 * state: pointsByMarker maps markers back to points, lastSheetState lets the list return to its
 * prior state after the card closes, and lastCameraPosition is saved in onPause and replayed in
 * onAttach.
 */
package app.partner.list

import android.Manifest
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.analytics3.AnalyticsViewModel.LoadState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.PublishRelay
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_partner_on_map.*
import mapbase.BaseFragment
import app.map.CameraPositionSpx
import app.map.ClusteredPlaceMark
import app.map.GeoPoint2
import app.map.MarkerColor
import app.navigation.NavigationScreen
import partnerutils.consumeLabelRes
import ru.cynetro.syrovel.domain.entities.PartnerDetails
import ru.cynetro.syrovel.domain.entities.SellerPoint
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.cynetro.syrovel.presentation.partners.map.PartnersMapViewModel
import ru.cynetro.syrovel.presentation.views.firstLastVisibleItems
import ru.melrano.syrovel.R
import app.deeplink.toFeatureScreen
import app.support.hideKeyboard
import app.support.loadImage
import app.support.StatusBarUtils

class PartnersMapFragment : BaseFragment<PartnersMapViewModel>() {

    companion object {
        /**
         * Packs the widget id, map point and selected point id under the keys that
         * markerColorByWidget and onShow read back. The defaults are stored like any other value,
         * so onShow still passes (0.0, 0.0) and -1 to the view model.
         */
        fun newInstance(
            widgetId: WidgetId,
            mapPointLat: Double = 0.0,
            mapPointLng: Double = 0.0,
            selectedPointId: Long = -1L
        ): NavigationScreen = PartnersMapFragment().apply {
            arguments = bundleOf(
                "ARG_MAIN_MAP_WIDGET_ID" to widgetId,
                "ARG_MAIN_MAP_LATITUDE" to mapPointLat,
                "ARG_MAIN_MAP_LONGITUDE" to mapPointLng,
                "ARG_MAIN_MAP_COUPON_ID" to selectedPointId
            )
        }.toFeatureScreen()
    }

    override fun getScreenName(): String = "PartnersMapFragment"

    /**
     * Lazy, so the arguments are read on first use; a missing or unrecognised widget id falls back
     * to green.
     */
    private val markerColorByWidget by lazy {
        when (arguments?.getSerializable("ARG_MAIN_MAP_WIDGET_ID") as? WidgetId) {
            WidgetId.MAIN -> MarkerColor.green
            WidgetId.SALES -> MarkerColor.orange
            else -> MarkerColor.green
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_partner_on_map
    override val viewModel: PartnersMapViewModel by lazy { provideViewModel(PartnersMapViewModel::class.java) }
    override fun getToolbarTitle(): String = "Partners map"
    override fun getMarkerColor(): MarkerColor = markerColorByWidget
    override fun isInteractive(): Boolean = interactive

    private val bannersRelay = observeEvents<List<SmartBanner>>()
    private val closeRelay = observeEvents<Unit>()
    lateinit var partnersMapAdapter: PartnerAdapter
    private var interactive = false
    /**
     * Taken in onPause and replayed through vm.onCameraMoved on the next onAttach; null until the
     * first pause.
     */
    private var lastCameraPosition: CameraPositionSpx? = null
    /**
     * State the partner list sheet had before the card covered it; starts as collapsed so a first
     * restore collapses the list.
     */
    private var lastSheetState = BottomSheetBehavior.STATE_COLLAPSED

    /**
     * Maps each marker back to its seller point; rebuilt on every points emission and read by
     * onClusterPointClick.
     */
    private val pointsByMarker = hashMapOf<ClusteredPlaceMark, SellerPoint>()

    /**
     * Makes the list sheet non-hideable again and returns it to the state saved by
     * saveAndHideSheet.
     */
    private fun restoreSheetState(view: View) {
        BottomSheetBehavior.from(view).isHideable = false
        BottomSheetBehavior.from(view).state = lastSheetState
    }

    // Remembers the settled state of the sheet so that restoreSheetState can bring it back
    private fun saveAndHideSheet(view: View) {
        // Hideable has to be switched on first, otherwise the behaviour will not accept
        // STATE_HIDDEN below.
        BottomSheetBehavior.from(view).isHideable = true
        // Transient and hidden states are saved as collapsed, so a restore never lands mid-drag or
        // hidden; e.g. if the card expands while the list is settling, the list later comes back
        // collapsed.
        lastSheetState = when (BottomSheetBehavior.from(view).state) {
            BottomSheetBehavior.STATE_DRAGGING,
            BottomSheetBehavior.STATE_SETTLING,
            BottomSheetBehavior.STATE_HIDDEN -> BottomSheetBehavior.STATE_COLLAPSED
            else -> BottomSheetBehavior.from(view).state
        }
        BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_HIDDEN
    }

    private fun collapseBottomSheet(view: View) {
        BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun expandBottomSheet(view: View) {
        BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun hideBottomSheet(view: View) {
        BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * partnersMapAdapter is lateinit, so it must be assigned before initViews and onDestroy, or
     * both throw.
     */
    override fun onDestroy() {
        partnersMapAdapter.clearDisposables()
        super.onDestroy()
    }

    /**
     * Clears the lookup before rebuilding so markers from an earlier emission no longer resolve
     * clicks. Each point becomes a mark carrying its coordinates and selected flag, and the whole
     * list is handed to showClusters at once.
     */
    private val pointsConsumer: Consumer<List<SellerPoint>> = Consumer { points ->
        pointsByMarker.clear()
        val marks = points.map { point ->
            val mark = ClusteredPlaceMark(point.lat(), point.lng(), point.isSelected)
            pointsByMarker[mark] = point
            mark
        }
        mapController.showClusters(marks)
    }
    private val pointClickConsumer: Consumer<SellerPoint> = Consumer { emitPointClick(it) }
    private val partnerListVisibility: Consumer<Boolean> = Consumer { setPartnerListVisible(it) }
    private val partnerCardVisibility: Consumer<Boolean> = Consumer { setPartnerCardVisible(it) }
    /**
     * Keeps the zoom carried by the position itself, unlike the two consumers below, which use
     * defaultZoom and pointZoom.
     */
    private val cameraMoveConsumer: Consumer<CameraPositionSpx> = Consumer { position ->
        mapController.moveCamera(position.target, position.zoom)
    }
    private val moveCameraToTarget: Consumer<GeoPoint2> = Consumer { target ->
        mapController.moveCamera(target, mapZoom.defaultZoom)
    }
    private val animateCameraToTarget: Consumer<GeoPoint2> = Consumer { target ->
        mapController.moveCamera(target, mapZoom.pointZoom)
    }
    private val targetsConsumer: Consumer<List<GeoPoint2>> = Consumer { targets ->
        mapController.showTargets(targets)
    }
    /**
     * Bound to both sellerPoints and filteredSellerPoints, so the list shows whichever emitted
     * last; an empty list switches the flipper to EMPTY.
     */
    private val sellerPointsConsumer: Consumer<List<SellerPoint>> = Consumer { items ->
        with(partnersMapAdapter) {
            getSellerPoints().clear()
            getSellerPoints().addAll(items)
            notifyDataSetChanged()
        }
        showListState(if (items.isEmpty()) ViewState.EMPTY else ViewState.DATA)
    }
    /**
     * The consume label is set and shown only when consumeLabelRes returns a resource, and hidden
     * otherwise. The partner is kept as the card's tag.
     */
    private val partnerDetailsConsumer: Consumer<PartnerDetails> = Consumer { partner ->
        imageViewPartnerLogo.loadImage(partner.preview, R.drawable.ic_circle_placeholder, circle = true)
        textViewPartnerName.text = partner.name
        val labelRes = partner.consumeLabelRes()
        if (labelRes != null) textViewConsumeLabel.setText(labelRes)
        textViewConsumeLabel.isVisible = labelRes != null
        cv_partner_card.tag = partner
    }

    /**
     * Markers that are not in the current lookup are ignored, so no click reaches the view model
     * for them.
     */
    private fun onClusterPointClick(point: ClusteredPlaceMark) {
        val sellerPoint = pointsByMarker[point] ?: return
        viewModel.markerClicks.consumer.accept(sellerPoint)
    }

    private fun emitPointClick(point: SellerPoint) {
        viewModel.profileClicksUnderMap.accept(point)
    }

    /**
     * Only checks whether the permission is already granted, without asking for it; emits that
     * single value and completes.
     */
    private fun locationPermissionObservable(): Observable<Boolean> {
        val requesting = RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION)
        return Observable.just(requesting)
    }

    /**
     * The flipper child index is the enum ordinal (DATA 0, LOADING 1, EMPTY 2), so reordering the
     * constants changes which child is shown.
     */
    private fun showListState(state: ViewState) {
        viewFlipper.displayedChild = state.ordinal
    }

    override fun onPause() {
        super.onPause()
        lastCameraPosition = mapController.cameraPosition
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(viewModel)
    }

    override fun initViews(view: View) {
        lifecycle.addObserver(viewModel)
        recyclerView.adapter = partnersMapAdapter
        // The card starts hidden and is opened only when the view model's detailsExpanded stream
        // asks for it.
        val sheetBehavior = BottomSheetBehavior.from(cv_partner_card)
        sheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        // For each visible range, slices the adapter's items, keeps the banner items and reports
        // their banners; nothing is sent when no banner is on screen.
        subscribeSource(recyclerView.firstLastVisibleItems(cl_partners_on_map)) {
            // items of type 1 are smart banners
            val visibleBanners = partnersMapAdapter.buildItems().slice(it)
                .filter { item -> item.type == 1 }
                .takeIf { filteredItems -> filteredItems.isNotEmpty() }
                ?.map { item -> (item as SmartBannerItem).banner }
            if (visibleBanners != null) bannersRelay.accept(visibleBanners)
        }
    }

    override fun setupBackButton() = StatusBarUtils.applyStatusBarInset(this, buttonBack)

    override fun onAttach(vm: PartnersMapViewModel) {
        // The permission state is sent once per attach.
        locationPermissionObservable().bindTrigger(vm.locationPermissionEvents)

        getCameraTargetEvents().bindTrigger(vm.cameraTargetEvents)
        vm.mapCenterRequests.bindObservable(moveCameraToTarget)
        vm.pendingCameraTarget.bindObservable(animateCameraToTarget)
        vm.routeUpdates.bindObservable(targetsConsumer)
        vm.cameraPosition.bindStateConsumer(cameraMoveConsumer)
        vm.sellerPoints.bindStateConsumer(sellerPointsConsumer)
        // Only sellerPoints drives the markers, while filteredSellerPoints also feeds the list, so
        // a search narrows the list but leaves the map as it was.
        vm.sellerPoints.bindStateConsumer(pointsConsumer)
        vm.filteredSellerPoints.bindStateConsumer(sellerPointsConsumer)

        // Sets flipper children directly: SUCCESS shows 0 (DATA), FAILURE shows EMPTY, and any
        // other state shows 1 (LOADING).
        vm.sellerDetailsSubject.state.bindStateFn {
            when (it) {
                LoadState.SUCCESS -> viewFlipper.displayedChild = 0
                LoadState.FAILURE -> showListState(ViewState.EMPTY)
                else -> viewFlipper.displayedChild = 1
            }
        }
        vm.sellerDetailsSubject.error.bindObservableFn {
            errorManager.sendError(MetricaErrorSignature.partnersMapFragmentListResult, it)
        }

        // Small Card
        vm.partnerDetailsSubject.getData().bindStateConsumer(partnerDetailsConsumer)
        vm.partnerDetailsSubject.error.bindObservable(errorConsumer())
        // SUCCESS shows vs_error_card and hides br_stub_error; every other state swaps the two.
        vm.partnerDetailsSubject.state.bindStateFn {
            if (it == LoadState.SUCCESS) {
                br_stub_error.visibility = View.GONE
                vs_error_card.visibility = View.VISIBLE
            } else {
                br_stub_error.visibility = View.VISIBLE
                vs_error_card.visibility = View.GONE
            }
        }

        vm.detailsCollapsed.bindStateConsumer(partnerListVisibility)
        vm.detailsExpanded.bindStateConsumer(partnerCardVisibility)

        // Hiding the card by swipe goes through closeRelay and clears the selection, just like the
        // close button below.
        closeRelay.bindTrigger(vm.selectionCleared)

        buttonBack.clicks().bindConsumer(refreshConsumer())
        buttonPartnerClose.clicks().bindTrigger(vm.selectionCleared)
        vm.refreshRequests.bindObservable(refreshConsumer())
        partnersMapAdapter.sellerPointSelections.bindConsumer(pointClickConsumer)
        // Tapping search expands the list; gaining focus expands it as well, and losing focus
        // hides the keyboard.
        searchPoints.clicks().map { true }.bindConsumer(partnerListVisibility)
        subscribeSource(searchPoints.focusChanges()) { hasFocus ->
            if (hasFocus) expandBottomSheet(bottomSheetPartnerList)
            else hideKeyboard(searchPoints)
        }
        searchPoints.textChanges().bindTrigger(vm.searchQueries)
        // textChanges emits the current text on subscribe, so the cancel button's visibility is
        // correct at once: empty text means GONE.
        subscribeSource(searchPoints.textChanges()) {
            buttonCancelSearch.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
        }

        partnersMapAdapter.getActionClicks().bindTrigger(vm.smartBannerActions)
        partnersMapAdapter.getFeedbackClicks().bindTrigger(vm.smartBannerFeedback)
        partnersMapAdapter.getLikeClicks().bindTrigger(vm.smartBannerLikes)
        partnersMapAdapter.getDislikeClicks().bindTrigger(vm.smartBannerDislikes)
        vm.deeplinkUrls.bindObservableFn {
            (activity as? SyrovelActivity)?.openAppLink(it)
        }

        // Clearing the text hides the cancel button through the listener above, and clearing focus
        // hides the keyboard.
        subscribeSource(buttonCancelSearch.clicks()) {
            searchPoints.text?.clear()
            searchPoints.clearFocus()
        }

        // While the list is expanded the back button is hidden; when the list collapses, search
        // focus is dropped.
        val sheetBehavior = BottomSheetBehavior.from(bottomSheetPartnerList)
        val sheetStateCallback = BottomSheetStateCallback()
        subscribeSource(sheetStateCallback.dismissChanges) { searchPoints.clearFocus() }
        subscribeSource(sheetStateCallback.stateChanges) { state ->
            buttonBack.visibility = if (state == BottomSheetBehavior.STATE_EXPANDED) View.GONE else View.VISIBLE
        }
        sheetBehavior.addBottomSheetCallback(sheetStateCallback)

        // Links the two sheets: an expanded card saves and hides the list, and a hidden card
        // restores the list and clears the selection.
        BottomSheetBehavior.from(cv_partner_card).addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(view: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            restoreSheetState(bottomSheetPartnerList)
                            closeRelay.accept(Unit)
                        }
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            saveAndHideSheet(bottomSheetPartnerList)
                        }
                    }
                }
            })

        bannersRelay.bindTrigger(vm.visibleSmartBanners)
        vm.selectedAddress.bindStateFn {
            cpw_partner_name.text = it
        }
        buttonAboutPartner.clicks().bindTrigger(vm.openPartnerClicks)

        // restore last saved camera position
        lastCameraPosition?.run(vm::onCameraMoved)

        vm.smartBannersSubject.getData().bindStateFn { banners -> partnersMapAdapter.setBanners(banners) }
        // Marker clicks are resolved to seller points through pointsByMarker.
        subscribeSource(mapController.clusterClicks(), ::onClusterPointClick)
    }

    /**
     * Forwards the arguments every time the screen is shown: widget id first, then the map point,
     * then the selected point id.
     */
    override fun onShow(vm: PartnersMapViewModel) {
        super.onShow(vm)

        (arguments?.getSerializable("ARG_MAIN_MAP_WIDGET_ID") as? WidgetId)?.run {
            vm.onWidgetIdChanged(this)
        }

        ((arguments?.getSerializable("ARG_MAIN_MAP_LATITUDE") as? Double)?.let { lat ->
            (arguments?.getSerializable("ARG_MAIN_MAP_LONGITUDE") as? Double)?.let { lng ->
                vm.onMapPointSelected(
                    GeoPoint2(
                        lat,
                        lng
                    )
                )
            }
        })

        (arguments?.getSerializable("ARG_MAIN_MAP_COUPON_ID") as? Long)?.run {
            vm.onSelectedPointIdChanged(this)
        }
    }

    /**
     * true expands the partner list; false collapses it, so it is never hidden this way.
     */
    private fun setPartnerListVisible(visible: Boolean) = when(visible) {
        true  -> expandBottomSheet(bottomSheetPartnerList)
        false -> collapseBottomSheet(bottomSheetPartnerList)
    }

    /**
     * Hiding the card also restores the list, because the list may have been hidden when the card
     * expanded.
     */
    private fun setPartnerCardVisible(visible: Boolean) =  when(visible) {
        true  -> expandBottomSheet(cv_partner_card)
        false -> { hideBottomSheet(cv_partner_card)
                   restoreSheetState(bottomSheetPartnerList) }
    }

    /**
     * Declaration order is the flipper index used by showListState.
     */
    enum class ViewState {
        DATA,
        LOADING,
        EMPTY
    }

    /**
     * Republishes sheet callbacks as relays; dismissChanges emits only when the sheet reaches
     * STATE_COLLAPSED, while stateChanges emits every state.
     */
    private class BottomSheetStateCallback : BottomSheetBehavior.BottomSheetCallback() {
        private val states = PublishRelay.create<Int>()
        private val collapses = PublishRelay.create<Unit>()

        val stateChanges: Observable<Int>
            get() = states

        val dismissChanges: Observable<Unit>
            get() = collapses

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }

        override fun onStateChanged(view: View, newState: Int) {
            states.accept(newState)
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                collapses.accept(Unit)
            }
        }
    }

}
