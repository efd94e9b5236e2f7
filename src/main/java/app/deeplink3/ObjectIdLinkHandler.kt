/*
 * Builds the /:id destination with objectId under BUNDLE_KEY_ID, or an empty string when absent.
 */
package app.deeplink3

import app.deeplink.AppDestination

class ObjectIdLinkHandler {

    fun createScreen(data: Map<String, String>) = AppDestination(
        "/:id",
        mapOf(
                "BUNDLE_KEY_ID" to data["objectId"].orEmpty()
        )
    )
}
