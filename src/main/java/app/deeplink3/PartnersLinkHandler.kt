/*
 * Chooses between the partners list and one partner's route, based on objectId.
 */
package app.deeplink3

import app.deeplink.AppDestination

class PartnersLinkHandler {

    fun createScreen(data: Map<String, String>): AppDestination {
        val id = data["objectId"]
        // The literal text "null" also counts as absent, but an empty string still opens the
        // detail route.
        return if (id == null || id == "null") {
            AppDestination("/partners")
        } else {
            AppDestination(
                    "/partners/:id",
                    mapOf("BUNDLE_KEY_ID" to id)
            )
        }
    }
}
