/*
 * Runs a partner map screen: it loads seller points, picks where the map centers, handles
 * selecting a point and filters points by search text, and reports smart banner views and
 * reactions. Seller details loaded in onPause are mapped to points, stored once in sellerPoints,
 * sorted once by distance to the first camera target, and then drive the centering decision. Every
 * selection path ends in onPointSelected, which pushes a camera target, loads partner details and
 * marks the point as selected in the shared list. selectedPointId uses -1 to mean that no point is
 * waiting. Banners are requested at most once between onStart and the next onResume, and each
 * banner is reported as opened once per cycle.
 */
package ru.cynetro.syrovel.presentation.partners.map

import androidx.lifecycle.LifecycleObserver

import app.map.CameraPositionSpx
import app.map.GeoPoint2 as GeoPointSpx
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.partner.list.findSellerPoint
import app.questlist.di.PartnerDetailsFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.support.medianPoint
import app.support.nearestAddress
import app.support.shiftDuplicatePoints
import app.support.sortPointsByDistance
import app.support.toSellerPoints
import app.ui.helpers.SmartBannerNavigator

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction

import logging.Logger

import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.PartnerDetails
import ru.cynetro.syrovel.domain.entities.SellerDetail
import ru.cynetro.syrovel.domain.entities.SellerPoint
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.smartbanners.BannerClaimant
import ru.cynetro.syrovel.domain.entities.smartbanners.DeeplinkAction
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerAction
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBannerFeedback
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.GetPartnerDetailsUseCase
import ru.cynetro.syrovel.domain.interactor.partnersAndBonuses.ViewPartnersUseCase
import ru.cynetro.syrovel.domain.interactor.seller.GetSellerPointsUseCase
import ru.cynetro.syrovel.domain.interactor.smartbanners.GetScreenSmartbannersUseCase
import ru.cynetro.syrovel.domain.interactor.smartbanners.ReactToSmartbannerUseCase

import java.util.concurrent.TimeUnit

class PartnersMapViewModel(
    private val getSellerPointsUseCase: GetSellerPointsUseCase,
    private val getPartnerDetailsUseCase: GetPartnerDetailsUseCase,
    private val viewPartnersUseCase: ViewPartnersUseCase,
    private val getScreenSmartbannersUseCase: GetScreenSmartbannersUseCase,
    private val reactToSmartbannerUseCase: ReactToSmartbannerUseCase,
    private val smartBannerClicksHelper: SmartBannerNavigator,
    preferences: Preferences
) : BaseViewModel(preferences), LifecycleObserver {

    /**
     * Receives the seller details result from onPause; its data stream is mapped into
     * sellerPoints.
     */
    val sellerDetailsSubject = StateHolder<List<SellerDetail>>()
    private var selectedPoint: SellerPoint? = null
    /**
     * Flags every point in the current sellerPoints list, using equality with the chosen point,
     * and passing null clears every flag. It reads sellerPoints.value, so points must already be
     * loaded. The list is changed in place, so the callers shown here call replayCurrent
     * afterwards to push it again.
     */
    private fun markSelectedPoint(point: SellerPoint?) {
        selectedPoint = point
        sellerPoints.value.forEach { it.isSelected = it == selectedPoint }
    }

    val partnerDetailsSubject = StateHolder<PartnerDetails>()

    val smartBannersSubject = StateHolder<List<SmartBanner>>()
    /**
     * Set by onResume and reset by onStart, so at most one banner request is made per start/resume
     * cycle.
     */
    private var bannersRequested = false

    val sellerPoints = StateRelay<List<SellerPoint>>()
    val filteredSellerPoints = StateRelay<List<SellerPoint>>()
    val detailsCollapsed = StateRelay<Boolean>(false)
    val detailsExpanded = StateRelay<Boolean>(false)
    val selectedAddress = StateRelay<String>()
    private val widgetId = StateRelay<WidgetId>()
    /**
     * Read by the marker click filter and by openPartnerClicks, which opens details for this id.
     */
    private val selectedSellerId = StateRelay<Long>()

    val locationPermissionEvents = EventRelay<Boolean>()
    val cameraTargetEvents = EventRelay<GeoPointSpx>()
    val markerClicks = EventRelay<SellerPoint>()
    val profileClicksUnderMap = EventRelay<SellerPoint>()
    val selectionCleared = EventRelay<Unit>()
    val locateClicks = EventRelay<Unit>()
    val searchQueries = EventRelay<CharSequence>()
    val openPartnerClicks = EventRelay<Unit>()
    val visibleSmartBanners = EventRelay<List<SmartBanner>>()
    val smartBannerActions = EventRelay<Pair<SmartBanner, SmartBannerAction>>()
    val smartBannerFeedback = EventRelay<Pair<SmartBanner, SmartBannerFeedback>>()
    val smartBannerLikes = EventRelay<SmartBanner>()
    val smartBannerDislikes = EventRelay<SmartBanner>()
    val deeplinkUrls = SharedRelay<String>()

    val cameraFollowEnabled = StateRelay<Boolean>(false)

    // -1 means that no point is waiting to be selected
    val selectedPointId = StateRelay<Long>(-1L)
    val cameraPosition = StateRelay<CameraPositionSpx>()

    private val userLocation = StateRelay<GeoPointSpx>()

    val mapCenterRequests = SharedRelay<GeoPointSpx>()
    val pendingCameraTarget = SharedRelay<GeoPointSpx>()
    val routeUpdates = SharedRelay<List<GeoPointSpx>>()
    val refreshRequests = SharedRelay<Unit>()
    val locationAvailable = StateRelay<Boolean>()

    /**
     * Banners already reported as OPENED; onStart clears it, so a banner is reported again in a
     * new cycle.
     */
    private val shownSmartBanners = mutableSetOf<SmartBanner>()
    private var disposable: Disposable = Disposables.disposed()
    /**
     * Disposed before each new details request, so only the latest selection's details reach
     * partnerDetailsSubject.
     */
    private var detailsDisposable: Disposable = Disposables.disposed()

    /**
     * A camera move turns off follow mode before the new position is stored; the zoom stored here
     * is checked when points arrive.
     */
    fun onCameraMoved(cameraPositionSpx: CameraPositionSpx) {
        cameraFollowEnabled.sendState(false)
        cameraPosition.sendState(cameraPositionSpx)
    }

    /**
     * Stores a point to select once seller points are loaded; follow mode is turned off until that
     * selection happens.
     */
    fun onSelectedPointIdChanged(id: Long) {
        cameraFollowEnabled.sendState(false)
        selectedPointId.sendState(id)
    }

    fun onMapPointSelected(pointSpx: GeoPointSpx) {
        mapCenterRequests.sendReplay(pointSpx)
    }

    fun onWidgetIdChanged(widgetId: WidgetId) {
        this.widgetId.sendState(widgetId)
    }

    /**
     * findAddressToRoute is true only on the pending-id path in onPause. Example: a seller with
     * several addresses, location available and a known user location gives the address nearest
     * the user. Without a nearest address, or if any condition fails, the point's own coordinates
     * are used.
     */
    private fun onPointSelected(point: SellerPoint, findAddressToRoute: Boolean) {
        detailsCollapsed.sendState(false)
        detailsExpanded.sendState(true)

        val target = if (findAddressToRoute && locationAvailable.value && userLocation.hasValue()) {
            val foundAddress =
                point.seller.addresses?.nearestAddress(userLocation.value.lat, userLocation.value.lng)
            if (foundAddress != null) GeoPointSpx(foundAddress.lat, foundAddress.lon) else GeoPointSpx(
                point.lat(),
                point.lng()
            )
        } else {
            GeoPointSpx(point.lat(), point.lng())
        }
        pendingCameraTarget.sendReplay(target)

        val params = GetPartnerDetailsUseCase.Params(point.seller.id)
        detailsDisposable.dispose()
        detailsDisposable = getPartnerDetailsUseCase.params(params).subscribe(observeResult(partnerDetailsSubject)).apply { addDisposableRef() }
        selectedAddress.sendState(point.address.address)
        selectedSellerId.sendState(point.seller.id)
        markSelectedPoint(point)
        // Re-emits the list so observers see the changed isSelected flags.
        sellerPoints.replayCurrent()
    }

    override fun onStart() {
        disposable.dispose()
        bannersRequested = false
        // Banners held minus those already reported; for example, held {A, B} and shown {A} leaves
        // {B}.
        val needShowBanners = smartBannersSubject.getData().getOrDefault(emptyList()) - shownSmartBanners
        shownSmartBanners.clear()
        // Empties the held banners, so onResume starts from an empty list before its new request.
        smartBannersSubject.getData().sendState(emptyList())

        if (needShowBanners.isEmpty()) {
        }
    }

    override fun onResume() {
        if (bannersRequested) {
            return
        }
        bannersRequested = true
        // Runs only on the first onResume after onStart; later resumes return early.
        disposable = getScreenSmartbannersUseCase.params(BannerClaimant.PARTNERS).subscribe(observeResult(smartBannersSubject)).apply { addDisposableRef() }
    }

    /**
     * Wires every screen subscription: location permission, point loading, selection, search,
     * navigation and banner reporting.
     */
    override fun onPause() {
        locationPermissionEvents.observable()
            .subscribe { isGranted ->
                cameraFollowEnabled.sendState(isGranted)
                locationAvailable.sendState(isGranted)
            }
            .addDisposableRef()

        // Reads widgetId.value when this runs, so onWidgetIdChanged must have been called before
        // onPause.
        getSellerPointsUseCase.params(
                GetSellerPointsUseCase.Params("mobile", widgetId.value)
            ).subscribe(observeResult(sellerDetailsSubject)).addDisposableRef()

        sellerDetailsSubject.getData().observable
            .map { it.toSellerPoints() }
            .subscribe { list ->
                if (!sellerPoints.hasValue())
                    sellerPoints.sendState(list.shiftDuplicatePoints())

                // No follow and no pending id centers on the median point. A pending id selects
                // that point with routing and re-enables follow if location is available.
                // Otherwise follow is enabled when zoom is non-zero and location is available.
                if (!cameraFollowEnabled.value && selectedPointId.value == -1L) {
                    sellerPoints.value.medianPoint()?.let { mapCenterRequests.sendReplay(it) }
                } else {
                    if (selectedPointId.value != -1L) {
                        val point = findSellerPoint(sellerPoints.value, selectedPointId.value)
                        point?.let {
                            onPointSelected(it, true)
                            // Resetting to -1 stops later emissions from selecting the same point
                            // again.
                            selectedPointId.sendState(-1L)
                            if (locationAvailable.value) cameraFollowEnabled.sendState(true)
                        }
                    } else if (cameraPosition.value.zoom != 0.0f && locationAvailable.value) {
                        cameraFollowEnabled.sendState(true)
                    }
                }
            }
            .addDisposableRef()

        // Sorts the points once by their distance to the first camera target
        Observable.zip(
            cameraTargetEvents.observable(),
            sellerPoints.observable,
            BiFunction<GeoPointSpx, List<SellerPoint>, List<SellerPoint>> { point, unsorted ->
                unsorted.sortPointsByDistance(point)
            }
        )
            .take(1)
            .subscribe {
                // Replaces the stored points with the sorted copy; take(1) above limits this to a
                // single replacement.
                sellerPoints.sendState(
                    it
                )
            }
            .addDisposableRef()

        markerClicks.observable()
            .filter { point ->
                selectedSellerId.hasValue() && selectedSellerId.value != point.seller.id || !detailsExpanded.value
            }
            .subscribe {
                trackLabeledEvent("Раздел \"Для Вас\"", "partnerProfileOnTheMapView", listOf("partnerName:${it.seller.name}"))
                onPointSelected(it, false)
            }
            .addDisposableRef()

        // Does the same as a marker click but without the filter, so re-selecting the current
        // seller still reloads its details.
        profileClicksUnderMap.bindEvent {
            trackLabeledEvent("Раздел \"Для Вас\"", "partnerProfileUnderTheMapView", listOf("partnerName:${it.seller.name}"))
            onPointSelected(it, false)
        }

        selectionCleared.bindEvent {
            detailsExpanded.sendState(false)
            markSelectedPoint(null)
            // Pushes the list again with every isSelected flag cleared.
            sellerPoints.replayCurrent()
        }

        locateClicks.bindEvent {
            refreshRequests.sendReplay(Unit)
        }

        searchQueries.bindEvent { constraint ->
            if (!sellerPoints.hasValue()) {
                return@bindEvent
            }
            // Queries of three or more characters keep the points whose seller name contains the
            // query, ignoring case. Shorter ones restore the full list; for example, "ab" shows
            // every point and "abc" shows only the matches.
            val filtered = sellerPoints.value.let { list ->
                if (constraint.length >= 3) list.filter {
                    it.seller.name.contains(
                        constraint,
                        true
                    )
                } else list
            }

            filteredSellerPoints.sendState(filtered)
        }

        openPartnerClicks.bindEvent {
            pushSecondaryRoute(PartnerDetailsFragment.newInstance(selectedSellerId.value))
            // Clears any pending id so that returning to the map does not select that point again.
            selectedPointId.sendState(-1L)
        }

        smartBannerActions.bindEvent { (banner, action) ->
            when (action) {
                is DeeplinkAction -> {
                    // Only deeplink actions are sent to deeplinkUrls; navigation through the
                    // helper below runs for every action type.
                    deeplinkUrls.sendReplay(action.deeplinkUrl)
                }
                else -> Unit
            }
            smartBannerClicksHelper.performNavigation(banner, null) { screen ->
                pushSecondaryRoute(screen)
            }
        }

        smartBannerFeedback.bindEvent { (banner, feedback) ->
            reactToSmartbannerUseCase.params(
                    ReactToSmartbannerUseCase.Params(banner, feedback)
                ).subscribe(createStatusEvent())
        }

        smartBannerLikes.bindEvent {
            reactToSmartbannerUseCase.params(
                    ReactToSmartbannerUseCase.Params(it, SmartBannerFeedback.LIKE)
                ).subscribe(createStatusEvent())
        }

        smartBannerDislikes.bindEvent {
            reactToSmartbannerUseCase.params(
                    ReactToSmartbannerUseCase.Params(it, SmartBannerFeedback.DISLIKE)
                ).subscribe(createStatusEvent())
        }

        visibleSmartBanners.bindEvent {
            it.forEach {
                // Reports OPENED only the first time a banner becomes visible in the current
                // cycle.
                if (!shownSmartBanners.contains(it)) {
                    reactToSmartbannerUseCase.params(
                            ReactToSmartbannerUseCase.Params(it, SmartBannerFeedback.OPENED)
                        ).subscribe(createStatusEvent())
                    shownSmartBanners.add(it)
                }
            }
        }

        viewPartnersUseCase.subscribe().addDisposableRef()
    }

    /**
     * Whichever comes first wins: a camera target within one second, or else the stored city
     * position after the delay. An error from firstOrError is logged and does not move the map.
     */
    override fun onAttached() {
        super.onAttached()

        // Centers the map on the first camera target, or on the city position after a second
        Observable.merge(
            cameraTargetEvents.observable(),
            Observable.just(preferences.cityPosition)
                .delay(1, TimeUnit.SECONDS)
                .map { GeoPointSpx(it.lat, it.lon) }
        )
            .firstOrError()
            .subscribe(
                { point -> if (point != null) mapCenterRequests.sendReplay(point) },
                { Logger.error(it) }
            )
            .addDisposableRef()
    }

    companion object
}
