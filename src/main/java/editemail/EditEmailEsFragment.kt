/*
 * A screen for changing the profile email. In onAttach it sends view events (toolbar back, the
 * enter button, text in the email and code fields, IME done actions) into ProfileSettingsViewModel
 * consumers, and it renders the view model's outputs back onto the views. Load states drive the
 * progress bars and the enter button, and errors become snackbars. A resend deadline starts a
 * per-second countdown on the "send again" label. Other signals show or dismiss a bottom sheet
 * that is built once and cached. The sheet's buttons feed local relays that are forwarded to the
 * view model, and keyboard height callbacks hide the bottom panel while the keyboard is up.
 */
package editemail

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.PorterDuff
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton

import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.BaseVmFragment
import app.analytics3.StringReceiver
import app.deeplink.toFeatureScreen
import app.editprofile.ProfileSettingsViewModel
import app.support.DateFormatter
import app.support.KeyboardHeightListener
import app.support.getColorCompat
import app.support.hideKeyboard
import app.support.setNumberInputFont
import app.support.setTextColorRes
import app.support.toggleKeyboard

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import view.binding.navigationClicks
import io.reactivex.functions.Consumer

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

import java.util.Date

import kotlinx.android.synthetic.main.fragment_edit_profile_email_es.*

import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.melrano.syrovel.R

class EditEmailEsFragment : BaseVmFragment<ProfileSettingsViewModel>(), KeyboardHeightListener, StringReceiver {
    override fun getLayoutId() = R.layout.fragment_edit_profile_email_es
    override val viewModel: ProfileSettingsViewModel by lazy {
        provideViewModel(ProfileSettingsViewModel::class.java, activity)
    }

    /**
     * Local relays fed by the bottom sheet's confirm and close buttons; onAttach forwards them to
     * resendRequestSignal and phoneSubmitSignal.
     */
    private val confirmClicks = observeEvents<Unit>()
    private val closeClicks = observeEvents<Unit>()

    /**
     * Fed by accept(); onAttach forwards each string to phoneInputChangedSignal.
     */
    private val codeEntries = observeEvents<String>()

    /**
     * -1 means "not measured yet"; the first keyboard callback that finds both views stores their
     * combined height, and it is never recomputed.
     */
    private var contentHeight = -1

    /**
     * Built by createBottomSheet only while null and never reset, so later show() calls reuse the
     * same dialog and view.
     */
    private var bottomSheetDialog : Dialog? = null
    private var bottomSheetView : View? = null

    /**
     * The single active countdown; a new deadline cancels and replaces it so two timers never
     * write the label.
     */
    private var sendAgainTimer: SendAgainTimer? = null

    companion object Factory {
        fun createFragment() = EditEmailEsFragment().toFeatureScreen()
    }

    override fun getScreenName() = "EditEmailESFragment"
    override fun getAnalyticsEventName() = "Edit email ES"

    override fun accept(code: String) {
        codeEntries.accept(code)
    }

    override fun initViews(view: View) {
        toggleKeyboard()
        textInputEditTextNewEmail.requestFocus()

        pb_progress_send_superservice.indeterminateDrawable.setColorFilter(
                getColorCompat(R.color.white), PorterDuff.Mode.SRC_IN)

        textInputEditTextNewEmail.setNumberInputFont(requireContext())
        viewModel.onViewReady()

        setKeyboardListener()
    }

    /**
     * Values are absolute deadlines in epoch millis; zero or negative values are ignored. Example:
     * a deadline 60000 ms ahead greys out and disables the label, then starts a 60 s timer ticking
     * each second.
     */
    private fun createTimerObserver(): Consumer<Long> =
            Consumer { fireDateMillis ->
                if (fireDateMillis > 0) {
                    textViewEditEmailSendAgain.setTextColorRes(R.color.mid_grey)
                    textViewEditEmailSendAgain.isClickable = false
                    textViewEditEmailSendAgain.isFocusable = false

                    val remainingMillis = fireDateMillis - Date().time
                    sendAgainTimer?.cancel()
                    sendAgainTimer = SendAgainTimer(this, remainingMillis).also {
                        it.start()
                    }
                }
            }

    /**
     * Keeps only digits, e.g. "12-34 5" becomes "12345", before the code reaches verificationCode.
     */
    private fun stripNonDigits(core: CharSequence) = core.replace("\\D".toRegex(), "")

    /**
     * Null and any other error value fall through to the generic unknown-error text.
     */
    private fun createEmailErrorObserver(): Consumer<ProfileSettingsViewModel.EmailError?> = Consumer {
        val res = when(it) {
            ProfileSettingsViewModel.EmailError.EMAIL_EMPTY -> R.string.edit_profile_email_empty
            ProfileSettingsViewModel.EmailError.EMAIL_INCORRECT -> R.string.edit_profile_email_incorrect
            else -> R.string.common_unknown_error
        }
        showErrorSnackbar(res)
    }

    private fun createVisibilityObserver(): Consumer<Boolean> = Consumer {
        applyVisibility(it)
    }

    /**
     * true shows the entry form and blanks the toolbar title; the contact block goes INVISIBLE, so
     * it keeps its space, while the bottom panel goes GONE. false reverses all three views and
     * restores the title.
     */
    private fun applyVisibility(visible: Boolean) {
        if (visible) {
            cl_phone_enter.visibility = View.VISIBLE
            ll_contact_container_superservice.visibility = View.INVISIBLE
            fl_bottom_panel_superservice.visibility = View.GONE

            toolbar.title = ""
        } else {
            cl_phone_enter.visibility = View.GONE
            ll_contact_container_superservice.visibility = View.VISIBLE
            fl_bottom_panel_superservice.visibility = View.VISIBLE

            toolbar.title = getString(R.string.edit_profile_change_email)
        }
    }

    override fun onAttach(vm: ProfileSettingsViewModel) {
        bindEvent(toolbar.navigationClicks(), vm.backClicks.consumer)
        bindEvent(buttonEnter.clicks(), vm.enterClicks.consumer)

        bindEvent(textViewEditEmailSendAgain.clicks(), vm.emailRetrySignal.consumer)
        bindCommand(textInputEditTextNewEmail.textChanges(), vm.emailInput.consumer)
        bindEvent(textInputEditTextNewEmail.imeDoneEvents(), vm.codeEnteredSignal.consumer)

        // The code field's text reaches the view model only after stripNonDigits.
        bindCommand(textInputLayoutConfirmCode.textChanges().map(::stripNonDigits), vm.verificationCode.consumer)
        bindEvent(textInputLayoutConfirmCode.imeDoneEvents(), vm.resendSecondsSignal.consumer)
        bindTarget(vm.resendDeadline.observable, createTimerObserver())

        // On the change request, SUCCESS with emailSubmitted set opens the bottom sheet and then
        // fires codeInvalidSignal; FAILURE with emailSubmitted set only fires the signal.
        subscribeTarget(vm.changeEmailState.state.observable) {
            applyProgressState(it)
            if (it == BaseViewModel.LoadState.SUCCESS && vm.emailSubmitted.value) {
                createBottomSheet()?.show()
                vm.codeInvalidSignal.accept(Unit)
            } else if (it == BaseViewModel.LoadState.FAILURE && vm.emailSubmitted.value){
                vm.codeInvalidSignal.accept(Unit)
            }
        }

        bindSource(vm.changeEmailState.error.observable, errorConsumer())

        // Verification errors are shown like other errors and also reported to errorManager under
        // this screen's signature.
        subscribeSource(vm.verifyEmailState.error.observable) {
            errorConsumer().accept(it)
            errorManager.sendError(
                    MetricaErrorSignature.editEmailEsFragmentChangeResultState,
                    it
            )
        }

        // Same pattern as the change state, but no sheet is opened and the enter button reflects
        // the state.
        subscribeTarget(vm.verifyEmailState.state.observable) {
            applyButtonState(it)
            if (it == BaseViewModel.LoadState.SUCCESS && vm.emailSubmitted.value) {
                vm.codeInvalidSignal.accept(Unit)
            } else if (it == BaseViewModel.LoadState.FAILURE && vm.emailSubmitted.value){
                vm.codeInvalidSignal.accept(Unit)
            }
        }

        subscribeSource (vm.phoneInputCompleteSignal.observable) {
            view?.let { hideKeyboard(it) }
        }
        subscribeSource(vm.emailFormattedSignal.observable) { textInputLayoutConfirmCode.setText(it) }
        bindEvent(codeEntries, vm.phoneInputChangedSignal.consumer)

        // A blank stored email hides both the title and the value rather than showing an empty
        // row.
        subscribeTarget(vm.profileData) {
            if (!it.email.isBlank()) {
                textViewCurrentEmail.text = it.email
                textViewCurrentEmailTitle.visibility = View.VISIBLE
                textViewCurrentEmail.visibility = View.VISIBLE
            } else {
                textViewCurrentEmailTitle.visibility = View.GONE
                textViewCurrentEmail.visibility = View.GONE
            }
        }

        subscribeSource(vm.phoneInputSignal.observable) {
            createBottomSheet()?.show()
        }

        // Any emission enables the button; the emitted value is not inspected.
        subscribeTarget(vm.resendTimerActive.observable) {
            buttonEnter.isEnabled = true
        }

        // Closes the sheet, if one was built, before refreshing.
        subscribeSource(vm.codeSentSignal.observable) {
            bottomSheetDialog?.dismiss()
            refresh()
        }

        bindSource(vm.emailErrorSignal.observable, createEmailErrorObserver())

        bindEvent(confirmClicks, vm.resendRequestSignal.consumer)
        bindEvent(closeClicks, vm.phoneSubmitSignal.consumer)

        // resendEnabled also gates the keyboard handler, which won't reshow the bottom panel while
        // it is true.
        bindTarget(vm.resendEnabled.observable, createVisibilityObserver())
        bindSource(vm.loadingSignal.observable, visibilityHandler())
    }

    /**
     * Disables the code input while loading so the code cannot change during a request.
     */
    private fun applyProgressState(it: BaseViewModel.LoadState?) {
        progressBarConfirm.visibility =
                if (it == BaseViewModel.LoadState.LOADING) View.VISIBLE else View.GONE
        textInputLayoutConfirmCode.isEnabled = (it != BaseViewModel.LoadState.LOADING)
    }

    /**
     * While loading, the button's text is cleared and the white spinner inside it is shown;
     * FAILURE and every other state restore the same enabled "continue" look.
     */
    private fun applyButtonState(it: BaseViewModel.LoadState?) {
        progressBarConfirm.visibility =
                if (it == BaseViewModel.LoadState.LOADING) View.VISIBLE else View.GONE
        when (it) {
            BaseViewModel.LoadState.LOADING -> {
                buttonEnter.isEnabled = false
                buttonEnter.text = ""
                pb_progress_send_superservice.visibility = View.VISIBLE
            }
            BaseViewModel.LoadState.FAILURE -> {
                buttonEnter.isEnabled = true
                buttonEnter.text = getString(R.string.common_continue)
                pb_progress_send_superservice.visibility = View.GONE

            }
            else -> {
                buttonEnter.isEnabled = true
                buttonEnter.text = getString(R.string.common_continue)
                pb_progress_send_superservice.visibility = View.GONE
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun createBottomSheet(): Dialog? {
        val ctx = activity
        if (ctx != null && bottomSheetDialog == null) {
            bottomSheetView =
                    LayoutInflater
                            .from(ctx)
                            .inflate(R.layout.bottom_sheet_email_changed_es, null)
            val view = bottomSheetView
            if (view != null) {
                view
                        .findViewById<MaterialButton>(R.id.b_confirm_bs_es)
                        ?.setOnClickListener(::onConfirmClick)
                view
                        .findViewById<ImageButton>(R.id.i_close_bs_es)
                        ?.setOnClickListener(::onCloseClick)

                bottomSheetDialog = BottomSheetDialog(ctx).apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    setContentView(view)
                }
            }
        }
        return bottomSheetDialog
    }

    private fun onConfirmClick(view: View) {
        confirmClicks.accept(Unit)
    }

    private fun onCloseClick(view: View) {
        closeClicks.accept(Unit)
    }

    override fun onDestroy() {
        // The dialog is built from the activity, so it is dismissed here before the fragment goes
        // away.
        bottomSheetDialog?.dismiss()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Stops ticks from writing to the label after the view is torn down; nulling lets the next
        // deadline start fresh.
        sendAgainTimer?.cancel()
        sendAgainTimer = null
        super.onDestroyView()
    }

    /** Hides the bottom panel while the keyboard overlaps the content and shows it again afterwards. */
    override fun onKeyboardHeightChanged(height: Int) {
        // Example: with contentHeight 800, a height of 300 hides the panel. A height of 0 or 900
        // schedules a reshow about 10 ms later, which is skipped while resendEnabled is true.
        if (ll_contact_container_superservice != null && fl_bottom_panel_superservice != null) {
            if (contentHeight == -1) {
                contentHeight = ll_contact_container_superservice.height + fl_bottom_panel_superservice.height
            }
            if ((height >= 1) && (height < contentHeight)) {
                fl_bottom_panel_superservice.visibility = View.GONE
            } else {
                // A one-shot 10 ms CountDownTimer delays the reshow; its onFinish checks
                // resendEnabled at run time, not at scheduling time.
                object : CountDownTimer(10, 10) {
                    override fun onTick(millisUntilFinished: Long) {}
                    override fun onFinish() {
                        if (!viewModel.resendEnabled.value){
                            fl_bottom_panel_superservice.visibility = View.VISIBLE
                        }
                        cancel()
                    }
                }.start()
            }
        }
    }


    /**
     * Ticks once per second and shows whole seconds left, truncated: 59500 ms shows 59. onFinish
     * restores the "send again" text, its green color and clickability. Both callbacks check the
     * synthetic view for null because the view can be gone when the timer fires.
     */
    private class SendAgainTimer(private val fragment: EditEmailEsFragment,
                                 millisInFuture: Long)
        : CountDownTimer(millisInFuture, 1000) {
        override fun onFinish() {
            if (fragment.textViewEditEmailSendAgain != null) {
                fragment.textViewEditEmailSendAgain.text = fragment.getString(R.string.verification_send_again)
                fragment.textViewEditEmailSendAgain.setTextColorRes(R.color.shamrock)
                fragment.textViewEditEmailSendAgain.isClickable = true
                fragment.textViewEditEmailSendAgain.isFocusable = true
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            if (fragment.textViewEditEmailSendAgain != null) {
                fragment.textViewEditEmailSendAgain.text =
                        fragment.getString(R.string.verification_send_again_countdown,
                                DateFormatter.formatSeconds((millisUntilFinished / 1000).toInt()))
            }
        }
    }
}
