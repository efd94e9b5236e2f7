/*
 * Robolectric UI tests for the white-label campaigns screen, reached from the home's club tile by
 * a signed-in club user. Each test waits for the main bottom bar, opens the campaigns list, and
 * then filters, sorts or opens a campaign by tapping shown texts and view ids, settling the clock
 * between taps. A category checkbox has no text of its own, so it is found through the row that
 * holds its label and is clicked as a user would. The assertions check the shown texts, their
 * order, the checkbox states and the codes stored in the fake server's user record.
 */
package ru.cynetro.syrovel.presentation.club

import android.view.View
import android.widget.CheckBox
import app.core.di.MainBottomBarFragment
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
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
import ru.cynetro.syrovel.presentation.coupons.view
import ru.melrano.syrovel.R
import promocode.PromoCodeFragment
import whitelabel.WhiteLabelFragment
import whitelabel2.WhiteLabelDetailFragment
import ru.cynetro.syrovel.presentation.saveStateForTheBackground
import ru.cynetro.syrovel.presentation.tapAsUser

/** The white-label programme: its campaigns from the home's club tile, a campaign, its code received. */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner::class)
class WhiteLabelTest {

    /**
     * Each test instance gets a fresh harness with its own activity and server state.
     */
    private val harness = StartHarness()

    /**
     * Stops the harness after every test so nothing carries over.
     */
    @After
    fun tearDown() = harness.stop()

    /**
     * Signs in, then polls up to five times, one second each, for the bottom bar. If the bar never
     * appears, the failure comes later, at the first tap, not here.
     */
    private fun start(): SyrovelActivity = harness.startSignedIn("79265556677", "white2024").also { a ->
        repeat(5) { if (harness.screens(a).none { it is MainBottomBarFragment }) harness.settle(1000) }
    }

    @Test
    fun campaignFromTheClubTileGivesItsPromoCode() {
        val a = start()
        // The club tile on the home opens the campaigns list.
        harness.tap(a, "#lanbezaLayout", 3000)
        harness.screen<WhiteLabelFragment>(a)
        assertTrue(harness.shown(a).containsAll(listOf("Пицца со скидкой 20%", "Месяц фитнеса в подарок", "Выпечка к кофе")))

        // The food category, chosen in the categories sheet
        harness.tap(a, "Categories base", 2500)
        (harness.view(a, "Еда").parent as View).findViewById<CheckBox>(R.id.item_checkbox).apply { isPressed = true; tapAsUser() }
        // The checkbox is looked up in the parent of the label view, because the label and the box
        // share one row. It is marked pressed before the user-like tap, and the settle lets the
        // choice apply.
        harness.settle(2500)
        harness.tap(a, "#buttonShow", 2500)
        // The fitness campaign is not in the food category, so it must be gone while both food
        // campaigns stay.
        assertFalse(harness.shown(a).contains("Месяц фитнеса в подарок"))
        assertTrue(harness.shown(a).containsAll(listOf("Пицца со скидкой 20%", "Выпечка к кофе")))

        harness.tap(a, "Пицца со скидкой 20%", 3000)
        harness.screen<WhiteLabelDetailFragment>(a)
        harness.tap(a, "Получить", 3000)
        // The code is checked in the server's record for user 100005, under clubCodes keyed by
        // 9011, before it is checked on screen.
        assertEquals("PIZZA0059011", harness.server.state.users.single { it.id == "100005" }.loyalty["clubCodes"].asJsonObject["9011"].asString)
        harness.tap(a, "Показать промокод", 3000)
        harness.screen<PromoCodeFragment>(a)
        assertTrue(harness.shown(a).contains("PIZZA0059011"))
    }

    @Test
    fun sortSheetAndOfferTypeFilterOrderAndNarrowTheCampaigns() {
        val a = start()
        harness.tap(a, "#lanbezaLayout", 3000)

        // Newest first, chosen in the sort sheet
        harness.tap(a, "#selectedFilterIcon", 2000)
        // Chooses newest first; the sheet is then closed with the icon below.
        harness.tap(a, "Сначала новые", 2500)
        harness.tap(a, "#closeImageView", 1000)
        val shown = harness.shown(a)
        // The bakery campaign must be shown (index at least 0) and placed before the fitness one.
        // If fitness is missing, indexOf gives -1, the range is empty and the check fails.
        assertTrue(shown.toString(), shown.indexOf("Выпечка к кофе") in 0 until shown.indexOf("Месяц фитнеса в подарок"))

        // The events, chosen among the offer types in the filter sheet
        harness.tap(a, "#filterButton", 2500)
        // Picks the events among the offer types.
        harness.tap(a, "События", 2500)
        harness.tap(a, "#buttonShow", 2500)
        assertTrue(harness.shown(a).contains("Месяц фитнеса в подарок"))
        // Whole-text equality is used, so longer texts that contain these titles do not count.
        assertFalse(harness.shown(a).any { it == "Пицца со скидкой 20%" || it == "Выпечка к кофе" })
    }

    @Test
    fun twoCategoriesChosenStayTickedWhenTheSheetOpensAgain() {
        val a = start()
        harness.tap(a, "#lanbezaLayout", 3000)
        // Looks the checkbox up afresh on each call, so it reads whichever sheet is open at that
        // moment.
        fun box(name: String) = (harness.view(a, name).parent as View).findViewById<CheckBox>(R.id.item_checkbox)
        harness.tap(a, "#categoryButton", 2500)
        // Each box is pressed, tapped and settled before the next one is handled.
        listOf("Еда", "Спорт").forEach { box(it).apply { isPressed = true; tapAsUser() }; harness.settle(2500) }
        harness.tap(a, "#buttonShow", 2500)
        // Reopens the sheet, so the ticks checked below must come from the saved choice.
        harness.tap(a, "#categoryButton", 2500)
        assertTrue(box("Еда").isChecked && box("Спорт").isChecked)
    }

    /** A code that comes with features, its sheet open, keeps the screen's state when the app goes to the background. */
    @Test
    fun aCodeWithFeaturesOpenKeepsTheStateSavedInTheBackground() {
        // Before sign-in, the first offer of the first club campaign in the server's catalogue
        // gets a can-copy feature with empty fields, so the promo code screen opens with features.
        harness.server.state.catalog.getAsJsonObject("clubCampaigns").getAsJsonArray("campaigns")[0].asJsonObject
            .getAsJsonArray("offers")[0].asJsonObject
            .add("features", JsonParser.parseString("""[{"type": "can-copy", "text": "", "url": "", "title": ""}]"""))
        val a = start()
        harness.tap(a, "#lanbezaLayout", 3000)
        harness.tap(a, "Пицца со скидкой 20%", 3000)
        harness.tap(a, "Получить", 3000)
        harness.tap(a, "Показать промокод", 3000)
        harness.screen<PromoCodeFragment>(a)

        // Saves the activity's state as when going to the background; the test passes if this does
        // not throw.
        a.saveStateForTheBackground()
    }
}
