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

    fun reportSearch(query: String) = report("search", mapOf("query" to query))

    fun reportPartnerView(partnerId: String) = report("partner_view", mapOf("partner_id" to partnerId))

    fun reportPartnerSiteClick(partnerId: String) = report("partner_site_click", mapOf("partner_id" to partnerId))

    fun reportPartnerRulesClick(partnerId: String) = report("partner_rules_click", mapOf("partner_id" to partnerId))

    private fun offerParams(partnerId: String, offerId: String) = mapOf("partner_id" to partnerId, "offer_id" to offerId)

    private fun report(name: String, params: Map<String, Any?> = emptyMap()) =
        sendEvent(MetricaNestedEvent(name, params))
}
