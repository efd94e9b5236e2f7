/*
 * Walks a client out of the bonus programme through the real screens of a Robolectric-run
 * activity, then checks the fake server's record of the first user. leaveWithCode goes from the
 * home's avatar to the typed SMS code and returns the activity, so the two tests differ only in
 * the code they type. The user getter reads users[0] from the server state on every access, so
 * assertions see whatever the app's requests changed. A new harness is made for each test instance
 * and stopped after each test.
 */
package ru.cynetro.syrovel.presentation.money

import android.view.View
import android.widget.EditText
import app.bonus.disconnection.TelvaRioCompleteFragment
import app.di.bonuses.DisconnectionBonusStatsFragment
import app.editprofile.EditProfileEsFragment
import app.login.SignInFragment
import home.LandingFragment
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
import ru.cynetro.syrovel.presentation.syrovelDisconnection.telvaRioMain.TelvaRioMainFragment2
import ru.melrano.syrovel.R
import verification.VerificationFragment
import ru.cynetro.syrovel.presentation.tapAsUser

/** C9: leaving the bonus programme from the profile: stats, a reason, the SMS code, signed out. */
@RunWith(RobolectricTestRunner::class)
class DisconnectionTest {

    private val harness = StartHarness()

    @After
    fun tearDown() = harness.stop()

    /**
     * A getter, not a stored value: each read returns the server's record as it stands at that
     * moment.
     */
    private val user get() = harness.server.state.users[0]

    /** From the home's avatar through the profile's disconnect, the stats and a reason to the SMS code [code]. */
    private fun leaveWithCode(code: String): SyrovelActivity {
        val activity = harness.startSignedIn()
        harness.screen<LandingFragment>(activity).requireView().findViewById<View>(R.id.avaImage).tapAsUser()
        harness.settle()
        harness.screen<EditProfileEsFragment>(activity).requireView().findViewById<View>(R.id.textViewDisconnect).tapAsUser()
        harness.settle(500)
        // The confirmation is a dialog, not a fragment, so it is reached through Robolectric's
        // latest dialog rather than through harness.screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDisconnectConfirm).tapAsUser()
        harness.settle()
        val stats = harness.screen<DisconnectionBonusStatsFragment>(activity).requireView()
        // These are the fixture's figures: 1840 minus 320 is 1520, the balance the other tests
        // here start from. The texts are passed as the message, so a failure prints everything on
        // the screen.
        assertTrue(harness.texts(stats).toString(), harness.texts(stats).containsAll(listOf("1840.0", "320.0", "1520.0", "Второй уровень")))
        stats.findViewById<View>(R.id.buttonDisconnectAnyway).tapAsUser()
        harness.settle()
        val main = harness.screen<TelvaRioMainFragment2>(activity).requireView()
        assertTrue(harness.texts(main).toString(), harness.texts(main).containsAll(listOf("Скидка 20% на продукты", "Не пользуюсь программой")))
        // The reason is tapped by its label; tapText climbs to the nearest clickable parent,
        // because the label itself may have no listener.
        tapText(main, "Не пользуюсь программой")
        harness.settle(500)
        main.findViewById<View>(R.id.buttonDisconnection).tapAsUser()
        harness.settle()
        // Checks that the server has stored the chosen reason's id before the code screen is used,
        // so a later failure points at the code step and not at the reason.
        assertEquals("[1]", user.loyalty.getAsJsonObject("disconnection").get("ids").toString())
        // No button is tapped after this: the flow goes on from the typed code alone.
        harness.screen<VerificationFragment>(activity).requireView().findViewById<EditText>(R.id.textInputEditTextCode).setText(code)
        harness.settle()
        return activity
    }

    @Test
    fun theClientLeavesWithAReasonAndTheSmsCodeAndIsSignedOut() {
        // In the two tests, this code is the one the server accepts, and the reversed code is the
        // one it refuses.
        val activity = leaveWithCode("12345")
        assertTrue(user.loyalty.get("disconnected").asBoolean)
        val done = harness.screen<TelvaRioCompleteFragment>(activity).requireView()
        // The cancelled sum is the 1520 balance shown on the stats screen.
        assertTrue(harness.texts(done).toString(), "1520" in harness.texts(done)) // the bonuses cancelled
        done.findViewById<View>(R.id.buttonExit).tapAsUser()
        harness.settle()
        // The lookup itself is the check that the sign-in screen is now shown.
        harness.screen<SignInFragment>(activity)
    }

    @Test
    fun aWrongCodeClosesTheCodeScreenAndTheReasonsShowTheError() {
        val activity = leaveWithCode("54321")
        // has and not get: after a refused code the key must be absent, not merely false.
        assertFalse(user.loyalty.has("disconnected"))
        // the code screen took the reasons' place: back on the stats, the user goes on to them again
        harness.screen<DisconnectionBonusStatsFragment>(activity).requireView().findViewById<View>(R.id.buttonDisconnectAnyway).tapAsUser()
        harness.settle()
        harness.screen<TelvaRioMainFragment2>(activity)
        // The error is drawn in a dialog over the reasons screen, so its texts are read from that
        // dialog's window.
        val error = harness.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(error.toString(), activity.getString(R.string.disconnect_error) in error)
    }
}
