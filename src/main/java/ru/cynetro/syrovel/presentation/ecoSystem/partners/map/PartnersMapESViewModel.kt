/*
 * Drives a map of partner seller points with a partner card, search and smart banners. The view
 * pushes events into the EventRelays, and this view model answers through StateRelays and
 * SharedRelays that it observes. Most wiring is set up in onPause. Seller details are loaded into
 * sellerDetailsSubject, turned into sellerPointsState, then sorted once by distance to the first
 * user position. Choosing a point through a marker, a card or a preselected id runs
 * showPointDetails, which moves the camera, loads partner details and marks the chosen point as
 * selected. onStart and onResume reset and refetch the smart banners.
 */
package ru.cynetro.syrovel.presentation.ecoSystem.partners.map

import androidx.lifecycle.LifecycleObserver

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.StateHolder

import app.map.CameraPositionSpx
import app.map.GeoPoint2

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction

import partnerdetails.PartnerDetailsFragment

import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay

import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnerDetails
import ru.cynetro.syrovel.domain.entities.ecoSystem.SellerDetail
import ru.cynetro.syrovel.domain.entities.ecoSystem.SellerPoint
import ru.cynetro.syrovel.domain.entities.smartbanners.BannerClaimant
import ru.cynetro.syrovel.domain.entities.smartbanners.DeeplinkAction
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerAction
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerFeedback
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.GetPartnerDetailsESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.partnersAndBonuses.ViewPartnersESUseCase
import ru.cynetro.syrovel.domain.interactor.ecoSystem.seller.GetSellerPointsESUseCase
import ru.cynetro.syrovel.domain.interactor.smartbanners.GetScreenSmartbannersUseCase
import ru.cynetro.syrovel.domain.interactor.smartbanners.ReactToSmartbannerUseCase

import app.injection.partners.centroid
import app.injection.partners.findSellerPoint
import app.injection.partners.jitterAllDuplicates
import app.injection.partners.nearestAddress
import app.injection.partners.sortByDistance
import app.injection.partners.toSellerPoints

import app.ui.helpers.SmartBannerNavigator

/**
 * Use cases are subscribed through observeResult or createStatusEvent, and subscriptions are
 * tracked with addDisposableRef. Navigation goes through pushSecondaryRoute.
 */
class PartnersMapESViewModel(
    private val getSellerPointsESUseCase: GetSellerPointsESUseCase,
    private val getPartnerDetailsESUseCase: GetPartnerDetailsESUseCase,
    private val viewPartnersESUseCase: ViewPartnersESUseCase,
    private val getScreenSmartbannersUseCase: GetScreenSmartbannersUseCase,
    private val reactToSmartbannerUseCase: ReactToSmartbannerUseCase,
    private val smartBannerClicksHelper: SmartBannerNavigator,
    preferences: Preferences
) : BaseViewModel(preferences), LifecycleObserver {

    /**
     * Filled by the seller points request made in onPause. Each new data value is mapped into
     * seller points.
     */
    val sellerDetailsSubject = StateHolder<List<SellerDetail>>()
    /**
     * Filled by the details request in showPointDetails.
     */
    val partnerDetailsSubject = StateHolder<PartnerDetails>()
    val smartBannersSubject = StateHolder<List<SmartBanner>>()

    /**
     * Seller points shown on the map. The first load sets it, the one-time distance sort replaces
     * it, and selection changes re-emit it.
     */
    val sellerPointsState = StateRelay<List<SellerPoint>>()
    /**
     * Results of the search query, taken from sellerPointsState.
     */
    val searchResults = StateRelay<List<SellerPoint>>()
    val listVisible = StateRelay(false)
    val mapVisible = StateRelay(false)
    val selectedAddress = StateRelay<String>()

    /**
     * Read once as a value when the seller points request is built, so setWidgetId has to come
     * before that.
     */
    private val widgetIdState = StateRelay<WidgetId>()
    /**
     * Seller id of the point whose card was opened last. The marker filter and locateEvents read
     * it.
     */
    private val selectedSellerIdState = StateRelay<Long>()
    /**
     * Compared by equality in selectPoint to set each point's isSelected flag.
     */
    private var selectedPoint: SellerPoint? = null
    /**
     * Makes sure onResume requests banners only once until onStart resets it.
     */
    private var smartBannersRequested = false

    // one-time events for View
    val locationPermissionRequests = EventRelay<Boolean>()
    /**
     * Feeds userPositionState and the one-time distance sort.
     */
    val userPositionEvents = EventRelay<GeoPoint2>()
    val markerClicks = EventRelay<SellerPoint>()
    val cardPointClicks = EventRelay<SellerPoint>()
    val cardDismissEvents = EventRelay<Unit>()
    val backEvents = EventRelay<Unit>()
    val searchQueryEvents = EventRelay<CharSequence>()
    val locateEvents = EventRelay<Unit>()
    val smartBannerShownEvents = EventRelay<List<SmartBanner>>()
    val smartBannerActionEvents = EventRelay<Pair<SmartBanner, SmartBannerAction>>()
    val smartBannerFeedbackEvents = EventRelay<Pair<SmartBanner, SmartBannerFeedback>>()
    val smartBannerLikeEvents = EventRelay<SmartBanner>()
    val smartBannerDislikeEvents = EventRelay<SmartBanner>()

    /**
     * Receives the deeplink URL from a smart banner's DeeplinkAction.
     */
    val deeplinkRequests = SharedRelay<String>()

    // follow the user's location, otherwise center the camera on the partner points
    val cameraFollowUser = StateRelay(false)
    // id of the partner to show once points are loaded, NO_SELECTED if none
    val selectedPointId = StateRelay(NO_SELECTED)

    /**
     * Starts at (0,0) with zoom 0. Zoom 0 is read as "camera never positioned" by
     * hasNoUserPosition and by the points handler.
     */
    val cameraPositionState = StateRelay(CameraPositionSpx(GeoPoint2(0.0, 0.0), 0f, 0f, 0f))
    val userPositionState = StateRelay<GeoPoint2>()
    /**
     * Plain camera moves: to the user's position, to the centroid of the points, or to a point the
     * view asks for.
     */
    val cameraMoveRequests = SharedRelay<GeoPoint2>()
    /**
     * Camera targets for a chosen point, sent by showPointDetails.
     */
    val cameraTargetRequests = SharedRelay<GeoPoint2>()
    val visiblePointsRequests = SharedRelay<List<GeoPoint2>>()
    val refreshRequests = SharedRelay<Unit>()
    val locationAvailable = StateRelay<Boolean>()

    /**
     * Banners already reported as OPENED, so a banner shown again is reported only once per start.
     */
    private val viewedSmartBanners = mutableSetOf<SmartBanner>()
    /**
     * Starts out already disposed, so the first dispose() in onStart does nothing.
     */
    private var smartBannersDisposable: Disposable = Disposables.disposed()
    private var detailsDisposable: Disposable = Disposables.disposed()

    /**
     * True only while no preselected id is pending and the camera is still at its initial zoom 0.
     * After any setCameraPosition with a non-zero zoom, it stays false.
     */
    private fun hasNoUserPosition() =
        selectedPointId.value == NO_SELECTED && cameraPositionState.value.zoom == 0f

    /**
     * Cancels any banner request in flight and clears the flag, so the next onResume fetches
     * banners again. It also clears the viewed set and empties the shown banner list.
     */
    override fun onStart() {
        smartBannersDisposable.dispose()
        smartBannersRequested = false
        val closedBanners = smartBannersSubject.getData().getOrDefault(emptyList()).minus(viewedSmartBanners)
        viewedSmartBanners.clear()
        smartBannersSubject.getData().sendState(emptyList())
        closedBanners.isEmpty()
    }

    /**
     * Requests the PARTNERS banners once and keeps the disposable so onStart can cancel it.
     */
    override fun onResume() {
        if (!smartBannersRequested) {
            smartBannersRequested = true
            val disposable = getScreenSmartbannersUseCase.params(BannerClaimant.PARTNERS).subscribe(observeResult(smartBannersSubject))
            disposable.addDisposableRef()
            smartBannersDisposable = disposable
        }
    }

    /**
     * A camera move from the view also stops following the user.
     */
    fun setCameraPosition(cameraPositionSpx: CameraPositionSpx) {
        cameraFollowUser.sendState(false)
        cameraPositionState.sendState(cameraPositionSpx)
    }

    override fun onPause() {
        // wait for permission
        locationPermissionRequests
            .observable()
            .subscribe {
                // One permission answer sets both flags. Granted means follow the user and
                // location is available.
                cameraFollowUser.sendState(it)
                locationAvailable.sendState(it)
            }
            .addDisposableRef()

        // wait for location from view and move onto it
        userPositionEvents
            .bindEvent { position ->
                userPositionState.sendState(position)
                // Moves to the user only on the first fix. Every fix still updates
                // userPositionState.
                if (cameraFollowUser.value && hasNoUserPosition()) {
                    cameraMoveRequests.sendReplay(position)
                }
            }

        // load seller points
        getSellerPointsESUseCase.params(GetSellerPointsESUseCase.Params("mobile", widgetIdState.value)).subscribe(observeResult(sellerDetailsSubject)).addDisposableRef()

        // Handles every load of seller details. It picks what to show: a pending preselected
        // point, following the user, or the centroid of all points.
        sellerDetailsSubject
            .getData()
            .observable
            .map { details -> details.toSellerPoints() }
            .subscribe { list ->
                if (!sellerPointsState.hasValue()) {
                    // Only the first load is stored. Later loads keep the existing list and its
                    // selection flags.
                    sellerPointsState.sendState(list.jitterAllDuplicates())
                }
                // Example: selectedPointId = 42 and the point exists, so its card opens with
                // scrollTo. The id is reset to NO_SELECTED, and following resumes if location is
                // available. With no id and no following, the branch at 177 runs.
                if (cameraFollowUser.value || selectedPointId.value != NO_SELECTED) {
                    val selectedId = selectedPointId.value
                    if (selectedId != NO_SELECTED) {
                        // If no point has that id, nothing happens and the id stays pending.
                        findSellerPoint(sellerPointsState.value, selectedPointId.value)?.let { selectedPoint ->
                            showPointDetails(selectedPoint, scrollTo = true)
                            selectedPointId.sendState(NO_SELECTED)
                            if (locationAvailable.value) {
                                cameraFollowUser.sendState(true)
                            }
                        }
                    } else {
                        // Following starts again only if the camera has been positioned, meaning
                        // zoom is not 0.
                        if (cameraPositionState.value.zoom != 0f && locationAvailable.value) cameraFollowUser.sendState(true)
                    }
                } else {
                    // When centroid gives null, the camera does not move.
                    sellerPointsState.value.centroid()?.let { cameraMoveRequests.sendReplay(it) }
                }
            }
            .addDisposableRef()

        // sort points by distance to the first known user position
        Observable
            .combineLatest(
                userPositionEvents.observable(),
                sellerPointsState.observable,
                BiFunction<GeoPoint2, List<SellerPoint>, List<SellerPoint>> { userPosition, sellerPoints ->
                    sellerPoints.sortByDistance(userPosition)
                }
            )
            .take(1)
            .subscribe { sortedList -> sellerPointsState.sendState(sortedList) }
            .addDisposableRef()

        // a marker click on the map opens the partner card
        markerClicks
            .observable()
            .filter { selectedSellerIdState.hasValue() && selectedSellerIdState.value != it.seller.id || !mapVisible.value }
            .subscribe { sellerPoint ->
                trackLabeledEvent("Раздел \"Для Вас\"", "partnerProfileOnTheMapView", listOf("partnerName:${sellerPoint.seller.name}"))
                // scrollTo is false, so the camera targets the point's own coordinates, not its
                // nearest address. Because && binds tighter than ||, the filter passes when a
                // seller id is stored and differs from this one, or when the card is hidden.
                showPointDetails(sellerPoint, false)
            }
            .addDisposableRef()

        // Same as a marker click, but with a different analytics label and no filter.
        cardPointClicks.bindEvent { sellerPoint ->
            trackLabeledEvent("Раздел \"Для Вас\"", "partnerProfileUnderTheMapView", listOf("partnerName:${sellerPoint.seller.name}"))
            showPointDetails(sellerPoint, scrollTo = false)
        }

        // Hides the card, clears every isSelected flag and re-emits the list so the markers
        // redraw.
        cardDismissEvents.bindEvent {
            mapVisible.sendState(false)
            selectPoint(null)
            sellerPointsState.replayCurrent()
        }

        // Each back event only asks the view to refresh.
        backEvents.bindEvent {
            refreshRequests.sendReplay(Unit)
        }

        searchQueryEvents.bindEvent { query ->
            if (sellerPointsState.hasValue()) {
                // Example: "ca" returns the full list, while "caf" keeps names containing "caf" in
                // any case. Before any points load, queries are ignored.
                searchResults.sendState(
                    if (query.length >= 3) sellerPointsState.value.filter { it.seller.name.contains(query, true) }
                    else sellerPointsState.value
                )
            }
        }

        locateEvents.bindEvent {
            // Opens details for the seller whose card was opened last. This reads
            // selectedSellerIdState.value, so a card has to have been shown first.
            pushSecondaryRoute(PartnerDetailsFragment.createScreen(selectedSellerIdState.value))
            selectedPointId.sendState(NO_SELECTED)
        }

        smartBannerActionEvents.bindEvent { (banner, action) ->
            if (action is DeeplinkAction) {
                deeplinkRequests.sendReplay(action.deeplinkUrl)
            }
            // Navigation runs for every action, including deeplink actions that were already sent
            // to deeplinkRequests.
            smartBannerClicksHelper.performNavigation(banner, null) { screen -> pushSecondaryRoute(screen) }
        }

        smartBannerFeedbackEvents.bindEvent { (banner, feedback) ->
            reactToSmartbannerUseCase.params(ReactToSmartbannerUseCase.Params(banner, feedback)).subscribe(createStatusEvent())
        }

        smartBannerLikeEvents.bindEvent { banner ->
            reactToSmartbannerUseCase.params(ReactToSmartbannerUseCase.Params(banner, SmartBannerFeedback.LIKE)).subscribe(createStatusEvent())
        }

        smartBannerDislikeEvents.bindEvent { banner ->
            reactToSmartbannerUseCase.params(ReactToSmartbannerUseCase.Params(banner, SmartBannerFeedback.DISLIKE)).subscribe(createStatusEvent())
        }

        // Sends OPENED feedback once per banner until onStart clears viewedSmartBanners.
        smartBannerShownEvents.bindEvent { banners ->
            banners.forEach { banner ->
                if (!viewedSmartBanners.contains(banner)) {
                    reactToSmartbannerUseCase.params(ReactToSmartbannerUseCase.Params(banner, SmartBannerFeedback.OPENED)).subscribe(createStatusEvent())
                    viewedSmartBanners.add(banner)
                }
            }
        }

        viewPartnersESUseCase.subscribe().addDisposableRef()
    }

    /**
     * Stops following so the preselected point can take the camera when the points load.
     */
    fun setSelectedPointId(id: Long) {
        cameraFollowUser.sendState(false)
        selectedPointId.sendState(id)
    }

    fun requestCameraTo(pointSpx: GeoPoint2) {
        cameraMoveRequests.sendReplay(pointSpx)
    }

    /**
     * Must be called before onPause builds the seller points request.
     */
    fun setWidgetId(widgetId: WidgetId) {
        widgetIdState.sendState(widgetId)
    }

    /**
     * Opens the card for a point and loads its partner details. It also marks the point selected
     * and re-emits the list.
     */
    private fun showPointDetails(point: SellerPoint, scrollTo: Boolean) {
        listVisible.sendState(false)
        mapVisible.sendState(true)
        // With scrollTo, location available and a known user position, the target is the seller
        // address nearest the user, if one is found. Otherwise the target is the point's own
        // coordinates.
        val address = if (scrollTo && locationAvailable.value && userPositionState.hasValue()) {
            //look for address closest to user
            val nearest = point.seller.addresses?.nearestAddress(
                userPositionState.value.lat,
                userPositionState.value.lng
            )
            if (nearest != null) {
                GeoPoint2(nearest.lat, nearest.lon)
            } else GeoPoint2(point.lat(), point.lng())
        } else GeoPoint2(point.lat(), point.lng())
        cameraTargetRequests.sendReplay(address)
        // Cancels the previous details request, so a card opened earlier cannot fill
        // partnerDetailsSubject after a newer one.
        detailsDisposable.dispose()
        detailsDisposable = getPartnerDetailsESUseCase.params(GetPartnerDetailsESUseCase.Params(point.seller.id)).subscribe(observeResult(partnerDetailsSubject)).apply { addDisposableRef() }
        selectedAddress.sendState(point.address.address)
        selectedSellerIdState.sendState(point.seller.id)
        selectPoint(point)
        // selectPoint changes the points in place, so the list is re-emitted for observers to
        // redraw the selection.
        sellerPointsState.replayCurrent()
    }

    /**
     * With null, every point ends up unselected. Otherwise only points equal to the given one are
     * marked.
     */
    private fun selectPoint(point: SellerPoint?) {
        selectedPoint = point
        sellerPointsState.value.forEach { sellerPoint -> sellerPoint.isSelected = sellerPoint == selectedPoint }
    }

    companion object {
        /**
         * A value of selectedPointId meaning "no point preselected".
         */
        const val NO_SELECTED = -1L
    }
}
