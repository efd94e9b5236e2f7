package ru.cynetro.syrovel.presentation.partners.map

import androidx.lifecycle.j_2

import app.map.CameraPositionSpx
import geo.GeoPointSpx
import app.analytics3.AnalyticsViewModel as BaseViewModel
import partnerlist.findSellerPoint
import app.questlist.di.PartnerDetailsFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import support.findNearestAddress
import support.getMedianPoint
import support.jitterOverlappingPoints
import app.support.sortPointsByDistance
import support.toSellerPoints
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
) : BaseViewModel(preferences), j_2 {

    val sellerDetailsSubject = BaseViewModel.StateHolder<List<SellerDetail>>()
    private var selectedPoint: SellerPoint? = null
    private fun markSelectedPoint(point: SellerPoint?) {
        selectedPoint = point
        // Flags only the point equal to the given one, so passing null clears every flag. The
        // flags are changed in place on the current list.
        sellerPoints.value.forEach { it.selected = it == selectedPoint }
    }

    val partnerDetailsSubject = BaseViewModel.StateHolder<PartnerDetails>()

    val smartBannersSubject = BaseViewModel.StateHolder<List<SmartBanner>>()
    private var bannersRequested = false

    val sellerPoints = StateRelay<List<SellerPoint>>()
    val filteredSellerPoints = StateRelay<List<SellerPoint>>()
    val detailsCollapsed = StateRelay<Boolean>(initial = false)
    val detailsExpanded = StateRelay<Boolean>(initial = false)
    val selectedAddress = StateRelay<String>()
    private val widgetId = StateRelay<WidgetId>()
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

    val cameraFollowEnabled = StateRelay<Boolean>(initial = false)

    // -1 means that no point is waiting to be selected
    val selectedPointId = StateRelay<Long>(initial = -1L)
    val cameraPosition = StateRelay<CameraPositionSpx>()

    private val userLocation = StateRelay<GeoPointSpx>()

    val mapCenterRequests = SharedRelay<GeoPointSpx>()
    val pendingCameraTarget = SharedRelay<GeoPointSpx>()
    val routeUpdates = SharedRelay<List<GeoPointSpx>>()
    val refreshRequests = SharedRelay<Unit>()
    val locationAvailable = StateRelay<Boolean>()

    private val shownSmartBanners = mutableSetOf<SmartBanner>()
    private var disposable: Disposable = Disposables.disposed()

    fun onCameraMoved(cameraPositionSpx: CameraPositionSpx) {
        // Any camera move turns off follow mode so the map does not jump back to the user.
        cameraFollowEnabled.send(false)
        cameraPosition.send(cameraPositionSpx)
    }

    fun onSelectedPointIdChanged(id: Long) {
        // Choosing a point by id also stops follow mode.
        cameraFollowEnabled.send(false)
        selectedPointId.send(id)
    }

    fun onMapPointSelected(pointSpx: GeoPointSpx) {
        mapCenterRequests.replay(pointSpx)
    }

    fun onWidgetIdChanged(widgetId: WidgetId) {
        this.widgetId.send(widgetId)
    }

    private fun onPointSelected(point: SellerPoint, findAddressToRoute: Boolean) {
        detailsCollapsed.send(false)
        detailsExpanded.send(true)

        // Routes to the seller's address nearest the user only when asked to, permission is
        // granted and a user location is known. Otherwise, or when no address is found, it uses
        // the point's own coordinates.
        val target = if (findAddressToRoute && locationAvailable.value && userLocation.hasValue) {
            val foundAddress =
                point.seller.addresses?.findNearestAddress(userLocation.value.lat(), userLocation.value.lon())
            if (foundAddress != null) GeoPointSpx(foundAddress.lat, foundAddress.lon) else GeoPointSpx(
                point.lat(),
                point.lng()
            )
        } else {
            GeoPointSpx(point.lat(), point.lng())
        }
        pendingCameraTarget.replay(target)

        val params = GetPartnerDetailsUseCase.Params(point.seller.id)
        getPartnerDetailsUseCase.params(params).subscribe(observeResult(partnerDetailsSubject)).autoDispose()
        selectedAddress.send(point.address.address)
        selectedSellerId.send(point.seller.id)
        markSelectedPoint(point)
        // The list itself is unchanged and only its selected flags were mutated, so the current
        // value is re-emitted to make observers redraw the markers.
        sellerPoints.replayCurrent()
    }

    override fun onStart() {
        // Drops any banner request still in flight and clears the flag so the next onResume
        // requests banners again.
        disposable.dispose()
        bannersRequested = false
        // Computed before the shown set is cleared: banners received but not yet reported as
        // shown.
        val needShowBanners = smartBannersSubject.data.valueOrDefault(emptyList()) - shownSmartBanners
        shownSmartBanners.clear()
        smartBannersSubject.data.send(emptyList())

        if (needShowBanners.isEmpty()) {
        }
    }

    override fun onResume() {
        // Banners are requested at most once between two onStart calls.
        if (bannersRequested) {
            return
        }
        bannersRequested = true
        disposable = getScreenSmartbannersUseCase.params(BannerClaimant.PARTNERS).subscribe(observeResult(smartBannersSubject)).apply { autoDispose() }
    }

    override fun onCreate() {
        locationPermissionEvents.asObservable()
            .subscribe { isGranted ->
                cameraFollowEnabled.send(isGranted)
                locationAvailable.send(isGranted)
            }
            .autoDispose()

        getSellerPointsUseCase.params(
                GetSellerPointsUseCase.Params("mobile", widgetId.value)
            ).subscribe(observeResult(sellerDetailsSubject)).autoDispose()

        sellerDetailsSubject.data.observable
            .map { toSellerPoints(it) }
            .subscribe { list ->
                if (!sellerPoints.hasValue)
                    sellerPoints.send(jitterOverlappingPoints(list))

                // With no follow mode and no pending point, the map centers on the median of all
                // points.
                if (!cameraFollowEnabled.value && selectedPointId.value == -1L) {
                    getMedianPoint(sellerPoints.value)?.let { mapCenterRequests.replay(it) }
                } else {
                    if (selectedPointId.value != -1L) {
                        // A pending id that matches no point stays pending, so it can still be
                        // applied on a later emission.
                        val point = findSellerPoint(sellerPoints.value, selectedPointId.value)
                        point?.let {
                            onPointSelected(it, true)
                            // Clears the pending id so the same point is not selected again.
                            selectedPointId.send(-1L)
                            if (locationAvailable.value) cameraFollowEnabled.send(true)
                        }
                    } else if (cameraPosition.value.zoom != 0.0f && locationAvailable.value) {
                        cameraFollowEnabled.send(true)
                    }
                }
            }
            .autoDispose()

        // Sorts the points once by their distance to the first camera target
        Observable.zip(
            cameraTargetEvents.asObservable(),
            sellerPoints.observable,
            BiFunction<GeoPointSpx, List<SellerPoint>, List<SellerPoint>> { point, unsorted ->
                sortPointsByDistance(unsorted, point)
            }
        )
            .take(1)
            .subscribe {
                // Because of take(1), sending the sorted list back does not trigger another sort.
                sellerPoints.send(
                    it
                )
            }
            .autoDispose()

        // && binds tighter than ||, so a click passes when another seller is selected or the
        // details are not expanded. Clicking the selected seller's marker while details are
        // expanded is ignored.
        markerClicks.asObservable()
            .filter { point ->
                selectedSellerId.hasValue && selectedSellerId.value != point.seller.id || !detailsExpanded.value
            }
            .subscribe {
                trackLabeledEvent("Раздел \"Для Вас\"", "partnerProfileOnTheMapView", listOf("partnerName:${it.seller.name}"))
                // false targets the clicked point itself instead of the seller's nearest address.
                onPointSelected(it, false)
            }
            .autoDispose()

        profileClicksUnderMap.handle {
            trackLabeledEvent("Раздел \"Для Вас\"", "partnerProfileUnderTheMapView", listOf("partnerName:${it.seller.name}"))
            onPointSelected(it, false)
        }

        selectionCleared.handle {
            detailsExpanded.send(false)
            markSelectedPoint(null)
            sellerPoints.replayCurrent()
        }

        locateClicks.handle {
            refreshRequests.replay(Unit)
        }

        searchQueries.handle { constraint ->
            if (!sellerPoints.hasValue) {
                return@handle
            }
            // Queries shorter than 3 characters show the full list; longer ones match seller names
            // case-insensitively, so "caf" matches "Cafe".
            val filtered = sellerPoints.value.let { list ->
                if (constraint.length >= 3) list.filter {
                    it.seller.name.contains(
                        constraint,
                        true
                    )
                } else list
            }

            filteredSellerPoints.send(filtered)
        }

        openPartnerClicks.handle {
            // Assumes a seller was selected before. The pending id is reset so that returning to
            // the map does not reselect a point.
            pushSecondary(PartnerDetailsFragment.newInstance(selectedSellerId.value))
            selectedPointId.send(-1L)
        }

        smartBannerActions.handle { (banner, action) ->
            when (action) {
                is DeeplinkAction -> {
                    // Deeplink actions are also published as URLs; the navigation below runs for
                    // every action.
                    deeplinkUrls.replay(action.deeplinkUrl)
                }
            }
            smartBannerClicksHelper.performNavigation(banner, null) { screen ->
                pushSecondary(screen)
            }
        }

        smartBannerFeedback.handle { (banner, feedback) ->
            reactToSmartbannerUseCase.params(
                    ReactToSmartbannerUseCase.Params(banner, feedback)
                ).subscribe(createStatusEvent())
        }

        smartBannerLikes.handle {
            reactToSmartbannerUseCase.params(
                    ReactToSmartbannerUseCase.Params(it, SmartBannerFeedback.LIKE)
                ).subscribe(createStatusEvent())
        }

        smartBannerDislikes.handle {
            reactToSmartbannerUseCase.params(
                    ReactToSmartbannerUseCase.Params(it, SmartBannerFeedback.DISLIKE)
                ).subscribe(createStatusEvent())
        }

        visibleSmartBanners.handle {
            it.forEach {
                // OPENED is reported once per banner, by set equality, until onStart clears the
                // set.
                if (!shownSmartBanners.contains(it)) {
                    reactToSmartbannerUseCase.params(
                            ReactToSmartbannerUseCase.Params(it, SmartBannerFeedback.OPENED)
                        ).subscribe(createStatusEvent())
                    shownSmartBanners.add(it)
                }
            }
        }

        viewPartnersUseCase.prolongObserveViewed().autoDispose()
    }

    override fun onViewModelAttached() {
        super.onViewModelAttached()

        // Centers the map on the first camera target, or on the city position after a second
        Observable.merge(
            cameraTargetEvents.asObservable(),
            Observable.just(preferences.cityPosition)
                .delay(1, TimeUnit.SECONDS)
                .map { GeoPointSpx(it.lat, it.lon) }
        )
            .firstOrError()
            .subscribe(
                { point -> if (point != null) mapCenterRequests.replay(point) },
                { Logger.error(it) }
            )
            .autoDispose()
    }

    companion object
}
