/*
 * Drives sign-in from a fresh launch of the activity, with the harness server as backend. The
 * helpers act on top(), the last screen the harness lists, so type, tap and at address whatever is
 * in front after the previous step, and each is followed by a settle so navigation has happened
 * before the next lookup. The flows run through a shared order: phone entry, a birthday or code
 * screen, a PIN set twice and the fingerprint dialog closed, a city picked and at times the
 * mailing screen; tests assert the screen reached at each step and then the profile the server
 * holds. Bank sign-in is played by building the bank sign-in activity from the app's request and
 * feeding its result back.
 */
package ru.cynetro.syrovel.presentation.signin

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.core.di.MainBottomBarFragment
import app.di.cities.CitiesFragment
import app.di.registration.RegistrationFragment
import app.login.SignInFragment
import app.onboarding2.OnboardingFragment
import app.onboarding2.OnboardingPage4Fragment
import app.onboarding2.RightEdge
import app.signin.birthday.PickBirthdayFragment
import app.signin.restore.EditProfilePasswordFragment
import app.signin.restore.ForgotPasswordFragment
import app.signin.restore.SmsCodeFragment
import app.ui.bottomsheet.SignInErrorUserBottomSheet
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import infopermission.InfoPermissionFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import passcode.PasscodeFragment
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.cynetro.syrovel.presentation.zaltafen.SberbankIdActivity
import verification.VerificationFragment
import ru.melrano.syrovel.R
import ru.cynetro.syrovel.presentation.tapAsUser

/** Start, phone and bank sign-in, registration, passcode and password restore, from the launcher activity. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private val harness = StartHarness()

    @After
    fun tearDown() = harness.stop()

    /**
     * last throws on an empty list, so a step with no screen at all fails here.
     */
    private fun SyrovelActivity.top(): View = harness.screens(this).last().requireView()
    /**
     * The text is set directly, not typed key by key; the 300 ms settle lets the app react to the
     * change, as code screens do when the code is complete.
     */
    private fun SyrovelActivity.type(id: Int, text: String) { top().findViewById<TextView>(id).text = text; harness.settle(300) }
    private fun SyrovelActivity.tap(id: Int) { top().findViewById<View>(id).tapAsUser(); harness.settle() }
    /**
     * Reads the texts of the latest dialog shown; window!! fails if that dialog has no window.
     */
    private fun dialogTexts() = harness.texts(ShadowDialog.getLatestDialog().window!!.decorView)
    /**
     * The list of screens is the failure message, so a failed check shows where the flow actually
     * is.
     */
    private inline fun <reified T : Fragment> SyrovelActivity.at() = assertTrue(harness.screens(this).toString(), harness.screens(this).last() is T)

    /** The fingerprint offer that follows a new PIN: the user closes it. */
    private fun closeFingerprintOffer() {
        // Takes the latest dialog, so it must be called right after the PIN is set, before any
        // other dialog shows.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonClose).tapAsUser()
        harness.settle()
    }

    private fun SyrovelActivity.setPin(pin: String) {
        // The PIN is entered twice, as the new PIN and its repeat, with 300 ms between.
        harness.enterPin(this, pin); harness.settle(300); harness.enterPin(this, pin); harness.settle()
        closeFingerprintOffer()
    }

    private fun SyrovelActivity.pickCity(): String {
        at<CitiesFragment>()
        // The first city in the list; its single text is returned so the tests can compare it with
        // the city saved in the profile.
        val row = top().findViewById<RecyclerView>(R.id.citiesList).getChildAt(0)
        row.tapAsUser(); harness.settle()
        return harness.texts(row).single()
    }

    private fun signInByPhone(phone: String): SyrovelActivity {
        // firstRun false skips the onboarding, which newUserPagesThroughOnboardingToSignIn shows
        // is reached on a first run.
        harness.prefs.firstRun = false
        val activity = harness.launch()
        harness.settle()
        activity.at<SignInFragment>()
        // The number is typed without its leading 7: "9161234567" here belongs to the server's
        // user "79161234567".
        activity.type(R.id.textInputEditTextPhone, phone)
        activity.tap(R.id.buttonEnter)
        return activity
    }

    @Test
    fun newUserPagesThroughOnboardingToSignIn() {
        val activity = harness.launch()
        harness.settle()
        val onboarding = harness.screen<OnboardingFragment>(activity)
        val pager = onboarding.requireView().findViewById<ViewPager>(R.id.view_pager)
        // Five pages, so index 4 is the last one, where the close button leads to sign-in.
        assertEquals(5, pager.adapter!!.count)
        pager.currentItem = 4
        harness.settle(500)
        onboarding.requireView().findViewById<View>(R.id.imageViewClose).tapAsUser()
        harness.settle()
        activity.at<SignInFragment>()
        assertFalse(harness.prefs.firstRun)
    }

    @Test
    fun onboardingPagesStillAnimateAfterTheActivityIsRecreated() {
        // No firstRun is set, so the launch shows the onboarding that is recreated next.
        val controller = Robolectric.buildActivity(SyrovelActivity::class.java).setup()
        harness.settle()
        controller.recreate()
        harness.settle()
        val onboarding = harness.screen<OnboardingFragment>(controller.get())
        // single fails unless the child manager holds exactly one page-4 fragment after the
        // recreation.
        onboarding.requireView().findViewById<ViewPager>(R.id.view_pager).setCurrentItem(2, false)
        harness.settle(500)
        val page4 = onboarding.childFragmentManager.fragments.single { it is OnboardingPage4Fragment }
        assertEquals(RightEdge, page4.requireView().findViewById<View>(R.id.splash_layout).tag)
    }

    @Test
    fun phoneSignInWithSmsCodeSetsPinCityAndMailingThenOpensTheBottomBar() {
        val activity = signInByPhone("9161234567")
        activity.at<VerificationFragment>()
        // A wrong code first: the dialog below shows its message and the flow stays on the code
        // screen.
        activity.type(R.id.textInputEditTextCode, "11111")
        assertTrue(dialogTexts().toString(), "Неверный код" in dialogTexts())

        activity.type(R.id.textInputEditTextCode, "12345")
        activity.at<PasscodeFragment>()
        activity.setPin("1111")
        val city = activity.pickCity()

        activity.at<InfoPermissionFragment>()
        assertTrue(harness.texts(activity.top()).contains("anna@example.com"))
        // The mailing choices are saved with the push switch toggled once from its shown state.
        activity.top().findViewById<CompoundButton>(R.id.switchInfoPermissionPush).tapAsUser()
        activity.tap(R.id.buttonInfoPermissionSave)
        // singleOrNull gives null for none or several, so this checks that exactly one bottom bar
        // is shown.
        assertNotNull(harness.screens(activity).filterIsInstance<MainBottomBarFragment>().singleOrNull())
        val profile = harness.server.state.userByPhone("79161234567")!!.profile
        assertEquals(city, profile.getAsJsonObject("city").get("name").asString)
        assertEquals(false, profile.get("mail_deliveries").asBoolean)
        assertEquals(true, profile.get("phone_deliveries").asBoolean)
    }

    /** The mailing choices cannot be saved while the server is down: the user is told so. */
    @Test
    fun aFailedMailingSaveShowsItsError() {
        val activity = signInByPhone("9161234567")
        activity.type(R.id.textInputEditTextCode, "12345")
        activity.setPin("1111")
        activity.pickCity()
        activity.at<InfoPermissionFragment>()
        // The server stops only once the mailing screen is reached, so sign-in succeeds and just
        // the save fails.
        harness.server.stop()
        activity.top().findViewById<View>(R.id.buttonInfoPermissionSave).tapAsUser()
        // Polls up to 30 times at 100 ms, about 3 seconds; firstNotNullOfOrNull stops at the first
        // snackbar text found and gives null if none ever shows.
        val snackbar = (1..30).firstNotNullOfOrNull {
            harness.settle(100)
            activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
        }
        assertNotNull(snackbar)
        activity.at<InfoPermissionFragment>()
    }

    /** The server asks this user's birth date first (WRONG_BIRTHDAY); the code then goes with it. */
    @Test
    fun birthDateAskedBeforeTheCodeLeadsThroughTheBirthdayScreen() {
        // For this number the server answers with a birthday request, so the birthday screen comes
        // before the code.
        val activity = signInByPhone("9037654321")
        activity.at<PickBirthdayFragment>()
        activity.type(R.id.textInputEditTextBirthday, "03.09.1985")
        activity.tap(R.id.buttonConfirm)
        activity.at<VerificationFragment>()
        activity.type(R.id.textInputEditTextCode, "56789")
        activity.at<PasscodeFragment>()
    }

    /** A day the month has not (31 February) is refused, not rolled over into March and sent. */
    @Test
    fun aBirthDateWithADayTheMonthHasNotIsRefused() {
        val activity = signInByPhone("9037654321")
        activity.at<PickBirthdayFragment>()
        // The impossible date keeps the confirm button disabled, so no request is sent.
        activity.type(R.id.textInputEditTextBirthday, "31.02.1985")
        assertFalse(activity.top().findViewById<View>(R.id.buttonConfirm).isEnabled)
    }

    @Test
    fun passcodeRefusesAWrongPinAndForgetfulUserSignsInAgain() {
        // A session stored beforehand makes the launch open on the passcode screen.
        harness.signIn()
        val activity = harness.launch()
        harness.settle()
        harness.enterPin(activity, "9999")
        // The message shows for a short while: look for it as the looper moves on
        val snackbar = (1..30).firstNotNullOfOrNull {
            harness.settle(100)
            activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
        }
        assertEquals(activity.getString(R.string.passcode_wrong_input), snackbar)
        activity.at<PasscodeFragment>()

        activity.tap(R.id.textViewForgotPassword)
        // The confirm button of the dialog opened by "forgot" signs the user out, clearing the
        // stored access key checked below.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonConfirm).tapAsUser()
        harness.settle()
        activity.at<SignInFragment>()
        assertTrue(harness.prefs.encodedAccessKey.isNullOrEmpty())
    }

    /** The bank app is played by the test: it answers the sign-in link with its redirect and code. */
    @Test
    fun newBankClientSignsInByTheBankRegistersAndLandsOnTheBottomBar() {
        harness.prefs.firstRun = false
        val activity = harness.launch()
        harness.settle()
        // Registers the bank app's login activity with the shadow package manager, so an intent to
        // it resolves as if the app were installed.
        shadowOf(activity.packageManager).addActivityIfNotPresent(ComponentName("ru.sberbankmobile", "ru.melrano.mobile.external.SberbankLoginActivity"))
        activity.tap(R.id.buttonLoginById)
        // The app starts bank sign-in for a result; its request is kept to build the bank activity
        // and to route the result back.
        val request = shadowOf(activity).nextStartedActivityForResult
        val bank = Robolectric.buildActivity(SberbankIdActivity::class.java, request.intent).setup()
        val link = shadowOf(bank.get()).nextStartedActivity.data!!
        assertEquals("syrovel-mobile", link.getQueryParameter("client_id"))
        // The redirect carries the state copied from the link, so a check that the state comes
        // back unchanged passes.
        bank.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("nspacibo://redirect?code=bank-code-oleg&state=" + link.getQueryParameter("state"))))
        // The bank activity's result code and intent are handed to the app activity as the answer
        // to its request.
        shadowOf(activity).receiveResult(request.intent, shadowOf(bank.get()).resultCode, shadowOf(bank.get()).resultIntent)
        harness.settle()

        activity.at<RegistrationFragment>()
        assertTrue(harness.texts(activity.top()).contains("21.06.1992"))
        // Collects every CompoundButton depth-first in child order, so first() is the topmost box
        // on the registration form.
        fun boxes(v: View): List<CompoundButton> = if (v is CompoundButton) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { boxes(g.getChildAt(it)) } }.orEmpty()
        val next = activity.top().findViewById<View>(R.id.buttonToNextScreen)
        // The next button stays disabled until a box is ticked.
        assertFalse(next.isEnabled)
        boxes(activity.top()).first().tapAsUser()
        harness.settle(300)
        activity.tap(R.id.buttonToNextScreen)

        activity.at<PasscodeFragment>()
        activity.setPin("2222")
        val city = activity.pickCity()
        assertNotNull(harness.screens(activity).filterIsInstance<MainBottomBarFragment>().singleOrNull())
        // The bank sign-in created a user under this number, whose profile then holds the picked
        // city.
        val user = harness.server.state.userByPhone("79265550011")!!
        assertEquals(city, user.profile.getAsJsonObject("city").get("name").asString)
    }

    /** A number the server does not know: its sheet, restored after the screen turns, still starts the bank sign-in. */
    @Test
    fun anUnknownNumbersSheetStillStartsTheBankSignInAfterTheActivityIsRecreated() {
        harness.prefs.firstRun = false
        val controller = Robolectric.buildActivity(SyrovelActivity::class.java).setup()
        harness.settle()
        controller.get().type(R.id.textInputEditTextPhone, "9160000000")
        controller.get().tap(R.id.buttonEnter)
        // The unknown number opens the error sheet, kept in the sign-in fragment's child manager
        // under this tag.
        assertNotNull(harness.screen<SignInFragment>(controller.get()).childFragmentManager.findFragmentByTag("SignInErrorUserDialog"))
        // After recreation the sheet is restored from saved state and found again by the same tag.
        controller.recreate()
        harness.settle()
        val activity = controller.get()
        shadowOf(activity.packageManager).addActivityIfNotPresent(ComponentName("ru.sberbankmobile", "ru.melrano.mobile.external.SberbankLoginActivity"))
        val sheet = harness.screen<SignInFragment>(activity).childFragmentManager.findFragmentByTag("SignInErrorUserDialog") as SignInErrorUserBottomSheet
        sheet.requireView().findViewById<View>(R.id.btn_ok).tapAsUser()
        harness.settle()
        // With the safe calls a missing intent yields null, which fails as an unequal value
        // instead of a crash.
        assertEquals(SberbankIdActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult?.intent?.component?.className)
    }

    @Test
    fun passwordRestoredFromTheProfileByAnSmsCode() {
        val activity = harness.startSignedIn()
        activity.tap(R.id.avaImage)
        activity.tap(R.id.textViewKeyPasswordTitle)
        activity.at<ForgotPasswordFragment>()
        activity.type(R.id.textInputEditTextPhone, "9161234567")
        activity.tap(R.id.textInputEditTextBirthday)
        // The birthday field opens this picker; onDateSet is called directly with the month as the
        // library passes it, zero-based, so 3 is April.
        val picker = harness.screen<ForgotPasswordFragment>(activity).parentFragmentManager.findFragmentByTag("DatePickerDialog") as DatePickerDialog
        harness.screen<ForgotPasswordFragment>(activity).onDateSet(picker, 1990, 3, 12)
        picker.dismiss()
        harness.settle(300)
        activity.tap(R.id.buttonAction)

        activity.at<SmsCodeFragment>()
        // A wrong code leaves the flow on the code screen.
        activity.type(R.id.textInputEditTextCode, "11111")
        activity.at<SmsCodeFragment>()
        activity.type(R.id.textInputEditTextCode, "12345")
        activity.at<EditProfilePasswordFragment>()
        activity.type(R.id.textInputEditTextNewPassword, "newpass99")
        activity.type(R.id.textInputEditTextConfirmPassword, "newpass99")
        activity.tap(R.id.buttonEnter)
        activity.at<SignInFragment>()
        assertEquals("newpass99", harness.server.state.userByPhone("79161234567")!!.password)
        // The new password now signs in, while signIn with its default arguments must fail.
        harness.signIn(password = "newpass99")
        assertTrue(runCatching { harness.signIn() }.isFailure)
    }
}
