/*
 * Robolectric UI tests for the coupons tab and the purchases that start from it, plus a
 * compilation from the For You section and the goods with bonuses. The helpers build on each
 * other: couponsTab switches the home's bottom navigation to coupons, checkout opens one coupon's
 * purchase from there, and myOrders follows the thanks screen's link to the orders list. Tests
 * read and change the fake server's state directly, such as the first user's balance, catalogue
 * entries and orders. Card payment is traced through the billing web page with the harness's page
 * and follow helpers. Some tests instead swap the Rx io scheduler or subscribe to the visibleViews
 * watch on a banner slot.
 */
package ru.cynetro.syrovel.presentation.coupons

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.compilations.CompilationsFragment
import app.core.di.MainBottomBarFragment
import app.coupon.CouponFragment
import app.coupon.terms.ReturnCouponDialog
import app.di.download.ThanksFragment
import app.inject.orderstatus.AcquiringFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import goodsdetails.GoodDetailsFragment
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import orders.OrdersFragment2
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.cynetro.syrovel.presentation.views.visibleViews
import ru.melrano.syrovel.R

/** Coupons: the tab, buying one with bonuses or by card, a compilation, and the goods with bonuses. */
/* A tall screen, so the lists show all their rows. */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner::class)
class CouponsTest {

    /**
     * Each test instance gets a fresh harness and server state.
     */
    private val harness = StartHarness()
    /**
     * A getter, so each read returns the first user in the server's current list. The balance
     * checks below count from 1520.
     */
    private val user get() = harness.server.state.users.first()

    /**
     * Stops the harness after every test.
     */
    @After
    fun tearDown() = harness.stop()

    private fun couponsTab(): SyrovelActivity = harness.home().also {
        // Sets the selected item on the bottom navigation directly, as a tap on the coupons item
        // would.
        harness.screen<MainBottomBarFragment>(it).requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation)
            .selectedItemId = R.id.actionCoupons
        // Gives the tab time to load its blocks.
        harness.settle(2000)
    }

    /** The coupon's card, its offer chosen: the checkout. */
    private fun checkout(): SyrovelActivity = couponsTab().also {
        // Opens the coupon's card; the purchase button below then starts the checkout.
        harness.tap(it, "Скидка 20% на продукты")
        harness.tap(it, "#flButtonPurchase")
    }

    /** The thanks screen's "my orders" link, tapped. */
    private fun myOrders(a: SyrovelActivity) {
        // The orders link is a clickable span inside the help text. It is found among the text's
        // spans and clicked directly, and single fails unless there is exactly one span.
        val help = harness.view(a, "#helpView") as TextView
        (help.text as Spanned).getSpans(0, help.text.length, ClickableSpan::class.java).single().onClick(help)
        // Lets the navigation finish before the screen check.
        harness.settle(2500)
        // Fails unless the orders list is on screen.
        harness.screen<OrdersFragment2>(a)
    }

    @Test
    fun couponsTabSearchesAndFiltersProducts() {
        val a = couponsTab()
        assertTrue(harness.shown(a).containsAll(listOf("Два билета в кино", "Витамины со скидкой", "Скидка 20% на продукты")))

        (harness.view(a, "#searchView") as SearchView).setQuery("кино", false)
        // Settles after the query before the filtered list is checked.
        harness.settle(2000)
        // Both the matching coupon and Кинотеатр must be shown for the query.
        assertTrue(harness.shown(a).containsAll(listOf("Два билета в кино", "Кинотеатр")))
        assertFalse(harness.shown(a).contains("Витамины со скидкой"))
        (harness.view(a, "#searchView") as SearchView).setQuery("", false)
        // Clears the query so the filter part starts from the full list.
        harness.settle(2000)

        // Opens the filters, picks the health category and applies it.
        harness.tap(a, "#layoutFilters")
        harness.tap(a, "Здоровье")
        harness.tap(a, "#buttonShow", 2500)
        assertTrue(harness.shown(a).contains("Витамины со скидкой"))
        assertFalse(harness.shown(a).contains("Два билета в кино"))
    }

    /** While the coupons are still on their way (a slow network: io work waits), the loading shimmer shows. */
    @Test
    fun couponsStillLoadingShowTheShimmer() {
        val a = harness.home()
        // Every io scheduler becomes a TestScheduler whose clock the test never advances. Io work
        // therefore never runs, and the tab stays in its loading state.
        RxJavaPlugins.setIoSchedulerHandler { TestScheduler() }
        try {
            harness.screen<MainBottomBarFragment>(a).requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation)
                .selectedItemId = R.id.actionCoupons
            harness.settle(1000)
            // view fails if the shimmer is not found, so this lookup is the assertion.
            harness.view(a, "#shimmerLayoutBlocksLoading")
        } finally {
            // Restores the default handler even when the check fails, so later tests run real io
            // work.
            RxJavaPlugins.setIoSchedulerHandler(null)
        }
    }

    /** A block that offers the list rows and the tiles opens in the first of them: one coupon a line. */
    @Test
    fun aBlockOpensInTheFirstViewItOffers() {
        // Before the tab loads, the first main block lists the rows view first among its available
        // views.
        harness.server.state.catalog.getAsJsonObject("widgets").getAsJsonObject("main").getAsJsonArray("blocks")[0].asJsonObject
            .add("availableViews", JsonParser.parseString("[\"itemsListRows\", \"itemsBlock\"]"))
        val a = couponsTab()
        // A span count of 1 means one coupon a line, so the rows view was chosen.
        assertEquals(1, ((harness.view(a, "#recyclerViewBlock") as RecyclerView).layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun aCouponsCardShowsItsTermsToTheLastLetter() {
        val a = couponsTab()
        harness.tap(a, "Скидка 20% на продукты")
        // The card's terms text must be shown in full.
        assertTrue(harness.shown(a).toString(), harness.shown(a).contains("Один купон на покупку..."))
    }

    /** A coupon whose load failed loads again when retry is tapped, once the server answers. */
    @Test
    fun aCouponThatFailedToLoadLoadsOnRetry() {
        val a = couponsTab()
        // Product 301 is changed in place in the server's catalogue, so the next load sees the
        // change.
        val product = harness.server.state.catalog.getAsJsonArray("products").map { it.asJsonObject }.first { it.get("id").asLong == 301L }
        // Section 0 makes the coupon's load fail, so the error view shows.
        product.addProperty("section", 0)
        harness.tap(a, "Скидка 20% на продукты")
        val screen = harness.screen<CouponFragment>(a).requireView()
        assertTrue(screen.findViewById<View>(R.id.viewError).isShown)
        // Section 1 is restored before retry, so the second load succeeds.
        product.addProperty("section", 1)
        harness.tap(a, "#buttonRetry", 2500)
        // After retry the content shows and the error view is hidden.
        assertTrue(screen.findViewById<View>(R.id.viewContent).isShown)
        assertFalse(screen.findViewById<View>(R.id.viewError).isShown)
    }

    /** The banner slot's watch for shown views: once the one view it waits for shows, it reports it and ends. */
    @Test
    fun aWatchForShownViewsEndsWhenTheLastOneShows() {
        val a = couponsTab()
        // The coupons screen's first banner container.
        val slot = harness.view(a, "#linearLayoutPosOneContainer") as ViewGroup
        // A plain view 100 px high is added, so it can become visible in the slot.
        val banner = View(a).also { slot.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)) }
        // test() subscribes at once and records every value and the completion.
        val watch = slot.visibleViews(listOf(banner)).test()
        harness.settle(1000)
        // Exactly one value, the banner, then completion.
        watch.assertValue(banner).assertComplete()
    }

    /** A watch for no views ends at once, and only after its subscriber has been handed the subscription. */
    @Test
    fun aWatchForNoViewsIsSubscribedBeforeItEnds() {
        val a = couponsTab()
        val slot = harness.view(a, "#linearLayoutPosOneContainer") as ViewGroup
        // With an empty list the watch must still hand out its subscription, then complete with no
        // error.
        slot.visibleViews(emptyList()).test().assertSubscribed().assertNoErrors().assertComplete()
    }

    @Test
    fun couponBoughtWithBonusesShowsItsCodeThenTheOrder() {
        val a = checkout()
        harness.tap(a, "#cbDisclaimer")
        // Ticks the disclaimer, then places the order.
        harness.tap(a, "#btnCheckout", 3000)

        harness.screen<ThanksFragment>(a)
        // The coupon's code must be on the thanks screen.
        assertTrue(harness.shown(a).contains("SV5000011"))
        // 240 bonuses are charged from 1520, leaving 1280.
        assertEquals(1520.0 - 240, user.balance, 0.0)

        // Follows the thanks screen's link to the orders list.
        myOrders(a)
        assertTrue(harness.shown(a).contains("Скидка 20% на продукты"))
    }

    @Test
    fun couponPaidByCardGoesThroughTheBillingPage() {
        val a = checkout()
        (harness.view(a, "#etCurrencyWithdrawalRub") as TextView).text = "240"
        // The 240 typed in the ruble field just above moves the whole price to the card, so no
        // bonuses are charged and the balance stays 1520.
        harness.tap(a, "#cbDisclaimer")
        harness.tap(a, "#btnCheckout", 3000)

        harness.screen<AcquiringFragment>(a)
        // page returns the web view and its current page; the first load shows the order as
        // unpaid.
        val (web, unpaid) = harness.page(a)
        assertTrue(unpaid.contains("Не оплачен"))
        // Following the unpaid page makes the app show its not-paid message.
        harness.follow(web, unpaid)
        assertTrue(harness.shown(a).contains("Заказ не оплачен"))

        // Marks order 500001 paid in the server state, then fetches the page again and follows it
        // with a wait of 0.
        harness.server.state.orders.getValue("500001").addProperty("paid", true)
        harness.follow(web, harness.page(a).second, 0)
        harness.settle(2000)
        harness.screen<ThanksFragment>(a)
        assertTrue(harness.shown(a).contains("SV5000011"))
        // Card payment leaves the bonus balance untouched.
        assertEquals(1520.0, user.balance, 0.0)

        // A coupon paid by card is returned through the call centre: my orders, its terms, return
        myOrders(a)
        // From the order, the coupon terms lead to the return, which opens the call-centre dialog.
        harness.tap(a, "Скидка 20% на продукты", 2500)
        harness.tap(a, "Coupon terms")
        harness.tap(a, "Orders order return coupon title")
        harness.screen<ReturnCouponDialog>(a)
    }

    @Test
    fun orderTheServerRefusesShowsItsMessage() {
        val a = checkout()
        harness.tap(a, "#cbDisclaimer")
        // The balance drops to 100 after the checkout has loaded and before the tap, so the server
        // refuses for lack of bonuses.
        user.balance = 100.0
        // Taps with a wait of 0; the message is then checked through sees.
        harness.tap(a, "#btnCheckout", 0)
        assertTrue(harness.sees(a, "Недостаточно бонусов для оплаты заказа"))
        // The refused order must not be stored.
        assertFalse(harness.server.state.orders.containsKey("500001"))
        // after the refusal the quantity can still be raised
        harness.tap(a, "#btnCounterPlus")
        // One tap of plus after the refusal must give 2.
        assertEquals("2", (harness.view(a, "#tvCounter") as TextView).text.toString())
    }

    @Test
    fun compilationFromForYouSellsACouponInItsSheet() {
        val a = harness.home()
        // For You, then the home compilation, its offer, continue, terms and continue again.
        harness.tap(a, "#allForYouTitle", 2500)
        harness.tap(a, "Всё для дома", 3000)
        harness.screen<CompilationsFragment>(a)
        harness.tap(a, "#frameLayoutOffer", 2000)
        harness.tap(a, "#buttonContinue", 1000)
        harness.tap(a, "#checkBoxDisclaimer", 500)
        harness.tap(a, "#buttonContinue", 3000)

        harness.screen<ThanksFragment>(a)
        assertTrue(harness.shown(a).containsAll(listOf("Билеты на двоих", "SV5000011")))
        // 900 bonuses are charged for the compilation's coupon.
        assertEquals(1520.0 - 900, user.balance, 0.0)
    }

    @Test
    fun goodsWithBonusesOpenTheirDetails() {
        val a = harness.home()
        // Services in the accumulate mode lead to the partners' goods.
        harness.tap(a, "#buttonToServices")
        harness.tap(a, "#accumulateRadioButton")
        harness.tap(a, "All services partners goods", 2500)
        assertTrue(harness.shown(a).containsAll(listOf("Наушники со скидкой 20%", "Кофемашина за бонусы")))

        harness.tap(a, "Наушники со скидкой 20%", 2500)
        harness.screen<GoodDetailsFragment>(a)
        // The details must show the partner, the terms and the phone.
        assertTrue(harness.shown(a).containsAll(listOf("ТехноМаркет", "Не суммируется с другими акциями", "+74950000601")))
    }
}
