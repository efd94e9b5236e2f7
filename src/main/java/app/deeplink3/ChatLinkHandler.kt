/*
 * Builds the /chat destination with no parameters and ignores the push data.
 */
package app.deeplink3

import app.deeplink.AppDestination

object ChatLinkHandler {

    fun createScreen(data: Map<String, String>) = AppDestination(
            "/chat"
    )
}
