/*
 * Serializable key with a nullable value, held in AnalyticsData.properties.
 */
package analytics

import java.io.Serializable

internal data class AnalyticsProperty(
    val key: String,
    val value: String?
) : Serializable
