package app.analytics4

import analytics.MetricaNestedEvent
import ru.cynetro.syrovel.data.preferences.Preferences

/**
 * The app's AppMetrica events (view models reach it as appMetricaHelper). Each report goes to the
 * holder at once; the build* methods only make an event, to be sent later through sendEvent when
 * the user goes on (see CustomTabLink's fallback).
 */
class AnalyticsTracker(
    private val sdkHolder: MetricaSdkHolder,
    private val prefs: Preferences
) {

    fun sendEvent(event: MetricaNestedEvent) = sdkHolder.reportEvent(event)

    fun reportMainScreen() = report("main_screen")

    fun reportPasscodeScreen() = report("passcode_screen")

    fun showPartnersOffers() = report("partners_offers")

    fun showOfferCartShow(partnerId: String, offerId: String) = report("offer_card_show", offerParams(partnerId, offerId))

    fun showOfferCartSiteExit(partnerId: String, offerId: String) = report("offer_card_site_exit", offerParams(partnerId, offerId))

    fun showOfferCart(partnerId: String, offerId: String) = report("offer_card_rules", offerParams(partnerId, offerId))

    fun buildOfferRulesDownload(partnerId: String, offerId: String) =
        MetricaNestedEvent("offer_rules_download", offerParams(partnerId, offerId))

    fun reportGiftCertificatesScreen() = report("gift_certificates_screen")

    fun reportGiftCertificatesSearch(query: String) = report("gift_certificates_search", mapOf("query" to query))

    fun trackAirTicketsOpened() = report("travel_air_tickets_opened")

    fun trackHotelsOpened() = report("travel_hotels_opened")

    fun trackRailwaysOpened() = report("travel_railways_opened")

    fun trackCarsOpened() = report("travel_cars_opened")

    fun showMainSpasibomania() = report("spasibomania_main")

    fun showSpasibomaniaPromotionCard(gameIds: List<String>) =
        report("spasibomania_promotion_card", mapOf("game_ids" to gameIds))

    fun trackGameOpen(gameId: String, partnerId: String, source: String) =
        report("game_open", mapOf("game_id" to gameId, "partner_id" to partnerId, "source" to source))

    fun reportGameId(gameId: String) = report("game_details", mapOf("game_id" to gameId))

    fun bonusesRequested() = report("prizes_requested")

    private fun offerParams(partnerId: String, offerId: String) = mapOf("partner_id" to partnerId, "offer_id" to offerId)

    private fun report(name: String, params: Map<String, Any?> = emptyMap()) =
        sendEvent(MetricaNestedEvent(name, params))
}
