/*
 * Shows seller points on a map as clustered markers, with a bottom-sheet partner list
 * (bottomSheetPartnerList) and a second sheet (card) for one partner's details. Arguments are
 * passed to the view model in onShow, and all view-model streams and view events are bound in
 * onAttach. Points reach both the adapter and the map, and pointsByMarker maps a tapped cluster
 * marker back to its point. The two sheets are coordinated: expanding the card hides the list and
 * remembers its state, and hiding the card restores the list and reports a dismiss. onPause saves
 * the camera position and the next onAttach restores it.
 */
package app.injection.partners

import android.Manifest
import android.view.View

import androidx.core.view.isVisible

import com.google.android.material.bottomsheet.BottomSheetBehavior

import app.analytics3.AnalyticsViewModel.LoadState
import app.support.StatusBarUtils
import app.support.hideKeyboard
import app.support.loadImage
import kotlinx.android.synthetic.main.fragment_partner_on_map_es.*
import mapbase.BaseFragment
import partnerdetails.PartnerDetailsHelper

import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnerDetails
import ru.cynetro.syrovel.domain.entities.ecoSystem.SellerPoint
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.presentation.SyrovelActivity
import app.map.CameraPositionSpx
import app.map.ClusteredPlaceMark
import app.map.GeoPoint2 as GeoPoint
import app.map.MarkerColor
import ru.cynetro.syrovel.presentation.ecoSystem.partners.map.PartnersMapESViewModel
import app.partners4.SmartBannerItem
import app.partners4.PartnerAdapter
import ru.cynetro.syrovel.presentation.views.firstLastVisibleItems
import ru.melrano.syrovel.R
import io.reactivex.functions.Consumer
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.textChanges

class PartnersMapESFragment : BaseFragment<PartnersMapESViewModel>() {
    companion object {}

    val hasSheet: Boolean = false
    override fun getMarkerColor(): MarkerColor = markerColorByWidget

    private var cameraPosition: CameraPositionSpx? = null
    /**
     * Resting state of the list sheet, recorded by toggleSheet before it hides the list and
     * reapplied by setSheetCollapsedState once the card closes.
     */
    private var collapsedSheetState = BottomSheetBehavior.STATE_COLLAPSED
    private val bannersRelay: com.jakewharton.rxrelay2.Relay<List<SmartBanner>> = observeEvents()
    private val sheetHiddenRelay: com.jakewharton.rxrelay2.Relay<Unit> = observeEvents()
    /**
     * Refilled on each points emission, so only markers from the latest list resolve to a point.
     */
    private val pointsByMarker = hashMapOf<ClusteredPlaceMark, SellerPoint>()

    private fun onClusterPointClick(b: ClusteredPlaceMark) {
        // A marker not from the latest emission is ignored instead of sending a click.
        val point = pointsByMarker[b] ?: return
        viewModel.markerClicks.consumer.accept(point)
    }

    private val pointsConsumer = Consumer<List<SellerPoint>> { points ->
        pointsByMarker.clear()
        val markers = points.map { point ->
            ClusteredPlaceMark(
                point.lat(),
                point.lng(),
                point.isSelected
            ).also { pointsByMarker[it] = point }
        }
        mapController.showClusters(markers)
    }

    private val pointClickConsumer = Consumer<SellerPoint> { viewModel.cardPointClicks.accept(it) }
    private val listVisibilityConsumer = Consumer<Boolean> {
        if (it) expandSheet(bottomSheetPartnerList)
        else collapseSheet(bottomSheetPartnerList)
    }

    private val cardVisibilityConsumer = Consumer<Boolean> {
        if (it) expandSheet(card)
        else {
            // Closing the card also brings the list sheet back to its remembered state and makes
            // it non-hideable again.
            hideSheet(card)
            setSheetCollapsedState(bottomSheetPartnerList)
        }
    }

    private val cameraConsumer = Consumer<CameraPositionSpx> {
        mapController.moveCamera(it.target, it.zoom)
    }
    private val targetSelectConsumer = Consumer<GeoPoint> {
        mapController.moveCamera(it, mapZoom.defaultZoom)
    }
    private val targetLongClickConsumer = Consumer<GeoPoint> {
        mapController.moveCamera(it, mapZoom.pointZoom)
    }
    private val targetsConsumer = Consumer<List<GeoPoint>> { mapController.showTargets(it) }
    lateinit var partnersMapAdapter: PartnerAdapter
    /**
     * Bound to both sellerPointsState and searchResults, so the list shows whichever of the two
     * emitted last.
     */
    private val itemsConsumer = Consumer<List<SellerPoint>> { points ->
        partnersMapAdapter.setSellers(points)
        partnersMapAdapter.notifyDataSetChanged()
        showContentState(if (points.isEmpty()) ContentState.EMPTY else ContentState.DATA)
    }

    private val detailsConsumer = Consumer<PartnerDetails> { details ->
        imageViewPartnerLogo.loadImage(
            link = details.preview,
            placeholderRes = R.drawable.ic_circle_placeholder,
            circle = true
        )
        sellerName.text = details.name
        // setText returns Unit, so consumeLabel is non-null exactly when consumePoints gave a
        // value, and the label is shown only in that case.
        val consumeLabel = PartnerDetailsHelper.consumePoints(details)?.let {
            textViewConsumeLabel.setText(it)
        }
        textViewConsumeLabel.isVisible = consumeLabel != null

        // Keeps the shown details on the card view itself.
        card.tag = details
    }

    override fun getLayoutId(): Int = R.layout.fragment_partner_on_map_es

    override val viewModel by lazy {
        obtainViewModel(PartnersMapESViewModel::class.java)
    }

    override fun getAnalyticsEventName(): String = "Partners map ES"

    override fun getScreenName() = "PartnersMapESFragment"

    override fun setupBackButton() {
        StatusBarUtils.applyStatusBarInset(this, buttonBack)
    }

    override fun initViews(view: View) {
        // Removed again in onDestroyView, so each created view adds the observer once.
        lifecycle.addObserver(viewModel)
        // partnersMapAdapter is lateinit and must be assigned before initViews runs, or this
        // access throws.
        recyclerView.apply { adapter = partnersMapAdapter }
        // The card starts hidden and is expanded only when mapVisible emits true.
        BottomSheetBehavior.from(card).state = BottomSheetBehavior.STATE_HIDDEN
        subscribeSource(recyclerView.firstLastVisibleItems(coordinator_layout)) {
            val banners =
                partnersMapAdapter.buildItems().slice(it).filter { it.viewType == 1 }
            if (banners.isNotEmpty()) bannersRelay.accept(banners.map { (it as SmartBannerItem).banner })
        }
    }

    override fun onShow(vm: PartnersMapESViewModel) {
        super.onShow(vm)

        arguments?.getSerializable("ARG_MAIN_MAP_WIDGET_ID")?.let { it as? WidgetId }?.let { vm.setWidgetId(it) }
        // The camera moves only when latitude and longitude are both present as Doubles; either
        // one alone is ignored.
        arguments?.getSerializable("ARG_MAIN_MAP_LATITUDE")?.let { it as? Double }?.let { latitude ->
            arguments?.getSerializable("ARG_MAIN_MAP_LONGITUDE")?.let { it as? Double }?.let { longitude ->
                vm.requestCameraTo(GeoPoint(latitude, longitude))
            }
        }
        arguments?.getSerializable("ARG_MAIN_MAP_COUPON_ID")?.let { it as? Long }?.let { vm.setSelectedPointId(it) }
    }

    override fun onAttach(vm: PartnersMapESViewModel) {
        locationPermissionRequest().bindTrigger(vm.locationPermissionRequests)
        userPointButtonClicks().bindTrigger(vm.userPositionEvents)
        vm.cameraMoveRequests.bindObservable(targetSelectConsumer)
        vm.cameraTargetRequests.bindObservable(targetLongClickConsumer)
        vm.visiblePointsRequests.bindObservable(targetsConsumer)
        vm.cameraPositionState.bindStateConsumer(cameraConsumer)
        vm.sellerPointsState.bindStateConsumer(itemsConsumer)
        // The same points also feed the map clusters.
        vm.sellerPointsState.bindStateConsumer(pointsConsumer)
        vm.searchResults.bindStateConsumer(itemsConsumer)
        // Success shows child 0 and every other state shows child 1, the same indexes
        // showContentState uses for DATA and LOADING.
        vm.sellerDetailsSubject.state.bindStateFn {
            when (it) {
                LoadState.SUCCESS -> contentState.displayedChild = 0
                LoadState.FAILURE -> contentState.displayedChild = 1
                else -> contentState.displayedChild = 1
            }
        }
        vm.sellerDetailsSubject.error.bindObservableFn {
            errorManager.sendError(MetricaErrorSignature.partnersMapESFragmentListResult, it)
        }

        vm.partnerDetailsSubject.getData().bindStateConsumer(detailsConsumer)
        vm.partnerDetailsSubject.error.bindObservableFn {
            errorManager.sendError(MetricaErrorSignature.partnersMapESFragmentDetailResult, it)
            showErrorSnackbar(R.string.common_unknown_error)
        }
        // Any state other than SUCCESS, failure included, keeps the progress view up and the
        // content hidden.
        vm.partnerDetailsSubject.state.bindStateFn {
            if (it == LoadState.SUCCESS) {
                layout_content.visibility = View.VISIBLE
                layoutProgress.visibility = View.GONE
            } else {
                layout_content.visibility = View.GONE
                layoutProgress.visibility = View.VISIBLE
            }
        }
        vm.listVisible.bindStateConsumer(listVisibilityConsumer)
        vm.mapVisible.bindStateConsumer(cardVisibilityConsumer)
        sheetHiddenRelay.bindTrigger(vm.cardDismissEvents)
        buttonBack.clicks().bindTrigger(vm.backEvents)
        buttonPartnerClose.clicks().bindTrigger(vm.cardDismissEvents)
        vm.refreshRequests.bindObservable(refreshConsumer())
        partnersMapAdapter.observeSellerClicks().bindConsumer(pointClickConsumer)
        // A tap on the search field expands the list through the same path as a listVisible true.
        searchPoints.clicks().map { true }.bindConsumer(listVisibilityConsumer)
        subscribeSource(searchPoints.focusChanges()) {
            if (it) {
                expandSheet(bottomSheetPartnerList)
            } else {
                // Losing focus only hides the keyboard and leaves the sheet where it is.
                hideKeyboard(searchPoints)
            }
        }
        searchPoints.textChanges().bindTrigger(vm.searchQueryEvents)
        // The cancel button is shown only while the query has text.
        subscribeSource(searchPoints.textChanges()) { query ->
            buttonCancelSearch.visibility = if (query.isEmpty()) View.GONE else View.VISIBLE
        }
        partnersMapAdapter.getBannerActionRelay().bindTrigger(vm.smartBannerActionEvents)
        partnersMapAdapter.getBannerFeedbackRelay().bindTrigger(vm.smartBannerFeedbackEvents)
        partnersMapAdapter.getBannerLikeRelay().bindTrigger(vm.smartBannerLikeEvents)
        partnersMapAdapter.getBannerDislikeRelay().bindTrigger(vm.smartBannerDislikeEvents)

        // selectedAddress is bound twice: here for the host activity and below for the address
        // label.
        vm.selectedAddress.bindStateFn {
            (activity as? SyrovelActivity)?.onAddressChange(it)
        }

        subscribeSource(buttonCancelSearch.clicks()) {
            searchPoints.text?.clear()
            // Clearing focus triggers the focus handler above, which hides the keyboard.
            searchPoints.clearFocus()
        }

        bottomSheetPartnerList.let { sheet ->
            val behavior = BottomSheetBehavior.from(sheet)
            val stateRelay = SheetStateRelay()
            // collapses() fires on STATE_COLLAPSED, so collapsing the list also drops focus from
            // the search field.
            subscribeSource(stateRelay.collapses()) {
                searchPoints.clearFocus()
            }
            subscribeSource(stateRelay.states()) {
                // The back button hides while the list is fully expanded and shows in every other
                // state.
                if (it == BottomSheetBehavior.STATE_EXPANDED) {
                    buttonBack.visibility = View.GONE
                } else {
                    buttonBack.visibility = View.VISIBLE
                }
            }
            behavior.addBottomSheetCallback(stateRelay)
        }

        BottomSheetBehavior.from(card).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(view: View, offset: Float) = Unit

            override fun onStateChanged(view: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_COLLAPSED -> Unit
                    // When the card is fully open the list sheet is hidden, and its prior state is
                    // saved for the later restore.
                    BottomSheetBehavior.STATE_EXPANDED -> toggleSheet(bottomSheetPartnerList)
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Restores the list and reports the dismissal; the card's close button
                        // sends the same cardDismissEvents directly.
                        setSheetCollapsedState(bottomSheetPartnerList)
                        sheetHiddenRelay.accept(Unit)
                    }
                    else -> Unit
                }
            }

        })

        bannersRelay.bindTrigger(vm.smartBannerShownEvents)

        vm.selectedAddress.bindStateFn {
            address.text = it
        }

        buttonAboutPartner.clicks().bindTrigger(vm.locateEvents)

        // Applies the camera saved in onPause, so returning to this fragment instance keeps the
        // previous map view.
        cameraPosition?.let { vm.setCameraPosition(it) }

        vm.smartBannersSubject.getData().bindStateFn {
            partnersMapAdapter.setSmartBanners(it)
        }

        // Cluster taps are resolved to seller points through pointsByMarker.
        subscribeSource(mapController.clusterClicks(), ::onClusterPointClick)
    }

    private fun expandSheet(view: View) {
        BottomSheetBehavior.from(view).setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    private fun collapseSheet(view: View) {
        BottomSheetBehavior.from(view).setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    private fun setSheetCollapsedState(view: View) {
        // Non-hideable again, so the user cannot swipe the list away while no card is open.
        BottomSheetBehavior.from(view).setHideable(false)
        BottomSheetBehavior.from(view).setState(collapsedSheetState)
    }

    // Remembers the sheet's resting state so it can be restored once the partner card is hidden
    private fun toggleSheet(view: View) {
        // BottomSheetBehavior only enters STATE_HIDDEN when hideable, so this must come before the
        // setState below.
        BottomSheetBehavior.from(view).setHideable(true)
        // Transient or hidden states are stored as collapsed: if the list was expanded it returns
        // expanded, but if it was mid-drag it returns collapsed.
        collapsedSheetState = when (BottomSheetBehavior.from(view).state) {
            BottomSheetBehavior.STATE_DRAGGING,
            BottomSheetBehavior.STATE_SETTLING,
            BottomSheetBehavior.STATE_HIDDEN -> BottomSheetBehavior.STATE_COLLAPSED
            else -> BottomSheetBehavior.from(view).state
        }
        BottomSheetBehavior.from(view).setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    private fun hideSheet(view: View) {
        BottomSheetBehavior.from(view).setState(BottomSheetBehavior.STATE_HIDDEN)
    }

    /**
     * Emits one value, whether fine location is already granted at call time; it does not ask the
     * user for permission.
     */
    private fun locationPermissionRequest(): io.reactivex.Observable<Boolean> =
        io.reactivex.Observable.just(com.tbruyelle.rxpermissions2.RxPermissions(this).isGranted(Manifest.permission.ACCESS_FINE_LOCATION))

    override fun onDestroy() {
        // Releases the adapter's seller subscriptions before the fragment is destroyed.
        partnersMapAdapter.clearSellerDisposables()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(viewModel)
    }

    enum class ContentState {
        DATA,
        LOADING,
        EMPTY
    }

    /**
     * Relies on enum order matching the child order of contentState: DATA is 0, LOADING 1 and
     * EMPTY 2.
     */
    private fun showContentState(state: ContentState) {
        contentState.displayedChild = state.ordinal
    }

    /**
     * Turns BottomSheetCallback state changes into two Rx streams: every state, and collapses
     * only.
     */
    private class SheetStateRelay : BottomSheetBehavior.BottomSheetCallback() {

        private val stateSubject: com.jakewharton.rxrelay2.PublishRelay<Int> = com.jakewharton.rxrelay2.PublishRelay.create()
        private val hiddenSubject: com.jakewharton.rxrelay2.PublishRelay<Unit> = com.jakewharton.rxrelay2.PublishRelay.create()

        @Suppress("EmptyFunctionBlock") override fun onSlide(view: View, offset: Float) {}

        override fun onStateChanged(view: View, newState: Int) {
            stateSubject.accept(newState)
            // Despite the field name, this fires on collapse, not on hide.
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) hiddenSubject.accept(Unit)
        }

        fun states(): io.reactivex.Observable<Int> = stateSubject

        fun collapses(): io.reactivex.Observable<Unit> = hiddenSubject
    }

    private val markerColorByWidget by lazy {
        // Read from the same widget-id argument as onShow; SALES gives orange markers, and MAIN,
        // any other id or a missing one gives green.
        when (arguments?.getSerializable("ARG_MAIN_MAP_WIDGET_ID") as? WidgetId) {
            WidgetId.MAIN -> MarkerColor.green
            WidgetId.SALES -> MarkerColor.orange
            else -> MarkerColor.green
        }
    }

    override fun onPause() {
        super.onPause()
        // Saved only in this field, so it is lost if the fragment instance is recreated.
        cameraPosition = mapController.cameraPosition
    }
}
