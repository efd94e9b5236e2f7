/*
 * Opens the offers list when objectId is missing or empty, otherwise the single-offer route with
 * that id as BUNDLE_KEY_ID.
 */
package app.deeplink3

import app.deeplink.AppDestination

class OffersLinkHandler {

    fun createScreen(data: Map<String, String>): AppDestination {
        val id = data["objectId"]
        return if (id.isNullOrEmpty()) {
            AppDestination("/offers")
        } else {
            AppDestination(
                    "/offers/:offerId",
                    mapOf("BUNDLE_KEY_ID" to id)
            )
        }
    }
}
