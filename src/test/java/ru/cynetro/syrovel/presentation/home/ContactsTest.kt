/*
 * Drives the e-mail and phone change flows against the harness server, entering through the home
 * avatar and then the profile row. Each flow sends a new value and first enters a wrong code, then
 * checks that the server's stored value is unchanged. It then enters the code the server accepts
 * and confirms the sheet that follows, after which both the server and the profile screen show the
 * new value. The last test checks that going back from the code step leaves the phone form ready
 * to send.
 */
package ru.cynetro.syrovel.presentation.home

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import app.editphone.EditPhoneEsFragment
import androidx.appcompat.widget.Toolbar
import app.editprofile.EditProfileEsFragment
import editemail.EditEmailEsFragment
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
import ru.melrano.syrovel.R
import ru.cynetro.syrovel.presentation.tapAsUser

/** Job 6: a new e-mail and a new phone, each confirmed with the code the server sent; the profile shows the new value. */
@RunWith(RobolectricTestRunner::class)
class ContactsTest {

    /**
     * JUnit builds a new instance for each test, so each test starts against fresh server state.
     */
    private val harness = StartHarness()

    @After
    fun tearDown() = harness.stop()

    /**
     * The avatar opens the profile, and the given row opens the edit screen for that contact.
     */
    private fun settings(activity: SyrovelActivity, row: Int) {
        harness.tap(harness.screen<LandingFragment>(activity), R.id.avaImage)
        harness.tap(harness.screen<EditProfileEsFragment>(activity), row)
    }

    @Test
    fun newEmailConfirmedWithItsCode() {
        val activity = harness.startSignedIn()
        settings(activity, R.id.layoutUserEmail)
        val screen = harness.screen<EditEmailEsFragment>(activity).requireView()
        val field = screen.findViewById<EditText>(R.id.textInputEditTextNewEmail)
        // An address without a domain part, which leads to the incorrect-address message.
        field.setText("anna.new")
        // Waits 0 after this tap, so awaitText starts looking straight away and catches the
        // short-lived message.
        harness.tap(harness.screen<EditEmailEsFragment>(activity), R.id.buttonEnter, 0)
        harness.awaitText(activity.window.decorView, activity.getString(R.string.edit_profile_email_incorrect))

        field.setText("anna.new@example.com")
        harness.tap(harness.screen<EditEmailEsFragment>(activity), R.id.buttonEnter)
        // A valid address moves the screen on to its code step.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.cl_phone_enter).visibility)
        val code = screen.findViewById<EditText>(R.id.textInputLayoutConfirmCode)
        code.setText("11111")
        // Sends the IME Done action, as the keyboard's Done key does, which submits the code.
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)
        harness.awaitText(activity.window.decorView, "Неверный код")
        // After the wrong code, the server still holds the old address.
        assertEquals("anna@example.com", harness.server.state.users[0].profile.get("email").asString)

        code.setText("12345")
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)
        harness.settle()
        // Confirms the sheet shown after the accepted code; only then is the address expected on
        // the server.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.b_confirm_bs_es).tapAsUser()
        harness.settle()
        assertEquals("anna.new@example.com", harness.server.state.users[0].profile.get("email").asString)
        // The profile screen shows the new address once it is back on screen.
        assertTrue("anna.new@example.com" in harness.textsOf(harness.screen<EditProfileEsFragment>(activity)))
    }

    @Test
    fun newPhoneConfirmedWithItsCode() {
        val activity = harness.startSignedIn()
        settings(activity, R.id.layoutUserPhone)
        val screen = harness.screen<EditPhoneEsFragment>(activity).requireView()
        // Ten digits are typed; the server then stores 79165550011 and the profile shows +7 916
        // 555-00-11.
        screen.findViewById<EditText>(R.id.textInputEditTextNewPhone).setText("9165550011")
        // Lets the field take in the typed number before the send button is tapped.
        harness.settle(100)
        harness.tap(harness.screen<EditPhoneEsFragment>(activity), R.id.buttonEnter)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.fr_edit_profile_phone_change_phone_step_container).visibility)
        val code = screen.findViewById<EditText>(R.id.textInputEditTextConfirmCode)
        code.setText("11111")
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)
        harness.settle()
        // The wrong code produces an error sheet with this message.
        assertEquals("Неверный код", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.bottom_sheet_error_message).text.toString())
        // Closes the error sheet so the code field can be used again.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bottom_sheet_close_image_button).tapAsUser()
        assertEquals("79161234567", harness.server.state.users[0].phone)

        code.setText("12345")
        code.onEditorAction(EditorInfo.IME_ACTION_DONE)
        harness.settle()
        // Confirms the sheet shown after the accepted code with its common button.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bottom_sheet_error_common_button).tapAsUser()
        harness.settle()
        assertEquals("79165550011", harness.server.state.users[0].phone)
        assertTrue("+7 916 555-00-11" in harness.textsOf(harness.screen<EditProfileEsFragment>(activity)))
    }

    @Test
    fun backFromTheCodeStepLeavesTheNewPhoneReadyToSend() {
        val activity = harness.startSignedIn()
        settings(activity, R.id.layoutUserPhone)
        val phone = harness.screen<EditPhoneEsFragment>(activity)
        phone.requireView().findViewById<EditText>(R.id.textInputEditTextNewPhone).setText("9165550011")
        harness.settle(100)
        harness.tap(phone, R.id.buttonEnter)
        val toolbar = phone.requireView().findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.tapAsUser()
        harness.settle(100)
        // After going back, the send button is enabled, so the same number can be sent again.
        assertTrue(phone.requireView().findViewById<View>(R.id.buttonEnter).isEnabled)
    }
}
