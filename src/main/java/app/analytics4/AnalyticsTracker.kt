/*
 * Each call turns an app action into a named MetricaNestedEvent for the MetricaSdkHolder. Methods
 * that report at once go through report, which adds the current user id under user_id and then
 * calls sendEvent. The holder keeps an event only after its init has run, so anything reported
 * before that is dropped rather than queued. The only state shared between calls is the user id:
 * setUserId changes it for every report that follows. Built events skip report, so they never get
 * that id.
 */
package app.analytics4

import analytics.MetricaNestedEvent
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.domain.entities.bonuses.BonusCategory
import ru.cynetro.syrovel.domain.entities.bonuses.BonusPackagesAndCards

/**
 * The app's AppMetrica events (view models reach it as appMetricaHelper). Each report goes to the
 * holder at once; the build* methods only make an event, to be sent later through sendEvent when
 * the user goes on (see CustomTabLink's fallback).
 */
class AnalyticsTracker(
    private val sdkHolder: MetricaSdkHolder,
    private val prefs: Preferences
) {

    /**
     * Passes the event to the holder unchanged and adds no user id here, so a built event keeps
     * only the parameters it was built with. Before the holder's init has run, the event is lost.
     */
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

    /**
     * Like setFundId and setBrivoZoActive, this only reports an event and stores nothing;
     * setUserId is the only setter that changes later reports.
     */
    fun setCity(cityName: String) = report("city_selected", mapOf("city" to cityName))

    fun reportSignUpStart() = report("sign_up_start")

    /**
     * Both counts are sent as Int values: 3 checkboxes with 2 of them checked give {checkboxes=3,
     * checked=2}.
     */
    fun reportSignUpSubmit(checkboxCount: Int, checkedCount: Int) =
        report("sign_up_submit", mapOf("checkboxes" to checkboxCount, "checked" to checkedCount))

    fun reportEmailError(message: String) = report("sign_up_email_error", mapOf("message" to message))

    fun trackHelpViewing() = report("how_it_works_help")

    fun trackPrivilegesChanges() = report("how_it_works_privileges_changes")

    fun logBehavior(behavior: String) = report("passcode_behavior", mapOf("behavior" to behavior))

    /** Later events carry this user id. */
    fun setUserId(userId: String?) {
        // Null stops report from adding user_id. A non-null id is added to every later report
        // until it changes, but never to events from the build methods, because they do not go
        // through report.
        this.userId = userId
    }

    fun showPartnersOffers() = report("partners_offers")

    fun showOfferCartShow(partnerId: String, offerId: String) = report("offer_card_show", offerParams(partnerId, offerId))

    fun showOfferCartSiteExit(partnerId: String, offerId: String) = report("offer_card_site_exit", offerParams(partnerId, offerId))

    fun showOfferCart(partnerId: String, offerId: String) = report("offer_card_rules", offerParams(partnerId, offerId))

    /**
     * The whole id list becomes one parameter value, so an empty list still reports the event,
     * with offer_ids empty.
     */
    fun showCouponCardOffers(partnerId: String, offerIds: List<String>) =
        report("coupon_card_offers", mapOf("partner_id" to partnerId, "offer_ids" to offerIds))

    fun couponChosen(partnerId: String, offerId: String) = report("coupon_chosen", offerParams(partnerId, offerId))

    /**
     * Uses the same event name as showOfferCartSiteExit but only builds the event. Nothing reaches
     * the holder until the caller passes it to sendEvent, and it carries no user_id even when one
     * is set.
     */
    fun partnerSiteLinkEvent(partnerId: String, offerId: String) =
        MetricaNestedEvent("offer_card_site_exit", offerParams(partnerId, offerId))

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

    /**
     * Nests one five-key map per order under orders and copies the text fields as they are. Two
     * orders give a two-element list of maps; an empty list still sends the event, with orders
     * empty.
     */
    fun reportOrders(orders: List<OrderItem2>) = report("orders_list", mapOf("orders" to orders.map { order ->
        mapOf(
            "order_id" to order.orderId,
            "date_time" to order.dateTime,
            "quantity" to order.quantity,
            "revenue" to order.revenue,
            "price" to order.price
        )
    }))

    /**
     * couponsCount is sent under the key quantity, the same key reportOrders fills from
     * OrderItem2.quantity. The argument order here differs from the key order.
     */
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

    /**
     * Only builds the event; whether it is ever sent depends on the caller passing it to
     * sendEvent.
     */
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

    /**
     * The two Date objects themselves become the parameter values; nothing here formats them as
     * text.
     */
    fun onOperationsPeriodChanged(from: java.util.Date, to: java.util.Date) =
        report("operations_period", mapOf("from" to from, "to" to to))

    fun onOperationDetailsOpened() = report("operation_details")

    fun onScreenOpened() = report("screen_opened")
    /**
     * The query goes out as given; an empty string still sends the event.
     */
    fun reportSearch(query: String) = report("search", mapOf("query" to query))

    fun reportPartnerView(partnerId: String) = report("partner_view", mapOf("partner_id" to partnerId))

    fun reportPartnerSiteClick(partnerId: String) = report("partner_site_click", mapOf("partner_id" to partnerId))

    fun reportPartnerRulesClick(partnerId: String) = report("partner_rules_click", mapOf("partner_id" to partnerId))

    /**
     * Returns the event instead of reporting it. partner_id is its only parameter, and no user_id
     * is added.
     */
    fun getRulesLinkTracking(partnerId: String) =
        MetricaNestedEvent("partner_rules_download", mapOf("partner_id" to partnerId))

    fun getPartnerLinkTracking(partnerId: String) =
        MetricaNestedEvent("partner_site_exit", mapOf("partner_id" to partnerId))

    fun trackAirTicketsOpened() = report("travel_air_tickets_opened")

    fun trackHotelsOpened() = report("travel_hotels_opened")

    fun trackRailwaysOpened() = report("travel_railways_opened")

    fun trackCarsOpened() = report("travel_cars_opened")

    fun showMainSpasibomania() = report("spasibomania_main")

    /**
     * All game ids go as one list value under game_ids.
     */
    fun showSpasibomaniaPromotionCard(gameIds: List<String>) =
        report("spasibomania_promotion_card", mapOf("game_ids" to gameIds))

    fun trackGameOpen(gameId: String, partnerId: String, source: String) =
        report("game_open", mapOf("game_id" to gameId, "partner_id" to partnerId, "source" to source))

    fun reportGameId(gameId: String) = report("game_details", mapOf("game_id" to gameId))

    fun bonusesRequested() = report("prizes_requested")

    fun setFundId(fundId: String) = report("charity_fund_selected", mapOf("fund_id" to fundId))

    /**
     * sum stays an Int: fund f1 with 500 gives {fund_id=f1, sum=500}.
     */
    fun reportCharityTransfer(fundId: String, sum: Int) =
        report("charity_transfer", mapOf("fund_id" to fundId, "sum" to sum))

    fun reportSpendTabOpened() = report("all_services_spend_tab")

    fun reportAccumulateTabOpened() = report("all_services_accumulate_tab")

    fun showAssignCategories(categories: List<String>) = report("assign_categories", mapOf("categories" to categories))

    fun showAssignCategoriesFilterBasic() = report("assign_categories_filter_basic")

    fun showAssignCategoriesFilterBonuses() = report("assign_categories_filter_bonuses")

    fun showAssignCategoriesFilterSpecial() = report("assign_categories_filter_special")

    /**
     * Each category becomes one name/id text, so name Food with id 7 gives Food/7; the Category
     * objects themselves are not sent.
     */
    fun showAssignCategoriesApproved(categories: List<ru.cynetro.syrovel.domain.entities.Category>) =
        report("assign_categories_approved", mapOf("categories" to categories.map { "${it.name}/${it.id}" }))
    fun logRefreshClick() = report("main_refresh")

    fun logAllServicesClick() = report("main_all_services")

    fun logBalanceDetailsClick() = report("main_balance_details")

    fun logCategoriesClick() = report("main_categories")

    fun logExchangeClick() = report("main_exchange")

    fun logMilesTransferClick() = report("main_miles_transfer")

    fun logRzdTransferClick() = report("main_rzd_transfer")

    fun logCharityClick() = report("main_charity")

    fun logRulesClick() = report("main_rules")

    fun logUpdateInfoClick() = report("main_update_info")

    /** Sent when the user goes on from the rules link (CustomTabLink's fallback). */
    fun customTabCallback() = MetricaNestedEvent("main_rules_link")

    fun trackPaymentSelected() = report("reverse_payment_selected")

    fun trackCompensateClick() = report("reverse_compensate_click")

    fun trackCompensateSubmit() = report("reverse_compensate_submit")

    fun trackLoadedCount(count: Int) = report("reverse_loaded_count", mapOf("count" to count))

    fun trackLoadedPages(pages: Int) = report("reverse_loaded_pages", mapOf("pages" to pages))

    fun reportState() = report("exchange_unavailable")

    /**
     * Takes no screen name, unlike Analytics.trackScreen, so every call reports exchange_screen.
     */
    fun trackScreen() = report("exchange_screen")

    fun forYouScreenOpened() = report("for_you_screen")

    fun gamesSectionClicked() = report("for_you_games")

    fun couponsSectionClicked() = report("for_you_coupons")

    fun partnersSectionClicked() = report("for_you_partners")

    fun charitySectionClicked() = report("for_you_charity")

    fun mapPartnersClicked() = report("for_you_partners_map")
    fun logAddCategoriesClick() = report("my_privileges_add_categories_click")

    fun logAddCategoriesShown() = report("my_privileges_add_categories_shown")

    fun logCategoryClick() = report("my_privileges_category_click")

    fun logHelpQuestionsClick() = report("my_privileges_help_questions_click")

    fun logExecutionDetailsClick() = report("my_privileges_execution_details_click")

    fun logProgressShown() = report("my_privileges_progress_shown")

    fun reportPrivilegesConfirmClick() = report("privileges_confirm_click")

    fun reportPrivilegesConfirmSuccess() = report("privileges_confirm_success")

    fun trackApproveSuccess() = report("privileges_approve_success")

    fun showLevels(levelName: String) = report("levels_shown", mapOf("level" to levelName))

    fun reportCancelDisconnection() = report("bonus_disconnection_cancel")

    fun reportDisconnectAnyway() = report("bonus_disconnection_anyway")

    /**
     * Category and card names are sent as lists, but packages is sent only as a count: two
     * packages give packages=2.
     */
    fun updateBonusCategories(categories: List<BonusCategory>, packagesAndCards: BonusPackagesAndCards) =
        report("bonus_categories", mapOf(
            "categories" to categories.map { it.name },
            "packages" to packagesAndCards.packages.size,
            "cards" to packagesAndCards.cards.map { it.name }
        ))
    fun trackPaymentSuccess() = report("brivozo_payment_success")

    fun trackPurchase() = report("brivozo_purchase")

    fun trackMonthSelected() = report("brivozo_period_month")

    fun trackYearSelected() = report("brivozo_period_year")

    /**
     * Reports the flag as a Boolean parameter; nothing is kept for later events.
     */
    fun setBrivoZoActive(active: Boolean) = report("brivozo_active", mapOf("active" to active))
    fun showFlightScreen(category: String, flightInfo: ru.cynetro.syrovel.domain.entities.travel.flight.FlightInfo) =
        report("flight_search", mapOf("category" to category, "from" to flightInfo.from, "to" to flightInfo.to))

    /**
     * The route comes from flightInfo's from and to, alongside the chosen way id and the Int
     * price.
     */
    fun selectTicket(category: String, flightInfo: ru.cynetro.syrovel.domain.entities.travel.flight.FlightInfo, wayId: String, price: Int) =
        report("flight_ticket_selected", mapOf("category" to category, "from" to flightInfo.from, "to" to flightInfo.to, "way_id" to wayId, "price" to price))

    fun addTicketToCart(wayId: String, price: Int) = report("flight_ticket_to_cart", mapOf("way_id" to wayId, "price" to price))

    fun beginTicketCheckout(orderId: String, wayId: String, price: Int) =
        report("flight_ticket_checkout", mapOf("order_id" to orderId, "way_id" to wayId, "price" to price))

    /**
     * All three values arrive as text, so slide and slides_count are sent as strings, not numbers.
     */
    fun reportStoryScreenShown(slide: String, slidesCount: String, storyId: String) =
        report("story_shown", mapOf("slide" to slide, "slides_count" to slidesCount, "story_id" to storyId))

    fun reportStoryClosed(slide: String, slidesCount: String, storyId: String) =
        report("story_closed", mapOf("slide" to slide, "slides_count" to slidesCount, "story_id" to storyId))

    /**
     * Builds the two-key map shared by the offer, coupon and gift certificate events: (p1, o9)
     * gives {partner_id=p1, offer_id=o9}.
     */
    private fun offerParams(partnerId: String, offerId: String) = mapOf("partner_id" to partnerId, "offer_id" to offerId)

    /**
     * Starts as null, so reports made before the first setUserId carry no user_id.
     */
    private var userId: String? = null

    /**
     * When an id is set, user_id is added on top of params, and Map plus a pair overwrites any
     * user_id already in params. With id 42, report("search", {query=tv}) sends {query=tv,
     * user_id=42}. With no id, params goes on unchanged; it defaults to an empty map.
     */
    private fun report(name: String, params: Map<String, Any?> = emptyMap()) =
        sendEvent(MetricaNestedEvent(name, userId?.let { params + ("user_id" to it) } ?: params))
}
