/*
 * Maps an incoming link URI to an AppDestination, which pairs a route string with an optional map
 * of bundle arguments, an onelink flag, a redirect flag and, in most cases, the AppLinkParams the
 * handler was built with. handle() sorts the URI by host and scheme against the lowercased host
 * lists from ServerHosts. It passes the path segments to resolveSegments only for custom-scheme
 * URIs and for recognised hosts with a non-empty path. resolveSegments picks a route from the
 * first segment and the segment count, and can call itself once per leading "club" segment.
 * offersDestination serves the four offers aliases. Each call rebuilds the host lists, and the
 * class keeps no state besides its two constructor values.
 */
package app.deeplink2

import android.net.Uri
import app.config.ServerHosts
import app.deeplink.AppDestination
import java.util.Locale
import logging.Logger

/**
 * Bound to one URI; params defaults to the shared instance from AppLinkParams.getDefault(), so
 * callers that pass nothing all share one object with both flags false.
 */
class AppLinkHandler(private val uri: Uri, private val params: AppLinkParams = AppLinkParams.getDefault()) {

    /**
     * Checks the URI against four cases in a fixed order and returns the first one that applies;
     * if none applies, the "/lk_main" destination built below is returned unchanged.
     */
    fun handle(): AppDestination {
        Logger.tag("Appsflyer_deeplink").log("AppLinkHandler.handle() uri: $uri params:$params")
        val segments = uri.pathSegments
        // Result for a recognised host with an empty path. It is also handed to resolveSegments as
        // the fallback for shapes it does not match.
        var result = AppDestination("/lk_main", null, isAppsflyer = false, isRedirect = false, appLinkParams = params)
        // Configured hosts are lowercased with Locale.ROOT so the comparison does not depend on
        // the device locale. The incoming host is lowercased the same way before comparison.
        val validHosts: MutableList<String> = ArrayList(ServerHosts.appHosts.size)
        for (host in ServerHosts.appHosts) {
            validHosts.add(host.lowercase(Locale.ROOT))
        }
        // Onelink hosts get the same Locale.ROOT lowercasing as the app hosts above, so matching
        // is case-insensitive for both lists.
        val validAppsflyerHosts: MutableList<String> = ArrayList(ServerHosts.onelinkHosts.size)
        for (host in ServerHosts.onelinkHosts) {
            validAppsflyerHosts.add(host.lowercase(Locale.ROOT))
        }
        val scheme = (uri.scheme ?: "").lowercase(Locale.ROOT)
        // The scheme was lowercased above, so this prefix check ignores case. A URI without a
        // scheme becomes an empty string and never matches.
        val isCustomSchemaUrl = scheme.startsWith("nspacibo")
        val hostValid = validHosts.contains((uri.host ?: "").lowercase(Locale.ROOT))
        val appsflyerHostValid = validAppsflyerHosts.contains((uri.host ?: "").lowercase(Locale.ROOT))
        // Branch order matters. A onelink host wins over everything, even a custom scheme. A
        // custom scheme is tried before the host check, so such a URI goes to segment resolution
        // whatever its host is. For example, a custom-scheme URI whose path is /coupons routes to
        // "/coupons".
        when {
            appsflyerHostValid -> {
                Logger.tag("Appsflyer_deeplink").log("AppLinkHandler.handle() appsflyer url")
                result = AppDestination("appsflyer", null, isAppsflyer = true, isRedirect = false, appLinkParams = params)
            }
            isCustomSchemaUrl -> {
                Logger.tag("Appsflyer_deeplink").log("AppLinkHandler.handle() custom schema url")
                result = resolveSegments(segments, result)
            }
            // This is the only branch that sets isRedirect; the whole original URI is handed over
            // as the id.
            !hostValid -> {
                Logger.tag("Appsflyer_deeplink").log("AppLinkHandler.handle() wrong host, use default destination")
                result = AppDestination(
                    "general_url",
                    mapOf("BUNDLE_KEY_ID" to uri.toString()),
                    isAppsflyer = false,
                    isRedirect = true,
                    appLinkParams = params
                )
            }
            // Reached only for a recognised app host. If that host has an empty path, no branch
            // matches and result stays "/lk_main".
            segments.isNotEmpty() -> {
                Logger.tag("Appsflyer_deeplink").log("AppLinkHandler.handle() process segments")
                result = resolveSegments(segments, result)
            }
        }

        Logger.tag("Appsflyer_deeplink").log("AppLinkHandler.handle() destination: $result")
        return result
    }

    /**
     * Chooses a route from segments[0] and, for some keys, from the segment count and the second
     * segment. Shapes that match no rule return defaultDestination, except where a key has its own
     * catch-all route, such as "/partners", "/converters" or "/lk_levels". A leading "club"
     * segment can be stripped and the rest resolved again.
     */
    private fun resolveSegments(segments: List<String>, defaultDestination: AppDestination): AppDestination {
        Logger.tag("Appsflyer_deeplink").log("AppLinkHandler.handle() segments: $segments")
        // An empty path falls through to the default handling
        return when (segments.firstOrNull()) {
            "offers", "partnersandoffers", "partnersoffers", "offers_partners" -> offersDestination(segments)
            "coupons" -> AppDestination("/coupons", null, isAppsflyer = false, isRedirect = false, appLinkParams = params)
            "bonuses" -> AppDestination("/bonuses", null, isAppsflyer = false, isRedirect = false)
            "cars" -> AppDestination(
                "/:id",
                mapOf("BUNDLE_KEY_ID" to AppDestination.TravelKind.CARS.toString()),
                isAppsflyer = false,
                isRedirect = false,
                appLinkParams = params
            )
            "lk_cashback" -> AppDestination("/lk_cashback", null, isAppsflyer = false, isRedirect = false, appLinkParams = params)
            "partners" -> {
                // The three-segment forms are tested first, then the four-segment bonus form, then
                // any two-segment path. Examples: partners/section/12 gives "/partners/:sectionId"
                // with id 12. partners/bonus/3/9 gives "/bonus/:bonusId/:offerId" with 3 and 9.
                // partners/acme gives "/partners/:id" with acme. partners/section on its own also
                // takes the two-segment branch, with id "section".
                if (segments.size == 3 && segments[1] == "section") {
                    AppDestination(
                        "/partners/:sectionId",
                        mapOf("BUNDLE_KEY_ID" to segments[2]),
                        isAppsflyer = false,
                        isRedirect = false,
                        appLinkParams = params
                    )
                } else if (segments.size == 3 && segments[1] == "bonus") {
                    AppDestination(
                        "/bonus/:bonusId",
                        mapOf("BUNDLE_KEY_ID" to segments[2]),
                        isAppsflyer = false,
                        isRedirect = false,
                        appLinkParams = params
                    )
                } else if (segments.size == 3 && segments[1] == "offers") {
                    AppDestination(
                        "/offers/:offerId",
                        mapOf("BUNDLE_KEY_ID" to segments[2]),
                        isAppsflyer = false,
                        isRedirect = false,
                        appLinkParams = params
                    )
                } else if (segments.size == 4 && segments[1] == "bonus") {
                    AppDestination(
                        "/bonus/:bonusId/:offerId",
                        mapOf("BUNDLE_KEY_ID" to segments[2], "BUNDLE_KEY_OFFER_ID" to segments[3]),
                        isAppsflyer = false,
                        isRedirect = false,
                        appLinkParams = params
                    )
                } else if (segments.size == 2) {
                    AppDestination(
                        "/partners/:id",
                        mapOf("BUNDLE_KEY_ID" to segments[1]),
                        isAppsflyer = false,
                        isRedirect = false,
                        appLinkParams = params
                    )
                } else {
                    AppDestination("/partners", null, isAppsflyer = false, isRedirect = false, appLinkParams = params)
                }
            }
            "avia" -> AppDestination(
                "/:id",
                mapOf("BUNDLE_KEY_ID" to AppDestination.TravelKind.AVIA.toString()),
                isAppsflyer = false,
                isRedirect = false,
                appLinkParams = params
            )
            "hotels" -> AppDestination(
                "/:id",
                mapOf("BUNDLE_KEY_ID" to AppDestination.TravelKind.HOTELS.toString()),
                isAppsflyer = false,
                isRedirect = false,
                appLinkParams = params
            )
            "trains" -> AppDestination(
                "/:id",
                mapOf("BUNDLE_KEY_ID" to AppDestination.TravelKind.TRAINS.toString()),
                isAppsflyer = false,
                isRedirect = false,
                appLinkParams = params
            )
            "excursions" -> AppDestination(
                "/:id",
                mapOf("BUNDLE_KEY_ID" to AppDestination.TravelKind.EXCURSIONS.toString()),
                isAppsflyer = false,
                isRedirect = false,
                appLinkParams = params
            )
            "coupon" -> if (segments.size == 3) {
                // segments[0] can only be "coupon" in this branch, so that word is what goes into
                // BUNDLE_KEY_NAME. For coupon/7/42 the section id is 7 and the id is 42.
                val category = segments[0]
                val sectionId = segments[1]
                val id = segments[2]
                AppDestination(
                    "/coupon/:sectionId/:id",
                    mapOf("BUNDLE_KEY_NAME" to category, "BUNDLE_KEY_ID" to id, "BUNDLE_KEY_SECTION_ID" to sectionId),
                    isAppsflyer = false,
                    isRedirect = false,
                    appLinkParams = params
                )
            } else {
                // Any other length under "coupon", such as coupon/7, falls back to the caller's
                // default.
                defaultDestination
            }
            "club" -> if (segments.size == 3) {
                // Same route and keys as the coupon case, but BUNDLE_KEY_NAME carries "club". For
                // club/7/42 that gives section id 7 and id 42.
                val category = segments[0]
                val sectionId = segments[1]
                val id = segments[2]
                AppDestination(
                    "/coupon/:sectionId/:id",
                    mapOf("BUNDLE_KEY_NAME" to category, "BUNDLE_KEY_ID" to id, "BUNDLE_KEY_SECTION_ID" to sectionId),
                    isAppsflyer = false,
                    isRedirect = false,
                    appLinkParams = params
                )
            } else if (segments.size != 1) {
                // Drops the leading "club" and resolves the rest with the same fallback.
                // club/partners/section/7 becomes partners/section/7 and yields
                // "/partners/:sectionId" with id 7. club/x becomes x and ends in the final else
                // branch.
                resolveSegments(segments.subList(1, segments.size), defaultDestination)
            } else {
                // Reached only when the path is exactly "club".
                AppDestination("/lanbeza", null, isAppsflyer = false, isRedirect = false, appLinkParams = params)
            }
            "for_you" -> if (segments.getOrNull(1) == "offer") {
                AppDestination("/main/for_you/offer", null, isAppsflyer = false, isRedirect = false, appLinkParams = params)
            } else {
                defaultDestination
            }
            "sales" -> if (segments.getOrNull(1) == "offer") {
                AppDestination("/main/sales/offer", null, isAppsflyer = false, isRedirect = false, appLinkParams = params)
            } else {
                defaultDestination
            }
            "converter" -> if (segments.size == 2) {
                // Only an exact two-segment path selects a converter unit. converter/miles carries
                // the MILES unit on "/lk_main". An unknown unit, such as converter/gold, and any
                // other length both open "/converters".
                when (segments[1]) {
                    "rzhd", "rzd" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.ConverterUnit.RZD.toString()),
                        isAppsflyer = false,
                        isRedirect = false,
                        appLinkParams = params
                    )
                    "miles" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.ConverterUnit.MILES.toString()),
                        isAppsflyer = false,
                        isRedirect = false,
                        appLinkParams = params
                    )
                    "sbermiles" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.ConverterUnit.SBERMILES.toString()),
                        isAppsflyer = false,
                        isRedirect = false
                    )
                    "sbermiles_to_bonuses" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.ConverterUnit.SBERMILES_TO_BONUSES.toString()),
                        isAppsflyer = false,
                        isRedirect = false
                    )
                    "rubles" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.ConverterUnit.RUBLES.toString()),
                        isAppsflyer = false,
                        isRedirect = false,
                        appLinkParams = params
                    )
                    "client" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.ConverterUnit.CLIENT.toString()),
                        isAppsflyer = false,
                        isRedirect = false,
                        appLinkParams = params
                    )
                    else -> AppDestination("/converters", null, isAppsflyer = false, isRedirect = false)
                }
            } else {
                AppDestination("/converters", null, isAppsflyer = false, isRedirect = false)
            }
            "lk_notifications" -> AppDestination(
                "/notifications",
                mapOf("BUNDLE_KEY_ID" to "/notifications"),
                isAppsflyer = false,
                isRedirect = false,
                appLinkParams = params
            )
            "charity" -> AppDestination(
                "/charity",
                if (segments.size == 2) mapOf("BUNDLE_KEY_ID" to segments[1]) else null,
                isAppsflyer = false,
                isRedirect = false,
                appLinkParams = params
            )
            "events" -> AppDestination("/events", null, isAppsflyer = false, isRedirect = false, appLinkParams = params)
            "history", "lk_history" -> AppDestination(
                "/history",
                mapOf("BUNDLE_KEY_ID" to "/history"),
                isAppsflyer = false,
                isRedirect = false,
                appLinkParams = params
            )
            "lk_profile" -> if (segments.size == 2 && segments[1] == "settings") {
                AppDestination(
                    "/settings",
                    mapOf("BUNDLE_KEY_ID" to "/settings"),
                    isAppsflyer = false,
                    isRedirect = false,
                    appLinkParams = params
                )
            } else {
                AppDestination("/lk_profile", null, isAppsflyer = false, isRedirect = false, appLinkParams = params)
            }
            "chat" -> AppDestination("/chat", null, isAppsflyer = false, isRedirect = false, appLinkParams = params)
            "game", "games" -> if (segments.size == 2) {
                AppDestination(
                    "/game",
                    mapOf("BUNDLE_KEY_ID" to "", "BUNDLE_PARAM_ID" to segments[1]),
                    isAppsflyer = false,
                    isRedirect = false,
                    appLinkParams = params
                )
            } else {
                AppDestination("/games", null, isAppsflyer = false, isRedirect = false, appLinkParams = params)
            }
            "gameTasks" -> AppDestination("/gameTasks", null, isAppsflyer = false, isRedirect = false, appLinkParams = params)
            "allGames" -> AppDestination("/allGames", null, isAppsflyer = false, isRedirect = false, appLinkParams = params)
            "lk_main", "main" -> if (segments.size == 2) {
                when (segments[1]) {
                    "rzhd", "rzd" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.ConverterUnit.RZD.toString()),
                        isAppsflyer = false,
                        isRedirect = false,
                        appLinkParams = params
                    )
                    "miles" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.ConverterUnit.MILES.toString()),
                        isAppsflyer = false,
                        isRedirect = false,
                        appLinkParams = params
                    )
                    "sbermiles" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.ConverterUnit.SBERMILES.toString()),
                        isAppsflyer = false,
                        isRedirect = false
                    )
                    "sbermiles_to_bonuses" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.ConverterUnit.SBERMILES_TO_BONUSES.toString()),
                        isAppsflyer = false,
                        isRedirect = false
                    )
                    "client" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.ConverterUnit.CLIENT.toString()),
                        isAppsflyer = false,
                        isRedirect = false,
                        appLinkParams = params
                    )
                    "rubles" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.ConverterUnit.RUBLES.toString()),
                        isAppsflyer = false,
                        isRedirect = false,
                        appLinkParams = params
                    )
                    "category_bonuses" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.CouponTab.BONUSES.toString()),
                        isAppsflyer = false,
                        isRedirect = false,
                        appLinkParams = params
                    )
                    "category_select" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.CouponTab.SELECT.toString()),
                        isAppsflyer = false,
                        isRedirect = false,
                        appLinkParams = params
                    )
                    "category_more_bonuses" -> AppDestination(
                        "/lk_main",
                        mapOf("BUNDLE_KEY_ID" to AppDestination.CouponTab.MORE_BONUSES.toString()),
                        isAppsflyer = false,
                        isRedirect = false,
                        appLinkParams = params
                    )
                    else -> AppDestination("/lk_main", null, isAppsflyer = false, isRedirect = false, appLinkParams = params)
                }
            } else {
                AppDestination("/lk_main", null, isAppsflyer = false, isRedirect = false, appLinkParams = params)
            }
            "exchange" -> AppDestination("/exchange", null, isAppsflyer = false, isRedirect = false)
            "lk_levels" -> if (segments.size == 2) {
                if (segments[1] == "increased_bonuses") {
                    AppDestination("/bonuses", null, isAppsflyer = false, isRedirect = false, appLinkParams = params)
                } else {
                    AppDestination("/lk_levels", null, isAppsflyer = false, isRedirect = false, appLinkParams = params)
                }
            } else {
                AppDestination("/lk_levels", null, isAppsflyer = false, isRedirect = false, appLinkParams = params)
            }
            else -> if (params.isUrlFromChat) {
                Logger.tag("Appsflyer_deeplink").log("AppLinkHandler.handle() use browser AppDestination")
                AppDestination(
                    "general_url",
                    mapOf("BUNDLE_KEY_ID" to uri.toString()),
                    isAppsflyer = false,
                    isRedirect = false,
                    appLinkParams = params
                )
            } else {
                Logger.tag("Appsflyer_deeplink").log("AppLinkHandler.handle() use default AppDestination")

                defaultDestination
            }
        }
    }

    /**
     * Shared by all four offers aliases, with an offer id only when there are exactly two
     * segments. offers/55 gives "/offers/:offerId" with 55, while offers and offers/55/x both open
     * "/offers".
     */
    private fun offersDestination(segments: List<String>) = if (segments.size == 2) {
        AppDestination(
            "/offers/:offerId",
            mapOf("BUNDLE_KEY_ID" to segments[1]),
            isAppsflyer = false,
            isRedirect = false,
            appLinkParams = params
        )
    } else {
        AppDestination("/offers", null, isAppsflyer = false, isRedirect = false, appLinkParams = params)
    }
}
