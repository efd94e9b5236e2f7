/*
 * Builds the URL of the web page where tickets for a seance are paid and publishes it on
 * urlEvents, which the payment fragment observes.
 */
package di.jwt

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.mvvm.Relays.StateRelay
import java.net.URLEncoder
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.helpers.JWTHelper

class PaymentViewModel(
    private val jwtHelper: JWTHelper,
    preferences: Preferences
) : BaseViewModel(preferences) {

    val urlEvents = StateRelay<String>()

    fun loadPaymentUrl(
        eventSeanceSelectionManifest: EventSeanceManifest
    ) {
        val frame = eventSeanceSelectionManifest.seance.frame
        val id = eventSeanceSelectionManifest.event.id

        // Without a stored token the method returns early and nothing is sent.
        val rawToken = preferences.token ?: return
        val token = jwtHelper.parseTokenAsJwt(rawToken)
        // Form-encodes the frame so it fits in one query parameter, e.g. "a b/c" becomes
        // "a+b%2Fc".
        val unwrappedFrame = URLEncoder.encode(frame, "utf-8")

        // One fixed development API endpoint maps to a fixed site address. Any other endpoint has
        // its trailing /api/ removed to get the site root.
        val serverUrl = preferences.endpoint.let { if (it == "https://dev-api.example/api/") "https://dev-site.example" else it.removeSuffix("/api/") }
        // expiryTime is the parsed token's expiryDate divided by 1000.
        val url = "$serverUrl/events_detail/$id?frame=true" +
                "&venueFrame=" + unwrappedFrame +
                "&token=" + preferences.token +
                "&expiryTime=" + token.expiryDate / 1000 +
                "&cityId=" + preferences.cityId
        sendState(urlEvents, url)
    }

}
