/*
 * Sends the first fixture client's bonuses to another client, or through converters into miles,
 * roubles and sbermiles, each time starting from an item of the home slider. transfer signs in,
 * scrolls the slider until the item shows, taps it, goes through the exchange hub for the roubles
 * converter, lets the test fill the form, and submits. confirm then taps the confirm sheet and
 * returns the confirmed sheet's texts. The sender and recipient getters read users[0] and users[1]
 * from the server on every access, and snackbarShows polls the activity window for messages.
 */
package ru.cynetro.syrovel.presentation.money

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.di.home.ExchangeFragment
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
import ru.cynetro.syrovel.presentation.tapAsUser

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
        // The home is taken as the last shown screen.
        val home = harness.screens(activity).last().requireView()
        // The slider shows a few items at a time: it is scrolled until the item shows.
        val slider = generateSequence(findText(home, "Main slider item title to roubles")) { it.parent as? View }.filterIsInstance<RecyclerView>().first()
        (1 until slider.adapter!!.itemCount).asSequence().takeWhile { findText(home, title) == null }.forEach { slider.scrollToPosition(it); harness.settle(200) }
        tapText(home, title)
        harness.settle(1500)
        // Only the roubles item leads to the hub first; the other items open the transfer form
        // directly.
        if (title.endsWith("roubles")) { // the exchange hub, whose exchange button opens the rubles converter
            harness.screen<ExchangeFragment>(activity).requireView().findViewById<View>(R.id.viewExchange).tapAsUser()
            harness.settle(1500)
        }
        val form = harness.screen<SyrovelTransferFragment>(activity).requireView()
        fill(form)
        form.findViewById<CheckBox>(R.id.checkBoxDisclaimer).tapAsUser()
        harness.settle(500)
        form.findViewById<View>(R.id.buttonTransfer).tapAsUser()
        // A short settle, so the refusal test can start polling for the message before it goes.
        harness.settle(300)
        return activity
    }

    private fun confirm(activity: SyrovelActivity): List<String> {
        // Gives the confirm sheet time to appear before its button is looked up.
        harness.settle(1200)
        harness.screen<ConfirmTransferSheet>(activity).requireView().findViewById<View>(R.id.buttonConfirm).tapAsUser()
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
        // The confirmed sheet holds exactly this one text.
        assertEquals(listOf("Бонусы отправлены"), confirm(activity))
        // The sender goes from 1520 to 1320 and the recipient from 80 to 280, both moved by 200.
        assertEquals(1320.0, sender.balance, 0.0)
        assertEquals(280.0, recipient.balance, 0.0)
        harness.screen<ConfirmedTransferSheet>(activity).requireView().findViewById<View>(R.id.buttonConfirm).tapAsUser()
        harness.settle()
        val shown = harness.texts(harness.screen<SyrovelTransferFragment>(activity).requireView())
        // The form shows the new balance with a space as the thousands separator.
        assertTrue(shown.toString(), shown.any { it.endsWith("1 320") })
    }

    @Test
    fun theServerRefusesAnUnknownClientAndAnAmountOverTheBalance() {
        val activity = transfer("Main slider item title to another participant") { form ->
            form.findViewById<EditText>(R.id.editTextPhone).setText("79990000000")
            form.findViewById<EditText>(R.id.editTextInputBonuses).setText("200")
        }
        assertTrue(snackbarShows(activity, "Получатель не найден"))

        // The sender's balance drops below the 200 still in the form, so the second send is
        // refused for the amount.
        sender.balance = 100.0 // spent elsewhere since the screen read it
        val form = harness.screen<SyrovelTransferFragment>(activity).requireView()
        form.findViewById<EditText>(R.id.editTextPhone).setText("79037654321")
        harness.settle(1500) // the first message goes
        form.findViewById<View>(R.id.buttonTransfer).tapAsUser()
        assertTrue(snackbarShows(activity, "Недостаточно бонусов"))
        // Both refused sends leave the recipient at the 80 it started with.
        assertEquals(80.0, recipient.balance, 0.0)
    }

    @Test
    fun bonusesGoIntoMilesAtTheConverterRateAndTheBalanceShownDrops() {
        val activity = transfer("Main slider item title to aflot miles") { form ->
            form.findViewById<EditText>(R.id.editTextInputBonuses).setText("200")
            form.findViewById<EditText>(R.id.editTextAflCardNumber).setText("12345678")
        }
        // 200 bonuses become 100 miles, so the fixture's converter gives one mile for every two
        // bonuses.
        assertEquals(listOf("На карту 12345678 начислено 100 converters aeroflot miles"), confirm(activity))
        assertEquals(1320.0, sender.balance, 0.0)
        assertEquals("Обмен на мили: 100 (карта 12345678)", sender.operations.last().asJsonObject.get("title").asString)
        // The form's exchange balance shows the new 1320, with a space as the thousands separator.
        assertTrue("Exchange balance: 1 320" in harness.texts(harness.screen<SyrovelTransferFragment>(activity).requireView()))
    }

    @Test
    fun bonusesGoToRublesOnTheBankCardFromTheExchangeHub() {
        val activity = transfer("Main slider item title to roubles") { form ->
            assertTrue("MIR 12/29" in harness.texts(form)) // the only debit card allowed in the converter
            form.findViewById<EditText>(R.id.editTextInputBonuses).setText("200")
        }
        // 200 bonuses become 200 roubles, one for one.
        assertEquals(listOf("Рубли зачислены: 200 converters roubles"), confirm(activity))
        assertEquals(1320.0, sender.balance, 0.0)
        assertEquals("Обмен на рубли: 200 (Дебетовая карта)", sender.operations.last().asJsonObject.get("title").asString)
    }

    @Test
    fun bonusesGoIntoTheClientsOwnSbermiles() {
        val activity = transfer("Main slider item title to sbermiles") { form ->
            form.findViewById<EditText>(R.id.editTextInputBonuses).setText("200")
        }
        assertEquals(listOf("СберМили начислены: 200 converters sbermiles mess"), confirm(activity))
        assertEquals(1320.0, sender.balance, 0.0)
        // The full 200 is credited to the sender's own miles, one for one.
        assertEquals(200.0, sender.miles, 0.0)
    }
}
