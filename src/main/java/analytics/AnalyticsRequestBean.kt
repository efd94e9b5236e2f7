/*
 * Serializable payload of string meta and profile maps plus events, each part empty by default.
 */
package analytics

import java.io.Serializable

internal data class AnalyticsRequestBean(
    val meta: Map<String, String> = mapOf(),
    val profile: Map<String, String> = mapOf(),
    val data: List<AnalyticsData> = listOf()
) : Serializable
