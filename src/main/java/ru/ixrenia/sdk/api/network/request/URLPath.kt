package ru.ixrenia.sdk.api.network.request

/**
 * The SDK's API addresses below the base URL; placeholders in braces are filled by URLBuilder.
 */
internal enum class URLPath(private val part: String) {
    GET_CAMPAIGNS("/{apiVersion}/campaigns/{appId}"),
    POST_CAMPAIGN_ANSWERS("/{apiVersion}/projects/{projectId}/answers"),
    POST_VISITS("/{apiVersion}/visits");

    fun getPart(): String = part
}
