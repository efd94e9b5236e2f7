/*
 * Walks the club from the home's club tile: its list, the discounts tab, a sort and a category
 * filter, then an offer and its discount order. A second test breaks the backend's club catalog
 * and expects the error view. The tall screen qualifier lets more rows be laid out at once, so
 * shown sees more of the list.
 */
package ru.cynetro.syrovel.presentation.club

import app.core.di.MainBottomBarFragment
import app.coupon.CouponFragment
import app.home3.LanbeZaFragment
import coupon.CouponPreviewDialog
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.cynetro.syrovel.presentation.coupons.shown
import ru.cynetro.syrovel.presentation.coupons.tap

/** The club: its screen from the home's club tile, tabs, filters and sort, an offer and its discount. */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner::class)
class ClubTest {

    private val harness = StartHarness()

    @After
    fun tearDown() = harness.stop()

    /**
     * After signing in, waits up to five more seconds, one at a time, until the bottom bar
     * appears.
     */
    private fun start(phone: String, password: String): SyrovelActivity = harness.startSignedIn(phone, password).also { a ->
        repeat(5) { if (harness.screens(a).none { it is MainBottomBarFragment }) harness.settle(1000) }
    }

    @Test
    fun clubTileOpensTheClubFilteredAndSortedThenAnOffer() {
        val a = start("79263334455", "club2024")
        harness.tap(a, "#lanbezaLayout", 3000)
        harness.screen<LanbeZaFragment>(a)
        assertTrue(harness.shown(a).containsAll(listOf("Скидка 15% в ресторанах", "Кредитная карта без комиссии")))

        // The discounts tab, its restaurants, the most popular first
        harness.tap(a, "Скидки", 2500)
        // The discounts tab must leave out the credit card offer that the unfiltered list showed.
        assertFalse(harness.shown(a).contains("Кредитная карта без комиссии"))
        harness.tap(a, "#layoutFilters", 2500)
        harness.tap(a, "#textViewChooseSort", 2000)
        // Picks the popular sort from the list opened by the sort row.
        harness.tap(a, "Lanbeza filters sort popular", 2000)
        harness.tap(a, "Рестораны", 2500)
        harness.tap(a, "#buttonApply", 2500)
        val shown = harness.shown(a)
        assertFalse(shown.contains("Минус 10% на такси"))
        // indexOf gives -1 for a missing text, so this fails if either offer is absent: with
        // coffee missing the range is 0 until -1, which is empty.
        assertTrue(shown.indexOf("Скидка 15% в ресторанах") in 0 until shown.indexOf("Кофе в подарок"))

        harness.tap(a, "Скидка 15% в ресторанах", 3000)
        harness.screen<CouponFragment>(a)
        // "Get discount": the club's order, its coupon shown
        harness.tap(a, "#flButtonPurchase", 3000)
        harness.screen<CouponPreviewDialog>(a)
        // The discount must have created a backend order for user 100004 and product 701.
        assertTrue(harness.server.state.orders.values.any { it["userId"].asString == "100004" && it["productId"].asString == "701" })
    }

    @Test
    fun clubWhoseServerFailsShowsItsErrorView() {
        val a = start("79263334455", "club2024")
        // Removed after sign-in but before the tile is tapped, so only the club's own load finds
        // its catalog missing.
        harness.server.state.catalog.remove("lanbeza")
        harness.tap(a, "#lanbezaLayout", 3000)
        assertTrue(harness.shown(a).contains("Screen loading error title"))
        assertFalse(harness.shown(a).contains("Скидка 15% в ресторанах"))
    }
}
