package app.deeplink2

import android.net.Uri
import app.config.ServerHosts
import app.deeplink.AppDestination
import java.util.Locale
import nu.Logger

/**
 * Maps an incoming link to an AppDestination. Path segments are taken verbatim from the Uri, and
 * most destinations carry the caller's params.
 */
class AppLinkHandler(private val uri: Uri, private val params: AppLinkParams = AppLinkParams.getDefault()) {

    fun handle(): AppDestination {
        Logger.tag("Appsflyer_deeplink").log("AppLinkHandler.handle() uri: $uri params:$params")
        val segments = uri.pathSegments
        // Kept when a known host has an empty path. It is also the fallback passed into
        // resolveSegments for path shapes that are not recognised.
        var result = AppDestination("/lk_main", null, withAppsflyer = false, useIntent = false, params = params)
        // Configured hosts are lowercased with Locale.ROOT so the comparison does not depend on
        // the device locale. The incoming host is compared as returned by the Uri.
        val validHosts: MutableList<String> = ArrayList(ServerHosts.POSSIBLE_DEEPLINK_HOSTS.size)
        for (host in ServerHosts.POSSIBLE_DEEPLINK_HOSTS) {
            validHosts.add(host.lowercase(Locale.ROOT))
        }
        val validAppsflyerHosts: MutableList<String> = ArrayList(ServerHosts.POSSIBLE_APPSFLYER_HOSTS.size)
        for (host in ServerHosts.POSSIBLE_APPSFLYER_HOSTS) {
            validAppsflyerHosts.add(host.lowercase(Locale.ROOT))
        }
        // A missing scheme becomes empty, so it never counts as the custom scheme.
        val scheme = (uri.scheme ?: "").lowercase(Locale.ROOT)
        // This is a prefix match, so any scheme beginning with this text is treated as the custom
        // scheme.
        val isCustomSchemaUrl = scheme.startsWith("nspacibo")
        val hostValid = validHosts.contains(uri.host ?: "")
        val appsflyerHostValid = validAppsflyerHosts.contains(uri.host ?: "")
        // Branch order matters. Appsflyer hosts win over everything, and a custom-scheme link is
        // resolved by path without any host check. Only then are unknown hosts sent out as general
        // URLs.
        when {
            appsflyerHostValid -> {
                Logger.tag("Appsflyer_deeplink").log("AppLinkHandler.handle() appsflyer url")
                result = AppDestination("appsflyer", null, withAppsflyer = true, useIntent = false, params = params)
            }
            isCustomSchemaUrl -> {
                Logger.tag("Appsflyer_deeplink").log("AppLinkHandler.handle() custom schema url")
                result = resolveSegments(segments, result)
            }
            // This is the only branch that sets useIntent; the whole original URI is handed over
            // as the id.
            !hostValid -> {
                Logger.tag("Appsflyer_deeplink").log("AppLinkHandler.handle() wrong host, use default destination")
                result = AppDestination(
                    "general_url",
                    mapOf("BUNDLE_KEY_ID" to uri.toString()),
                    withAppsflyer = false,
                    useIntent = true,
                    params = params
                )
            }
            // A known host with no path leaves the /lk_main default in place.
            segments.isNotEmpty() -> {
                Logger.tag("Appsflyer_deeplink").log("AppLinkHandler.handle() process segments")
                result = resolveSegments(segments, result)
            }
        }

        Logger.tag("Appsflyer_deeplink").log("AppLinkHandler.handle() destination: $result")
        return result
    }

    /**
     * Dispatches on the first segment, and the length checks on later segments pick the
     * sub-screen. Ids are passed through unvalidated as bundle strings.
     */
    private fun resolveSegments(segments: List<String>, defaultDestination: AppDestination): AppDestination {
        Logger.tag("Appsflyer_deeplink").log("AppLinkHandler.handle() segments: $segments")
        // An empty path falls through to the default handling
        return when (segments.firstOrNull()) {
            "offers", "partnersandoffers", "partnersoffers", "offers_partners" -> offersDestination(segments)
            "coupons" -> AppDestination("/coupons", null, withAppsflyer = false, useIntent = false, params = params)
            "bonuses" -> AppDestination("/bonuses", null, withAppsflyer = false, useIntent = false)
            "cars" -> AppDestination(
                "/:id",
                mapOf("BUNDLE_KEY_ID" to AppDestination.TravelKind.CARS.toString()),
                withAppsflyer = false,
                useIntent = false,
                params = params
            )
            "lk_cashback" -> AppDestination("/lk_cashback", null, withAppsflyer = false, useIntent = false, params = params)
            "partners" -> {
                // These checks match exact lengths. For example, /partners/section/42 gives
                // /partners/:sectionId with id "42", and /partners/bonus/7/9 gives bonusId "7" and
                // offerId "9".
                if (segments.size == 3 && segments[1] == "section") {
                    AppDestination(
                        "/partners/:sectionId",
                        mapOf("BUNDLE_KEY_ID" to segments[2]),
                        withAppsflyer = false,
                        useIntent = false,
                        params = params
                    )
                } else if (segments.size == 3 && segments[1] == "bonus") {
                    AppDestination(
                        "/bonus/:bonusId",
                        mapOf("BUNDLE_KEY_ID" to segments[2]),
                        withAppsflyer = false,
                        useIntent = false,
                        params = params
                    )
                } else if (segments.size == 3 && segments[1] == "offers") {
                    AppDestination(
                        "/offers/:offerId",
                        mapOf("BUNDLE_KEY_ID" to segments[2]),
                        withAppsflyer = false,
                        useIntent = false,
                        params = params
                    )
                } else if (segments.size == 4 && segments[1] == "bonus") {
                    AppDestination(
                        "/bonus/:bonusId/:offerId",
                        mapOf("BUNDLE_KEY_ID" to segments[2], "BUNDLE_KEY_OFFER_ID" to segments[3]),
                        withAppsflyer = false,
                        useIntent = false,
                        params = params
                    )
                } else if (segments.size == 2) {
                    // Reached only when the three- and four-segment forms did not match, so
                    // /partners/section alone is treated as partner id "section".
                    AppDestination(
                        "/partners/:id",
                        mapOf("BUNDLE_KEY_ID" to segments[1]),
                        withAppsflyer = false,
                        useIntent = false,
                        params = params
                    )
                } else {
                    // Also covers three-segment paths whose middle segment is not section, bonus
                    // or offers.
                    AppDestination("/partners", null, withAppsflyer = false, useIntent = false, params = params)
                }
            }
            "avia" -> AppDestination(
                "/:id",
                mapOf("BUNDLE_KEY_ID" to AppDestination.TravelKind.AVIA.toString()),
                withAppsflyer = false,
                useIntent = false,
                params = params
            )
            "hotels" -> AppDestination(
                "/:id",
                mapOf("BUNDLE_KEY_ID" to AppDestination.TravelKind.HOTELS.toString()),
                withAppsflyer = false,
                useIntent = false,
                params = params
            )
            "trains" -> AppDestination(
                "/:id",
                mapOf("BUNDLE_KEY_ID" to AppDestination.TravelKind.TRAINS.toString()),
                withAppsflyer = false,
                useIntent = false,
                params = params
            )
            "excursions" -> AppDestination(
                "/:id",
                mapOf("BUNDLE_KEY_ID" to AppDestination.TravelKind.EXCURSIONS.toString()),
                withAppsflyer = false,
                useIntent = false,
                params = params
            )
            "coupon" -> if (segments.size == 3) {
                // For "coupon" this is always the literal "coupon". The club branch passes "club",
                // which lets the screen tell the two entry points apart.
                val category = segments[0]
                val sectionId = segments[1]
                val id = segments[2]
                AppDestination(
                    "/coupon/:sectionId/:id",
                    mapOf("BUNDLE_KEY_NAME" to category, "BUNDLE_KEY_ID" to id, "BUNDLE_KEY_SECTION_ID" to sectionId),
                    withAppsflyer = false,
                    useIntent = false,
                    params = params
                )
            } else {
                defaultDestination
            }
            "club" -> if (segments.size == 3) {
                val category = segments[0]
                val sectionId = segments[1]
                val id = segments[2]
                AppDestination(
                    "/coupon/:sectionId/:id",
                    mapOf("BUNDLE_KEY_NAME" to category, "BUNDLE_KEY_ID" to id, "BUNDLE_KEY_SECTION_ID" to sectionId),
                    withAppsflyer = false,
                    useIntent = false,
                    params = params
                )
            } else if (segments.size != 1) {
                // Three-segment club paths are taken by the branch above, so only other lengths
                // are re-resolved without the "club" prefix. For example, /club/partners/bonus/7
                // resolves as /partners/bonus/7. Each call drops one segment, so the recursion
                // ends.
                resolveSegments(segments.subList(1, segments.size), defaultDestination)
            } else {
                // A bare /club opens the club screen itself.
                AppDestination("/lanbeza", null, withAppsflyer = false, useIntent = false, params = params)
            }
            "for_you" -> if (segments[1] == "offer") {
                AppDestination("/main/for_you/offer", null, withAppsflyer = false, useIntent = false, params = params)
            } else {
                defaultDestination
            }
            "sales" -> if (segments[1] == "offer") {
                AppDestination("/main/sales/offer", null, withAppsflyer = false, useIntent = false, params = params)
            } else {
                defaultDestination
            }
            "converter" -> if (segments.size == 2) {
                // The second segment picks the converter unit, and "rzhd" and "rzd" are aliases.
                // Unknown units open the converter list.
                when (segments[1]) {
                    "rzhd", "rzd" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.ConverterUnit.RZD.toString()),
                        withAppsflyer = false,
                        useIntent = false,
                        params = params
                    )
                    "miles" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.ConverterUnit.MILES.toString()),
                        withAppsflyer = false,
                        useIntent = false,
                        params = params
                    )
                    "sbermiles" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.ConverterUnit.SBERMILES.toString()),
                        withAppsflyer = false,
                        useIntent = false
                    )
                    "sbermiles_to_bonuses" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.ConverterUnit.SBERMILES_TO_BONUSES.toString()),
                        withAppsflyer = false,
                        useIntent = false
                    )
                    "rubles" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.ConverterUnit.RUBLES.toString()),
                        withAppsflyer = false,
                        useIntent = false,
                        params = params
                    )
                    "client" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.ConverterUnit.CLIENT.toString()),
                        withAppsflyer = false,
                        useIntent = false,
                        params = params
                    )
                    else -> AppDestination("/converters", null, withAppsflyer = false, useIntent = false)
                }
            } else {
                // Any length other than two segments opens the converter list.
                AppDestination("/converters", null, withAppsflyer = false, useIntent = false)
            }
            "lk_notifications" -> AppDestination(
                "/notifications",
                mapOf("BUNDLE_KEY_ID" to "/notifications"),
                withAppsflyer = false,
                useIntent = false,
                params = params
            )
            "charity" -> AppDestination(
                "/charity",
                if (segments.size == 2) mapOf("BUNDLE_KEY_ID" to segments[1]) else null,
                withAppsflyer = false,
                useIntent = false,
                params = params
            )
            "events" -> AppDestination("/events", null, withAppsflyer = false, useIntent = false, params = params)
            "history", "lk_history" -> AppDestination(
                "/history",
                mapOf("BUNDLE_KEY_ID" to "/history"),
                withAppsflyer = false,
                useIntent = false,
                params = params
            )
            "lk_profile" -> if (segments.size == 2 && segments[1] == "settings") {
                // Settings opens only for exactly /lk_profile/settings. Deeper paths open the
                // profile.
                AppDestination(
                    "/settings",
                    mapOf("BUNDLE_KEY_ID" to "/settings"),
                    withAppsflyer = false,
                    useIntent = false,
                    params = params
                )
            } else {
                AppDestination("/lk_profile", null, withAppsflyer = false, useIntent = false, params = params)
            }
            "chat" -> AppDestination("/chat", null, withAppsflyer = false, useIntent = false, params = params)
            "game", "games" -> if (segments.size == 2) {
                // The game id goes in BUNDLE_PARAM_ID while BUNDLE_KEY_ID is left blank. Any other
                // length lists all games.
                AppDestination(
                    "/game",
                    mapOf("BUNDLE_KEY_ID" to "", "BUNDLE_PARAM_ID" to segments[1]),
                    withAppsflyer = false,
                    useIntent = false,
                    params = params
                )
            } else {
                AppDestination("/games", null, withAppsflyer = false, useIntent = false, params = params)
            }
            "gameTasks" -> AppDestination("/gameTasks", null, withAppsflyer = false, useIntent = false, params = params)
            "allGames" -> AppDestination("/allGames", null, withAppsflyer = false, useIntent = false, params = params)
            "lk_main", "main" -> if (segments.size == 2) {
                // Converter units and coupon tabs are all routed to /lk_main, with the choice
                // carried in BUNDLE_KEY_ID. Unknown values give a plain /lk_main.
                when (segments[1]) {
                    "rzhd", "rzd" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.ConverterUnit.RZD.toString()),
                        withAppsflyer = false,
                        useIntent = false,
                        params = params
                    )
                    "miles" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.ConverterUnit.MILES.toString()),
                        withAppsflyer = false,
                        useIntent = false,
                        params = params
                    )
                    "sbermiles" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.ConverterUnit.SBERMILES.toString()),
                        withAppsflyer = false,
                        useIntent = false
                    )
                    "sbermiles_to_bonuses" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.ConverterUnit.SBERMILES_TO_BONUSES.toString()),
                        withAppsflyer = false,
                        useIntent = false
                    )
                    "client" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.ConverterUnit.CLIENT.toString()),
                        withAppsflyer = false,
                        useIntent = false,
                        params = params
                    )
                    "rubles" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.ConverterUnit.RUBLES.toString()),
                        withAppsflyer = false,
                        useIntent = false,
                        params = params
                    )
                    "category_bonuses" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.CouponTab.BONUSES.toString()),
                        withAppsflyer = false,
                        useIntent = false,
                        params = params
                    )
                    "category_select" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.CouponTab.SELECT.toString()),
                        withAppsflyer = false,
                        useIntent = false,
                        params = params
                    )
                    "category_more_bonuses" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.CouponTab.MORE_BONUSES.toString()),
                        withAppsflyer = false,
                        useIntent = false,
                        params = params
                    )
                    else -> AppDestination("/lk_main", null, withAppsflyer = false, useIntent = false, params = params)
                }
            } else {
                // A bare /main, or one with more than two segments, opens the main screen with no
                // selection.
                AppDestination("/lk_main", null, withAppsflyer = false, useIntent = false, params = params)
            }
            "exchange" -> AppDestination("/exchange", null, withAppsflyer = false, useIntent = false)
            "lk_levels" -> if (segments.size == 2) {
                // This single subpath redirects to the bonuses screen, and any other subpath shows
                // levels.
                if (segments[1] == "increased_bonuses") {
                    AppDestination("/bonuses", null, withAppsflyer = false, useIntent = false, params = params)
                } else {
                    AppDestination("/lk_levels", null, withAppsflyer = false, useIntent = false, params = params)
                }
            } else {
                AppDestination("/lk_levels", null, withAppsflyer = false, useIntent = false, params = params)
            }
            else -> if (params.isUrlFromChat) {
                // Unrecognised paths from chat, including an empty path, go to general_url with
                // the full URI and without an intent.
                Logger.tag("Appsflyer_deeplink").log("AppLinkHandler.handle() use browser AppDestination")
                AppDestination(
                    "general_url",
                    mapOf("BUNDLE_KEY_ID" to uri.toString()),
                    withAppsflyer = false,
                    useIntent = false,
                    params = params
                )
            } else {
                // Outside chat, unrecognised paths fall back to the caller's default destination.
                Logger.tag("Appsflyer_deeplink").log("AppLinkHandler.handle() use default AppDestination")

                defaultDestination
            }
        }
    }

    /**
     * Shared by the four offers aliases. /offers/123 opens offer "123", and any other length opens
     * the list.
     */
    private fun offersDestination(segments: List<String>) = if (segments.size == 2) {
        AppDestination(
            "/offers/:offerId",
            mapOf("BUNDLE_KEY_ID" to segments[1]),
            withAppsflyer = false,
            useIntent = false,
            params = params
        )
    } else {
        AppDestination("/offers", null, withAppsflyer = false, useIntent = false, params = params)
    }
}
