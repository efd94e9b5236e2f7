/*
 * Runs a two-step phone change screen, with masked phone entry first and confirmation code entry
 * second, against a ProfileSettingsViewModel. onAttach sends clicks, text changes and IME done
 * events into view-model consumers. It also subscribes view-model streams back into views,
 * bottom-sheet dialogs and countdown timers, so it needs the views to exist. Views come through
 * findCachedViewById, whose cache onDestroyView empties. Two load states share one confirm spinner
 * through the confirmInFlight flag, and the resend countdown is rebuilt from a deadline given in
 * epoch milliseconds.
 */
package app.editphone

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.PorterDuff
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.StringReceiver
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import ru.tinkoff.decoro.MaskImpl as DecorationConfig
import app.editprofile.ProfileSettingsViewModel
import io.reactivex.functions.Consumer
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import com.redmadrobot.inputmask.MaskedTextChangedListener as MaskedTextWatcher
import ru.tinkoff.decoro.watchers.MaskFormatWatcher as PhoneMaskController
import ru.cynetro.syrovel.domain.entities.ErrorCodeVerification
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.presentation.views.MaskTemplates
import ru.cynetro.syrovel.presentation.views.MaskedCodeEditTextView
import ru.cynetro.syrovel.presentation.views.PhoneMaskPatterns
import ru.melrano.syrovel.R
import app.support.DateFormatter
import app.support.KeyboardHeightListener
import app.support.getColorCompat
import app.support.hideKeyboard
import app.support.setNumberInputFont
import app.support.setTextColorRes
import app.support.toggleKeyboard
import java.util.Date
import java.util.LinkedHashMap

/**
 * KeyboardHeightListener supplies onKeyboardHeightChanged, and StringReceiver supplies accept,
 * through which codes reach this screen from outside.
 */
class EditPhoneEsFragment : BaseVmFragment<ProfileSettingsViewModel>(), KeyboardHeightListener, StringReceiver {
    override fun getScreenName(): String = "EditPhoneESFragment"

    override fun getAnalyticsEventName(): String = "Edit phone ES"

    override fun getLayoutId(): Int = R.layout.fragment_edit_profile_phone_es

    /**
     * Resolved lazily on first access by passing the host activity to provideViewModel.
     */
    override val viewModel: ProfileSettingsViewModel by lazy {
        provideViewModel(ProfileSettingsViewModel::class.java, activity)
    }

    /**
     * Built once by createNumberChangedDialog and reused after that; it is dismissed in onDestroy
     * and on emailErrorDismissSignal, but not in onDestroyView.
     */
    private var numberChangedDialog: Dialog? = null
    private var numberChangedView: View? = null
    /**
     * These relays turn dialog button presses and received codes into streams that onAttach
     * forwards to view-model consumers.
     */
    private val numberChangedClicks = observeEvents<Unit>()
    private val backClicks = observeEvents<Unit>()
    private var errorDialog: Dialog? = null
    private var errorView: View? = null
    /**
     * Both buttons of the code error sheet feed errorActionClicks, which only dismisses the
     * dialog; limitActionClicks instead goes to vm.emailClearSignal.
     */
    private val errorActionClicks = observeEvents<Unit>()
    private val limitActionClicks = observeEvents<Unit>()
    private val codeInput = observeEvents<String>()
    /**
     * -1 means not measured yet; otherwise it holds the code step height plus the content height,
     * used as the keyboard threshold in onKeyboardHeightChanged.
     */
    private var lastSheetHeight = -1

    /**
     * Pushes the string into codeInput, which onAttach forwards to vm.emailTextSignal.
     */
    override fun accept(code: String) {
        codeInput.accept(code)
    }

    /**
     * Counts down in one-second steps while holding a reference to the fragment; it reaches the
     * resend button through a safe call, so an absent view is skipped, and onDestroyView cancels
     * it.
     */
    class SendAgainTimer(
            private val fragment: EditPhoneEsFragment,
            millisInFuture: Long
    ) : CountDownTimer(millisInFuture, 1000) {
        /**
         * Restores the label, green colour and clickability that createCountdownListener removed.
         */
        override fun onFinish() {
            fragment.resendCodeButton?.run {
                text = fragment.getString(R.string.verification_send_again)
                setTextColorRes(R.color.shamrock)
                isClickable = true
                isFocusable = true
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 59500 ms remaining becomes 59 seconds before
            // DateFormatter.formatSeconds formats it.
            fragment.resendCodeButton?.text = fragment.getString(R.string.verification_send_again_countdown, DateFormatter.formatSeconds((millisUntilFinished / 1000).toInt()))
        }

    }

    /**
     * Stays true while changePhoneState is LOADING, so applyButtonState keeps the shared
     * confirmLoading spinner visible even when verifyPhoneState finishes first.
     */
    private var confirmInFlight = false

    /**
     * Code entry is disabled while the change request loads.
     */
    private fun applyConfirmState(state: LoadState) {
        confirmInFlight = state == LoadState.LOADING
        confirmLoading.visibility = if (state == LoadState.LOADING) View.VISIBLE else View.GONE
        phoneCodeView.isEnabled = state != LoadState.LOADING
    }

    private fun applyButtonState(state: LoadState) {
        // Example: verifyPhoneState moves from LOADING to SUCCESS while changePhoneState is still
        // LOADING; confirmInFlight is true, so the spinner stays visible.
        confirmLoading.visibility = if (state == LoadState.LOADING || confirmInFlight) View.VISIBLE else View.GONE
        when (state) {
            LoadState.LOADING -> {
                buttonDone.isEnabled = false
                // The label is cleared so that only phoneStepLoading, tinted white in initViews,
                // shows on the button.
                buttonDone.text = ""
                phoneStepLoading.visibility = View.VISIBLE
            }
            else -> {
                // vm.phoneCodeReady also sets isEnabled, so the last emission from either stream
                // decides the button state.
                buttonDone.isEnabled = true
                buttonDone.text = getString(R.string.common_continue)
                phoneStepLoading.visibility = View.GONE
            }
        }
    }


    /**
     * Bound to vm.phoneTimerActive. true shows the phone step, makes the code step INVISIBLE (it
     * keeps its layout space and measured height), hides the content container and clears the
     * title; false reverses this and sets the change-phone title. The !! throws if either nullable
     * view is missing.
     */
    private fun createPhoneVisibilityListener() = Consumer<Boolean> { visible ->
        if (visible) {
            phoneStepContainer.visibility = View.VISIBLE
            codeStepContainer!!.visibility = View.INVISIBLE
            contentContainer!!.visibility = View.GONE
            toolBar.title = ""
        } else {
            phoneStepContainer.visibility = View.GONE
            codeStepContainer!!.visibility = View.VISIBLE
            contentContainer!!.visibility = View.VISIBLE
            toolBar.title = getString(R.string.edit_profile_change_phone)
        }
    }


    /**
     * Used as both the duration and the interval of the one-shot timer in onKeyboardHeightChanged,
     * so that timer finishes after about 10 ms with no meaningful ticks.
     */
    private val countdownIntervalMs = 10L

    /**
     * endTime is an epoch-ms deadline from vm.phoneDeadline, and values of zero or below leave the
     * button as it is. Example: endTime equal to now plus 60000 gives a 60000 ms timer. The
     * previous timer is cancelled so that only one timer writes the label. A deadline already past
     * gives a non-positive duration, which CountDownTimer finishes at once, restoring the button.
     */
    private fun createCountdownListener() = Consumer<Long> { endTime ->
        if (endTime > 0) {
            resendCodeButton!!.setTextColorRes(R.color.mid_grey)
            resendCodeButton!!.isClickable = false
            resendCodeButton!!.isFocusable = false
            val millisInFuture = endTime - Date().time
            sendAgainTimer?.cancel()
            sendAgainTimer = SendAgainTimer(this, millisInFuture).start()
        }
    }

    /**
     * Logs the error, then dismisses any earlier error sheet before inflating a new one. A
     * recognised type uses the common error layout. An unrecognised (null) type shows the message
     * through showErrorMessage and uses the password-changed layout with nothing wired. Without an
     * activity nothing is rebuilt and the current field value is returned.
     */
    private fun createErrorDialog(msg: ErrorMessage): Dialog? {
        val type = ErrorCodeVerification.parseErrorType(msg.apiErrorCode)
        val message = msg.message
        errorManager.sendError(MetricaErrorSignature.editPhoneEsFragmentErrorDialogView, msg)
        activity?.let {
            errorDialog?.dismiss()
            if (type != null) {
                errorView = LayoutInflater.from(it).inflate(R.layout.bottom_sheet_error_common, null)
            } else {
                message.showErrorMessage()
                errorView = LayoutInflater.from(it).inflate(R.layout.bottom_sheet_password_changed, null)
            }
            errorView?.let { view ->
                view.run {
                    // The three code errors route their buttons to errorActionClicks, and the two
                    // blocked types route to limitActionClicks. Any other parsed type gets the
                    // common layout with no text or listeners set.
                    when (type) {
                        ErrorCodeVerification.MFA_EXPIRED_CODE, ErrorCodeVerification.MFA_WRONG_CODE, ErrorCodeVerification.MFA_NOT_EXPIRED_CODE -> {
                            findViewById<TextView>(R.id.bottom_sheet_error_message).text = message
                            findViewById<TextView>(R.id.bottom_sheet_header).text = getString(R.string.verification_error_common)
                            findViewById<MaterialButton>(R.id.bottom_sheet_error_common_button).setOnClickListener(::onErrorResendClick)
                            findViewById<ImageButton>(R.id.bottom_sheet_close_image_button).setOnClickListener(::onErrorCloseClick)
                        }
                        ErrorCodeVerification.MFA_INPUT_BLOCKED, ErrorCodeVerification.MFA_SEND_BLOCKED -> {
                            findViewById<TextView>(R.id.bottom_sheet_error_message).text = message
                            findViewById<TextView>(R.id.bottom_sheet_header).text = getString(R.string.verification_limit_exceeded)
                            findViewById<MaterialButton>(R.id.bottom_sheet_error_common_button).setOnClickListener(::onLimitResendClick)
                            findViewById<ImageButton>(R.id.bottom_sheet_close_image_button).setOnClickListener(::onLimitCloseClick)
                        }
                        else -> Unit
                    }
                }
                // The sheet can be cancelled by back press or an outside touch, unlike the
                // number-changed sheet.
                errorDialog = BottomSheetDialog(it).apply {
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                    setContentView(view)
                }
            }
        }
        return errorDialog
    }

    /**
     * Close and resend push the same relay, so the view model cannot tell which button of the
     * limit sheet was pressed.
     */
    private fun onLimitCloseClick(view: View) {
        limitActionClicks.accept(Unit)
    }

    private fun onLimitResendClick(view: View) {
        limitActionClicks.accept(Unit)
    }

    /**
     * Both buttons of the code error sheet share errorActionClicks, and that relay only dismisses
     * the sheet.
     */
    private fun onErrorCloseClick(view: View) {
        errorActionClicks.accept(Unit)
    }

    private fun onErrorResendClick(view: View) {
        errorActionClicks.accept(Unit)
    }

    @SuppressLint("InflateParams")
    private fun createNumberChangedDialog(): Dialog? {
        activity?.let {
            if (numberChangedDialog != null) return numberChangedDialog
            numberChangedView = LayoutInflater.from(it).inflate(R.layout.bottom_sheet_number_changed, null)
            numberChangedView?.run {
                findViewById<MaterialButton>(R.id.bottom_sheet_error_common_button).setOnClickListener(::onNumberChangedConfirmed)
                findViewById<ImageButton>(R.id.bottom_sheet_close_image_button).visibility = View.GONE
                numberChangedDialog = BottomSheetDialog(it).apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    // this@run is the inflated numberChangedView.
                    setContentView(this@run)
                }
            }
        }
        return numberChangedDialog
    }

    /**
     * Forwarded through numberChangedClicks to vm.emailConfirmSignal.
     */
    private fun onNumberChangedConfirmed(v: View?) {
        numberChangedClicks.accept(Unit)
    }

    /**
     * Creates a new decoro watcher from MaskTemplates.plusSevenMaskParts on every call.
     */
    private fun createTextBinder() = PhoneMaskController(DecorationConfig(MaskTemplates.plusSevenMaskParts, true))

    /**
     * phoneView uses plusSevenMask as its main format and eightPrefixMask as its affine format.
     * The PREFIX strategy picks whichever format best matches the leading typed characters, and
     * autocomplete is off so that literal characters are not added ahead of typing. The decoration
     * TextView, which shows the profile phone, gets a separate decoro mask.
     */
    private fun setupPhoneMask() {
        val format = PhoneMaskPatterns.plusSevenMask
        val maskedTextWatcher = MaskedTextWatcher(format, phoneView).apply {
            affineFormats = listOf(PhoneMaskPatterns.eightPrefixMask)
            affinityCalculationStrategy = AffinityCalculationStrategy.PREFIX
            autocomplete = false
        }
        phoneView.addTextChangedListener(maskedTextWatcher)
        createTextBinder().installOn(phoneDecoration)
    }

    // Views are looked up from the fragment's root view on first use and cached until the view is destroyed
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    /**
     * Returns a cached view if present, otherwise looks it up under the root view and caches it.
     * It returns null when there is no view or no match, and misses are not cached, so a later
     * call tries again.
     */
    fun findCachedViewById(id: Int): View? {
        viewCache[id]?.let { return it }
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    /**
     * Non-null getters cast the lookup result and throw if it is null; codeStepContainer,
     * contentContainer and resendCodeButton yield null instead.
     */
    private val toolBar: Toolbar
        get() = findCachedViewById(R.id.toolbar) as Toolbar
    private val phoneView: AppCompatEditText
        get() = findCachedViewById(R.id.textInputEditTextNewPhone) as AppCompatEditText
    private val phoneDecoration: TextView
        get() = findCachedViewById(R.id.fr_edit_profile_phone_change_step_phone_decoration) as TextView
    private val phoneStepContainer: ConstraintLayout
        get() = findCachedViewById(R.id.fr_edit_profile_phone_change_phone_step_container) as ConstraintLayout
    private val codeStepContainer: LinearLayout?
        get() = findCachedViewById(R.id.fr_edit_profile_phone_change_code_step_container) as LinearLayout?
    private val contentContainer: FrameLayout?
        get() = findCachedViewById(R.id.fr_edit_profile_phone_change_title) as FrameLayout?
    private val buttonDone: MaterialButton
        get() = findCachedViewById(R.id.buttonEnter) as MaterialButton
    private val resendCodeButton: TextView?
        get() = findCachedViewById(R.id.textViewEditPhoneSendAgain) as TextView?
    private val confirmLoading: ProgressBar
        get() = findCachedViewById(R.id.progressBarConfirm) as ProgressBar
    private val phoneStepLoading: ProgressBar
        get() = findCachedViewById(R.id.fr_edit_profile_phone_change_step_loading) as ProgressBar
    private val phoneCodeView: MaskedCodeEditTextView
        get() = findCachedViewById(R.id.textInputEditTextConfirmCode) as MaskedCodeEditTextView

    /**
     * The timer is cancelled and the error sheet dismissed while the views still exist. The cache
     * is cleared last so the next view instance looks up fresh views.
     */
    override fun onDestroyView() {
        sendAgainTimer?.cancel()
        sendAgainTimer = null
        errorDialog?.dismiss()
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    private var sendAgainTimer: CountDownTimer? = null

    /**
     * The mask is installed before focus and the keyboard are requested. The phone-step spinner is
     * tinted white to show on the button.
     */
    override fun initViews(view: View) {
        setupPhoneMask()
        phoneStepLoading.indeterminateDrawable.setColorFilter(resources.getColorCompat(R.color.white), PorterDuff.Mode.SRC_IN)
        toggleKeyboard()
        phoneView.requestFocus()
        phoneView.setNumberInputFont(requireContext())
        viewModel.refreshPhoneTimer()
        setKeyboardListener()
    }

    /**
     * Hides the content container while the keyboard is shorter than the measured sheet, and
     * otherwise shows it after a short delay. Example: a code step of 300 and content of 200 give
     * a threshold of 500. A height of 400 hides the container, while 0 or 600 shows it again 10 ms
     * later if phoneTimerActive is false.
     */
    override fun onKeyboardHeightChanged(height: Int) {
            if (codeStepContainer != null) {
                // The sum is recomputed while unset, or when it equals the content height alone,
                // meaning the code step measured zero height at the last computation.
                if (lastSheetHeight == -1 || lastSheetHeight == contentContainer!!.height) {
                    lastSheetHeight = codeStepContainer!!.height + contentContainer!!.height
                }
                if (height in 1..(lastSheetHeight - 1)) {
                    contentContainer!!.visibility = View.GONE
                } else {
                        // The visibility is restored when this one-shot timer finishes rather than
                        // immediately. phoneTimerActive is re-read at that point, and the safe
                        // call skips a container that is already gone.
                        object : CountDownTimer(countdownIntervalMs, countdownIntervalMs) {
                            override fun onFinish() {
                                if (!viewModel.phoneTimerActive.value)
                                    contentContainer?.visibility  = View.VISIBLE
                                this.cancel()
                            }

                            override fun onTick(millisUntilFinished: Long) {
                            }
                        }.start()
                }
            }
    }

    /**
     * The number-changed sheet outlives view recreation, so it is dismissed only here.
     */
    override fun onDestroy() {
        numberChangedDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Must run once the views exist, because every binding reads views through the cached getters.
     * The first group forwards navigation, button, text and IME done events to view-model
     * consumers.
     */
    override fun onAttach(vm: ProfileSettingsViewModel) {
        bindEvent(toolBar.navigationClicks(), vm.profileSubmitSignal.consumer)
        bindEvent(buttonDone.clicks(), vm.codeSubmitSignal.consumer)
        bindEvent(resendCodeButton!!.clicks(), vm.clearPhoneSignal.consumer)
        bindCommand(phoneView.textChanges(), vm.phoneInput.consumer)
        bindEvent(phoneView.imeDoneEvents(), vm.codeSecondsSignal.consumer)
        bindCommand(phoneCodeView.textChanges(), vm.phoneCode.consumer)
        bindEvent(phoneCodeView.imeDoneEvents(), vm.timerTickSignal.consumer)

        // Hides the keyboard when the view model reports the phone input as complete.
        subscribeSource(vm.phoneInputCompleteSignal.observable) {
            view?.let { root -> hideKeyboard(root) }
        }

        // setText fires textChanges, so a value arriving here also flows back to vm.phoneCode.
        subscribeSource(vm.emailText.observable) {
            phoneCodeView.setText(it)
        }

        // Each deadline emission restarts the resend countdown through createCountdownListener.
        bindState(vm.phoneDeadline.observable, createCountdownListener())

        // A successful change with phoneSent set shows the number-changed sheet and signals
        // codeInvalidSignal.
        subscribeSource(vm.changePhoneState.state.observable) { state ->
            applyConfirmState(state)
            if (state == LoadState.SUCCESS && vm.phoneSent.value) {
                createNumberChangedDialog()?.show()
                vm.codeInvalidSignal.accept(Unit)
            }
        }

        subscribeSource(errorActionClicks) {
            errorDialog?.dismiss()
        }
        // Limit sheet presses go to the view model instead of simply closing the sheet.
        bindEvent(limitActionClicks, vm.emailClearSignal.consumer)

        subscribeSource(vm.emailLogoutSignal.observable) {
            errorDialog?.dismiss()
        }

        // The verify flow shares confirmLoading with the change flow; on success with phoneSent it
        // only signals codeInvalidSignal.
        subscribeSource(vm.verifyPhoneState.state.observable) { state ->
            applyButtonState(state)
            if (state == LoadState.SUCCESS && vm.phoneSent.value) {
                vm.codeInvalidSignal.accept(Unit)
            }
        }

        // Every error emission rebuilds and shows a fresh error sheet.
        subscribeSource(vm.errorSignal.observable) {
            createErrorDialog(it)?.show()
        }

        // The decoration field always mirrors the current profile phone.
        subscribeSource(vm.profileData) { profile ->
            phoneDecoration.text = profile.phone
        }

        subscribeSource(vm.phoneCodeReady.observable) { ready ->
            buttonDone.isEnabled = ready
        }

        subscribeSource(vm.emailErrorDismissSignal.observable) {
            numberChangedDialog?.dismiss()
        }

        // A saved phone triggers refresh().
        subscribeSource(vm.phoneSavedSignal.observable) {
            refresh()
        }

        subscribeSource(vm.phoneOpenSignal.observable) {
            createNumberChangedDialog()?.show()
        }

        // The dialog and received-code relays are forwarded to the view model here.
        bindEvent(numberChangedClicks, vm.emailConfirmSignal.consumer)
        bindEvent(backClicks, vm.emailInputSignal.consumer)
        bindEvent(codeInput, vm.emailTextSignal.consumer)


        // phoneTimerActive switches between the phone step and the code step.
        bindState(vm.phoneTimerActive.observable, createPhoneVisibilityListener())
        bindState(vm.loadingSignal.observable, visibilityHandler())
    }


    companion object
}
