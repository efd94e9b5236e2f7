/*
 * Follows an impressions event from its card through tickets and the seller's payment page to the
 * order complete screen. A second test removes the event from the backend and expects the error
 * view. Dates are compared through seedDate because the backend moves the seed's dates to today.
 * Payment is simulated by setting the backend order's paid flag, then handing the page's return
 * link to the web view's client.
 */
package ru.cynetro.syrovel.presentation.club

import app.di.events.TicketsFragment
import app.events.EventCardFragment
import app.events.OrderCompleteFragment
import app.impressions.checkout2.LegacyPaymentFragment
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
import ru.cynetro.syrovel.presentation.coupons.shown
import ru.cynetro.syrovel.presentation.coupons.tap
import ru.cynetro.syrovel.presentation.coupons.windows
import ru.melrano.syrovel.R
import ru.cynetro.syrovel.presentation.seedDate

/** An event from impressions: its card, tickets by date and venue, a seance's payment page, the order complete. */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner::class)
class EventTest {

    private val harness = StartHarness()

    @After
    fun tearDown() = harness.stop()

    /**
     * Reaches home, then opens the impressions link as a push would.
     */
    private fun impressions() = harness.home().also { harness.openDestination("/impressions"); harness.settle(2000) }

    @Test
    fun eventTicketPaidOnSellersPageShowsOrderComplete() {
        val a = impressions()
        harness.tap(a, "Вечер джаза", 3000)
        harness.screen<EventCardFragment>(a)
        // The card: the event, its date, its venue, the category's other events
        assertTrue(harness.shown(a).toString(), harness.shown(a).containsAll(listOf("Вечер джаза", seedDate("10 февраля 2027", "d MMMM yyyy"), "Купить билеты", "Тверская ул., 31", "Рок-фестиваль")))

        // Tickets: the first date's venue with its section and seances, not the later date's
        harness.tap(a, "Купить билеты", 3000)
        harness.screen<TicketsFragment>(a)
        val tickets = harness.texts(harness.windows(a).last())
        // Only the first date's venue, section and seances are expected; Балкон belongs to the
        // later date.
        assertTrue(tickets.toString(), tickets.containsAll(listOf("Филармония", "Партер", "19:00", "21:30")))
        assertFalse(tickets.contains("Балкон"))

        // The 21:30 seance: the seller's page holds the user's order, unpaid
        harness.tap(a, "21:30", 3000)
        // Seance 21:30 opens the payment fragment, whose web view shows the seller's page.
        harness.screen<LegacyPaymentFragment>(a)
        val (web, unpaid) = harness.page(a, "#webview")
        assertTrue(unpaid, unpaid.contains("Не оплачен"))
        val order = harness.server.state.orders.values.single { it["type"].asString == "event" }
        // The backend order records user, seance, price and an unpaid flag, all read as strings.
        assertEquals(listOf("100001", "se-2", "2200", "false"), listOf("userId", "seance", "rubles", "paid").map { order[it].asString })

        // Paid (by the test), the page links back to the payment success address the app watches
        order.addProperty("paid", true)
        // Reloads the page and takes its first href as the return address.
        val back = Regex("href=\"([^\"]+)\"").find(harness.page(a, "#webview").second)!!.groupValues[1]
        // Reports the return address to the web view client as a visited page, as a real redirect
        // would.
        shadowOf(web).webViewClient.doUpdateVisitedHistory(web, back, false)
        harness.settle(3000)
        harness.screen<OrderCompleteFragment>(a)
        assertTrue(harness.shown(a).toString(), harness.shown(a).containsAll(listOf("Вечер джаза", "Филармония", "Тверская ул., 31")))
        // Only the moved year is checked: if the seed date were shifted to 10.02.2031, the line
        // must end with 2031, 21:30.
        assertTrue(harness.shown(a).toString(), harness.shown(a).any { it.endsWith(seedDate("10.02.2027").takeLast(4) + ", 21:30") })
    }

    @Test
    fun eventTheServerNoLongerHasShowsTheErrorView() {
        val a = impressions()
        // Drops event ev-2 from the backend's catalog after the list has loaded, so only the
        // card's own request misses it.
        harness.server.state.catalog.getAsJsonObject("events").getAsJsonArray("events").removeAll { it.asJsonObject["id"].asString == "ev-2" }
        harness.tap(a, "Вечер джаза", 3000)
        harness.screen<EventCardFragment>(a)
        // The card shows the common error text instead of its buy button.
        assertTrue(harness.shown(a).toString(), harness.shown(a).contains(a.getString(R.string.common_error_message)))
        assertFalse(harness.shown(a).contains("Купить билеты"))
    }
}
