package ru.cynetro.syrovel.presentation.travel

import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.di.MainBottomBarFragment
import app.di.flight.AddInsuranceFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.slider.Slider
import flight.booking.result.FlightBookingResultFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.domain.entities.travel.insurance.Insurance
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.cynetro.syrovel.presentation.coupons.home
import ru.cynetro.syrovel.presentation.coupons.page
import ru.cynetro.syrovel.presentation.coupons.sees
import ru.cynetro.syrovel.presentation.coupons.shown
import ru.cynetro.syrovel.presentation.coupons.tap
import ru.cynetro.syrovel.presentation.coupons.view
import ru.cynetro.syrovel.presentation.games.forgetEarlierTaps
import ru.cynetro.syrovel.presentation.games.views
import ru.melrano.syrovel.R
import java.time.LocalDate
import ru.cynetro.syrovel.presentation.saveStateForTheBackground
import ru.cynetro.syrovel.presentation.tapAsUser

/** The travel tab's air tickets: search, results and filters, a flight's details, booking through payment. */
@RunWith(RobolectricTestRunner::class)
class FlightsTest {

    private val harness = StartHarness().also { forgetEarlierTaps() }
    private lateinit var a: SyrovelActivity
    private val user get() = harness.server.state.users.first()

    @After
    fun tearDown() = harness.stop()

    private fun click(id: String, wait: Long = 1500) {
        harness.view(a, "#$id").tapAsUser()
        harness.settle(wait)
    }

    private fun type(id: String, text: String) = (harness.view(a, "#$id") as EditText).setText(text)

    private fun rows(): List<String> = (harness.view(a, "#rvFlightOrders") as RecyclerView).let { list ->
        (0 until list.childCount).map { harness.texts(list.getChildAt(it)).joinToString(" ") }
    }

    /** The travel tab of the signed-in bank client: the flight search, its departure the user's city. */
    private fun travelTab() {
        a = harness.home()
        harness.screen<MainBottomBarFragment>(a).requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation)
            .selectedItemId = R.id.actionTravel
        harness.settle(2000)
    }

    /** Where (typed and picked), when (one way, today), passengers and cabin, as the user fills the form. */
    private fun fillSearch(typed: String, city: String, adults: Int = 1, business: Boolean = false) {
        click("flightDestinationViewArrival")
        type("editTextFlightCity", typed)
        harness.settle(1500)
        harness.tap(a, city)
        click("flightDateViewDeparture")
        harness.tap(a, "Flight date tab single directions")
        val today = LocalDate.now().dayOfMonth.toString()
        (views(harness.view(a, "#calendarView")).first { it is TextView && it.id == R.id.textViewDay && it.isShown && it.text == today }
            .parent as View).tapAsUser()
        harness.settle(500)
        harness.tap(a, "Common continue")
        click("flightOptionsView")
        repeat(adults - 1) { click("plusButton", 300) }
        if (business) harness.tap(a, "Cabin type business")
        click("buttonAction")
    }

    private fun search(adults: Int = 1, business: Boolean = false) {
        travelTab()
        fillSearch("Санкт", "Санкт-Петербург", adults, business)
        click("buttonSearch", 4000)
    }

    @Test
    fun searchAsksWhereWhenPassengersAndCabinAndShowsTheFlightsFound() {
        travelTab()
        assertTrue(harness.shown(a).contains("Москва"))
        fillSearch("Санкт", "Санкт-Петербург", adults = 2, business = true)
        val form = harness.shown(a).joinToString("|")
        assertTrue(form, form.contains("|Санкт-Петербург|") && form.contains("|Passenger count 2 to 4: 2, cabin type business|"))

        click("buttonSearch", 4000)
        val results = harness.shown(a).joinToString("|")
        assertTrue(results, results.startsWith("MOW - LED|") && results.contains(", 2 Passengers|"))
        // Two seats in business on the flights that sell it: S7 and Aeroflot, not Pobeda
        assertEquals(2, rows().size)
        assertTrue(rows().toString(), rows()[0].contains("29 000") && rows()[1].contains("33 800"))
    }

    /** The server refuses a search from a city to itself: the results screen shows its error view. */
    @Test
    fun aSearchTheServerRefusesShowsTheErrorView() {
        travelTab()
        fillSearch("Моск", "Москва")
        click("buttonSearch", 4000)
        assertEquals(View.VISIBLE, harness.view(a, "#viewFlightError").visibility)
        assertTrue(harness.shown(a).contains("Flight booking error title"))
    }

    @Test
    fun resultsAreSortedInTheFiltersAndTheSearchChanged() {
        search()
        assertEquals(3, (harness.view(a, "#rvFlightOrders") as RecyclerView).adapter!!.itemCount)
        assertTrue(rows().toString(), rows().first().contains("3 200"))

        click("orderFilters", 2000)
        click("by_duration_radio_button", 500)
        click("filter_submit_button", 2000)
        assertTrue(rows().toString(), rows().first().contains("4 900") || rows().first().contains("5 200"))

        // Change the search: the sheet holds it, the swap turns it round, the results follow
        click("flightBtnChange")
        click("imageViewButtonSwapPlaces", 500)
        click("buttonSearch", 4000)
        assertTrue(harness.shown(a).contains("LED - MOW"))
        assertTrue(rows().toString(), rows().first().contains("3 400"))
    }

    /** A flight's details, then its fares (airprice) on the booking screen and a fare's rules (dormetor). */
    @Test
    fun aFlightsDetailsFaresAndRulesShow() {
        search()
        (harness.view(a, "#rvFlightOrders") as RecyclerView).getChildAt(0).tapAsUser()
        harness.settle(4000)
        val details = harness.shown(a)
        assertTrue(details.toString(), details.containsAll(listOf("Победа", "Flight number: DP 201", "Buy for: 3 200")))

        harness.tap(a, "Buy for", 4000)
        assertTrue(harness.shown(a).containsAll(listOf("Базовый  Common price in ruble: 3200", "Оптимум  Common price in ruble: 4160")))
        harness.tap(a, "Flight rules title", 3000)
        assertTrue(harness.sees(a, "Возврат билета не допускается. Обмен не допускается."))
    }

    private fun bookFirstFlight() {
        search()
        (harness.view(a, "#rvFlightOrders") as RecyclerView).getChildAt(0).tapAsUser()
        harness.settle(4000)
        harness.tap(a, "Buy for", 4000)
        type("surname", "Иванов")
        type("name", "Иван")
        type("birthday", "01.02.1980")
        type("documentNumber", "4510 123450")
        click("maleRadioButton", 200)
        type("email", "ivan@example.com")
        type("phone_number", "79161234567")
        click("agreementCbx", 500)
        click("btn_booking", 4000)
    }

    /** The payment page's link back to the app, followed as a user's tap on it is. */
    private fun followPaymentPage(): String {
        val (web, page) = harness.page(a, "#web_view")
        val link = Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1]
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(link)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        harness.settle(3000)
        return page
    }

    @Test
    fun aBookingWithInsuranceAndBonusesIsPaidAndShowsItsTickets() {
        bookFirstFlight()
        val order = harness.server.state.orders.getValue("500001")
        assertTrue(order.toString().contains("\"lastName\":\"Иванов\""))
        assertTrue(harness.shown(a).containsAll(listOf("Placeholder booking number: 500001", "Common price in ruble: 3 200")))

        // Insurance for the trip (one way: the departure day and 14 more, 1 euro a day at 95 roubles)
        harness.tap(a, "Travel button add insurance", 3000)
        click("add_to_order_button", 2000)
        val insured = harness.shown(a)
        assertTrue(insured.toString(), insured.contains("Travel insurance placeholder user choice: Travel insurance minimal title"))
        val insurance = 95 * 15

        // Continue, then 500 bonuses of the user's 1 520 and pay
        click("continue_button")
        assertTrue(harness.shown(a).contains("Travel placeholder balance: 1 520"))
        click("use_syrovel_check_box", 500)
        (harness.view(a, "#syrovel_slider") as Slider).value = 50000f
        harness.settle(500)
        click("continue_button", 4000)
        assertEquals(3200.0 + insurance - 500, order.get("totalAmount").asDouble, 0.0)
        assertEquals(1020.0, user.balance, 0.0)
        assertEquals("00001", order.getAsJsonObject("insurance").get("program").asString)

        // The billing page answers unpaid; paid (by the test), the way back shows the order and its tickets
        assertTrue(harness.page(a, "#web_view").second.contains("Не оплачен"))
        order.addProperty("paid", true)
        followPaymentPage()
        harness.screen<FlightBookingResultFragment>(a)
        assertTrue(harness.shown(a).containsAll(listOf("Flight success booking title", "Thanks order number: 500001")))
        assertEquals("Paid", order.get("status").asString)
    }

    /** The insurance screen opened to change the chosen insurance holds it with its passenger; leaving the app saves that state. */
    @Test
    fun theInsuranceOpenedForAChangeIsSavedWhenTheAppIsLeft() {
        bookFirstFlight()
        harness.tap(a, "Travel button add insurance", 3000)
        click("add_to_order_button", 2000)
        click("change_insurance_button", 3000)
        val insurance = harness.screen<AddInsuranceFragment>(a).requireArguments().getSerializable("ARG_INSURANCE") as Insurance
        assertEquals(1, insurance.members.size)

        a.saveStateForTheBackground()
    }

    /** An order left unpaid on the billing page ends as pending once the app stops asking. */
    @Test
    fun anUnpaidOrderShowsThePaymentPending() {
        bookFirstFlight()
        click("continue_button")
        click("continue_button", 4000)
        followPaymentPage()
        harness.settle(15000)
        assertTrue(harness.shown(a).toString(), harness.shown(a).contains("Flight payment pending title"))
        assertFalse(harness.server.state.orders.getValue("500001").get("paid").asBoolean)
    }

    /** The booking form checks its fields; a fare gone from the server shows the server's message. */
    @Test
    fun anIncompleteFormAndARefusedOrderShowTheirMessages() {
        search()
        (harness.view(a, "#rvFlightOrders") as RecyclerView).getChildAt(0).tapAsUser()
        harness.settle(4000)
        harness.tap(a, "Buy for", 4000)
        click("agreementCbx", 0)
        assertTrue(harness.sees(a, "Flight booking incomplete"))
        assertFalse(harness.view(a, "#btn_booking").isEnabled)

        harness.server.state.catalog.getAsJsonObject("travel").getAsJsonArray("fares").run { repeat(size()) { remove(0) } }
        type("surname", "Иванов")
        type("name", "Иван")
        type("birthday", "01.02.1980")
        type("documentNumber", "4510 123450")
        click("maleRadioButton", 200)
        type("email", "ivan@example.com")
        type("phone_number", "79161234567")
        harness.settle(500)
        harness.view(a, "#btn_booking").tapAsUser()
        assertTrue(harness.sees(a, "Тариф больше недоступен, повторите поиск"))
        assertFalse(harness.server.state.orders.containsKey("500001"))
    }
}
