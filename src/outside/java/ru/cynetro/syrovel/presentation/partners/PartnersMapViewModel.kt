/*
 * Drives a partner map screen with smart banners. onCreate wires the UI signals to observable
 * state: it loads seller details, flattens them into sellerPoints and reacts to marker clicks and
 * taps, search, deselection and banner feedback. Every selection path ends in showPointDetails,
 * which moves the camera, loads partner details and marks the chosen point. onStart and onStop
 * load and reset the banners, guarded by bannersLoading. widgetIdState is read only once, when
 * onCreate builds the seller points request, so setWidgetId affects that request only if it is
 * called before onCreate.
 */
package ru.cynetro.syrovel.presentation.partners

import androidx.lifecycle.LifecycleObserver
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction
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
import app.analytics3.AnalyticsViewModel as BaseViewModel
import ru.cynetro.syrovel.presentation.base.map.geo.CameraPosition
import ru.cynetro.syrovel.presentation.base.map.geo.GeoPoint
import ru.cynetro.syrovel.presentation.extensions.centerPoint
import ru.cynetro.syrovel.presentation.extensions.flattenPoints
import ru.cynetro.syrovel.presentation.extensions.nearestAddress
import app.injection.partners.sortByDistance
import ru.cynetro.syrovel.presentation.extensions.toSellerPoints
import ru.cynetro.syrovel.presentation.navigation.partners.PartnersScreens
import ru.cynetro.syrovel.presentation.smartbanners.SmartBannerClicksHelper
import store.view.model.state.core.ViewStore.Event
import store.view.model.state.core.ViewStore.Signal
import store.view.model.state.core.ViewStore.Value

class PartnersMapViewModel(
        private val getSellerPointsUseCase: GetSellerPointsUseCase,
        private val getPartnerDetailsUseCase: GetPartnerDetailsUseCase,
        private val viewPartnersUseCase: ViewPartnersUseCase,
        private val getScreenSmartbannersUseCase: GetScreenSmartbannersUseCase,
        private val reactToSmartbannerUseCase: ReactToSmartbannerUseCase,
        private val smartBannerClicksHelper: SmartBannerClicksHelper,
        preferences: Preferences
) : BaseViewModel(preferences), LifecycleObserver {
    /**
     * Banners already reported as OPENED, matched by SmartBanner equality, so each banner gets one
     * OPENED reaction until onStop clears the set.
     */
    private val openedBanners = mutableSetOf<SmartBanner>()
    private var selectedPoint: SellerPoint? = null
    /**
     * Starts out disposed, so the dispose call in onStop does nothing if no banner load has begun.
     */
    private var bannersDisposable: Disposable = Disposables.disposed()
    /**
     * Set by onStart and cleared by onStop, so repeated starts without a stop do not launch a
     * second banner request.
     */
    private var bannersLoading = false
    /**
     * Replaced on every showPointDetails; the previous request is disposed first, so an earlier
     * partner's details cannot land in partnerDetailsState after a newer selection.
     */
    private var detailsDisposable: Disposable = Disposables.disposed()

    val sellerDetails = StateValue<List<SellerDetail>>()
    val partnerDetailsState = StateValue<PartnerDetails>()

    val smartBanners = StateValue<List<SmartBanner>>()

    val sellerPoints = Value<List<SellerPoint>>()
    val filteredSellerPoints = Value<List<SellerPoint>>()
    val cardVisible = Value(false)
    val listVisible = Value(false)
    val addressState = Value<String>()
    private val widgetIdState = Value<WidgetId>()
    private val sellerIdState = Value<Long>()

    val permissionRequests = Signal<Boolean>()
    val userPositionSignal = Signal<GeoPoint>()
    val markerClicks = Signal<SellerPoint>()
    val markerTaps = Signal<SellerPoint>()
    val deselectSignal = Signal<Unit>()
    val locateSignal = Signal<Unit>()
    val searchQuery = Signal<CharSequence>()
    val detailsOpenSignal = Signal<Unit>()

    val visibleBannersSignal = Signal<List<SmartBanner>>()
    val bannerActionSignal = Signal<Pair<SmartBanner, SmartBannerAction>>()
    val bannerFeedbackSignal = Signal<Pair<SmartBanner, SmartBannerFeedback>>()
    val bannerLikeSignal = Signal<SmartBanner>()
    val bannerDislikeSignal = Signal<SmartBanner>()
    val deeplinkEvent = Event<String>()

    val followUser = Value(false)
    /**
     * -1 means no point is pending; any other id waits here until seller details arrive and
     * contain that point.
     */
    val pendingPointId = Value(-1L)
    /**
     * A zoom of 0 marks a camera the user has not moved yet; isAwaitingLocation and the seller
     * details handler both test for it.
     */
    val cameraPosition = Value(CameraPosition(GeoPoint(0.0, 0.0), 0f, 0f, 0f))
    val userPosition = Value<GeoPoint>()
    val userPointEvent = Event<GeoPoint>()
    val cameraMoveEvent = Event<GeoPoint>()
    val mapPointsEvent = Event<List<GeoPoint>>()
    val centerEvent = Event<Unit>()
    val locationGranted = Value<Boolean>()


    override fun onCreate() {
        observe(permissionRequests)
                        .subscribe {
                            followUser.setValue(it)
                            locationGranted.setValue(it)
                        }.addDisposableRef()
        // The position is always stored. It is only pushed to the map while following the user
        // with nothing pending and the camera still untouched.
        userPositionSignal.bind {
            userPosition.setValue(it)
            if (followUser.value && isAwaitingLocation()) {
                userPointEvent.emit(it)
            }
        }
        // widgetIdState.value is read here once; later setWidgetId calls do not reissue the
        // request.
        getSellerPointsUseCase.params(GetSellerPointsUseCase.Params("mobile", widgetIdState.value))
                        .execute(stateConsumer(sellerDetails)).addDisposableRef()
        sellerDetails.result
                        .asObservable()
                        .map { it.flattenPoints() }
                        .subscribe { points ->
                            if (!sellerPoints.hasValue) {
                                sellerPoints.setValue(points.toSellerPoints())
                            }
                            // With pending id 42 found in the list, the point opens with local =
                            // true, the pending id resets to -1, and following resumes if location
                            // is granted; if 42 is not found, it stays pending for the next
                            // result. With nothing pending, following turns on only once the
                            // camera has zoomed and permission is granted. Otherwise the map
                            // centres on the points.
                            if (followUser.value || pendingPointId.value != -1L) {
                                val pointId = pendingPointId.value
                                if (pointId != -1L) {
                                    val point = sellerPoints.value.findSellerPoint(pointId)
                                    if (point != null) {
                                        showPointDetails(point, true)
                                        pendingPointId.setValue(-1)
                                        if (locationGranted.value) {
                                            followUser.setValue(true)
                                        }
                                    }
                                } else if (cameraPosition.value.zoom != 0f && locationGranted.value) {
                                    followUser.setValue(true)
                                }
                            } else {
                                sellerPoints.value.centerPoint()?.let { userPointEvent.emit(it) }
                            }
                        }.addDisposableRef()
        // zip pairs the first user position with the first sellerPoints emission. take(1) means
        // the list is sorted by distance only once, so the setValue below cannot loop back through
        // this chain.
        Observable.zip(
                        observe(userPositionSignal),
                        sellerPoints.asObservable(),
                        BiFunction<GeoPoint, List<SellerPoint>, List<SellerPoint>> { position, points ->
                            points.sortByDistance(position)
                        }
                )
                        .take(1)
                        .subscribe { sellerPoints.setValue(it) }.addDisposableRef()
        // && binds tighter than ||, so a click passes when the list is hidden, or when a seller is
        // shown and the clicked seller differs from it.
        observe(markerClicks)
                        // ignore clicks on the partner whose card is already shown
                        .filter { sellerIdState.hasValue && sellerIdState.value != it.seller.id || !listVisible.value }
                        .subscribe {
                            logEvent("Раздел \"Для Вас\"", "partnerProfileOnTheMapView", listOf("partnerName:" + it.seller.name))
                            showPointDetails(it, false)
                        }.addDisposableRef()

        // Taps under the map skip the filter above and always reopen details, even for the seller
        // already shown.
        markerTaps.bind {
            logEvent("Раздел \"Для Вас\"", "partnerProfileUnderTheMapView", listOf("partnerName:" + it.seller.name))
            showPointDetails(it, false)
        }


        // selectPoint(null) clears the flag on every point; refresh then re-emits the list so the
        // markers redraw.
        deselectSignal.bind {
            listVisible.setValue(false)
            selectPoint(null)
            sellerPoints.refresh()
        }

        locateSignal.bind {
            centerEvent.emit(Unit)
        }

        // Queries shorter than three characters show the full list; "ab" returns everything, while
        // "abc" keeps sellers whose names contain it, ignoring case. Nothing is emitted before
        // sellerPoints has a value.
        searchQuery.bind { query ->
            if (sellerPoints.hasValue) {
                val filteredPoints = if (query.length >= 3) {
                    sellerPoints.value.filter { it.seller.name.contains(query, ignoreCase = true) }
                } else {
                    sellerPoints.value
                }
                filteredSellerPoints.setValue(filteredPoints)
            }
        }
        // Uses the seller id recorded by the last showPointDetails and drops any pending point, so
        // returning to the map does not reopen it.
        detailsOpenSignal.bind {
            navigate(PartnersScreens.partnerDetails(sellerIdState.value))
            pendingPointId.setValue(-1)
        }

        // A deeplink action also emits its URL, and then the click helper still runs for every
        // action type.
        bannerActionSignal.bind { (banner, action) ->
            if (action is DeeplinkAction) {
                deeplinkEvent.emit(action.deeplinkUrl)
            }
            smartBannerClicksHelper.handleClick(banner, null) { screen -> navigate(screen) }
        }
        bannerFeedbackSignal
                .bind { (banner, feedback) ->
                    reactToSmartbannerUseCase.params(ReactToSmartbannerUseCase.Params(banner, feedback))
                            .execute(resultConsumer())
                }
        bannerLikeSignal.bind {
            reactToSmartbannerUseCase.params(ReactToSmartbannerUseCase.Params(it, SmartBannerFeedback.LIKE))
                    .execute(resultConsumer())
        }
        bannerDislikeSignal.bind {
            reactToSmartbannerUseCase.params(ReactToSmartbannerUseCase.Params(it, SmartBannerFeedback.DISLIKE))
                    .execute(resultConsumer())
        }

        // Checking and adding per banner keeps the OPENED reaction to one per banner across
        // repeated visibility updates.
        visibleBannersSignal.bind {
            it.forEach { banner ->
                if (!openedBanners.contains(banner)) {
                    reactToSmartbannerUseCase.params(ReactToSmartbannerUseCase.Params(banner, SmartBannerFeedback.OPENED))
                            .execute(resultConsumer())
                    openedBanners.add(banner)
                }
            }
        }

        // Runs once per onCreate and is tied to the view model's disposables.
        viewPartnersUseCase.execute().addDisposableRef()
    }

    override fun onStart() {
        if (bannersLoading) return
        bannersLoading = true
        // Results go to smartBanners through stateConsumer; the handle is kept so onStop can
        // cancel an unfinished load.
        bannersDisposable = getScreenSmartbannersUseCase.params(BannerClaimant.PARTNERS).execute(stateConsumer(smartBanners))
        bannersDisposable.addDisposableRef()
    }

    /**
     * Cancels loading and resets the guard so the next onStart fetches again. It also clears the
     * opened set and the banner list, so banners are reported OPENED again after the next start.
     */
    override fun onStop() {
        bannersDisposable.dispose()
        bannersLoading = false
        val bannersToSend = smartBanners.result.orElse(emptyList()) + openedBanners
        openedBanners.clear()
        smartBanners.result.setValue(emptyList())
        if (bannersToSend.isEmpty()) return
    }

    fun setWidgetId(widgetId: WidgetId) = widgetIdState.setValue(widgetId)

    /**
     * Any camera move by the user stops following. A nonzero stored zoom also makes
     * isAwaitingLocation false from then on.
     */
    fun onCameraMoved(cameraPositionSpx: CameraPosition) {
        followUser.setValue(false)
        cameraPosition.setValue(cameraPositionSpx)
    }

    /**
     * The id is applied when seller details next arrive, not immediately; following stops so the
     * camera does not jump to the user.
     */
    fun selectPointId(pointId: Long) {
        followUser.setValue(false)
        pendingPointId.setValue(pointId)
    }

    fun emitUserPoint(pointSpx: GeoPoint) {
        userPointEvent.emit(pointSpx)
    }

    /**
     * True only while no point is pending and the camera has never been zoomed.
     */
    private fun isAwaitingLocation(): Boolean {
        return pendingPointId.value == -1L && cameraPosition.value.zoom == 0f
    }

    /**
     * Flags every point by equality with the selection; passing null clears them all.
     */
    private fun selectPoint(point: SellerPoint?) {
        selectedPoint = point
        sellerPoints.value.forEach { it.setSelected(it == selectedPoint) }
    }

    /**
     * local is true only on the pending-id path. Then, with permission and a known user position,
     * the camera goes to the seller's address nearest the user, falling back to the point's own
     * coordinates. The state updates come before selectPoint and refresh, so observers of the
     * refreshed list see the new seller id and address.
     */
    private fun showPointDetails(point: SellerPoint, local: Boolean) {
        cardVisible.setValue(false)
        listVisible.setValue(true)
        val pointPosition = if (local && locationGranted.value && userPosition.hasValue) {
            point.seller.addresses?.nearestAddress(userPosition.value.lat, userPosition.value.lon)?.let {
                GeoPoint(it.lat, it.lon)
            } ?: GeoPoint(point.lat(), point.lng())
        } else {
            GeoPoint(point.lat(), point.lng())
        }
        cameraMoveEvent.emit(pointPosition)
        detailsDisposable.dispose()
        detailsDisposable = getPartnerDetailsUseCase.params(GetPartnerDetailsUseCase.Params(point.seller.id))
                        .execute(stateConsumer(partnerDetailsState))
        detailsDisposable.addDisposableRef()
        addressState.setValue(point.address.address)
        sellerIdState.setValue(point.seller.id)
        selectPoint(point)
        sellerPoints.refresh()
    }
}
