/*
 * Builds the tours page URL from the stored API endpoint and publishes it as state for
 * ToursFragment.
 */
package injection

import app.mvvm.Relays

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.mvvm.BaseViewModel as MvvmBaseViewModel
import ru.cynetro.syrovel.data.preferences.Preferences

class ToursViewModel(preferences: Preferences) : BaseViewModel(preferences) {

    private val urlState = Relays.StateRelay<String>()

    val excursionsUrl: Relays.StateRelay<String>
        get() = urlState

    fun loadExcursionsUrl() {
        val endpoint = preferences.endpoint
        // One exact endpoint maps to a fixed base. Any other endpoint loses a trailing "/api/", or
        // stays unchanged if it has none, before the excursions path is appended.
        val baseUrl = if (endpoint == "https://dba.app.example/api/") {
            "https://app.example"
        } else {
            endpoint.removeSuffix("/api/")
        }
        sendState(urlState, baseUrl + "/events_category/excursions?frame=true")
    }

}
