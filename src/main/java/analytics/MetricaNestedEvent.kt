package analytics

/**
 * One AppMetrica event: its name and its parameters, whose values may themselves be maps (nested
 * parameters). Built ahead of time where an event is to be sent only if the user goes on, as with a
 * link that opens in the browser.
 */
data class MetricaNestedEvent(
    val name: String,
    val params: Map<String, Any?> = emptyMap()
)
