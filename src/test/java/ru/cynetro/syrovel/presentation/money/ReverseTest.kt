/*
 * Tests compensating a purchase with bonuses on the reverse screen, refusals by the server and by
 * the minimum amount, and the rules and rate sheets. compensate signs the first user in, opens the
 * screen by route, fills one purchase's transfer sheet and taps the confirmation. Its
 * beforeConfirm hook runs just before that tap, so a test can change the server's balance between
 * the sheet reading it and the confirmation. The user getter reads users[0] from the server on
 * every access. snackbarShows polls both the showing dialogs and the activity window, because the
 * message can be drawn in either. openTheRules is shared by the two rules tests.
 */
package ru.cynetro.syrovel.presentation.money

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.di.base.ReversePaymentCourseSheet
import app.di.base.ReverseRulesSheet
import app.reverse2.ReverseInfoFragment
import app.reverse2.ReverseTransferSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.melrano.syrovel.R
import ru.cynetro.syrovel.presentation.tapAsUser

/** C6: cashback "reverse" from /lk_cashback: a purchase compensated with bonuses, and the rules. */
@RunWith(RobolectricTestRunner::class)
class ReverseTest {

    private val harness = StartHarness()

    @After
    fun tearDown() = harness.stop()

    private val user get() = harness.server.state.users[0]

    /** Opens /lk_cashback, taps the purchase [title] and asks to compensate [amount] bonuses of it. */
    private fun compensate(title: String, amount: String, beforeConfirm: () -> Unit = {}): SyrovelActivity {
        val activity = harness.startSignedIn()
        harness.openDestination("/lk_cashback")
        val list = harness.screen<ReverseInfoFragment>(activity).requireView()
        // "Продукты" is the category filter (tapped as such further down), while "Продуктовый" and
        // "Кинотеатр" are purchases.
        assertTrue(harness.texts(list).toString(), harness.texts(list).containsAll(listOf("Продукты", "Продуктовый", "Кинотеатр")))
        tapText(list, title)
        harness.settle(1500)
        val sheet = harness.screen<ReverseTransferSheet>(activity).requireView()
        sheet.findViewById<EditText>(R.id.editTextInputBonuses).setText(amount)
        sheet.findViewById<CheckBox>(R.id.checkBoxAgreement).tapAsUser()
        sheet.findViewById<View>(R.id.buttonReverseTransfer).tapAsUser()
        harness.settle(1000)
        beforeConfirm()
        // The confirmation dialog is the latest one shown, reached with Robolectric's
        // ShadowDialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnMain).tapAsUser() // the confirmation
        harness.settle(200)
        return activity
    }

    @Test
    fun aPurchaseIsCompensatedWithBonusesAndLeavesTheList() {
        val activity = compensate("Продуктовый", "300")
        harness.settle(1500)
        // 1520 minus the 300 compensated gives 1220.
        assertEquals(1220.0, user.balance, 0.0)
        val done = harness.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        // One line must hold both the amount and the card, not two separate lines.
        assertTrue(done.toString(), done.any { it.startsWith("Списано 300") && "МИР •• 4417" in it })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnMain).tapAsUser()
        harness.settle()
        val list = harness.texts(harness.screen<ReverseInfoFragment>(activity).requireView())
        // The compensated purchase leaves the list, and the other purchase stays.
        assertFalse(list.toString(), "Продуктовый" in list)
        assertTrue("Кинотеатр" in list)
        tapText(harness.screen<ReverseInfoFragment>(activity).requireView(), "Продукты") // the filter
        harness.settle()
        val food = harness.texts(harness.screen<ReverseInfoFragment>(activity).requireView())
        // With the category filter on, a purchase of that category shows and the cinema does not.
        assertTrue(food.toString(), "Фермерская лавка" in food && "Кинотеатр" !in food)
    }

    @Test
    fun theServerRefusesWhatTheBalanceNoLongerCovers() {
        // The balance drops to 100 after the sheet accepted 500, so the server sees less than it
        // is asked to take.
        val activity = compensate("Кинотеатр", "500") { user.balance = 100.0 } // spent elsewhere since the sheet read it
        val sheet = harness.screen<ReverseTransferSheet>(activity)
        assertTrue(snackbarShows(activity, "Недостаточно бонусов"))
        // The refused request leaves the balance at the 100 set in the hook.
        assertEquals(100.0, user.balance, 0.0)
        // After the refusal the sheet stays open.
        assertTrue(sheet.isVisible)
    }

    @Test
    fun anAmountBegunWithTheDecimalPointIsRefusedAsBelowTheMinimum() {
        val activity = harness.startSignedIn()
        harness.openDestination("/lk_cashback")
        tapText(harness.screen<ReverseInfoFragment>(activity).requireView(), "Кинотеатр")
        harness.settle(1500)
        val sheet = harness.screen<ReverseTransferSheet>(activity).requireView()
        // A lone decimal point is refused with the minimum message, so it is treated as an amount
        // below 100.0, as the assertion below requires.
        sheet.findViewById<EditText>(R.id.editTextInputBonuses).setText(".") // the first key of ".5"
        sheet.findViewById<CheckBox>(R.id.checkBoxAgreement).tapAsUser()
        sheet.findViewById<View>(R.id.buttonReverseTransfer).tapAsUser()
        // There is no settle before this line, because snackbarShows settles between its checks.
        assertTrue(snackbarShows(activity, "Reverse error minimum: 100.0"))
    }

    /** Whether [text] shows within two seconds (a snackbar stays for a while). */
    private fun snackbarShows(activity: SyrovelActivity, text: String) = (1..20).any {
        harness.settle(100)
        // Only showing dialogs are searched, so texts left in dismissed ones cannot match.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.any { text in harness.texts(it.window!!.decorView) } || text in harness.texts(activity.window.decorView)
    }

    /** Signs in, opens the reverse screen and its rules sheet. */
    private fun openTheRules(): SyrovelActivity {
        val activity = harness.startSignedIn()
        harness.openDestination("/lk_cashback")
        harness.screen<ReverseInfoFragment>(activity).requireView().findViewById<View>(R.id.buttonMore).tapAsUser()
        harness.settle()
        // This ReverseInfoFragment is a different class from the imported one, so it is written
        // with its full package.
        harness.screen<app.di.reverse.ReverseInfoFragment>(activity).requireView().findViewById<View>(R.id.btnReverseHelp).tapAsUser()
        harness.settle()
        return activity
    }

    @Test
    fun theRulesAndAPurchasesRateOpenInTheirSheets() {
        val activity = openTheRules()
        val rules = harness.texts(harness.screen<ReverseRulesSheet>(activity).requireView())
        assertTrue(rules.toString(), rules.containsAll(listOf("Правила компенсации",
            "Компенсировать покупку бонусами можно в течение 30 дней после покупки.")))

        // Back closes the rules sheet and returns to the purchase list, where the next tap is
        // made.
        activity.onBackPressed()
        harness.settle()
        tapText(harness.screen<ReverseInfoFragment>(activity).requireView(), "Кинотеатр")
        harness.settle()
        harness.screen<ReverseTransferSheet>(activity).requireView().findViewById<View>(R.id.textViewAboutCourse).tapAsUser()
        harness.settle()
        val rate = harness.texts(harness.screen<ReversePaymentCourseSheet>(activity).requireView())
        assertTrue(rate.toString(), "1 бонус = 1 рубль" in rate)
    }

    /** The screen turns while the rules are open: the recreated sheet still shows them. */
    @Test
    fun theRulesStayInTheirSheetWhenTheScreenTurns() {
        val activity = openTheRules()
        activity.recreate()
        harness.settle()
        // After recreate the old reference is stale, so the resumed activity is looked up through
        // the lifecycle monitor. single fails unless exactly one activity is resumed.
        val turned = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as SyrovelActivity
        val rules = harness.texts(harness.screen<ReverseRulesSheet>(turned).requireView())
        assertTrue(rules.toString(), "Правила компенсации" in rules)
    }
}
