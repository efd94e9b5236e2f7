/*
 * Runs the email-change screen: the user types a new address, then confirms it with a code that
 * can be resent after a countdown, and a bottom sheet appears once the change succeeds. onAttach
 * sends view events (toolbar, button and link clicks, text changes, IME done) into
 * ProfileSettingsViewModel consumers, and binds the view model's observables back to the rendering
 * helpers below. The bottom sheet is built once and kept, the resend countdown lives in
 * countDownTimer, and contentHeight is measured on the first keyboard callback. Bottom sheet
 * buttons and codes arriving through accept reach the view model through local relays.
 */
package editemail2

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.PorterDuff
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton

import androidx.core.view.isVisible

import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.support.KeyboardHeightListener
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import app.editprofile.ProfileSettingsViewModel
import app.editprofile.ProfileSettingsViewModel.EmailError
import app.analytics3.StringReceiver
import app.support.DateFormatter
import app.support.getCompatColor
import app.support.hideKeyboard
import app.support.setNumberInputFont
import app.support.setTextColorRes
import app.support.showKeyboard

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.functions.Consumer

import java.util.Date

import kotlinx.android.synthetic.main.fragment_edit_profile_email.*

import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.melrano.syrovel.R

/**
 * Implements StringReceiver so codes passed to accept reach the view model, and
 * KeyboardHeightListener so the button panel can react to the soft keyboard.
 */
class EditEmailFragment : BaseVmFragment<ProfileSettingsViewModel>(), StringReceiver, KeyboardHeightListener {

    companion object {
        fun newInstance(): NavigationScreen = EditEmailFragment().toFeatureScreen()
    }

    /**
     * Built lazily by getEmailChangedDialog and reused. It is dismissed when codeSentSignal fires
     * and in onDestroy.
     */
    private var bottomSheetDialog: Dialog? = null
    private var bottomSheetView: View? = null

    /**
     * -1 means not yet measured. The first keyboard callback sets it to the new-email block height
     * plus the button frame height, and it is never reset after that.
     */
    private var contentHeight = -1

    /**
     * Holds the running resend countdown so a new deadline can cancel the previous one first.
     */
    private var countDownTimer: CountDownTimer? = null
    override fun getLayoutId() = R.layout.fragment_edit_profile_email
    /**
     * Lazy, so the view model is created on first access, using the host activity at that point.
     */
    override val viewModel: ProfileSettingsViewModel by lazy {
        createViewModel(ProfileSettingsViewModel::class.java, activity)
    }

    override fun getScreenName(): String = "EditEmailFragment"

    override fun getAnalyticsEventName(): String = "Edit email"

    override fun initViews(view: View) {
        val emailView = textInputEditTextNewEmail
        showKeyboard()
        emailView.requestFocus()
        // SRC_IN tints the button's indeterminate spinner solid white.
        progressBarButton.indeterminateDrawable.setColorFilter(
            requireView().getCompatColor(R.color.white),
            PorterDuff.Mode.SRC_IN
        )
        textInputEditTextNewEmail.setNumberInputFont(requireContext())
        viewModel.onViewReady()
        setKeyboardListener()
    }

    /**
     * Relays fed by the bottom sheet buttons and by accept(). onAttach binds them to view model
     * consumers.
     */
    private val enterClicks = observeEvents<Unit>()
    private val resendClicks = observeEvents<Unit>()
    private val codeInputs = observeEvents<String>()

    override fun onAttach(vm: ProfileSettingsViewModel) {
        toolbar.navigationClicks().bindEvent(vm.backClicks.consumer)
        buttonEnter.clicks().bindEvent(vm.enterClicks.consumer)
        textViewEditEmailSendAgain.clicks().bindEvent(vm.emailRetrySignal.consumer)
        textInputEditTextNewEmail.textChanges().bindCommand(vm.emailInput.consumer)
        textInputEditTextNewEmail.imeDoneEvents().bindEvent(vm.codeEnteredSignal.consumer)
        // Strips every non-digit before forwarding. For example, "12-3 4" becomes "1234".
        textInputLayoutConfirmCode.textChanges()
            .map { it.replace(Regex("\\D"), "") }
            .bindCommand(vm.verificationCode.consumer)
        textInputLayoutConfirmCode.imeDoneEvents().bindEvent(vm.resendSecondsSignal.consumer)
        vm.resendDeadline.observable.bindTarget(createTimerObserver())
        // Always calls renderProgress. When emailSubmitted is true, SUCCESS shows the sheet and
        // then fires codeInvalidSignal, and FAILURE only fires the signal. Other states, or
        // emailSubmitted false, only render.
        vm.changeEmailState.state.observable
            .bindTarget {
                renderProgress(it)
                if (it == BaseViewModel.LoadState.SUCCESS && vm.emailSubmitted.value) {
                    getEmailChangedDialog()?.show()
                    vm.codeInvalidSignal.accept(Unit)
                } else if (it == BaseViewModel.LoadState.FAILURE && vm.emailSubmitted.value) {
                    vm.codeInvalidSignal.accept(Unit)
                }
            }
        vm.changeEmailState.error.observable.bindSource(errorSnackbar())
        // Reports the error to errorManager under this screen's signature before showing the
        // snackbar.
        vm.verifyEmailState.error.observable.bindSource {
            errorManager.sendError(MetricaErrorSignature.editEmailFragmentChangeResultState, it)
            errorSnackbar().accept(it)
        }
        // Same pattern as changeEmailState, but it renders the button and never shows the sheet.
        vm.verifyEmailState.state.observable
            .bindTarget {
                renderButton(it)
                if (it == BaseViewModel.LoadState.SUCCESS && vm.emailSubmitted.value) {
                    vm.codeInvalidSignal.accept(Unit)
                } else if (it == BaseViewModel.LoadState.FAILURE && vm.emailSubmitted.value) {
                    vm.codeInvalidSignal.accept(Unit)
                }
            }
        vm.phoneInputCompleteSignal.observable.bindSource { view?.let { hideKeyboard(it) } }
        vm.emailFormattedSignal.observable.bindSource { textInputLayoutConfirmCode.setText(it) }
        codeInputs.bindEvent(vm.phoneInputChangedSignal.consumer)
        // An empty or whitespace-only email hides both the title and the value.
        vm.profileData.bindTarget {
            if (!it.email.isBlank()) {
                textViewCurrentEmail.text = it.email
                textViewCurrentEmailTitle.visibility = View.VISIBLE
                textViewCurrentEmail.visibility = View.VISIBLE
            } else {
                textViewCurrentEmailTitle.visibility = View.GONE
                textViewCurrentEmail.visibility = View.GONE
            }
        }
        vm.phoneInputSignal.observable.bindSource { getEmailChangedDialog()?.show() }
        // Every emission enables the button, whatever the emitted value.
        vm.resendTimerActive.observable.bindTarget { buttonEnter.isEnabled = true }
        // Dismisses the sheet before refreshing, so it does not stay on screen over the reloaded
        // content.
        vm.codeSentSignal.observable.bindSource {
            bottomSheetDialog?.dismiss()
            refresh()
        }
        vm.emailErrorSignal.observable.bindSource(Consumer<EmailError> { showEmailError(it) })
        enterClicks.bindEvent(vm.resendRequestSignal.consumer)
        resendClicks.bindEvent(vm.phoneSubmitSignal.consumer)
        vm.resendEnabled.observable.bindTarget(createFormVisibilityObserver())
        vm.loadingSignal.observable.bindSource(visibilityHandler())
    }

    /**
     * True shows the code form, makes the new-email block INVISIBLE so it keeps its space, removes
     * the button frame and clears the title. False reverses all four, restoring the title string.
     */
    private fun createFormVisibilityObserver(): Consumer<Boolean> {
        return Consumer { isActive ->
            if (isActive) {
                constraintLayoutConfirmCode.visibility = View.VISIBLE
                linearLayoutNewEmail.visibility = View.INVISIBLE
                frameLayoutButton.visibility = View.GONE
                toolbar.title = ""
            } else {
                constraintLayoutConfirmCode.visibility = View.GONE
                linearLayoutNewEmail.visibility = View.VISIBLE
                frameLayoutButton.visibility = View.VISIBLE
                toolbar.title =
                    getString(R.string.edit_profile_change_email)
            }
        }
    }

    /**
     * The deadline is an epoch time in milliseconds. The remaining time is deadline minus now, so
     * a deadline 60 000 ms ahead gives a 60-second countdown. Values of 0 or below leave the link
     * untouched. A positive deadline already in the past gives a non-positive duration, which
     * CountDownTimer finishes at once, re-enabling the link.
     */
    private fun createTimerObserver(): Consumer<Long> = Consumer<Long> { deadline ->
        if (deadline > 0) {
            textViewEditEmailSendAgain.setTextColorRes(R.color.mid_grey)
            textViewEditEmailSendAgain.isClickable = false
            textViewEditEmailSendAgain.isFocusable = false
            countDownTimer?.cancel()
            countDownTimer = ResendTimer(this@EditEmailFragment, deadline - Date().time).start()
        }
    }

    /**
     * EMAIL_EMPTY and EMAIL_INCORRECT get their own messages. Null or any other value falls back
     * to the generic error.
     */
    private fun showEmailError(error: EmailError?) {
        showErrorSnackbar(
            when (error) {
                EmailError.EMAIL_EMPTY -> R.string.edit_profile_email_empty
                EmailError.EMAIL_INCORRECT -> R.string.edit_profile_email_incorrect
                else -> R.string.common_unknown_error
            }
        )
    }

    /**
     * Disables the code field only while LOADING, so the code cannot be edited during submission.
     */
    private fun renderProgress(state: BaseViewModel.LoadState) {
        val inProgress = state == BaseViewModel.LoadState.LOADING
        progressBarConfirm.isVisible = inProgress
        textInputLayoutConfirmCode.isEnabled = !inProgress
    }

    /**
     * LOADING swaps the button label for the spinner and disables the button. FAILURE and every
     * other state restore the label and enable it.
     */
    private fun renderButton(state: BaseViewModel.LoadState) {
        val inProgress = state == BaseViewModel.LoadState.LOADING
        progressBarConfirm.isVisible = inProgress
        when (state) {
            BaseViewModel.LoadState.LOADING -> {
                buttonEnter.isEnabled = false
                buttonEnter.text = ""
                progressBarButton.visibility = View.VISIBLE
            }
            BaseViewModel.LoadState.FAILURE -> {
                buttonEnter.isEnabled = true
                buttonEnter.text = getString(R.string.common_continue)
                progressBarButton.visibility = View.GONE
            }
            else -> {
                buttonEnter.isEnabled = true
                buttonEnter.text = getString(R.string.common_continue)
                progressBarButton.visibility = View.GONE
            }
        }
    }

    /**
     * Builds the sheet only when attached to an activity and not built before. It returns null if
     * no sheet exists yet and the activity is gone. Back and outside touches cannot cancel it. Its
     * OK and close buttons only push into enterClicks and resendClicks, and closing comes from
     * codeSentSignal or onDestroy.
     */
    @SuppressLint("InflateParams")
    private fun getEmailChangedDialog(): Dialog? {
        val activity = activity
        if (activity != null && bottomSheetDialog == null) {
            // Inflated with no parent, which is why the InflateParams lint warning is suppressed.
            bottomSheetView = LayoutInflater.from(activity).inflate(R.layout.bottom_sheet_email_changed, null)
            bottomSheetView?.apply sheet@{
                findViewById<MaterialButton>(R.id.buttonEmailChangedOk)?.setOnClickListener {
                    enterClicks.accept(Unit)
                }
                findViewById<ImageButton>(R.id.buttonEmailChangedClose)?.setOnClickListener {
                    resendClicks.accept(Unit)
                }

                bottomSheetDialog =  BottomSheetDialog(activity).apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    setContentView(this@sheet)
                }
            }
        }
        return bottomSheetDialog
    }

    /**
     * The sheet belongs to the fragment rather than the view, so it is dismissed only when the
     * fragment itself is destroyed.
     */
    override fun onDestroy() {
        bottomSheetDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Stops the countdown so no further ticks run after the view is torn down. Dropping the
     * reference lets a later deadline start fresh.
     */
    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    /**
     * Externally received codes go through codeInputs, which onAttach forwards to
     * phoneInputChangedSignal.
     */
    override fun accept(code: String) = codeInputs.accept(code)

    // Hides the button panel while the keyboard overlaps the content, shows it again after a short delay
    override fun onKeyboardHeightChanged(height: Int) {
        // Synthetic view references are null when no view exists, so the callback does nothing
        // then.
        if (linearLayoutNewEmail != null && frameLayoutButton != null) {
            if (contentHeight == -1) {
                contentHeight = linearLayoutNewEmail.height + frameLayoutButton.height
            }

            // With contentHeight 600 and a keyboard of 400, the panel hides. A height of 0
            // (keyboard closed) or 600 and above takes the else branch.
            if (height in 1 until contentHeight) {
                frameLayoutButton.visibility = View.GONE
            } else {
                // A new 10 ms timer starts on each such callback. When it finishes, it shows the
                // panel only if resendEnabled is false, so the panel stays hidden while the code
                // form is showing.
                object : CountDownTimer(resendDelayMillis, resendDelayMillis) {

                    override fun onTick(millisUntilFinished: Long) = Unit
                    override fun onFinish() {
                        if (!viewModel.resendEnabled.value) {
                            frameLayoutButton.visibility = View.VISIBLE
                        }
                        cancel()
                    }
                }.start()
            }
        }
    }

    /**
     * Ticks once a second while holding the fragment. Each callback checks the link view for null,
     * because the view can be gone when a tick arrives.
     */
    private class ResendTimer(private val fragment: EditEmailFragment,
                              millis: Long) : CountDownTimer(millis, 1000) {

        /**
         * Integer division truncates, so 59 800 ms remaining shows as 59 seconds.
         */
        override fun onTick(millisUntilFinished: Long) {
            if (fragment.textViewEditEmailSendAgain != null) {
                fragment.textViewEditEmailSendAgain.text =
                    fragment.getString(
                        R.string.verification_send_again_countdown,
                        DateFormatter.formatSeconds((millisUntilFinished / 1000).toInt())
                    )
            }
        }

        /**
         * Restores the plain label, the shamrock color and clickability that createTimerObserver
         * removed.
         */
        override fun onFinish() {
            if (fragment.textViewEditEmailSendAgain != null) {
                fragment.textViewEditEmailSendAgain.text = fragment.getString(R.string.verification_send_again)
                fragment.textViewEditEmailSendAgain.setTextColorRes(R.color.shamrock)
                fragment.textViewEditEmailSendAgain.isClickable = true
                fragment.textViewEditEmailSendAgain.isFocusable = true
            }
        }
    }

    /**
     * Initialized during construction, before any keyboard callback can read it, even though it is
     * declared last.
     */
    private val resendDelayMillis = 10L
}
