/*
 * Holds the partner-map section's state: coordinates, sellers and their map points, and the latest
 * permission state, all exposed to the view through getters. onPause wires the inputs. It maps
 * map-permission grants to states, picks a starting coordinate, mirrors permission events into
 * preferences and routes section taps to PartnersMapFragment with analytics.
 * Preferences.mapBlocked is the shared flag that these permission paths read and write.
 */
package partnermap

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.map.GeoPoint2 as GeoPoint
import app.mvvm.BaseViewModel as MvvmBaseViewModel
import app.partner.list.PartnersMapFragment
import app.support.toSellerPoints
import io.reactivex.Observable
import logging.Logger
import java.util.concurrent.TimeUnit
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.SellerDetail
import ru.cynetro.syrovel.domain.entities.SellerPoint
import ru.cynetro.syrovel.domain.entities.WidgetId

class PartnersMapViewModel2(preferences: Preferences) : BaseViewModel(preferences) {

    /**
     * Sent as the sectionName label in both tap analytics events.
     */
    private val title = "Список партнеров на карте"
    private val coordinates = Relays.StateRelay<GeoPoint>()
    private val sellers = Relays.StateRelay<List<SellerDetail>>()
    private val sellerPoints = Relays.StateRelay<List<SellerPoint>>()
    private val coordinatesEvent = Relays.EventRelay<GeoPoint>()
    private val permissionGrantedEvent = Relays.EventRelay<Boolean>()
    private val locationPermissionEvent = Relays.EventRelay<PermissionState>()
    private val mapPermissionEvent = Relays.EventRelay<PermissionState>()
    private val sectionNameTapEvent = Relays.EventRelay<String>()
    /**
     * Receives, through sendReplay, every permission state produced by the three permission
     * inputs.
     */
    private val lastPermissionState = Relays.SharedRelay<PermissionState>()
    private val sectionClickEvent = Relays.EventRelay<Unit>()

    /**
     * A true mapBlocked outranks the enabled flag. For example, mapBlocked true with enabled true
     * gives DISABLED. A null or false flag gives GRANTED or NOT_GRANTED, depending on enabled.
     */
    private fun buildPermissionStream(enabled: Boolean): Observable<PermissionState> =
        when {
            preferences.mapBlocked == true ->
                Observable.just(PermissionState.DISABLED)
            enabled ->
                Observable.just(PermissionState.GRANTED)
            else ->
                Observable.just(PermissionState.NOT_GRANTED)
        }

    /**
     * NOT_GRANTED is forwarded but leaves mapBlocked untouched. DISABLED sets the flag and GRANTED
     * clears it.
     */
    private fun subscribePermissionState(source: Observable<PermissionState>) {
        val disposable = source
            .subscribe { state ->
                sendReplay(lastPermissionState, state)
                if (state == PermissionState.DISABLED) {
                    preferences.mapBlocked = true
                } else if (state == PermissionState.GRANTED) {
                    preferences.mapBlocked = false
                }
            }
        disposable.addDisposableRef()
    }

    private fun subscribeMapPermission(source: Observable<Boolean>) {
        // A grant clears mapBlocked before the state is built, so true always yields GRANTED.
        // False yields DISABLED if the map was already blocked, otherwise NOT_GRANTED.
        val disposable = source
            .flatMap { granted: Boolean ->
                if (granted) {
                    preferences.mapBlocked = false
                }
                buildPermissionStream(granted)
            }
            .subscribe { state -> sendReplay(lastPermissionState, state) }
        disposable.addDisposableRef()
    }

    /**
     * Keeps the details and their derived map points in step, publishing both from the same list.
     */
    fun updateSellers(sellers: List<SellerDetail>) {
        sendState(this.sellers, sellers)
        sendState(this.sellerPoints, sellers.toSellerPoints())
    }

    override fun onPause() {
        subscribeMapPermission(permissionGrantedEvent.observable())
        // The city position is read from preferences when onPause runs, then emitted one second
        // later.
        val cityPositionObservable = Observable.just(preferences.cityPosition)
            .delay(1, TimeUnit.SECONDS)
            .map { GeoPoint(it.lat, it.lon) }
        // Takes whichever comes first: a point sent by the view or the saved city position
        val cd = Observable.merge(coordinatesEvent.observable(), cityPositionObservable)
            .firstElement()
            .subscribe({ point: GeoPoint? -> if (point != null) sendState(coordinates, point) }, { e -> Logger.error(e) })
        cd.addDisposableRef()
        subscribePermissionState(locationPermissionEvent.observable())
        subscribePermissionState(mapPermissionEvent.observable())
        bindEvent(sectionClickEvent) {
            // Two events are tracked before navigation: the city view and the section tap.
            trackLabeledEvent("Раздел \"Для Вас\"", "offersOnTheMapView", listOf("currentCity:" + preferences.cityName))
            trackLabeledEvent("Раздел \"Для Вас\"", "sectionNameTap", listOf("sectionName:" + title))
            // Opens the map at the current coordinates, with -1 as the id argument.
            navigate(
                PartnersMapFragment.newInstance(
                    WidgetId.MAIN, coordinates.value.latitude, coordinates.value.longitude, -1L
                )
            )
        }
        bindEvent(sectionNameTapEvent) {
            trackLabeledEvent("Раздел \"Для Вас\"", "sectionNameTap", listOf("sectionName:" + title))
            // The tapped string must be numeric; otherwise toLong throws NumberFormatException.
            // Coordinates of 0.0 are passed here.
            navigate(
                PartnersMapFragment.newInstance(
                    WidgetId.MAIN, 0.0, 0.0, it.toLong()
                )
            )
        }
    }

    /**
     * The getters hand the view these same relay instances, so the view writes inputs into them
     * and observes outputs from them.
     */
    fun getCoordinates(): Relays.StateRelay<GeoPoint> = coordinates

    fun getPermissionGrantedEvent(): Relays.EventRelay<Boolean> = permissionGrantedEvent

    fun getCoordinatesEvent(): Relays.EventRelay<GeoPoint> = coordinatesEvent

    fun getSectionClickEvent(): Relays.EventRelay<Unit> = sectionClickEvent

    fun getMapPermissionEvent(): Relays.EventRelay<PermissionState> = mapPermissionEvent

    fun getLastPermissionState(): Relays.SharedRelay<PermissionState> = lastPermissionState

    fun getSectionNameTapEvent(): Relays.EventRelay<String> = sectionNameTapEvent

    fun getLocationPermissionEvent(): Relays.EventRelay<PermissionState> = locationPermissionEvent

    fun getSellerPointsState(): Relays.StateRelay<List<SellerPoint>> = sellerPoints

    fun getSellersState(): Relays.StateRelay<List<SellerDetail>> = sellers

    companion object {

    }

}
