package app.analytics4

import analytics.MetricaNestedEvent
import android.app.Application

/**
 * Holds the AppMetrica reporter for the whole app. The SDK itself is not bundled (it sends to the
 * vendor's servers), so the reported events stay here, in order. As with AppMetrica, nothing is
 * reported before init has activated it.
 */
class MetricaSdkHolder {

    var isActivated: Boolean = false
        private set

    private val events = mutableListOf<MetricaNestedEvent>()

    /** Every event reported since init, oldest first. */
    val reportedEvents: List<MetricaNestedEvent>
        get() = events.toList()

    fun init(application: Application) {
        isActivated = true
    }

    fun reportEvent(event: MetricaNestedEvent) {
        if (isActivated) events += event
    }
}
