/*
 * Drives the privilege choice of the third fixture client, who signs in with its own credentials
 * and is met by an update sheet on the home screen. choose goes through the sheet, its details,
 * the privileges screen and the how-it-works step, picks two categories and ticks the rules, then
 * returns the activity and the selection view, so each test decides when to submit. The privileges
 * getter reads that user's record from the server on every access, so one test can change the
 * server's rules after the screen has read them.
 */
package ru.cynetro.syrovel.presentation.money

import android.view.View
import app.norlerex.MyPrivilegesFragment
import app.privileges2.SelectPrivilegesFragment
import app.renredex.ExecutionDetailsFragment
import app.updateinfo.UpdateInfoDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.melrano.syrovel.R
import updateinfo.UpdateInfoDialog
import ru.cynetro.syrovel.presentation.tapAsUser

/** C10: the privileges of a Syrovel 3.0 client, from the home's update sheet: chosen, approved, kept and shown. */
@RunWith(RobolectricTestRunner::class)
class PrivilegesTest {

    private val harness = StartHarness()

    @After
    fun tearDown() = harness.stop()

    /**
     * users[2] is the client that choose signs in with "79265550303".
     */
    private val privileges get() = harness.server.state.users[2].loyalty.getAsJsonObject("privileges")

    /** The update sheet, its details, my privileges, how it works, then Taxi and Cafes chosen with the rules agreed. */
    private fun choose(): Pair<SyrovelActivity, View> {
        val activity = harness.startSignedIn("79265550303", "privil33")
        // The update sheet is a dialog fragment that shows on sign-in; its done button leads on to
        // the details.
        harness.screen<UpdateInfoDialog>(activity).requireView().findViewById<View>(R.id.updateInfoBtnDone).tapAsUser()
        harness.settle()
        harness.screen<UpdateInfoDetailFragment>(activity).requireView().findViewById<View>(R.id.detailBtn).tapAsUser()
        harness.settle()
        val mine = harness.screen<MyPrivilegesFragment>(activity).requireView()
        assertTrue(harness.texts(mine).toString(), "Выберите привилегии" in harness.texts(mine))
        tapText(mine, "Выбрать")
        harness.settle()
        // The how-it-works screen is taken as the last shown screen, not looked up by type.
        harness.screens(activity).last().requireView().findViewById<View>(R.id.buttonContinue).tapAsUser() // how it works
        harness.settle()
        val select = harness.screen<SelectPrivilegesFragment>(activity).requireView()
        tapText(select, "Такси")
        harness.settle(500)
        tapText(select, "Кафе и рестораны")
        harness.settle(500)
        // Checks the counter after the second tap, so a tap that failed to select shows up here
        // and not at the server.
        assertTrue(harness.texts(select).toString(), "2 привилегии" in harness.texts(select))
        select.findViewById<View>(R.id.disclaimerCheckBox).tapAsUser()
        harness.settle(500)
        return activity to select
    }

    @Test
    fun privilegesAreChosenApprovedAndShown() {
        val (activity, select) = choose()
        select.findViewById<View>(R.id.buttonNext).tapAsUser()
        harness.settle()
        // The server has stored the ids of both chosen categories.
        assertEquals("[31,32]", privileges.get("approved").toString())
        val mine = harness.texts(harness.screen<MyPrivilegesFragment>(activity).requireView())
        assertTrue(mine.toString(), mine.containsAll(listOf("Привилегии подключены", "Ваши привилегии", "Кафе и рестораны", "Такси")))
        tapText(harness.screen<MyPrivilegesFragment>(activity).requireView(), "Подробнее")
        harness.settle()
        val details = harness.texts(harness.screen<ExecutionDetailsFragment>(activity).requireView())
        assertTrue(details.toString(), details.containsAll(listOf("Подключённые привилегии", "Кафе и рестораны", "Такси")))
    }

    @Test
    fun theServerRefusesRulesNewerThanTheOnesAgreed() {
        val (activity, select) = choose()
        // The server's agreement version is raised after the screen read the rules, so the version
        // the client agreed to is now older than the server's.
        privileges.getAsJsonObject("confirmBlock").getAsJsonObject("rules").addProperty("agreementVersion", 3) // changed meanwhile
        select.findViewById<View>(R.id.buttonNext).tapAsUser()
        // The refusal can take several settles to show, so up to 20 short settles are tried, and
        // any stops at the first one where a showing dialog holds the error text.
        assertTrue((1..20).any {
            harness.settle(100)
            ShadowDialog.getShownDialogs().any { it.isShowing && activity.getString(R.string.my_priv_confirm_error) in harness.texts(it.window!!.decorView) }
        })
        // After the refusal the approved list is still empty.
        assertEquals("[]", privileges.get("approved").toString())
    }
}
