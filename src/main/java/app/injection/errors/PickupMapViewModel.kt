/*
 * Keeps a list of pickup addresses and one selected address for a map screen, and connects input
 * relays to output relays once onPause has run. Each new address list is sent on, and its first
 * entry becomes the selection. A click on the user's point sorts the list by distance, so the
 * nearest address is selected. A change of selection goes to the pin, info and point outputs. A
 * route request sends out the selected point, and it also logs an analytics event if cardTypeTaps
 * has stored a card earlier.
 */
package app.injection.errors

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.map.GeoPoint2 as GeoPoint
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.support.sortAddressesByDistance
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Product.Address

class PickupMapViewModel(preferences: Preferences) : BaseViewModel(preferences) {

    // Input
    val addresses = StateRelay<List<Address>>()

    /**
     * Holds the current selection. The tap, selection and route handlers read its value directly,
     * so an address list must have set it first.
     */
    private val selectedAddress = StateRelay<Address>()
    val selectionEnabled = StateRelay<Boolean>()
    val userPointClicks = EventRelay<GeoPoint>()
    val addressTaps = EventRelay<Address>()
    val addressSelections = EventRelay<Address>()
    val routeRequests = EventRelay<Unit>()
    val addressesOutput = SharedRelay<List<Address>>()
    val addressSelected = SharedRelay<Address>()
    val selectedAddressOut = SharedRelay<Address>()
    val selectedAddressInfo = SharedRelay<Address>()
    val userPointOut = SharedRelay<GeoPoint>()
    val routeOut = SharedRelay<Pair<GeoPoint, GeoPoint>>()

    /*
    при обращении к карте из разделов с партнерами или предложениями передаем в ВьюМодель данные объекта который был view и тип раздела
    id данных используются для отправки событий в аналитику
    */
    private val cardTypeRelay = StateRelay<Pair<Int, String>>(-1 to "")
    /**
     * Stores the pair in cardTypeRelay. The first element chooses the analytics event name, and
     * the second element is its label.
     */
    val cardTypeTaps = EventRelay<Pair<Int, String>>()

    /**
     * Sets up every subscription. The outputs get nothing from the inputs until this has run.
     */
    override fun onPause() {
        addresses
            .observable
            .subscribe {
                addressesOutput.sendReplay(it)
                // Makes the first entry the selection, so the list must not be empty. After a sort
                // by distance, this is the nearest address.
                selectedAddress.sendState(it.first())
            }
            .addDisposableRef()

        bindEvent(userPointClicks) {
            addresses.run {
                if (hasValue()) {
                    // Writes the sorted list back into addresses, which runs the subscription
                    // above again. For example, a click near B turns [A, B] into [B, A], sends
                    // that list on and selects B.
                    sendState(addresses.value.sortAddressesByDistance(it))
                }
            }
        }

        bindState(selectedAddress) {
            addressSelected.sendReplay(it)
            userPointOut.sendReplay(it.toPoint())
            selectedAddressOut.sendReplay(it)
        }
        bindState(selectionEnabled) {
            if (it) {
                // Each click pairs the click point with the pin location at that moment and sends
                // the pair as a route, with the user point first.
                bindEvent(userPointClicks) { userLocation ->
                    selectedAddress
                        .observable
                        // One route per click: the pin at that moment, so a later selection change
                        // sends no route for an earlier click.
                        .take(1)
                        .map { address -> address.toPoint() }
                        .map { pinLocation -> userLocation to pinLocation }
                        .bindObservable {
                            routeOut.sendReplay(it)
                        }
                }
            } else {
                // When selection is off, each selected address is also sent as a point to
                // userPointOut. This is on top of the point sent by the selectedAddress handler
                // above.
                selectedAddress
                    .observable
                    .map { it.toPoint() }
                    .bindObservable {
                        userPointOut.sendReplay(it)
                    }
            }
        }

        // Ignores an address equal to the current selection. Otherwise it sends the address being
        // replaced to selectedAddressInfo before switching, so listeners get the old address
        // first.
        addressSelections
            .observable()
            .filter { it != selectedAddress.value }
            .doOnNext { selectedAddressInfo.sendReplay(selectedAddress.value) }
            .subscribe { selectedAddress.sendState(it) }
            .addDisposableRef()

        // Taps follow the same rule as selections, so both paths feed one selection state.
        addressTaps
            .observable()
            .filter { it != selectedAddress.value }
            .doOnNext { selectedAddressInfo.sendReplay(selectedAddress.value) }
            .subscribe { selectedAddress.sendState(it) }
            .addDisposableRef()

        /*
        событие когда пользователь жмет построить маршрут с карты
        событие отправлется в аналитику а так же уведомляется UI
         */
            routeRequests
                .observable()
                .map { selectedAddress.value }
                .map { it.toPoint() }
                .subscribe { point ->
                    if (cardTypeRelay.value.second.isNotEmpty()){
                        // Type 0 logs a partner card route and type 1 logs a collection card
                        // route. Any other type, including the default -1, logs nothing, and the
                        // empty default name skips tracking altogether.
                        when (cardTypeRelay.value.first) {
                            0 -> {
                                trackLabeledEvent(
                                    "Раздел \"Партнеры и Предложения\"",
                                    "partnerCardMapTap_buildRoute",
                                    listOf(
                                        "partnerName:${cardTypeRelay.value.second}"
                                    )
                                )
                            }
                            1 -> {
                                trackLabeledEvent(
                                    "Раздел \"Партнеры и Предложения\"",
                                    "collectionCardMapTap_buildRoute",
                                    listOf(
                                        "collectionCardName:${cardTypeRelay.value.second}"
                                    )
                                )
                            }
                        }
                    }
                    // Sends the point of the selected address whether or not an event was tracked.
                    userPointOutput.sendReplay(point)
                }
                .addDisposableRef()

        bindEvent(cardTypeTaps) {
            cardTypeRelay.sendState(it)
        }
    }

    /**
     * Builds a map point from the address's latitude and longitude. It is used for the pin, point
     * and route outputs.
     */
    fun Address.toPoint() = GeoPoint(lat, lon)

    val userPointOutput = SharedRelay<GeoPoint>()

    companion object
}
