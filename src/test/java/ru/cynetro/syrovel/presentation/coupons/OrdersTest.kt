/*
 * Robolectric UI tests for the my orders list and its detail screens, and for buying and using a
 * gift certificate. The order helper scrolls the orders list to a position, taps a title and runs
 * a check on the screen that opened. Between orders, the tests dismiss every open dialog fragment
 * so the next tap reaches the list. Tests seed or change the fake server's orders and catalogue
 * before the home opens, then read the first user's balance, the last toast and the shown texts.
 * The cancellation runs through a web page that the harness follows.
 */
package ru.cynetro.syrovel.presentation.coupons

import app.di.download.ThanksFragment
import app.giftcertificate.GiftCertificateDetailFragment
import app.order.OrderCouponDetailsFragment
import app.order.certificate.OrderGiftCertificateDetailsFragment
import app.orders.OrderDetailsFragment
import app.orders.cancel.OrderCancelFragment
import app.prefs.OnboardingSectionPrefs
import app.support.DatePattern
import app.garsalia.GarsaLiaSheet
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import bottomsheet.GiftCertificateUseSheet
import com.google.gson.JsonObject
import orders.OrdersFragment2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import ru.cynetro.syrovel.domain.entities.onboardingSection.OnboardingSectionType
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.cynetro.syrovel.presentation.seedDate
import ru.cynetro.syrovel.presentation.chat.ChatFragment
import ru.melrano.syrovel.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** My orders (their details by type, a coupon order cancelled) and the gift certificates. */
/* A tall screen, so the lists show all their rows. */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner::class)
class OrdersTest {

    /**
     * Each test instance gets a fresh harness and server state.
     */
    private val harness = StartHarness()
    /**
     * A getter, so each read returns the first user in the server's current list, which starts at
     * 1520 bonuses.
     */
    private val user get() = harness.server.state.users.first()

    /**
     * Stops the harness after every test.
     */
    @After
    fun tearDown() = harness.stop()

    /** Opens the order [title] from the list (scrolled to [position]), then closes the sheet after [check]. */
    private fun order(a: SyrovelActivity, title: String, position: Int, check: () -> Unit) {
        (harness.view(a, "#recyclerViewOrders") as RecyclerView).scrollToPosition(position)
        // Lets the scroll lay out the rows before the tap looks for the title.
        harness.settle(300)
        harness.tap(a, title, 2500)
        // Runs the caller's check on the opened screen; dismissing the screen is left to the
        // caller.
        check()
    }

    @Test
    fun ordersOpenByTypeAndACouponOrderIsCancelled() {
        val a = harness.home()
        // Opens my orders from the home.
        harness.tap(a, "#levelMyOrdersClicks", 2500)
        assertTrue(harness.shown(a).containsAll(listOf("Два билета в кино", "Сертификат в кинотеатр")))

        // The gift certificates filter keeps only the certificate order.
        harness.tap(a, "Orders filter gift certificates", 2500)
        assertTrue(harness.sees(a, "Сертификат в кинотеатр"))
        assertFalse(harness.shown(a).contains("Два билета в кино"))
        // Back to all orders, with a wait of 0 before sees checks the list.
        harness.tap(a, "Orders filter all", 0)
        assertTrue(harness.sees(a, "Витамины со скидкой"))
        (harness.view(a, "#searchView") as SearchView).setQuery("сертификат", false)
        // Settles after the query before the filtered list is checked.
        harness.settle(2000)
        assertTrue(harness.sees(a, "Сертификат в кинотеатр"))
        assertFalse(harness.shown(a).contains("Два билета в кино"))
        (harness.view(a, "#searchView") as SearchView).setQuery("", false)
        // Clearing the query brings the cinema coupon back.
        assertTrue(harness.sees(a, "Два билета в кино"))

        // Position 5 brings this order into view before its title is tapped.
        order(a, "Витамины со скидкой", 5) { harness.screen<OrderDetailsFragment>(a) }
        assertTrue(harness.shown(a).contains("SV4001031"))
        // Dismisses every open dialog fragment, so the list is on top again.
        harness.screens(a).filterIsInstance<DialogFragment>().forEach { it.dismiss() }
        order(a, "Сертификат в кинотеатр", 0) { harness.screen<OrderGiftCertificateDetailsFragment>(a) }
        // The certificate's details show its 1500 ₽ value.
        assertTrue(harness.shown(a).contains("1500 ₽"))
        // Paid partly in rubles: its use sheet's terms offer the return, which goes to the chat
        harness.tap(a, "#viewUseButton")
        harness.tap(a, "#rlTermsAndWhereToUseContent")
        // The return leads to a confirmation sheet, and confirming it opens the chat.
        harness.tap(a, "#buttonReturnOrder")
        harness.screen<GarsaLiaSheet>(a)
        harness.tap(a, "#btn_confirm")
        harness.screen<ChatFragment>(a)
        // Leaves the chat, then the dialogs are dismissed before the next order.
        a.onBackPressed()
        harness.settle(1000)
        harness.screens(a).filterIsInstance<DialogFragment>().forEach { it.dismiss() }
        harness.settle(500)
        // This order opens a different OrderDetailsFragment, named in full to tell it from the
        // imported one.
        order(a, "Подписка на сервисы", 7) { harness.screen<app.di.members.OrderDetailsFragment>(a) }
        assertTrue(harness.shown(a).containsAll(listOf("SV4001001", "Управлять подпиской", "299 ₽")))
        harness.screens(a).filterIsInstance<DialogFragment>().forEach { it.dismiss() }
        // The cinema coupon, at the top of the list, opens the coupon details.
        order(a, "Два билета в кино", 0) { harness.screen<OrderCouponDetailsFragment>(a) }
        assertTrue(harness.shown(a).contains("SV4001011"))

        // Cancelling opens the cancel screen and its web page.
        harness.tap(a, "Отменить заказ", 2000)
        harness.screen<OrderCancelFragment>(a)
        // The cancel screen's web view and page; link(ask) takes the link from that page, and
        // following it completes the cancel.
        val (web, ask) = harness.page(a, "#webView")
        harness.follow(web, link(ask))
        // The 900 bonuses paid for the coupon are returned: 1520 + 900.
        assertEquals("Заказ завершён успешно", ShadowToast.getTextOfLatestToast())
        assertEquals(1520.0 + 900, user.balance, 0.0)
        // After the cancel, the order no longer offers cancelling.
        assertFalse(harness.shown(a).contains("Отменить заказ"))
    }

    @Test
    fun aCouponOrderShowsItsEndDateWrittenOut() {
        val a = harness.home()
        harness.tap(a, "#levelMyOrdersClicks", 2500)
        // The server sends the coupon order's end as a day in digits, such as 31.01.2027
        val end = LocalDate.parse(seedDate("2027-01-31", "yyyy-MM-dd")).format(DateTimeFormatter.ofPattern(DatePattern.ORDER_DATE_YEAR.pattern, Locale.getDefault()))
        // The expected text formats the seeded end date with the app's own order-date pattern and
        // the default locale.
        assertTrue(harness.shown(a).toString(), harness.shown(a).contains("Orders order date to: $end"))
    }

    @Test
    fun ordersShowTheErrorViewWhenTheServerFails() {
        // An order the server cannot read makes it answer the list with an error
        harness.server.state.orders["0"] = JsonObject().apply { addProperty("userId", user.id) }
        // Order 0 holds only a user id and is stored before the home opens, so the first list load
        // fails.
        val a = harness.home()
        harness.tap(a, "#levelMyOrdersClicks", 2500)
        // The orders list must show its error view.
        assertTrue(harness.screen<OrdersFragment2>(a).requireView().findViewById<View>(R.id.viewError).isShown)
    }

    @Test
    fun fortyOrdersStayListedWhenTheNextPageIsEmpty() {
        // With 40 orders the first page is full, so the end of the list asks for a next one, which is empty
        val coupon = harness.server.state.orders.getValue("400101")
        (1..36).forEach { harness.server.state.orders["${500000 + it}"] = coupon.deepCopy().apply { addProperty("id", "${500000 + it}") } }
        // The 36 copies get ids 500001 to 500036. deepCopy keeps each id on its own copy instead
        // of overwriting the shared order.
        val a = harness.home()
        harness.tap(a, "#levelMyOrdersClicks", 2500)
        val list = harness.view(a, "#recyclerViewOrders") as RecyclerView
        // Scrolling to the last row makes the list ask for the next page.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        harness.settle(2500)
        // The list must still be shown after the empty next page.
        assertTrue(list.isShown)
    }

    @Test
    fun giftCertificateIsFilteredBoughtAndUsed() {
        // Saves false for the gift certificates section's run flag before the home opens.
        OnboardingSectionPrefs(RuntimeEnvironment.getApplication()).saveRun(OnboardingSectionType.GIFT_CERTIFICATES, false)
        val a = harness.home()
        harness.tap(a, "#buttonToServices")
        harness.tap(a, "#spendRadioButton")
        harness.tap(a, "All services gift certificates title", 3000)
        assertTrue(harness.shown(a).containsAll(listOf("Сертификат книжного магазина", "Сертификат в салон красоты")))

        harness.tap(a, "Gift certificates filters show")
        harness.tap(a, "#textViewChooseSort")
        harness.tap(a, "Gift certificates filters sort price desc", 3000)
        // Reads every text under the decor view, so the sort order can be compared by index.
        val dearestFirst = harness.texts(a.window.decorView)
        // Price descending puts the beauty salon certificate before the bookshop one.
        assertTrue(dearestFirst.indexOf("Сертификат в салон красоты") < dearestFirst.indexOf("Сертификат книжного магазина"))
        harness.tap(a, "Книги")
        // The books category leaves out the beauty salon certificate.
        harness.tap(a, "#btnShow", 3000)
        assertFalse(harness.shown(a).contains("Сертификат в салон красоты"))

        harness.tap(a, "Сертификат книжного магазина", 2500)
        harness.screen<GiftCertificateDetailFragment>(a)
        harness.tap(a, "#buttonBuy")
        harness.tap(a, "#cbDisclaimer")
        harness.tap(a, "#btnCheckout", 3000)
        harness.screen<ThanksFragment>(a)
        // 1000 bonuses are charged for the bookshop certificate.
        assertEquals(1520.0 - 1000, user.balance, 0.0)

        harness.tap(a, "Common use")
        harness.screen<GiftCertificateUseSheet>(a)
        // The use sheet must show the certificate's code.
        assertTrue(harness.shown(a).contains("SV5000011"))
    }
}
