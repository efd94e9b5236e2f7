/*
 * Holds the state and event relays behind the server-selection screen and turns its events into
 * preference writes and navigation. The fragment feeds click, switch and text relays; the handlers
 * bound in onPause validate the custom endpoint, save it, and reply through endpointSavedEvents or
 * endpointErrorEvents. The endpoint is stored with an "/api/" suffix but exposed without it, so
 * the screen compares bare hosts.
 */
package app.serverselect

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.di.cinemas.CinemasListScreen
import app.events.OrderCompleteFragment
import app.mvvm.Relays.EventRelay
import app.mvvm.Relays.SharedRelay
import app.mvvm.Relays.StateRelay
import app.di.VenuesMapFragment
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.Price
import ru.cynetro.syrovel.domain.entities.impressions.ReservedOrder
import ru.cynetro.syrovel.domain.entities.impressions.SeanceSeat

class SelectServerViewModel(
    preferences: Preferences,
) : BaseViewModel(preferences) {

    companion object

    val saveClicks = EventRelay<Unit>()
    val permissionEvents = SharedRelay<Unit>()
    private val endpointInput = EventRelay<String>()
    val sslPinningRelay = EventRelay<Boolean>()
    private val refreshSource = EventRelay<Unit>()
    private val openDetailsEvents = EventRelay<Unit>()
    private val openSettingsEvents = EventRelay<Unit>()
    val sharePushTokenEvents = EventRelay<Unit>()
    /**
     * Seeded from preferences once, when the view model is created.
     */
    val pushTokenState = StateRelay(preferences.pushToken)

    val endpointErrorEvents = SharedRelay<Int>()
    val saveEndpointEvents = EventRelay<Unit>()
    /**
     * The stored value has "/api/" stripped, so a saved "X/api/" shows as "X"; a null preference
     * gives a state with no value.
     */
    var endpointState = StateRelay(
        preferences.endpoint?.let {
            it.removeSuffix(
                "/api/"
            )
        }
    )
        private set

    var sslPinningState = StateRelay(preferences.enableSSLPinning)
        private set

    /**
     * Latest candidate endpoint from any of the fragment's inputs; starts empty, and only this
     * value is validated and saved.
     */
    var customEndpointState = StateRelay("")
        private set

    private val endpointOutput = EventRelay<String>()
    private val noCheckedRadioButton = StateRelay<Int>()
    val endpointSavedEvents = SharedRelay<Unit>()

    /**
     * All handlers are bound here, so events sent before onPause has run are not handled by them.
     */
    override fun onPause() {
        // Announces a save without validating or writing anything.
        bindEvent(saveClicks) {
            sendReplay(endpointSavedEvents, Unit)
        }

        bindEvent(endpointInput) {
            sendState(customEndpointState, it)
        }

        bindEvent(sslPinningRelay) {
            preferences.enableSSLPinning = it
        }

        bindEvent(saveEndpointEvents) {
            val regex =
                Regex("^(http://www\\.|https://www\\.|http://|https://)?[a-z0-9]+([\\-.][a-z0-9]+)*\\.[a-z]{2,10}(:[0-9]{1,10})?(/.*)?\$")
            if (customEndpointState.hasValue() && regex.matches(customEndpointState.value)) {
                preferences.mediaUrl = customEndpointState.value
                // Media URL keeps the bare value while the endpoint gets "/api/" appended, which
                // reverses the stripping in endpointState.
                preferences.endpoint = "${customEndpointState.value}/api/"
                sendReplay(endpointSavedEvents, Unit)
            } else {
                // Error code -1 is sent only when there was a value that failed the pattern.
                if (customEndpointState.hasValue()) {
                    sendReplay(endpointErrorEvents, -1)
                }
            }
        }

        bindEvent(openDetailsEvents) {
            pushSecondaryRoute(VenuesMapFragment.newInstance())
        }

        bindEvent(openSettingsEvents) {
            pushSecondaryRoute(CinemasListScreen.newInstance())
        }

        // Opens the order-complete screen with an order built entirely from literal values,
        // including two seats in row 20.
        bindEvent(sharePushTokenEvents) {
            pushSecondaryRoute(
                OrderCompleteFragment.newInstance(
                    ReservedOrder(
                        "asdadgasga",
                        "Shadow of Intent",
                        "",
                        Price("RUB", 3000.0f),
                        "26.03.2022",
                        "21:00",
                        "АфиМолл Москва",
                        "Где-то около Кутузовского проспекта",
                        listOf(
                            SeanceSeat(
                                "asd",
                                null,
                                20,
                                20
                            ),
                            SeanceSeat(
                                "asd",
                                null,
                                20,
                                21
                            ),
                        ),
                        "asdasd@asd.com"
                    )
                )
            )
        }
    }
}
