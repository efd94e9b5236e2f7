/*
 * Robolectric UI tests for the level subscription: each test signs a club user in through
 * StartHarness, opens the levels destination and taps into the subscription offer. From there it
 * drives the order flow or the offer's sheets by tapping shown texts and view ids, settling the
 * clock after each tap. The harness also runs a fake server, and the tests read its state after
 * the flow, so they check both what is shown and what the server recorded (the order, the user's
 * balance). Each test instance gets a fresh harness, which is stopped after the test.
 */
package ru.cynetro.syrovel.presentation.club

import app.brivozo.BrivoZoFragment
import app.core.di.MainBottomBarFragment
import app.di.download.ThanksFragment
import brivozo.categories.CategoriesBottomSheet
import brivozo.service.sheet.BrivoZoServiceSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.cynetro.syrovel.presentation.coupons.shown
import ru.cynetro.syrovel.presentation.coupons.tap

/** The subscription for a level: from the levels screen of the top-level club member, its sheets and its promo code. */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner::class)
class SubscriptionLevelTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own harness with its own
     * activity and server state.
     */
    private val harness = StartHarness()

    /**
     * Stops the harness after every test so no activity or server state carries into the next one.
     */
    @After
    fun tearDown() = harness.stop()

    /** The levels screen (`/lk_levels`), then its offer of the subscription instead of a category. */
    private fun levelScreen(): SyrovelActivity = harness.startSignedIn("79263334455", "club2024").also { a ->
        repeat(5) { if (harness.screens(a).none { it is MainBottomBarFragment }) harness.settle(1000) }
        // The route is opened only after the loop above has waited, up to five settles of 1000
        // each, for the bottom bar of the signed-in home.
        harness.openDestination("/lk_levels")
        harness.settle(3000)
        // The connect button leads from the levels screen to the offer, and the screen call below
        // fails the setup if the offer's fragment is not shown.
        harness.tap(a, "Подключить", 3000)
        harness.screen<BrivoZoFragment>(a)
    }

    @Test
    fun levelSubscriptionForAFreePlaceGivesItsPromoCode() {
        val a = levelScreen()
        // The failure message is the whole list of shown texts, so a missing title reports what
        // was on screen.
        assertTrue(harness.shown(a).toString(), harness.shown(a).containsAll(listOf("Подписка за уровень", "Онлайн-кинотеатр")))

        // Step one: instead of a category (chosen first); step two: the terms agreed, the order placed
        harness.tap(a, "Получить промокод", 2000)
        // Moves from the first step, where the subscription was taken instead of a category, to
        // the order step.
        harness.tap(a, "#buttonGetPromocode", 2000)
        // Ticks the terms before the order is placed, with a short wait for the tick to apply.
        harness.tap(a, "#checkBoxDisclaimer", 500)
        harness.tap(a, "#button", 3000)
        harness.screen<ThanksFragment>(a)
        // single fails unless exactly one order matches this user and the level type, so a
        // duplicate order from the flow also fails the test.
        val order = harness.server.state.orders.values.single { it["userId"].asString == "100004" && it["type"].asString == "brivozo_levels" }
        // No bonus payment was chosen in this test, so the order must use the free place.
        assertEquals("free", order["slot"].asString)
        // The order's first code needs only to appear inside some shown text, not to be a whole
        // text.
        assertTrue(harness.shown(a).toString(), harness.shown(a).any { it.contains(order["codes"].asJsonArray[0].asString) })
    }

    @Test
    fun levelSubscriptionForExactlyItsPriceInBonusesGivesItsPromoCode() {
        // This is the server's own user record, so the balance set here is what the app loads, and
        // the same object is read back after payment.
        val user = harness.server.state.users.single { it.id == "100004" }
        // 1500 is exactly the level's price in bonuses, so a correct charge leaves 0.
        user.balance = 1500.0
        val a = levelScreen()
        harness.tap(a, "Получить промокод", 2000)
        // Pays with bonuses instead of the free place.
        harness.tap(a, "#radioBonuses", 500)
        harness.tap(a, "#buttonGetPromocode", 2000)
        harness.tap(a, "#checkBoxDisclaimer", 500)
        harness.tap(a, "#button", 3000)
        harness.screen<ThanksFragment>(a)
        // Zero tolerance: 1500 − 1500 must give exactly 0.0.
        assertEquals(0.0, user.balance, 0.0)
    }

    @Test
    fun serviceAndCategoriesSheetsShowTheirData() {
        val a = levelScreen()
        // A service's card
        harness.tap(a, "Онлайн-кинотеатр", 2000)
        // Tapping the service's name must open its card sheet.
        harness.screen<BrivoZoServiceSheet>(a)
        assertTrue(harness.shown(a).toString(), harness.shown(a).contains("Фильмы и сериалы без рекламы"))
        // Closes the card so the offer's button below can be reached again.
        harness.tap(a, "#buttonCloseCard", 1000)

        // The level's categories from the order's first step: those to choose, then those for bonuses
        harness.tap(a, "Получить промокод", 2000)
        // Opens the categories sheet from the order's first step.
        harness.tap(a, "#buttonShowCategories", 2000)
        harness.screen<CategoriesBottomSheet>(a)
        assertTrue(harness.shown(a).toString(), harness.shown(a).containsAll(listOf("Кафе и рестораны", "Такси")))
        // Switching to the bonus tab changes the list, which must then include Авиабилеты.
        harness.tap(a, "#radioButtonForBonuses", 1000)
        assertTrue(harness.shown(a).toString(), harness.shown(a).contains("Авиабилеты"))
    }
}
