/*
 * Opens the exchange hub and the levels screen by route in a signed-in session and checks what
 * each shows against the fake server's fixtures. Each test starts its own session. One test
 * changes the first user's quest data before signing in, so that the app loads the changed data
 * from the start.
 */
package ru.cynetro.syrovel.presentation.money

import android.view.View
import app.di.home.ExchangeFragment
import com.google.gson.JsonNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.presentation.levels.LevelsFragment
import ru.melrano.syrovel.R

/** C4 and C10: the exchange hub and the privilege levels. */
@RunWith(RobolectricTestRunner::class)
class ExchangeAndLevelsTest {

    private val harness = StartHarness()

    @After
    fun tearDown() = harness.stop()

    @Test
    fun exchangeHubLoadsBalanceConvertersAndReversePurchases() {
        val activity = harness.startSignedIn()
        harness.openDestination("/converters")
        val hub = harness.screen<ExchangeFragment>(activity).requireView()
        // 1520 is the first user's starting balance, the same figure as on the disconnection
        // stats.
        assertTrue(harness.texts(hub).toString(), "Exchange balance: 1520" in harness.texts(hub))
        // The condition is "not VISIBLE", so both GONE and INVISIBLE pass.
        assertTrue(hub.findViewById<View>(R.id.viewError).visibility != View.VISIBLE)
        assertTrue(hub.findViewById<View>(R.id.viewReverse).visibility == View.VISIBLE) // there are purchases to compensate
    }

    @Test
    fun exchangeHubShowsOnlyTheExchangeStateItIsIn() {
        val activity = harness.startSignedIn()
        harness.openDestination("/converters")
        val hub = harness.screen<ExchangeFragment>(activity).requireView()
        val states = listOf(R.id.viewExchange, R.id.viewExchangeDisabled, R.id.viewExchangeLowLevelDisabled, R.id.viewExchangeReachLimit)
        // Filtering all four state views and comparing the result with a one-element list proves
        // that exactly one state shows, and that it is the plain exchange state.
        assertEquals(listOf(R.id.viewExchange), states.filter { hub.findViewById<View>(it).visibility == View.VISIBLE })
    }

    @Test
    fun levelsShowEachLevelWithTheQuestsOfTheNextOne() {
        val activity = harness.startSignedIn()
        harness.openDestination("/lk_levels")
        val texts = harness.texts(harness.screen<LevelsFragment>(activity).requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Первый уровень", "Второй уровень", "Третий уровень", "Выполните задания месяца")))
    }

    @Test
    fun levelsWithNoNextLevelStillShowTheBonusCategories() {
        // The change comes before startSignedIn so that the first load already has a null
        // "expected", which leaves no next level to show quests for.
        harness.server.state.users[0].loyalty.getAsJsonObject("quests").add("expected", JsonNull.INSTANCE)
        val activity = harness.startSignedIn()
        harness.openDestination("/lk_levels")
        val texts = harness.texts(harness.screen<LevelsFragment>(activity).requireView())
        assertTrue(texts.toString(), "5% бонусами" in texts)
    }

    @Test
    fun levelsShowTheMonthsOfTheQuestLog() {
        val activity = harness.startSignedIn()
        harness.openDestination("/lk_levels")
        val months = harness.screen<LevelsFragment>(activity).requireView().findViewById<View>(R.id.recyclerViewSeasonOfMonth)
        // Only months the recycler has laid out are read, so the assertion depends on the current
        // month being in view.
        assertTrue(harness.texts(months).toString(), "Декабрь" in harness.texts(months)) // the current month, snapped into view
    }
}
