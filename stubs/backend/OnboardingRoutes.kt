// Stand-in: replacement of the app's server, which can't be had. The explanatory content: the
// loyalty programme's config (ConfigResponse), its "what's new" onboarding (OnBoardResponse), promo
// (InfoPromoResponse) and "how it works" instruction (HowItWorksResponse), and the media pages a
// section shows on its first open (GetOnboardingSectionResponse), read from the seed's catalog
// ("loyaltyInfo", "sectionOnboarding").
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement

fun onboardingRoutes(state: BackendState): List<Route> = listOf(
    Route("GET", "mobile/loyalty/v1/config", true) { loyaltyInfo(state, "config") },
    Route("GET", "mobile/loyalty/v1/info/onboard", true) { loyaltyInfo(state, "onboard") },
    Route("GET", "mobile/loyalty/v1/info/promo", true) { loyaltyInfo(state, "promo") },
    Route("GET", "mobile/loyalty/v1/info/instruction", true) { loyaltyInfo(state, "instruction") },
    Route("GET", "mobile/v1/onboard/{type}", false) {
        state.catalog.getAsJsonObject("sectionOnboarding").getAsJsonArray(it.pathVars["type"]) ?: JsonArray()
    }
)

private fun loyaltyInfo(state: BackendState, name: String): JsonElement =
    state.catalog.getAsJsonObject("loyaltyInfo").get(name)
