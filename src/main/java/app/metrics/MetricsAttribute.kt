/*
 * Pairs each metrics attribute with the short label string it carries.
 */
package app.metrics

enum class MetricsAttribute(val label: String) {
    BLACKLIST("blocked"),
    SDK_VERSION("version")
}
