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
import app.profile.di.ProfileSettingsViewModel
import app.profile.di.ProfileSettingsViewModel.EmailError
import app.analytics3.StringReceiver
import app.support.formatSeconds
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
 * Screen for changing the account email in two steps, entering the new address and then a
 * confirmation code. It also receives SMS codes and keyboard height changes.
 */
class EditEmailFragment : BaseVmFragment<ProfileSettingsViewModel>(), StringReceiver, KeyboardHeightListener {

    companion object {
        fun newInstance(): NavigationScreen = EditEmailFragment().toFeatureScreen()
    }

    private var bottomSheetDialog: Dialog? = null
    private var bottomSheetView: View? = null

    private var contentHeight = -1

    private var countDownTimer: CountDownTimer? = null
    override val layoutId = R.layout.fragment_edit_profile_email
    override val viewModel: ProfileSettingsViewModel by lazy {
        createViewModel(ProfileSettingsViewModel::class.java, activity)
    }

    override fun getScreenName(): String = "EditEmailFragment"

    override fun getAnalyticsEventName(): String = "Edit email"

    override fun initViews(view: View) {
        val emailView = textInputEditTextNewEmail
        showKeyboard()
        emailView.requestFocus()
        progressBarButton.indeterminateDrawable.setColorFilter(
            getCompatColor(R.color.white),
            PorterDuff.Mode.MULTIPLY
        )
        textInputEditTextNewEmail.setNumberInputFont(requireContext())
        viewModel.refreshPhoneCodeTimer()
        attachFragment(this)
    }

    /**
     * Bridge dialog button clicks and the SMS callback into view model streams. They are fields,
     * so they exist before bindViewModel binds them.
     */
    private val enterClicks = relay<Unit>()
    private val resendClicks = relay<Unit>()
    private val codeInputs = relay<String>()

    override fun bindViewModel(vm: ProfileSettingsViewModel) {
        toolbar.navigationClicks().bindEvent(vm.backClick)
        buttonEnter.clicks().bindEvent(vm.continueClick)
        textViewEditEmailSendAgain.clicks().bindEvent(vm.sendAgainClick)
        textInputEditTextNewEmail.textChanges().bindCommand(vm.newEmailText)
        editorDoneActions(textInputEditTextNewEmail).bindEvent(vm.newEmailDone)
        // Only digits reach the view model, so pasted "12-34" becomes "1234".
        textInputLayoutConfirmCode.textChanges()
            .map { it.replace(Regex("\\D"), "") }
            .bindCommand(vm.confirmCodeText)
        editorDoneActions(textInputLayoutConfirmCode).bindEvent(vm.confirmCodeDone)
        vm.sendAgainDeadline.bindTarget(createTimerObserver())
        vm.confirmCodeResult.state
            .bindTarget {
                renderProgress(it)
                // On failure the result is completed too, but only success shows the dialog.
                if (it == BaseViewModel.LoadState.SUCCESS && vm.isOpenedForResult.value) {
                    getEmailChangedDialog()?.show()
                    vm.screenResult.complete.accept(Unit)
                } else if (it == BaseViewModel.LoadState.FAILURE && vm.isOpenedForResult.value) {
                    vm.screenResult.complete.accept(Unit)
                }
            }
        vm.confirmCodeResult.error.bindSource(errorSnackbarHandler())
        vm.changeEmailResult.error.bindSource {
            errorManager.sendError(MetricaErrorSignature.editEmailFragmentChangeResultState, it)
            errorSnackbarHandler()
        }
        vm.changeEmailResult.state
            .bindTarget {
                renderButton(it)
                if (it == BaseViewModel.LoadState.SUCCESS && vm.isOpenedForResult.value) {
                    vm.screenResult.complete.accept(Unit)
                } else if (it == BaseViewModel.LoadState.FAILURE && vm.isOpenedForResult.value) {
                    vm.screenResult.complete.accept(Unit)
                }
            }
        vm.hideKeyboardEvent.bindSource { view?.let { hideKeyboard(it) } }
        vm.filledConfirmCode.bindSource { textInputLayoutConfirmCode.setText(it) }
        codeInputs.bindEvent(vm.receivedSmsCode)
        vm.profile.bindTarget {
            if (!it.email.isBlank()) {
                textViewCurrentEmail.text = it.email
                textViewCurrentEmailTitle.visibility = View.VISIBLE
                textViewCurrentEmail.visibility = View.VISIBLE
            } else {
                textViewCurrentEmailTitle.visibility = View.GONE
                textViewCurrentEmail.visibility = View.GONE
            }
        }
        vm.showEmailChanged.bindSource { getEmailChangedDialog()?.show() }
        vm.continueEnabled.bindTarget { buttonEnter.isEnabled = true }
        vm.emailChangeFinished.bindSource {
            bottomSheetDialog?.dismiss()
            refresh()
        }
        vm.emailError.bindSource(Consumer<EmailError> { showEmailError(it) })
        enterClicks.bindEvent(vm.dialogOkClick)
        resendClicks.bindEvent(vm.dialogCloseClick)
        vm.isCodeConfirmation.bindTarget(createFormVisibilityObserver())
        vm.contentVisibility.bindSource(visibilityHandler())
    }

    private fun createFormVisibilityObserver(): Consumer<Boolean> {
        return Consumer { isActive ->
            if (isActive) {
                constraintLayoutConfirmCode.visibility = View.VISIBLE
                // INVISIBLE, not GONE, so the email form keeps its space in the layout.
                linearLayoutNewEmail.visibility = View.INVISIBLE
                // The button panel stays hidden while confirming; the keyboard timer's onFinish
                // checks the same flag so it does not show the panel again.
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

    private fun createTimerObserver(): Consumer<Long> = Consumer<Long> { deadline ->
        if (deadline > 0) {
            textViewEditEmailSendAgain.setTextColorRes(R.color.mid_grey)
            textViewEditEmailSendAgain.isClickable = false
            textViewEditEmailSendAgain.isFocusable = false
            // The deadline is in epoch millis, so the remaining time is measured from now. For
            // example, now + 60 000 gives a 60 s countdown that ticks every second.
            countDownTimer = ResendTimer(this@EditEmailFragment, deadline - Date().time).start()
        }
    }

    private fun showEmailError(error: EmailError?) {
        showMessage(
            when (error) {
                EmailError.EMAIL_EMPTY -> R.string.edit_profile_email_empty
                EmailError.EMAIL_INCORRECT -> R.string.edit_profile_email_incorrect
                else -> R.string.common_unknown_error
            }
        )
    }

    private fun renderProgress(state: BaseViewModel.LoadState) {
        val inProgress = state == BaseViewModel.LoadState.LOADING
        progressBarConfirm.isVisible = inProgress
        // Code input is locked while the check runs, so the code cannot change mid-request.
        textInputLayoutConfirmCode.isEnabled = !inProgress
    }

    private fun renderButton(state: BaseViewModel.LoadState) {
        val inProgress = state == BaseViewModel.LoadState.LOADING
        // The button state also drives the confirm progress bar, the same view that renderProgress
        // uses.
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

    @SuppressLint("InflateParams")
    private fun getEmailChangedDialog(): Dialog? {
        val activity = activity
        // Built once and reused. It returns null when no activity is attached, so callers use
        // ?.show().
        if (activity != null && bottomSheetDialog == null) {
            bottomSheetView = LayoutInflater.from(activity).inflate(R.layout.bottom_sheet_email_changed, null)
            bottomSheetView?.apply sheet@{
                findViewById<MaterialButton>(R.id.buttonEmailChangedOk)?.setOnClickListener {
                    enterClicks.accept(Unit)
                }
                findViewById<ImageButton>(R.id.buttonEmailChangedClose)?.setOnClickListener {
                    resendClicks.accept(Unit)
                }

                bottomSheetDialog =  BottomSheetDialog(activity).apply {
                    // Not cancellable by back or outside touch, so only the OK and close buttons
                    // lead to dismissal through the view model.
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    setContentView(this@sheet)
                }
            }
        }
        return bottomSheetDialog
    }

    override fun onDestroy() {
        // Dismissed here so the dialog window does not outlive the fragment.
        bottomSheetDialog?.dismiss()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Stops ticks that would otherwise write to views after they are destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun onCodeReceived(code: String) = codeInputs.accept(code)

    // Hides the button panel while the keyboard overlaps the content, shows it again after a short delay
    override fun onKeyboardHeightChanged(height: Int) {
        if (linearLayoutNewEmail != null || contentHeight == frameLayoutButton.height) {
            // -1 means not measured yet. The content height is captured on the first callback and
            // kept after that.
            if (contentHeight == -1) {
                contentHeight = linearLayoutNewEmail.height + frameLayoutButton.height
            }

            // A keyboard between 1 and contentHeight - 1 pixels tall hides the panel. For content
            // of 600 px, a keyboard of 400 hides it, while 0 (closed) or 600 or more shows it
            // again.
            if (height in 1 until contentHeight) {
                frameLayoutButton.visibility = View.GONE
            } else {
                // A one-shot timer with duration equal to interval, so showing the panel is
                // deferred by resendDelayMillis.
                object : CountDownTimer(resendDelayMillis, resendDelayMillis) {

                    override fun onTick(millisUntilFinished: Long) = Unit
                    override fun onFinish() {
                        if (!viewModel.isCodeConfirmation.value) {
                            frameLayoutButton.visibility = View.VISIBLE
                        }
                        cancel()
                    }
                }.start()
            }
        }
    }

    private class ResendTimer(private val fragment: EditEmailFragment,
                              millis: Long) : CountDownTimer(millis, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // Synthetic view lookup yields null once the view is gone, so a tick after that does
            // nothing.
            if (fragment.textViewEditEmailSendAgain != null) {
                fragment.textViewEditEmailSendAgain.text =
                    fragment.getString(
                        R.string.verification_send_again_countdown,
                        (millisUntilFinished / 1000).toInt().formatSeconds()
                    )
            }
        }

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
     * Assigned during construction, before any keyboard callback can read it.
     */
    private val resendDelayMillis = 10L
}
