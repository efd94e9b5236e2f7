/*
 * Drives a screen where the user types a verification code. newInstance packs the launch data into
 * the fragment arguments, and onCreate reads it back into VerificationViewModel before any view is
 * bound. onAttach links view events to view-model triggers: the toolbar back button, taps on the
 * resend countdown, IME done and the code text stripped to digits. It also renders view-model
 * state: the title, the countdown, the loading lock and error messages. Typed verification errors
 * open a bottom sheet whose buttons go either to retryRelay, which only closes the sheet, or to
 * resendRelay, which feeds vm.logoutClicks.
 */
package verification

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel
import view.binding.navigationClicks
import app.analytics3.StringReceiver
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import app.deeplink.toFeatureScreen
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.bottom_sheet_error_common.view.*
import kotlinx.android.synthetic.main.fragment_verification.*
import app.navigation.NavigationScreen
import ru.cynetro.syrovel.domain.entities.ErrorCodeVerification
import ru.cynetro.syrovel.domain.entities.VerificationSource
import ru.melrano.syrovel.R
import app.support.getColorCompat
import app.support.hideKeyboard
import app.support.showKeyboard

class VerificationFragment : BaseVmFragment<VerificationViewModel>(), StringReceiver {

    companion object {
        private const val ARG_TIME_EXPIRE = "ARG_TIME_EXPIRE"
        private const val ARG_LOGIN = "ARG_LOGIN"
        private const val ARG_REASONS = "ARG_REASONS"
        private const val ARG_REASON_TEXT = "ARG_REASON_TEXT"
        private const val ARG_BIRTH_DATE = "ARG_BIRTH_DATE"

        /**
         * All parameters may be null and are stored in the bundle anyway. reasons becomes an
         * IntArray so the bundle can hold it, and the caller receives a NavigationScreen rather
         * than the fragment.
         */
        fun newInstance(
                timeExpire: Long? = null,
                login: String? = null,
                birthDate: String? = null,
                reasons: List<Int>? = null,
                reasonText: String? = null
        ): NavigationScreen {
            val fragment = VerificationFragment()
            fragment.arguments = bundleOf(
                    ARG_TIME_EXPIRE to timeExpire,
                    ARG_LOGIN to login,
                    ARG_REASONS to reasons?.toIntArray(),
                    ARG_REASON_TEXT to reasonText,
                    ARG_BIRTH_DATE to birthDate
            )
            return fragment.toFeatureScreen()
        }
    }

    private var bottomSheet: Dialog? = null
    private val retryRelay = createRelay<Unit>()
    private val resendRelay = createRelay<Unit>()

    override fun getLayoutId(): Int = R.layout.fragment_verification

    override val viewModel: VerificationViewModel by lazy { provideViewModel(VerificationViewModel::class.java) }

    override fun isAnalyticsEnabled(): Boolean = false

    override fun getAnalyticsEventName(): String = VerificationFragment::class.java.simpleName

    /**
     * Text set here changes the field like typing does, so it reaches vm.code through the
     * textChanges binding in onAttach.
     */
    override fun accept(code: String) {
        textInputEditTextCode.setText(code)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every argument gets a non-null fallback. A missing or null time reads as 0, strings
        // become empty and reasons becomes an empty array. This runs in onCreate, so the view
        // model holds the data before onAttach binds to it.
        viewModel.setVerificationData(
                arguments?.getLong(ARG_TIME_EXPIRE) ?: 0L,
                arguments?.getString(ARG_LOGIN).orEmpty(),
                arguments?.getString(ARG_BIRTH_DATE).orEmpty(),
                arguments?.getIntArray(ARG_REASONS) ?: intArrayOf(),
                arguments?.getString(ARG_REASON_TEXT).orEmpty()
        )
    }

    override fun onDestroy() {
        // The sheet is dismissed before the fragment is torn down, so the dialog does not outlive
        // its host.
        bottomSheet?.dismiss()
        super.onDestroy()
    }

    override fun initViews(view: View) {
        // Focus and keyboard come up as soon as the view exists, so the user can start typing at
        // once.
        textInputEditTextCode.requestFocus()
        showKeyboard()
    }

    // Locks the code input and shows the progress while a request is running
    private fun statusObserver() = Consumer<AnalyticsViewModel.LoadState> { state ->
        if (state == AnalyticsViewModel.LoadState.LOADING) {
            textInputEditTextCode.isEnabled = false
            btn_loading.visibility = View.VISIBLE
            textViewCountdown.isClickable = false
        } else {
            // Only the field and the spinner are restored here. The countdown becomes clickable
            // again only through countdownFinished.
            textInputEditTextCode.isEnabled = true
            btn_loading.visibility = View.GONE
        }
    }

    override fun onAttach(vm: VerificationViewModel) {
        toolbar.navigationClicks().bindTrigger(vm.backClicks)
        vm.closeScreen.bindObservable(refreshConsumer())

        textViewCountdown.clicks().bindTrigger(vm.resendCodeClicks)
        // Only the DISCONNECTION source changes the title; other sources keep the layout's title.
        vm.verificationSource.bindStateFn { verificationSource ->
            if (verificationSource == VerificationSource.DISCONNECTION) {
                toolbar.title = getString(R.string.verification_screen_title)
            }
        }

        // Zero is not drawn here; countdownFinished switches the text to the tappable green state.
        // For example, 125 seconds shows " 2:05" in gray.
        vm.countdownSeconds.bindStateFn { seconds ->
            if (seconds > 0) {
                val timeFormatted = formatCountdown(seconds.toInt())
                textViewCountdown.apply {
                    text = getString(R.string.verification_send_again_countdown, timeFormatted)
                    setTextColor(resources.getColorCompat(R.color.gray))
                    isClickable = false
                }
            }
        }
        vm.countdownFinished.bindObservableFn {
            textViewCountdown.apply {
                text = getString(R.string.verification_send_again)
                setTextColor(resources.getColorCompat(R.color.shamrock))
                isClickable = true
            }
        }
        // The same lock logic serves both requests. Whichever state arrives last decides whether
        // the input is enabled.
        vm.loginResult.state.bindStateConsumer(statusObserver())
        vm.disconnectionResult.state.bindStateConsumer(statusObserver())
        textInputEditTextCode.imeDoneEvents().bindTrigger(vm.buttonContinueClicks)

        vm.codeError.bindObservableFn { errorData ->
            showErrorDialog(errorData.first, errorData.second)
        }

        // Retry only closes the sheet, so the user can correct the code in place.
        retryRelay.subscribeTo { bottomSheet?.dismiss() }

        resendRelay.bindTrigger(vm.logoutClicks)

        // Non-digits are removed before reaching the view model, so pasting "12-34 a" sends
        // "1234".
        textInputEditTextCode.textChanges().map { it.replace(Regex("\\D"), "") }.bindRelay(vm.code)
        // IME done is bound twice, so one press fires both buttonContinueClicks and
        // doneActionClicks.
        textInputEditTextCode.imeDoneEvents().bindTrigger(vm.doneActionClicks)

        vm.codeSent.bindStateFn {
            view?.let { hideKeyboard(it) }
        }
    }

    /**
     * Without an attached activity the error is dropped. Any earlier sheet is closed first, so at
     * most one sheet shows; a null code falls back to a snackbar.
     */
    private fun showErrorDialog(errorCodeVerification: ErrorCodeVerification?, message: String) {
        val ctx = activity ?: return

        bottomSheet?.dismiss()

        if (errorCodeVerification == null) {
            showErrorSnackbar(message)
            return
        }

        val bottomSheetView = LayoutInflater.from(ctx).inflate(R.layout.bottom_sheet_error_common, null)

        when (errorCodeVerification) {
            ErrorCodeVerification.MFA_SEND_BLOCKED, ErrorCodeVerification.MFA_INPUT_BLOCKED -> {
                bottomSheetView.apply {
                    tv_title.text = message
                    tv_message.text = getString(R.string.verification_limit_exceeded)
                    // When input or sending is blocked, both buttons end in vm.logoutClicks.
                    // Dismissing the sheet by back press or an outside touch sends nothing.
                    btn_ok.setOnClickListener { resendRelay.accept(Unit) }
                    b_close.setOnClickListener { resendRelay.accept(Unit) }
                }
            }
            ErrorCodeVerification.MFA_WRONG_CODE, ErrorCodeVerification.MFA_NOT_EXPIRED_CODE, ErrorCodeVerification.MFA_EXPIRED_CODE -> {
                bottomSheetView.apply {
                    tv_title.text = message
                    tv_message.text = getString(R.string.verification_error_common)
                    btn_ok.setOnClickListener { retryRelay.accept(Unit) }
                    b_close.setOnClickListener { retryRelay.accept(Unit) }
                }
            }
            else -> {
            }
        }
        bottomSheet = BottomSheetDialog(ctx).apply {
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            setContentView(bottomSheetView)
            show()
        }
    }

    private fun formatCountdown(seconds: Int): String {
        val min = seconds / 60
        val sec = seconds - min * 60
        // "%2d" pads minutes to two characters with a space. For example, 600 gives "10:00" and 59
        // gives " 0:59".
        return String.format("%2d:%02d", min, sec)
    }
}
