/*
 * Builds the payment page URL for a seance and publishes it through urlState. It then turns a
 * reserved order fetched by hash into a route to the order-complete screen. loadPaymentUrl must
 * run first, since it sets up the binding that fetchReservedOrder's result reaches.
 */
package app.impressions.checkout2

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.events.OrderCompleteFragment
import app.mvvm.Relays.StateRelay
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.impressions.ReservedOrder
import ru.cynetro.syrovel.domain.helpers.JWTHelper
import ru.cynetro.syrovel.domain.interactor.impressions.GetReservedOrderUseCase
import di.jwt.EventSeanceManifest as EventSeanceSelectionManifest
import java.net.URLEncoder

class PaymentViewModel(
    private val jwtHelper: JWTHelper,
    private val reservedOrderUseCase: GetReservedOrderUseCase,
    preferences: Preferences
) : BaseViewModel(preferences){

    val urlState = StateRelay<String>()
    private val reservedOrderState = StateHolder<ReservedOrder>()

    fun loadPaymentUrl(eventSeanceSelectionManifest: EventSeanceSelectionManifest) {
        val seatFrame = eventSeanceSelectionManifest.seance.frame
        val eventId = eventSeanceSelectionManifest.event.id
        val token = preferences.token
        // Without a saved token, no URL is published and the WebView stays empty.
        if (token == null) {
            return
        }
        val tokenJwt  = jwtHelper.parseTokenAsJwt(token)
        val html = URLEncoder.encode(seatFrame, "utf-8")
        // The web front end is served without the "/api/" suffix of the API endpoint
        val endpoint = preferences.endpoint
            .run {
                if (this == "https://api.stage.example/api/")
                    "https://stage.example"
                else
                    this.removeSuffix("/api/")
            }
        val cityId = preferences.cityId
        // The seat frame is URL-encoded as a query value, and expiryDate is divided by 1000 before
        // it is sent.
        val url = "$endpoint/events_detail/$eventId?frame=true&venueFrame=$html&token=${preferences.token}&expiryTime=${tokenJwt.expiryDate/1000}&cityId=$cityId"
        sendState(urlState, url)

        reservedOrderState.getData().bindState {
            pushSecondaryRoute(OrderCompleteFragment.newInstance(it))
        }
    }

    fun fetchReservedOrder(orderHash: String) {
        reservedOrderUseCase.params(orderHash).subscribe(observeResult(reservedOrderState)).addDisposableRef()
    }

}
