/*
 * Drives the step of password recovery where the user sets a new password, with the sms code,
 * phone and birthday passed in as arguments. The screen and its view model talk only through
 * relays: text edits, toolbar and button clicks flow into the view model, and its enabled flag,
 * load state, validation errors and request errors flow back to the button, progress bar and
 * snackbars. Arguments are written by newInstance and read only when the save button is clicked.
 */
package app.signin.restore

import android.graphics.PorterDuff
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.BaseVmFragment
import app.deeplink.toFeatureScreen
import app.navigation.NavCommand
import app.support.getColorCompat
import app.support.toEnabledConsumer
import app.support.showKeyboard
import app.validation.PasswordValidator.PasswordChangeError
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.domain.errorManager.toMetricaErrorParams
import ru.melrano.syrovel.R
import view.binding.navigationClicks

class EditProfilePasswordFragment : BaseVmFragment<SetNewPasswordFragment>() {

    override fun getLayoutId(): Int = R.layout.fragment_edit_profile_password

    /**
     * Created on first access, so the view model is looked up only once the fragment first needs
     * it.
     */
    override val viewModel by lazy { provideViewModel(SetNewPasswordFragment::class.java) }

    override fun isAnalyticsEnabled(): Boolean = false

    override fun getAnalyticsEventName(): String = this::class.java.simpleName

    override fun onAttach(vm: SetNewPasswordFragment) {
        // Toolbar navigation clicks are routed into the view model's confirmClick trigger, not
        // handled by the fragment itself.
        requireView().findViewById<Toolbar>(R.id.toolbar).navigationClicks().bindTrigger(vm.confirmClick)
        vm.finishAction.bindObservable(refreshConsumer())
        vm.errorState.bindObservable(createErrorConsumer())

        val button = requireView().findViewById<MaterialButton>(R.id.buttonEnter)
        vm.saveEnabled.bindStateConsumer(button.toEnabledConsumer())
        val progress = requireView().findViewById<ProgressBar>(R.id.progressBarEnter)
        // The save button and its progress bar follow the request's load state together through
        // one shared observer.
        vm.requestState.state.bindStateConsumer(BaseViewModel.LoadState.createButtonObserver(button, progress))

        // On a failed request the screen is refreshed first, then the error is reported under the
        // result signature.
        vm.requestState.error.bindObservableFn { error: ErrorMessage ->
            refresh()
            errorManager.sendError(MetricaErrorSignature.setNewPasswordFragmentSetNewPasswordResult, error)
        }

        // Each edit is turned into a plain String before entering the relay, so the view model
        // never holds the editable text object.
        requireView().findViewById<AppCompatEditText>(R.id.textInputEditTextNewPassword).textChanges().map { it.toString() }.bindRelay(vm.newPassword)
        requireView().findViewById<AppCompatEditText>(R.id.textInputEditTextConfirmPassword).textChanges().map { it.toString() }.bindRelay(vm.passwordConfirmation)
        // The three arguments are read at click time, so a missing argument throws
        // IllegalArgumentException on the click, not when the screen opens.
        requireView().findViewById<MaterialButton>(R.id.buttonEnter).clicks().map { Triple(readSmsCodeArg(), readPhoneArg(), readBirthdayArg()) }.bindConsumer(vm.submitNewPassword())
    }

    override fun initViews(view: View) {
        // The old password field is hidden here because recovery needs no current password, but it
        // is still passed to setPasswordFont below.
        requireView().findViewById<TextInputLayout>(R.id.textInputLayoutOldPassword).visibility = View.GONE
        showKeyboard()
        requireView().findViewById<AppCompatEditText>(R.id.textInputEditTextNewPassword).requestFocus()
        requireView().findViewById<MaterialButton>(R.id.buttonEnter).setText(R.string.common_save)
        // The 8 filled into the description is the same value used in the wrong-characters error
        // message.
        requireView().findViewById<TextView>(R.id.textViewPasswordDescription).text =
            getString(R.string.edit_profile_password_description, 8)
        setPasswordFont(
            requireView().findViewById<TextInputLayout>(R.id.textInputLayoutOldPassword),
            requireView().findViewById<TextInputLayout>(R.id.textInputLayoutNewPassword),
            requireView().findViewById<TextInputLayout>(R.id.textInputLayoutConfirmPassword)
        )
        // SRC_IN replaces the spinner's own colour with white while keeping its shape.
        requireView().findViewById<ProgressBar>(R.id.progressBarEnter).indeterminateDrawable.setColorFilter(
            resources.getColorCompat(R.color.white),
            PorterDuff.Mode.SRC_IN
        )
    }

    /**
     * Fails with IllegalArgumentException when the arguments bundle is missing or lacks the key;
     * the phone and sms code readers below work the same way.
     */
    private fun readBirthdayArg(): String = (arguments?.getString(KEY_BIRTHDAY)) ?: throw IllegalArgumentException()

    private fun readPhoneArg(): String = (arguments?.getString(KEY_PHONE)) ?: throw IllegalArgumentException()

    private fun readSmsCodeArg(): String = (arguments?.getString(KEY_SMS_CODE)) ?: throw IllegalArgumentException()

    /**
     * Turns a validation error into a message, reports it to the error manager, then shows it in a
     * snackbar; any value other than the two listed falls back to the generic unknown-error text.
     */
    private fun createErrorConsumer(): Consumer<PasswordChangeError> = Consumer { errorType ->
        val text = when (errorType) {
            PasswordChangeError.PASSWORDS_ARE_NOT_THE_SAME -> getString(R.string.edit_profile_passwords_are_not_the_same)
            PasswordChangeError.WRONG_CHARACTERS -> getString(R.string.edit_profile_wrong_characters, 8)
            else -> getString(R.string.common_unknown_error)
        }
        errorManager.sendError(MetricaErrorSignature.setNewPasswordFragmentPasswordError, text.toMetricaErrorParams())
        showErrorSnackbar(text)
    }

    companion object {
        private const val KEY_BIRTHDAY = "birthday"
        private const val KEY_PHONE = "phone"
        private const val KEY_SMS_CODE = "sms_code"

        /**
         * Stores the three values under the keys that the argument readers above look up.
         */
        fun newInstance(smsCode: String, phone: String, birthday: String): EditProfilePasswordFragment =
            EditProfilePasswordFragment().apply {
                arguments = bundleOf(
                    KEY_SMS_CODE to smsCode,
                    KEY_PHONE to phone,
                    KEY_BIRTHDAY to birthday
                )
            }

        /**
         * Wraps a new instance as a navigation command, so callers can push this screen without
         * building the fragment themselves.
         */
        fun createScreen(
            smsCode: String,
            phone: String,
            birthday: String
        ): NavCommand = newInstance(smsCode, phone, birthday).toFeatureScreen()
    }
}
