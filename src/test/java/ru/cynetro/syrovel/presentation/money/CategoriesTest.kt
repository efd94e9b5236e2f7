/*
 * Tests buying bonus categories through the UI, both for a card and for the loyalty level, against
 * the fake server's user at users[0]. openFromBonuses signs in, then goes from the home's level
 * widget to the bonuses screen and presses the chosen button. toggle finds a row by its name and
 * taps its switch. The assertions then read the user's balance and loyalty JSON as the server
 * stored them. One test lowers the balance between choosing and checking out, so the server's
 * refusal must reach the UI.
 */
package ru.cynetro.syrovel.presentation.money

import android.view.View
import app.bonus.di.BonusesFragment
import app.editcategories.EditCardCategoriesFragment
import home.LandingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.cynetro.syrovel.presentation.dialogChangeCategories.ChangeCategoriesFragment
import ru.cynetro.syrovel.presentation.dialogChangeCategories.CheckoutSuccessFragment
import ru.melrano.syrovel.R
import ru.cynetro.syrovel.presentation.tapAsUser

/** C7 (and B10): bonus categories from the home's level widget: a card's categories, and the level's. */
@RunWith(RobolectricTestRunner::class)
class CategoriesTest {

    private val harness = StartHarness()

    @After
    fun tearDown() = harness.stop()

    /**
     * A getter, so each read goes through harness.server when it is called.
     */
    private val user get() = harness.server.state.users[0]

    /** The home's level widget, then the button [id] of the bonuses screen. */
    private fun openFromBonuses(id: Int): SyrovelActivity {
        val activity = harness.startSignedIn()
        harness.screen<LandingFragment>(activity).requireView().findViewById<View>(R.id.levelCatsClicks).tapAsUser()
        harness.settle()
        val bonuses = harness.texts(harness.screen<BonusesFragment>(activity).requireView())
        // Checks that the bonuses screen has loaded its level, categories and card before any
        // button is pressed.
        assertTrue(bonuses.toString(), bonuses.containsAll(listOf("Второй уровень", "Такси", "Дебетовая карта", "Кафе")))
        harness.screen<BonusesFragment>(activity).requireView().findViewById<View>(id).tapAsUser()
        harness.settle()
        return activity
    }

    /** Taps the switch [switchId] of the row named [name]. */
    private fun toggle(root: View, name: String, switchId: Int) {
        var row = findText(root, name) ?: throw AssertionError("no \"$name\" in " + harness.texts(root))
        // Climbs from the view showing the name through its parents until one contains the switch;
        // that ancestor is the row.
        while (row.findViewById<View>(switchId) == null) row = row.parent as View
        row.findViewById<View>(switchId).tapAsUser()
        harness.settle(500)
    }

    /**
     * The categories object of the first card in the user's loyalty data.
     */
    private fun cardCategories() = user.loyalty.getAsJsonArray("cards")[0].asJsonObject.getAsJsonObject("categories")

    @Test
    fun aCardsCategoryIsPaidForAMonthAndShowsOnTheCard() {
        val activity = openFromBonuses(R.id.buttonCategories)
        val edit = harness.screen<EditCardCategoriesFragment>(activity).requireView()
        // On this screen the row's switch has id frameLayoutContainer; the level screen below uses
        // selectionIndicatorContainer.
        toggle(edit, "Такси", R.id.frameLayoutContainer)
        assertTrue(harness.texts(edit).toString(), "1 categories selected x categories" in harness.texts(edit))
        edit.findViewById<View>(R.id.buttonCheckout).tapAsUser()
        harness.settle()
        // The home shows 1 520 for this user, so ending at 1 220 means the category cost 300
        // bonuses. A delta of 0.0 requires exact equality.
        assertEquals(1220.0, user.balance, 0.0)
        // The card's enabled map must gain the key "31" for the category bought.
        assertTrue(cardCategories().getAsJsonObject("enabled").has("31"))
        harness.screen<CheckoutSuccessFragment>(activity).requireView().findViewById<View>(R.id.buttonClose).tapAsUser()
        harness.settle()
        // Only the card list is read, so category names shown elsewhere on the screen cannot
        // satisfy the check.
        val card = harness.texts(harness.screen<BonusesFragment>(activity).requireView().findViewById(R.id.recycler_bonus_cards))
        assertTrue(card.toString(), card.containsAll(listOf("Кафе", "Такси")))
    }

    @Test
    fun theServerRefusesACategoryTheBalanceNoLongerCovers() {
        val activity = openFromBonuses(R.id.buttonCategories)
        val edit = harness.screen<EditCardCategoriesFragment>(activity).requireView()
        toggle(edit, "Кино", R.id.frameLayoutContainer)
        user.balance = 100.0 // spent elsewhere since the screen read it
        edit.findViewById<View>(R.id.buttonCheckout).tapAsUser()
        // After each 100 ms step, looks for a showing dialog with the refusal text, for up to 20
        // steps (2 seconds). any() stops at the first hit.
        assertTrue((1..20).any {
            harness.settle(100)
            ShadowDialog.getShownDialogs().filter { it.isShowing }.any { "Недостаточно бонусов" in harness.texts(it.window!!.decorView) }
        })
        // The category is still the only entry under available "fun", so the refused purchase
        // changed nothing on the server.
        assertTrue(cardCategories().getAsJsonObject("available").getAsJsonArray("fun").size() == 1)
        // After the refusal, the user stays on the edit screen.
        assertEquals(EditCardCategoriesFragment::class.java, harness.screens(activity).last().javaClass)
    }

    @Test
    fun aCardWithNoTurnoverYetShowsOnTheBonusesScreen() {
        // Both the limit and the value of the first card's turnover counter are set to 0 before
        // sign-in.
        val turnover = user.loyalty.getAsJsonArray("cards")[0].asJsonObject.getAsJsonObject("counters").getAsJsonObject("turnover")
        turnover.addProperty("limit", 0)
        turnover.addProperty("value", 0)
        // The test has no assertion of its own; it passes if the bonuses screen still meets the
        // check inside openFromBonuses.
        openFromBonuses(R.id.buttonCategories)
    }

    @Test
    fun aLevelCategoryIsBoughtWithBonuses() {
        val activity = openFromBonuses(R.id.buttonChangeLevelCategories)
        val change = harness.screen<ChangeCategoriesFragment>(activity).requireView()
        // Switches to the categories paid with bonuses before any row is toggled. 1000 ms lets
        // that list load.
        change.findViewById<View>(R.id.textViewCategoriesForBonuses).tapAsUser()
        harness.settle(1000)
        toggle(change, "Такси", R.id.selectionIndicatorContainer)
        change.findViewById<View>(R.id.buttonCheckout).tapAsUser()
        harness.settle()
        harness.screen<CheckoutSuccessFragment>(activity)
        // The same drop from 1 520 to 1 220 as in the card purchase.
        assertEquals(1220.0, user.balance, 0.0)
        // Reads the level categories of the second levels entry; the bought category is expected
        // at index 1.
        val level = user.loyalty.getAsJsonArray("levels")[1].asJsonObject.getAsJsonObject("categories").getAsJsonArray("level")
        assertTrue(level[1].asJsonObject.get("active").asBoolean)
    }
}
