package ru.cynetro.syrovel.presentation.club

import app.brivozo.BrivoZoFragment
import app.di.download.ThanksFragment
import app.nornevex.BrivoZoPurchaseFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.presentation.coupons.follow
import ru.cynetro.syrovel.presentation.coupons.home
import ru.cynetro.syrovel.presentation.coupons.page
import ru.cynetro.syrovel.presentation.coupons.shown
import ru.cynetro.syrovel.presentation.coupons.tap

/** The services subscription: connected from all services, paid on the billing page, then active. */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {

    private val harness = StartHarness()

    @After
    fun tearDown() = harness.stop()

    @Test
    fun subscriptionConnectedAndPaidShowsActive() {
        val a = harness.home()
        harness.tap(a, "#buttonToServices")
        harness.tap(a, "#spendRadioButton")
        harness.tap(a, "All services brivozo title", 4000)
        harness.screen<BrivoZoFragment>(a)
        assertTrue(harness.shown(a).toString(), harness.shown(a).containsAll(listOf("Подписка на сервисы", "Подписка на месяц", "Онлайн-кинотеатр")))

        // Connect the month: the offer accepted, the order's billing page, paid there (by the test). The
        // purchase screen closes when no payment result comes within 3 s, hence the short waits.
        harness.tap(a, "Подписка на месяц", 300)
        harness.screen<BrivoZoPurchaseFragment>(a)
        harness.tap(a, "#buttonConfirm", 300)
        val order = harness.server.state.orders.values.single { it["plan"]?.asString == "bz-month" }
        order.addProperty("paid", true)
        val (web, paid) = harness.page(a, "#webView")
        harness.follow(web, paid)
        harness.settle(2000)
        harness.screen<ThanksFragment>(a)

        // Back on the subscription: active, with the month's price
        repeat(2) { if (harness.screens(a).none { it is BrivoZoFragment }) a.onBackPressedDispatcher.onBackPressed().also { harness.settle(4000) } }
        harness.screen<BrivoZoFragment>(a)
        assertTrue(harness.shown(a).toString(), harness.shown(a).contains("299/Месяц"))
    }
}
