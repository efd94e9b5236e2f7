package ru.cynetro.syrovel.presentation.money

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.sheets.ConfirmTransferSheet
import app.sheets.ConfirmedTransferSheet
import app.sheets.SyrovelTransferFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.melrano.syrovel.R

/** C5: bonuses to another client or into another unit, from the home's transfer and exchange items. */
@RunWith(RobolectricTestRunner::class)
class TransfersTest {

    private val harness = StartHarness()

    @After
    fun tearDown() = harness.stop()

    private val sender get() = harness.server.state.users[0]
    private val recipient get() = harness.server.state.users[1]

    /** Opens the transfer screen from the home's slider item [title], fills the form and taps the button. */
    private fun transfer(title: String, fill: (View) -> Unit): SyrovelActivity {
        val activity = harness.startSignedIn()
        tapText(harness.screens(activity).last().requireView(), title)
        harness.settle(1500)
        val form = harness.screen<SyrovelTransferFragment>(activity).requireView()
        fill(form)
        form.findViewById<CheckBox>(R.id.checkBoxDisclaimer).isChecked = true
        harness.settle(500)
        form.findViewById<View>(R.id.buttonTransfer).performClick()
        harness.settle(300)
        return activity
    }

    private fun confirm(activity: SyrovelActivity): List<String> {
        harness.settle(1200)
        harness.screen<ConfirmTransferSheet>(activity).requireView().findViewById<View>(R.id.buttonConfirm).performClick()
        harness.settle(1500)
        return harness.texts(harness.screen<ConfirmedTransferSheet>(activity).requireView())
    }

    /** Whether [text] shows within two seconds (a snackbar stays 1.5 s, after the one before it). */
    private fun snackbarShows(activity: SyrovelActivity, text: String) = (1..20).any {
        harness.settle(100)
        text in harness.texts(activity.window.decorView)
    }

    @Test
    fun bonusesGoToAnotherClientAndTheBalanceShownDrops() {
        val activity = transfer("Main slider item title to another participant") { form ->
            form.findViewById<EditText>(R.id.editTextPhone).setText("79037654321")
            form.findViewById<EditText>(R.id.editTextInputBonuses).setText("200")
        }
        assertEquals(listOf("Бонусы отправлены"), confirm(activity))
        assertEquals(1320.0, sender.balance, 0.0)
        assertEquals(280.0, recipient.balance, 0.0)
        harness.screen<ConfirmedTransferSheet>(activity).requireView().findViewById<View>(R.id.buttonConfirm).performClick()
        harness.settle()
        val shown = harness.texts(harness.screen<SyrovelTransferFragment>(activity).requireView())
        assertTrue(shown.toString(), shown.any { it.endsWith("1 320") })
    }

    @Test
    fun theServerRefusesAnUnknownClientAndAnAmountOverTheBalance() {
        val activity = transfer("Main slider item title to another participant") { form ->
            form.findViewById<EditText>(R.id.editTextPhone).setText("79990000000")
            form.findViewById<EditText>(R.id.editTextInputBonuses).setText("200")
        }
        assertTrue(snackbarShows(activity, "Получатель не найден"))

        sender.balance = 100.0 // spent elsewhere since the screen read it
        val form = harness.screen<SyrovelTransferFragment>(activity).requireView()
        form.findViewById<EditText>(R.id.editTextPhone).setText("79037654321")
        harness.settle(1500) // the first message goes
        form.findViewById<View>(R.id.buttonTransfer).performClick()
        assertTrue(snackbarShows(activity, "Недостаточно бонусов"))
        assertEquals(80.0, recipient.balance, 0.0)
    }
}
