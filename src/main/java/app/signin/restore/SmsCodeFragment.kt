/*
 * Screen for entering the SMS code during password restore, built from a phone number and birthday
 * passed as arguments. onAttach wires the view to RestorePasswordViewModel2 in both directions.
 * Typed text is cut down to digits and sent as code events, and IME done and clicks on the resend
 * label go in as triggers. The view model's streams control whether the code field is enabled, the
 * progress bar, the error snackbars and the resend countdown. onShow starts the resend timer with
 * both arguments, and accept lets an outside string source fill in the code.
 */
package app.signin.restore

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.StringReceiver
import ru.melrano.syrovel.R.id as ViewIds
import app.deeplink.toFeatureScreen
import app.support.toEnabledConsumer
import app.support.showKeyboard
import io.reactivex.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.domain.errorManager.toMetricaErrorParams
import ru.cynetro.syrovel.presentation.views.MaskedCodeEditTextView
import ru.melrano.syrovel.R
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import view.binding.navigationClicks

class SmsCodeFragment : BaseVmFragment<RestorePasswordViewModel2>(), StringReceiver {

    companion object {
        /**
         * The bundle keys here must match the ones the lazy properties read back, or those reads
         * throw.
         */
        fun newInstance(phoneNumber: String, birthday: String) = SmsCodeFragment().apply {
            arguments = bundleOf(
                "phone_number" to phoneNumber,
                "birthday" to birthday
            )
        }

        fun createScreen(phoneNumber: String, birthday: String) =
            newInstance(phoneNumber, birthday).toFeatureScreen()
    }

    override fun getLayoutId(): Int = R.layout.fragment_sms_code

    override val viewModel: RestorePasswordViewModel2 by lazy {
        provideViewModel(RestorePasswordViewModel2::class.java)
    }

    override fun getScreenName(): String = "SmsCodeFragment"

    override fun getAnalyticsEventName(): String = "Sms code"

    /**
     * Read lazily, so a missing argument throws IllegalArgumentException on first use in initViews
     * or onShow rather than at creation.
     */
    private val phoneNumber by lazy {
        arguments?.getString("phone_number") ?: throw IllegalArgumentException()
    }

    private val birthday by lazy {
        arguments?.getString("birthday") ?: throw IllegalArgumentException()
    }

    /**
     * The Long is read as milliseconds and formatted in UTC so no local offset is added: 65000
     * gives "1:05". Because "m" is the minute within the hour, 3600000 gives "0:00".
     */
    private val remainingTimeDateFormat = SimpleDateFormat("m:ss", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Setting the text fires the field's textChanges stream, so a received code reaches the view
     * model the same way a typed one does.
     */
    override fun accept(code: String) {
        requireView().findViewById<MaskedCodeEditTextView>(ViewIds.textInputEditTextCode).setText(code)
    }

    override fun initViews(view: View) {
        // The label shows the phone number until the first countdown value replaces its text.
        requireView().findViewById<TextView>(ViewIds.textViewSendAnotherCode).text = phoneNumber
        requireView().findViewById<MaskedCodeEditTextView>(ViewIds.textInputEditTextCode).requestFocus()
        showKeyboard()
    }

    override fun onShow(vm: RestorePasswordViewModel2) {
        vm.startResendTimer(phoneNumber, birthday)
    }

    override fun onAttach(vm: RestorePasswordViewModel2) {
        requireView().findViewById<Toolbar>(ViewIds.toolbar).navigationClicks().bindTrigger(vm.closeClicks)
        vm.closeEvents.bindObservable(refreshConsumer())

        vm.restorePasswordState.error.bindObservable(errorSnackbar())

        // Each sameCodeEvents value becomes the code field's enabled flag.
        vm.sameCodeEvents.bindObservable(requireView().findViewById<MaskedCodeEditTextView>(ViewIds.textInputEditTextCode).toEnabledConsumer())

        vm.progressState.state.bindStateConsumer(createLoadingConsumer())
        vm.progressState.error.bindObservable(errorSnackbar())
        vm.resendTimeout.bindStateConsumer(createCountdownConsumer())

        // Clearing the field also sends an empty string through the digit stream to smsCodeEvents.
        vm.successEvents.bindObservableFn {
            requireView().findViewById<MaskedCodeEditTextView>(ViewIds.textInputEditTextCode).setText("")
        }

        // keep only the digits of the typed code
        requireView().findViewById<MaskedCodeEditTextView>(ViewIds.textInputEditTextCode).textChanges()
            .map { it.replace(Regex("\\D"), "") }.bindTrigger(vm.smsCodeEvents)
        // The keyboard's done action triggers smsCodeLength.
        requireView().findViewById<MaskedCodeEditTextView>(ViewIds.textInputEditTextCode).imeDoneEvents().bindTrigger(vm.smsCodeLength)

        requireView().findViewById<TextView>(ViewIds.textViewSendAnotherCode).clicks().bindTrigger(vm.submitClicks)
    }

    /**
     * A nonzero value shows the countdown text and disables the label. Zero shows the send-again
     * text and enables it, so the resend click works only once the timer reaches zero.
     */
    private fun createCountdownConsumer() = Consumer<Long> {
        val text = when {
            it != 0L -> getString(
                R.string.verification_send_again_countdown,
                it.formatRemainingTime()
            )
            else -> getString(R.string.verification_send_again)
        }
        requireView().findViewById<TextView>(ViewIds.textViewSendAnotherCode).text = text
        // Each text shown is also reported through errorManager under a fixed signature.
        errorManager.sendError(
            MetricaErrorSignature.smsCodeFragmentConsumeRemainingTime,
            text.toMetricaErrorParams()
        )
        requireView().findViewById<TextView>(ViewIds.textViewSendAnotherCode).isEnabled = it == 0L
    }

    /**
     * LOADING disables the code field and shows the progress bar; every other state enables the
     * field and hides the bar.
     */
    private fun createLoadingConsumer() = Consumer<LoadState> {
        requireView().findViewById<MaskedCodeEditTextView>(ViewIds.textInputEditTextCode).isEnabled =
            it != LoadState.LOADING
        requireView().findViewById<ProgressBar>(ViewIds.progressBarConfirm).isVisible =
            it == LoadState.LOADING
    }

    private fun Long.formatRemainingTime() = remainingTimeDateFormat.format(Date(this))
}
