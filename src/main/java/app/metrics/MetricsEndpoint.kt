/*
 * Supplies one fixed partners address for metrics as a constant string.
 */
package app.metrics

object MetricsEndpoint {
    fun getPartnersUrl() = "https://analytics.example/metrics/partners"
}
