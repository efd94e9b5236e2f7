/*
 * Builds the /game destination with objectId as BUNDLE_PARAM_ID, or an empty string when absent.
 */
package app.deeplink3

import app.deeplink.AppDestination

class GameLinkHandler {

    fun createScreen(data: Map<String, String>) = AppDestination(
            "/game",
            mapOf("BUNDLE_PARAM_ID" to data["objectId"].orEmpty())
    )
}
