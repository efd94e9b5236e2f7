package injection

import app.analytics3.BaseViewModel
import app.mvvm.BaseViewModel as MvvmBaseViewModel
import ru.cynetro.syrovel.data.preferences.Preferences

class ToursViewModel(preferences: Preferences) : BaseViewModel(preferences) {

    private val urlState = MvvmBaseViewModel.StateRelay<String>()

    val excursionsUrl: MvvmBaseViewModel.StateRelay<String>
        get() = urlState

    fun loadExcursionsUrl() {
        val endpoint = preferences.endpoint
        // One endpoint maps to a fixed host. Any other has a trailing "/api/" stripped and is
        // otherwise left unchanged.
        val baseUrl = if (endpoint == "https://dba.app.example/api/") {
            "https://app.example"
        } else {
            endpoint.removeSuffix("/api/")
        }
        sendState(urlState, baseUrl + "/events_category/excursions?frame=true")
    }

}
