/*
 * Serializable analytics event record; optional fields default to null, while eventAction and
 * timeStamp default to empty strings.
 */
package analytics

import java.io.Serializable

internal data class AnalyticsData(
    val eventCategory: String? = null,
    val eventAction: String = "",
    val eventType: String? = null,
    val value: String? = null,
    val timeStamp: String = "",
    val geoLatitude: String? = null,
    val geoLongitude: String? = null,
    val cellularProvider: String? = null,
    val batteryLevel: String? = null,
    val connectionType: String? = null,
    val internalIP: String? = null,
    val properties: List<AnalyticsProperty>? = null
) : Serializable {
    /**
     * Declared in the body, so the generated equals, hashCode, copy and toString ignore it; starts
     * at 0.
     */
    var sentAt: Long = 0
}
