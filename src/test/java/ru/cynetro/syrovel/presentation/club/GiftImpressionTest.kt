/*
 * Buys a gift impression for two, from the gifts category through an event card, its variants and
 * checkout to the billing page and order complete. The test first checks that checkout refuses a
 * broken e-mail before any order exists. It then pays by setting the backend order's paid flag and
 * sends the page's return link through the web view client's URL hook. Each step waits with tap or
 * settle for the loads it starts.
 */
package ru.cynetro.syrovel.presentation.club

import android.net.Uri
import android.webkit.WebResourceRequest
import android.widget.TextView
import app.events.EventCardFragment
import app.injection.profile.GiftOrderCheckoutFragment
import app.orders.complete.OrderCompleteFragment
import impressions.GiftVariantsFragment
import lanvotor.LanvoTorFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.presentation.coupons.home
import ru.cynetro.syrovel.presentation.coupons.page
import ru.cynetro.syrovel.presentation.coupons.sees
import ru.cynetro.syrovel.presentation.coupons.shown
import ru.cynetro.syrovel.presentation.coupons.tap
import ru.cynetro.syrovel.presentation.coupons.view

/** Gift impressions: a gift event's variant bought for two, paid on the billing page, the order complete. */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner::class)
class GiftImpressionTest {

    private val harness = StartHarness()

    @After
    fun tearDown() = harness.stop()

    @Test
    fun giftVariantCheckedOutAndPaidShowsOrderComplete() {
        val a = harness.home()
        harness.openDestination("/impressions")
        harness.settle(2000)
        harness.tap(a, "Подарки", 3000)
        // Waits up to six seconds for the event to show.
        harness.sees(a, "Полёт на воздушном шаре", 6000) // the category's two loads, slower on a loaded machine
        harness.tap(a, "Полёт на воздушном шаре", 3000)
        harness.screen<EventCardFragment>(a)

        // Two gifts, then the gift button: the event's variants
        harness.tap(a, "#imageViewPlus")
        harness.tap(a, "Подарить", 3000)
        harness.screen<GiftVariantsFragment>(a)
        assertTrue(harness.shown(a).toString(), harness.shown(a).containsAll(listOf("Полёт для одного", "Полёт для двоих")))

        // The pair's variant: checkout filled from the profile; a wrong e-mail is refused before any order
        harness.tap(a, "Полёт для двоих", 3000)
        harness.screen<GiftOrderCheckoutFragment>(a)
        val email = harness.view(a, "#editTextEmail") as TextView
        // Keeps the e-mail filled from the profile, to restore it once the broken one is refused.
        val given = email.text.toString()
        // Has no domain after the @, so checkout must show its corrupted e-mail message.
        email.text = "anna@"
        harness.tap(a, "#buttonStartPayment")
        assertTrue(harness.shown(a).contains(a.getString(ru.melrano.syrovel.R.string.impressions_checkout_email_corrupted)))
        // The refusal happens before any gift order reaches the backend.
        assertTrue(harness.server.state.orders.values.none { it["type"].asString == "gift" })
        email.text = given
        harness.tap(a, "#buttonStartPayment", 3000)

        // The billing page of the unpaid order for two; paid (by the test), its return completes the order
        harness.screen<LanvoTorFragment>(a)
        val order = harness.server.state.orders.values.single { it["type"].asString == "gift" }
        // The pair's variant is item gv-72, ordered twice and not yet paid.
        assertEquals("gv-72", order["itemId"].asString)
        assertEquals(2, order["quantity"].asInt)
        assertFalse(order["paid"].asBoolean)
        val (web, unpaid) = harness.page(a, "#webView")
        assertTrue(unpaid.contains("Не оплачен"))
        // Marks the backend order paid, so the page's next load carries the return link.
        order.addProperty("paid", true)
        val back = Regex("href=\"([^\"]+)\"").find(harness.page(a, "#webView").second)!!.groupValues[1]
        // Hands the return address to the client as a main-frame tap on a link, so the app's URL
        // hook decides the next screen.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(back)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        harness.settle(3000)
        // The return completes the order and shows the event and the chosen variant.
        harness.screen<OrderCompleteFragment>(a)
        assertTrue(harness.shown(a).toString(), harness.shown(a).containsAll(listOf("Полёт на воздушном шаре", "Полёт для двоих")))
    }
}
