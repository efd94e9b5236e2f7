/*
 * Tracks the map's location permission, picks the map position, and turns offer and sale clicks
 * into routes to the partner map screen. Permission inputs are published on currentPermission and
 * persisted in preferences.mapBlocked, which in turn decides later states. When the map is not
 * blocked, the position comes from the stored city position or, without one, from the median of
 * the current points. The profile is loaded into profileRelay and used only to label the offers
 * analytics event. Every subscription is set up in onPause.
 */
package sellers.map

import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.map.GeoPoint2
import app.partner.list.PartnersMapFragment
import app.support.getMedianPoint
import app.support.toLatLng
import io.reactivex.Observable
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Profile
import ru.cynetro.syrovel.domain.entities.SellerDetail
import ru.cynetro.syrovel.domain.entities.SellerPoint
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.interactor.profile.GetProfileUseCase

class PartnerMapViewModel constructor(
    private val getProfileUseCase: GetProfileUseCase,
    preferences: Preferences
) : BaseViewModel(preferences) {

    override fun onPause() {
        bindLocationPermission(permissionRequestEvents.observable())
        getProfileUseCase.subscribe(observeResult(profileRelay)).addDisposableRef()
        bindState(mapBlockedRelay) {
            if (!it) {
                preferences.cityPosition?.toLatLng()?.let {
                    positionRelay.sendState(it)
                }
                if (preferences.cityPosition == null) {
                    pointsRelay.value.getMedianPoint()?.let { positionRelay.sendState(it) }
                }
            }
        }
        bindEvent(positionEvents) {
            positionRelay.sendState(it)
        }
        bindPermissionState(permissionStateEvents.observable())
        bindPermissionState(locationStateEvents.observable())
        bindEvent(offersClickEvents) {
            // Analytics are sent only once the profile is loaded, tagged with its city name. The
            // route below is pushed either way, using the current position and -1 as the id.
            if (profileRelay.data2.hasValue()) {
                val title = "Раздел \"Для Вас\""
                val viewId = "offersOnTheMapView"
                trackLabeledEvent(
                    title, viewId,
                    listOf("currentCity:" + profileRelay.data2.value.cityName)
                )
            }

            pushSecondaryRoute(
                PartnersMapFragment.createCommand(
                    WidgetId.SALES,
                    positionRelay.value.lat(),
                    positionRelay.value.lon(),
                    -1L
                )
            )
        }
        // A sale id opens the same screen with zero coordinates. The string must parse as a Long,
        // since toLong throws NumberFormatException otherwise; for example "42" becomes 42.
        bindEvent(
            salesIdEvents, onNext = {
                pushSecondaryRoute(
                    PartnersMapFragment.createCommand(
                        WidgetId.SALES,
                        0.0,
                        0.0,
                        it.toLong()
                    )
                )
            }
        )
    }

    companion object

    private var title = "Список партнеров на карте"
    private val profileRelay = StateHolder<Profile>()
    private val mapBlockedRelay = StateRelay(false)
    val positionRelay = StateRelay<GeoPoint2>()
    private val sellersRelay = StateRelay<List<SellerDetail>>()
    val pointsRelay = StateRelay<List<SellerPoint>>()
    private val positionEvents = EventRelay<GeoPoint2>()
    private val permissionRequestEvents = EventRelay<Boolean>()
    private val permissionStateEvents = EventRelay<PermissionState>()
    private val locationStateEvents = EventRelay<PermissionState>()
    private val salesIdEvents = EventRelay<String>()
    val currentPermission = SharedRelay<PermissionState>()
    private val offersClickEvents = EventRelay<Unit>()

    // A map blocked in the preferences overrides the granted flag.
    private fun permissionState(granted: Boolean): Observable<PermissionState> {
        if (preferences.mapBlocked == true) {
            return Observable.just(PermissionState.DISABLED)
        }
        // Returning single-item Observables lets bindLocationPermission use this inside flatMap.
        return when (granted) {
            true -> Observable.just(PermissionState.GRANTED)
            false -> Observable.just(PermissionState.NOT_GRANTED)
        }
    }

    /**
     * A grant clears mapBlocked before permissionState runs, so true always ends as GRANTED. False
     * gives DISABLED while the map is blocked and NOT_GRANTED otherwise.
     */
    private fun bindLocationPermission(observable: Observable<Boolean>) {
        observable.flatMap {
            if (it) preferences.mapBlocked = false
            permissionState(it)
        }.subscribe {
            currentPermission.sendReplay(it)
        }.also { it.addDisposableRef() }
    }

    /**
     * Publishes every state, then persists it: DISABLED blocks the map, GRANTED unblocks it and
     * NOT_GRANTED leaves the stored flag unchanged.
     */
    private fun bindPermissionState(observable: Observable<PermissionState>) {
        observable.subscribe { result ->
            currentPermission.sendReplay(result)
            when (result) {
                PermissionState.DISABLED -> preferences.mapBlocked = true
                PermissionState.GRANTED -> preferences.mapBlocked = false
                else -> {

                }
            }
        }.also { it.addDisposableRef() }
    }
}
