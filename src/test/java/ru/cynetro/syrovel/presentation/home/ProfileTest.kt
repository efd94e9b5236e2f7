/*
 * Walks the profile settings as a user would. Each change is made through the UI and then checked
 * twice: in the fake server's stored profile of users[0], and in the switch or text the screen
 * shows. The first test reaches settings from the home avatar and ends by logging out. The second
 * reaches them through the /settings destination and flips one mailing switch.
 */
package ru.cynetro.syrovel.presentation.home

import android.widget.RadioButton
import androidx.appcompat.widget.SwitchCompat
import app.di.cities.CitiesFragment
import app.editprofile.EditProfileEsFragment
import app.login.SignInFragment
import app.profile.di.EditProfileFragment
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
import ru.melrano.syrovel.R
import ru.cynetro.syrovel.presentation.tapAsUser

/** Job 5: profile settings from the avatar and from /settings: gender, mailing and push agreements, city, logout. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private val harness = StartHarness()

    @After
    fun tearDown() = harness.stop()

    @Test
    fun settingsChangeGenderAgreementsAndCityThenLogOut() {
        val activity = harness.startSignedIn()
        // A live reference into server state, read after each step to see what the app sent.
        val user = harness.server.state.users[0]
        harness.tap(harness.screen<LandingFragment>(activity), R.id.avaImage)
        val settings = harness.screen<EditProfileEsFragment>(activity)
        assertTrue(harness.textsOf(settings).toString(), harness.textsOf(settings).containsAll(listOf("+7 916 123-45-67",
            "anna@example.com", "Москва", activity.getString(R.string.edit_profile_gender_female))))

        harness.tap(settings, R.id.layoutUserGender)
        // The gender picker is a dialog, so it is taken from ShadowDialog as the latest one shown,
        // not from the fragment's views.
        val picker = ShadowDialog.getLatestDialog()
        picker.findViewById<RadioButton>(R.id.radioButtonGenderMale).tapAsUser()
        // The choice is sent only after Done is tapped; settle then lets that request finish
        // before the server profile is read.
        picker.findViewById<android.view.View>(R.id.genderPickerDoneButton).tapAsUser()
        harness.settle()
        // Male is stored as "m" under profile.personal.gender.
        assertEquals("m", user.profile.getAsJsonObject("personal").get("gender").asString)
        assertTrue(activity.getString(R.string.edit_profile_gender_male) in harness.textsOf(settings))

        harness.tap(settings, R.id.layoutMailingEmail)
        // The row itself is tapped, not its switch. Both the server flag and the switch must read
        // false afterwards.
        assertFalse(user.profile.get("mail_deliveries").asBoolean)
        assertFalse(settings.requireView().findViewById<SwitchCompat>(R.id.emailMailingSwitch).isChecked)
        harness.tap(settings, R.id.layoutNotifications)
        assertFalse(user.profile.get("user_push_agr").asBoolean)
        assertFalse(settings.requireView().findViewById<SwitchCompat>(R.id.pushesAgreementSwitch).isChecked)

        // tap waits its default 1500 ms here so the city list can open before it is searched.
        harness.tap(settings, R.id.layoutUserCity)
        // 3000 ms gives the pick time to be sent and the screen time to return. tapText climbs
        // from the city's text to the nearest row that takes taps.
        harness.tapText(harness.screen<CitiesFragment>(activity).requireView(), "Казань", 3000)
        // The chosen city is stored by id: "3" for the row tapped.
        assertEquals("3", user.profile.getAsJsonObject("city").get("id").asString)
        // The settings screen is looked up again after the return from the city list, rather than
        // reusing the earlier reference.
        assertTrue(harness.textsOf(harness.screen<EditProfileEsFragment>(activity)).toString(),
            "Казань" in harness.textsOf(harness.screen<EditProfileEsFragment>(activity)))

        harness.tap(harness.screen<EditProfileEsFragment>(activity), R.id.buttonLogout)
        // Logout asks for confirmation in a dialog; only its confirm button ends the session.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.buttonLogoutConfirm).tapAsUser()
        harness.settle()
        // Success means the sign-in screen is among the activity's screens.
        assertTrue(harness.screens(activity).map { it.javaClass.simpleName }.toString(), harness.screens(activity).any { it is SignInFragment })
        // The app must also have reported an "exit" event. Events without event_type are skipped
        // by the safe call instead of failing.
        assertTrue(harness.server.state.rtdmEvents.any { it.get("event_type")?.asString == "exit" })
    }

    @Test
    fun settingsLinkOpensTheSameSettings() {
        val activity = harness.startSignedIn()
        // The path opens EditProfileFragment, not the avatar's EditProfileEsFragment; the test
        // checks that it offers the same settings.
        harness.openDestination("/settings")
        val settings = harness.screen<EditProfileFragment>(activity)
        // After one tap, the server's phone_deliveries flag and the switch must both read true.
        harness.tap(settings, R.id.layoutMailingPhone)
        assertTrue(harness.server.state.users[0].profile.get("phone_deliveries").asBoolean)
        assertTrue(settings.requireView().findViewById<SwitchCompat>(R.id.phoneMailingSwitch).isChecked)
    }
}
