package app.deeplink3

import app.deeplink.AppDestination

class PersonalAreaLinkHandler {

    /**
     * A missing objectId becomes an empty string, so the param is always present.
     */
    fun createScreen(data: Map<String, String>) = AppDestination(
            "/lk_main",
            mapOf(
                    "BUNDLE_KEY_ID" to data["objectId"].orEmpty()
            )
    )
}
