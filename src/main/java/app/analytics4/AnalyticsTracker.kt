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

    fun trackLoginScreen() = report("login_screen")

    fun trackLoginRequest() = report("login_request")

    fun trackVerificationRequired() = report("login_verification_required")

    fun trackAlternativeAuth() = report("login_alternative_auth")

    fun trackLoginSuccess() = report("login_success")

    fun sendScreenPaused() = report("screen_paused")

    fun onCitiesScreenCreated() = report("cities_screen")

    fun setCity(cityName: String) = report("city_selected", mapOf("city" to cityName))

    fun reportSignUpStart() = report("sign_up_start")

    fun reportSignUpSubmit(checkboxCount: Int, checkedCount: Int) =
        report("sign_up_submit", mapOf("checkboxes" to checkboxCount, "checked" to checkedCount))

    fun reportEmailError(message: String) = report("sign_up_email_error", mapOf("message" to message))

    fun trackHelpViewing() = report("how_it_works_help")

    fun trackPrivilegesChanges() = report("how_it_works_privileges_changes")

    fun logBehavior(behavior: String) = report("passcode_behavior", mapOf("behavior" to behavior))

    /** Later events carry this user id. */
    fun setUserId(userId: String?) {
        this.userId = userId
    }

    fun showPartnersOffers() = report("partners_offers")

    fun showOfferCartShow(partnerId: String, offerId: String) = report("offer_card_show", offerParams(partnerId, offerId))

    fun showOfferCartSiteExit(partnerId: String, offerId: String) = report("offer_card_site_exit", offerParams(partnerId, offerId))

    fun showOfferCart(partnerId: String, offerId: String) = report("offer_card_rules", offerParams(partnerId, offerId))

    fun buildOfferRulesDownload(partnerId: String, offerId: String) =
        MetricaNestedEvent("offer_rules_download", offerParams(partnerId, offerId))

    fun reportGiftCertificatesScreen() = report("gift_certificates_screen")

    fun showGiftCertificateCard(partnerId: String, offerId: String) =
        report("gift_certificate_card", offerParams(partnerId, offerId))

    fun showGiftCertificateContinue(partnerId: String, offerId: String) =
        report("gift_certificate_continue", offerParams(partnerId, offerId))

    fun showGiftActionRules(partnerId: String, offerId: String) =
        report("gift_certificate_action_rules", offerParams(partnerId, offerId))

    fun buildGiftActionRulesDownload(partnerId: String, offerId: String) =
        MetricaNestedEvent("gift_certificate_action_rules_download", offerParams(partnerId, offerId))

    fun showGiftBuyRules(partnerId: String, offerId: String) =
        report("gift_certificate_buy_rules", offerParams(partnerId, offerId))

    fun showGiftBuyContractOffer(partnerId: String, offerId: String) =
        report("gift_certificate_buy_offer", offerParams(partnerId, offerId))

    fun buildGiftBuyOfferDownload(partnerId: String, offerId: String) =
        MetricaNestedEvent("gift_certificate_buy_offer_download", offerParams(partnerId, offerId))

    fun reportOrders(orders: List<OrderItem2>) = report("orders_list", mapOf("orders" to orders.map { order ->
        mapOf(
            "order_id" to order.orderId,
            "date_time" to order.dateTime,
            "quantity" to order.quantity,
            "revenue" to order.revenue,
            "price" to order.price
        )
    }))

    fun reportOrderClick(couponsCount: String, orderId: String, dateTime: String, revenue: String, price: String) =
        report("order_click", mapOf(
            "order_id" to orderId,
            "date_time" to dateTime,
            "quantity" to couponsCount,
            "revenue" to revenue,
            "price" to price
        ))

    fun couponSelected(partnerId: String, offerId: String) = report("coupon_selected", offerParams(partnerId, offerId))

    fun couponOpened(partnerId: String, offerId: String) = report("coupon_payment_opened", offerParams(partnerId, offerId))

    fun couponFallback(partnerId: String, offerId: String) =
        MetricaNestedEvent("coupon_payment_exit", offerParams(partnerId, offerId))

    fun giftCertificateSelected(partnerId: String, offerId: String) =
        report("gift_certificate_selected", offerParams(partnerId, offerId))

    fun giftCertificateOpened(partnerId: String, offerId: String) =
        report("gift_certificate_payment_opened", offerParams(partnerId, offerId))

    fun giftCertificateFallback(partnerId: String, offerId: String) =
        MetricaNestedEvent("gift_certificate_payment_exit", offerParams(partnerId, offerId))

    fun reportUpdateInfoAction() = report("update_info_action")

    fun reportGiftCertificatesSearch(query: String) = report("gift_certificates_search", mapOf("query" to query))

    fun onOperationsPeriodChanged(from: java.util.Date, to: java.util.Date) =
        report("operations_period", mapOf("from" to from, "to" to to))

    fun onOperationDetailsOpened() = report("operation_details")

    fun onScreenOpened() = report("screen_opened")
    fun reportSearch(query: String) = report("search", mapOf("query" to query))

    fun reportPartnerView(partnerId: String) = report("partner_view", mapOf("partner_id" to partnerId))

    fun reportPartnerSiteClick(partnerId: String) = report("partner_site_click", mapOf("partner_id" to partnerId))

    fun reportPartnerRulesClick(partnerId: String) = report("partner_rules_click", mapOf("partner_id" to partnerId))

    fun getRulesLinkTracking(partnerId: String) =
        MetricaNestedEvent("partner_rules_download", mapOf("partner_id" to partnerId))

    fun getPartnerLinkTracking(partnerId: String) =
        MetricaNestedEvent("partner_site_exit", mapOf("partner_id" to partnerId))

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

    fun setFundId(fundId: String) = report("charity_fund_selected", mapOf("fund_id" to fundId))

    fun reportCharityTransfer(fundId: String, sum: Int) =
        report("charity_transfer", mapOf("fund_id" to fundId, "sum" to sum))

    private fun offerParams(partnerId: String, offerId: String) = mapOf("partner_id" to partnerId, "offer_id" to offerId)

    private var userId: String? = null

    private fun report(name: String, params: Map<String, Any?> = emptyMap()) =
        sendEvent(MetricaNestedEvent(name, userId?.let { params + ("user_id" to it) } ?: params))
}
