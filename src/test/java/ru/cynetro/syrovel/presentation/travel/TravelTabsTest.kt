/*
 * Drives the app's travel tab under Robolectric through a StartHarness, reached either by the
 * bottom navigation or by delivering a VIEW link. It then checks the URL that the shown WebView
 * last loaded, or that the flight search screen appears. The shared `kinds` table supplies, for
 * each web kind, its button id, its link path segment and a fragment the page URL must contain.
 * `page()` reads from `a`, so each test assigns `a` from `harness.home()` before any check, and
 * the harness is stopped after every test.
 */
package ru.cynetro.syrovel.presentation.travel

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.RadioGroup
import app.core.di.MainBottomBarFragment
import app.travel2.TravelFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import flightsearch.FlightSearchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.cynetro.syrovel.presentation.coupons.home
import ru.cynetro.syrovel.presentation.games.forgetEarlierTaps
import ru.cynetro.syrovel.presentation.games.views
import ru.melrano.syrovel.R
import ru.cynetro.syrovel.presentation.tapAsUser

/** The travel tab's web pages (hotels, rail, excursions, cars) and the travel links. */
@RunWith(RobolectricTestRunner::class)
class TravelTabsTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own harness, and
     * `forgetEarlierTaps` runs while that instance is built, before any test code.
     */
    private val harness = StartHarness().also { forgetEarlierTaps() }
    /**
     * Assigned at the start of each test; `page()` reads `a.window`, so calling it earlier throws
     * because the property is not initialized.
     */
    private lateinit var a: SyrovelActivity

    @After
    fun tearDown() = harness.stop()

    /** The page the shown travel web view loaded. */
    private fun page(): String = views(a.window.decorView).filterIsInstance<WebView>().single { it.isShown }
        .let { shadowOf(it).lastLoadedUrl }

    private val kinds = listOf(
        Triple(R.id.travelHotels, "hotels", "hotel_rewards"), Triple(R.id.travelRailWaysTickets, "trains", "railways_rewards"),
        Triple(R.id.travelExcursions, "excursions", "activities_rewards"), Triple(R.id.travelCars, "cars", "cars_rewards")
    )

    /** Each kind's button opens its page, composed for the user; back on air tickets the flight search shows. */
    @Test
    fun eachKindOpensItsPage() {
        a = harness.home()
        // Selecting the travel item in the bottom navigation switches tabs the way a user would;
        // the settle that follows gives the TravelFragment time to appear.
        harness.screen<MainBottomBarFragment>(a).requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation)
            .selectedItemId = R.id.actionTravel
        harness.settle(2000)
        val buttons = harness.screen<TravelFragment>(a).requireView()
        // For hotels, for example, the tapped page URL must contain "hotel_rewards" and end with
        // the referrer suffix. The URL is used as the failure message, so a mismatch prints it.
        for ((id, _, gadget) in kinds) {
            buttons.findViewById<android.view.View>(id).tapAsUser()
            harness.settle(1500)
            assertTrue(page(), page().contains(gadget) && page().endsWith("referrer_mrk=user.100001.mobile"))
        }
        buttons.findViewById<android.view.View>(R.id.travelAirTickets).tapAsUser()
        harness.settle(1500)
        // No assertion follows, so this step fails the test only if the lookup throws.
        harness.screen<FlightSearchFragment>(a)
    }

    /** A travel link opens the travel tab on its kind: its button checked and its page (or the flight search) shown. */
    @Test
    fun travelLinksOpenTheirKind() {
        a = harness.home()
        for ((id, kind, gadget) in kinds) {
            harness.deliver(Intent(Intent.ACTION_VIEW, Uri.parse("https://bonusapp.example/$kind")))
            val travel = harness.screen<TravelFragment>(a).requireView()
            // The kind is the failure message, so a wrong checked button names the link that
            // caused it.
            assertEquals(kind, id, travel.findViewById<RadioGroup>(R.id.travelTypesRadioGroup).checkedRadioButtonId)
            // Links are only checked for the kind's fragment, not for the referrer suffix checked
            // after taps.
            assertTrue(page(), page().contains(gadget))
        }
        // The "avia" link has no web page; it must lead to the flight search screen.
        harness.deliver(Intent(Intent.ACTION_VIEW, Uri.parse("https://bonusapp.example/avia")))
        harness.screen<FlightSearchFragment>(a)
    }
}
