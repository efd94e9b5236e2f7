/*
 * Lets the user type a new phone number through an input mask and then a confirmation code,
 * feeding text changes, clicks and keyboard Done events into signals of the
 * ProfileSettingsViewModel and rendering its load states, resend deadline, errors and profile back
 * into the views. Clicks from bottom sheets built in code pass through local event relays that
 * onAttach binds to view model consumers. Two sheets are cached in fields: an error sheet rebuilt
 * for each error and a non-cancelable "number changed" sheet built once; onDestroy dismisses both.
 * A countdown runs to the resend deadline and is cancelled in onDestroyView.
 */
package presentation.editphone

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.PorterDuff
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.StringReceiver
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.functions.Consumer
import java.util.Date
import kotlinx.android.synthetic.main.bottom_sheet_error_common.view.*
import kotlinx.android.synthetic.main.fragment_edit_profile_phone.*
import app.deeplink.toFeatureScreen
import app.editprofile.ProfileSettingsViewModel
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import ru.cynetro.syrovel.domain.entities.ErrorCodeVerification
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.presentation.views.MaskTemplates
import ru.cynetro.syrovel.presentation.views.PhoneMaskPatterns
import ru.melrano.syrovel.R
import app.support.DateFormatter
import app.support.KeyboardHeightListener
import app.support.getColorCompat
import app.support.hideKeyboard
import app.support.setNumberInputFont
import app.support.setTextColorRes
import app.support.toggleKeyboard

/**
 * Screen for changing the profile phone number; the new number is confirmed with a code.
 */
class EditPhoneFragment : BaseVmFragment<ProfileSettingsViewModel>(), KeyboardHeightListener,
    StringReceiver {

    /**
     * Local relays fed by the sheet button handlers and by accept(code); onAttach binds each one
     * to a view model consumer.
     */
    private val numberChangedConfirmed = observeEvents<Unit>()
    private val retryClicks = observeEvents<Unit>()
    private val codeRetryClicks = observeEvents<Unit>()
    private val limitDismissClicks = observeEvents<Unit>()
    private val codeEntered = observeEvents<String>()
    @LayoutRes
    override fun getLayoutId(): Int = R.layout.fragment_edit_profile_phone
    override val viewModel: ProfileSettingsViewModel by lazy {
        provideViewModel(ProfileSettingsViewModel::class.java, activity)
    }
    override fun getAnalyticsEventName() = "Edit phone"
    override fun getScreenName() = "EditPhoneFragment"

    /**
     * Built lazily by ensureNumberChangedDialog and then reused; numberChangedView holds its
     * inflated content.
     */
    private var numberChangedDialog: Dialog? = null
    private var numberChangedView: View? = null
    /**
     * Replaced on every error passed to createErrorDialog, so at most one error sheet is
     * referenced at a time.
     */
    private var errorDialog: Dialog? = null

    /**
     * -1 means the panel height has not been measured yet; onKeyboardHeightChanged fills it in.
     */
    private var sheetHeight: Int = -1
    /**
     * Delay before the fab is shown again after the keyboard closes.
     */
    private val hideDelayMillis = 10L

    /**
     * Only one countdown is kept; createTimerListener cancels the previous one before starting
     * another.
     */
    private var sendAgainTimer: CountDownTimer? = null

    override fun initViews(view: View) {
        setPhoneMask()
        // White tint so the spinner shows over the enter button, whose label toggleEnterProgress
        // clears while loading.
        sendCodeFullButtonProgress.indeterminateDrawable.setColorFilter(
            getColorCompat(R.color.white),
            PorterDuff.Mode.SRC_IN
        )
        toggleKeyboard()
        textInputEditTextNewPhone.requestFocus()
        textInputEditTextNewPhone.setNumberInputFont(requireContext())
        viewModel.refreshPhoneTimer()
        setKeyboardListener()
    }

    /**
     * The input field gets the plus-seven mask with the eight-prefix mask as an alternative; the
     * PREFIX strategy picks whichever format matches the start of the typed text, so a number
     * begun with 8 keeps that prefix, and autocomplete off stops mask literals being inserted
     * ahead of typing. The current number in confirmPhoneHint is formatted separately by a decoro
     * watcher.
     */
    private fun setPhoneMask() {
        val phoneFormatter = MaskImpl(MaskTemplates.plusSevenMaskParts, true)
            .let { MaskFormatWatcher(it) }
        PhoneMaskPatterns.plusSevenMask
            .let { MaskedTextChangedListener(it, textInputEditTextNewPhone) }
            .apply {
                affineFormats = listOf(PhoneMaskPatterns.eightPrefixMask)
                affinityCalculationStrategy = AffinityCalculationStrategy.PREFIX
                autocomplete = false
            }
            .let { textInputEditTextNewPhone.addTextChangedListener(it) }
        phoneFormatter.installOn(confirmPhoneHint)
    }

    override fun onAttach(vm: ProfileSettingsViewModel) {

        bindEvent(toolbar.navigationClicks(), vm.profileSubmitSignal.consumer)
        bindEvent(buttonEnter.clicks(), vm.codeSubmitSignal.consumer)
        bindEvent(textViewEditPhoneSendAgain.clicks(), vm.clearPhoneSignal.consumer)

        bindCommand(textInputEditTextNewPhone.textChanges(), vm.phoneInput.consumer)
        bindEvent(textInputEditTextNewPhone.imeDoneEvents(), vm.codeSecondsSignal.consumer)

        bindCommand(textInputEditTextConfirmCode.textChanges(), vm.phoneCode.consumer)
        bindEvent(textInputEditTextConfirmCode.imeDoneEvents(), vm.timerTickSignal.consumer)

        // The view may already be gone when the signal arrives, so the keyboard is hidden only
        // when it still exists.
        subscribeSource(vm.phoneInputCompleteSignal.observable) { view?.let { v -> hideKeyboard(v) } }
        subscribeSource(vm.emailText.observable) { textInputEditTextConfirmCode.setText(it) }
        // Emits a deadline in epoch milliseconds that drives the resend countdown.
        bindTarget(vm.phoneDeadline.observable, createTimerListener())

        // The number changed sheet is shown only when the request succeeds and phoneSent is true;
        // codeInvalidSignal fires in the same case.
        subscribeTarget(vm.changePhoneState.state.observable) { state ->
            toggleSendCodeProgress(state)
            if (state == LoadState.SUCCESS && vm.phoneSent.value) {
                ensureNumberChangedDialog()?.show()
                vm.codeInvalidSignal.accept(Unit)
            }
        }

        // Retry and close on the wrong or expired code sheet only dismiss it locally; the limit
        // sheet's buttons go to emailClearSignal instead, and that sheet closes when
        // emailLogoutSignal fires.
        subscribeSource(codeRetryClicks) { errorDialog?.dismiss() }
        bindEvent(limitDismissClicks, vm.emailClearSignal.consumer)

        subscribeSource(vm.emailLogoutSignal.observable) { errorDialog?.dismiss() }

        subscribeTarget(vm.verifyPhoneState.state.observable) { state ->
            toggleEnterProgress(state)
            if (state == LoadState.SUCCESS && vm.phoneSent.value) {
                vm.codeInvalidSignal.accept(Unit)
            }
        }

        // createErrorDialog returns null when it falls back to a plain message, so nothing is
        // shown then.
        subscribeSource(vm.errorSignal.observable) { error -> createErrorDialog(error)?.show() }

        subscribeTarget(vm.profileData) { profile ->
            confirmPhoneHint.text = profile.phone
        }

        subscribeTarget(vm.phoneCodeReady.observable) { isEnabled ->
            buttonEnter.isEnabled = isEnabled
        }

        subscribeSource(vm.emailErrorDismissSignal.observable) { numberChangedDialog?.dismiss() }
        subscribeSource(vm.phoneSavedSignal.observable) { refresh() }
        // ensureNumberChangedDialog reuses the cached sheet, so repeated signals reshow one dialog
        // rather than stacking new ones.
        subscribeSource(vm.phoneOpenSignal.observable) { ensureNumberChangedDialog()?.show() }

        bindEvent(numberChangedConfirmed, vm.emailConfirmSignal.consumer)
        bindEvent(retryClicks, vm.emailInputSignal.consumer)
        bindEvent(codeEntered, vm.emailTextSignal.consumer)

        // The same flag is read again in onKeyboardHeightChanged to keep the fab hidden while
        // waiting.
        bindTarget(vm.phoneTimerActive.observable, createScreenStateListener())
        bindSource(vm.loadingSignal.observable, visibilityHandler())
    }

    /**
     * Codes arriving through StringReceiver take the same path as codeEntered, ending in
     * emailTextSignal.
     */
    override fun accept(code: String) {
        codeEntered.accept(code)
    }

    override fun onDestroyView() {
        // Timer callbacks write to views, so the timer stops with the view hierarchy; clearing the
        // field keeps a later createTimerListener from cancelling a stale timer.
        sendAgainTimer?.cancel()
        sendAgainTimer = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The sheets belong to the activity window, so they are dismissed with the fragment to avoid
        // leaving them open.
        numberChangedDialog?.dismiss()
        errorDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Any state other than LOADING re-enables the button and restores its label, even if
     * phoneCodeReady last emitted false, until that stream emits again.
     */
    private fun toggleEnterProgress(state: LoadState) {
        val isLoading = state == LoadState.LOADING
        progressBarConfirm.isVisible = isLoading
        if (isLoading) {
            buttonEnter.isEnabled = false
            buttonEnter.text = ""
            sendCodeFullButtonProgress.visibility = View.VISIBLE
        } else {
            buttonEnter.isEnabled = true
            buttonEnter.text = getString(R.string.common_continue)
            sendCodeFullButtonProgress.visibility = View.GONE
        }
    }

    private fun toggleSendCodeProgress(state: LoadState) {
        progressBarConfirm.isVisible = state == LoadState.LOADING
        // The code field is locked while the change request is loading so the code cannot be
        // edited mid-request.
        textInputEditTextConfirmCode.isEnabled = state != LoadState.LOADING
    }

    private fun toggleWaitingState(show: Boolean) {
        if (show) {
            loader.visibility = View.VISIBLE
            // INVISIBLE rather than GONE keeps the input's space in the layout while the loader is
            // shown.
            phoneInputLayout.visibility = View.INVISIBLE
            fab.visibility = View.GONE
            toolbar.title = ""
        } else {
            loader.visibility = View.GONE
            phoneInputLayout.visibility = View.VISIBLE
            fab.visibility = View.VISIBLE
            toolbar.title = getString(R.string.edit_profile_change_phone)
        }
    }

    private fun createScreenStateListener(): Consumer<Boolean> = Consumer {
        toggleWaitingState(it)
    }

    /**
     * The value is an absolute deadline, so the duration is deadline minus now; a deadline 60000
     * ms ahead gives a 60 s countdown ticking each second. Values of zero or less leave the text
     * untouched, and a deadline already past gives a non-positive duration, for which
     * CountDownTimer calls onFinish at once.
     */
    private fun createTimerListener(): Consumer<Long> = Consumer {
        if (it > 0) {
            textViewEditPhoneSendAgain.setTextColorRes(R.color.mid_grey)
            textViewEditPhoneSendAgain.isClickable = false
            textViewEditPhoneSendAgain.isFocusable = false
            sendAgainTimer?.cancel()
            sendAgainTimer = SendAgainTimer(this, it - Date().time).apply {
                start()
            }
        }
    }

    /**
     * The error is reported to errorManager first in every case. A recognised code yields a new
     * bottom sheet; a null parse result shows the plain message and returns null, since the old
     * sheet was already cleared. Without an activity nothing is dismissed and the previous sheet
     * is returned.
     */
    private fun createErrorDialog(message: ErrorMessage): Dialog? {
        val errorCodeType = ErrorCodeVerification.parseErrorType(message.apiErrorCode)
        val parsedMessage = message.message

        errorManager.sendError(MetricaErrorSignature.editPhoneFragmentErrorDialogView, message)

        activity?.let { a ->
            errorDialog?.dismiss()
            errorDialog = null

            errorCodeType?.let { errorCode ->

                val dialogView = LayoutInflater.from(a).inflate(
                    R.layout.bottom_sheet_error_common, null
                )

                // Codes that reach the else branch still get a sheet, but with the layout's
                // default texts and no button listeners.
                when (errorCode) {

                    ErrorCodeVerification.MFA_WRONG_CODE,
                    ErrorCodeVerification.MFA_EXPIRED_CODE,
                    ErrorCodeVerification.MFA_NOT_EXPIRED_CODE -> {

                        dialogView.errorDialogSubtitle.text = parsedMessage
                        dialogView.errorDialogTitle.text = getString(R.string.verification_error_common)

                        dialogView.actionButton.setOnClickListener { onErrorRetryClicked(it) }
                        dialogView.closeBtn.setOnClickListener { onErrorCloseClicked(it) }
                    }

                    // Blocked input or sending leads to the limit-exceeded title, and both buttons
                    // feed limitDismissClicks.
                    ErrorCodeVerification.MFA_INPUT_BLOCKED,
                    ErrorCodeVerification.MFA_SEND_BLOCKED-> {

                        dialogView.errorDialogSubtitle.text = parsedMessage
                        dialogView.errorDialogTitle.text = getString(R.string.verification_limit_exceeded)

                        dialogView.actionButton.setOnClickListener { onLimitRetryClicked(it) }
                        dialogView.closeBtn.setOnClickListener { onLimitCloseClicked(it) }
                    }

                    else -> {
                    }
                }

                // Unlike the number changed sheet, this one can be dismissed by back or an outside
                // tap.
                errorDialog = BottomSheetDialog(a).apply {
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                    setContentView(dialogView)
                }
            } ?: run {
                parsedMessage.showErrorMessage()
            }

        }

        return errorDialog
    }


    /**
     * Built once per fragment while an activity is attached; returns null if none is attached and
     * no sheet exists yet. It cannot be cancelled and its close button is hidden, so it leaves
     * only through the action button, emailErrorDismissSignal or onDestroy.
     */
    @SuppressLint("InflateParams")
    private fun ensureNumberChangedDialog(): Dialog? {
        activity?.let { a ->
            if (numberChangedDialog == null) {
                numberChangedView = LayoutInflater.from(a).inflate(R.layout.bottom_sheet_number_changed, null)
                numberChangedView?.let { view ->
                    view.actionButton.setOnClickListener { onNumberChangedConfirmClicked(it) }
                    view.closeBtn.visibility = View.GONE
                    numberChangedDialog = BottomSheetDialog(a).apply {
                        setCancelable(false)
                        setCanceledOnTouchOutside(false)
                        setContentView(view)
                    }
                }
            }
        }
        return numberChangedDialog
    }

    /**
     * Ticks once a second and holds the fragment to reach its views.
     */
    private class SendAgainTimer(
        private val fragment: EditPhoneFragment,
        millis: Long
    ) : CountDownTimer(millis, 1000) {

        override fun onFinish() {
            // Synthetic view lookups return null once the view is destroyed, so each callback
            // checks first.
            if (fragment.textViewEditPhoneSendAgain != null) {
                fragment.textViewEditPhoneSendAgain.also {
                    it.text = fragment.getString(R.string.verification_send_again)
                    it.setTextColorRes(R.color.shamrock)
                    it.isClickable = true
                    it.isFocusable = true
                }
            }
        }

        /**
         * Remaining time is truncated to whole seconds: 59999 ms shows as 59.
         */
        override fun onTick(millisUntilFinished: Long) {

            if (fragment.textViewEditPhoneSendAgain != null) {
                fragment.textViewEditPhoneSendAgain.text = fragment.getString(
                    R.string.verification_send_again_countdown,
                    DateFormatter.formatSeconds((millisUntilFinished / 1000).toInt())
                )
            }
        }
    }

    // Hides the bottom panel while the keyboard covers it and shows it again shortly after the keyboard closes.
    override fun onKeyboardHeightChanged(keyboardHeight: Int) {
        if (phoneInputLayout != null) {
            // A stored value equal to fab.height means the input layout measured 0 last time, so
            // it is measured again. With an input of 300 px and a fab of 150 px, sheetHeight is
            // 450: heights 1 to 449 hide the fab, while 0 or 450 and above schedule it to
            // reappear.
            if (sheetHeight == -1 || sheetHeight == fab.height) {
                sheetHeight = phoneInputLayout.height + fab.height
            }
            if (keyboardHeight >= 1 && keyboardHeight < sheetHeight) {
                fab.visibility = View.GONE
            } else {
                // One-shot timer used as a short delay; at firing it re-checks that the view
                // exists and that the waiting state is off before showing the fab.
                object : CountDownTimer(hideDelayMillis, hideDelayMillis) {
                    override fun onTick(millisUntilFinished: Long) {}
                    override fun onFinish() {
                        if (!viewModel.phoneTimerActive.value && fab != null) {
                            fab.visibility = View.VISIBLE
                        }
                        cancel()
                    }
                }.start()
            }
        }
    }

    private fun onNumberChangedConfirmClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        numberChangedConfirmed.accept(Unit)
    }

    /**
     * Retry and close lead to the same relay, so both just dismiss the sheet.
     */
    private fun onErrorRetryClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        codeRetryClicks.accept(Unit)
    }

    private fun onErrorCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        codeRetryClicks.accept(Unit)
    }

    private fun onLimitRetryClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        limitDismissClicks.accept(Unit)
    }

    private fun onLimitCloseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        limitDismissClicks.accept(Unit)
    }

    companion object {
        /**
         * Returns the fragment wrapped by toFeatureScreen rather than the bare fragment.
         */
        fun newInstance() = EditPhoneFragment().toFeatureScreen()
    }
}
