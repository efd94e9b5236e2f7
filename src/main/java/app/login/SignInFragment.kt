/*
 * Runs the phone sign-in screen by wiring its views to a LoginViewModel in both directions. In
 * onAttach, text changes and clicks are pushed into the view model's relays and triggers, and the
 * view model's state, error and loading streams are bound back onto buttons, the spinner and the
 * phone field. The enter button's enabled state, label and spinner come from combining phone
 * validity with the verification load state. Access-key errors are routed by parsed error code to
 * bottom sheets, snackbars or navigation. Closing an ErrorBottomSheet feeds its payload into the
 * password request. Every handler calls requireView(), so it must only run while the fragment's
 * view exists.
 */
package app.login

import android.graphics.PorterDuff
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import app.analytics3.AnalyticsViewModel as BaseViewModel
import auth.BaseSignInFragment
import app.ui.error.ErrorBottomSheet
import app.ui.bottomsheet.SignInErrorUnknownBottomSheet
import app.ui.bottomsheet.SignInErrorUserBottomSheet
import com.google.android.material.button.MaterialButton
import java.net.SocketTimeoutException
import java.util.Date
import java.util.Observable
import app.deeplink.toFragmentScreen
import ru.cynetro.syrovel.domain.entities.ErrorCodeSignIn
import ru.cynetro.syrovel.domain.entities.ErrorIndication
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.domain.errorManager.toMetricaErrorParams
import ru.melrano.syrovel.R
import zaltafen.sdk.auth.view.ZaltaFenButton
import app.support.addFragmentTransitions
import app.support.getColorCompat
import app.support.setupPhoneMask
import io.reactivex.functions.Consumer
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges

class SignInFragment : BaseSignInFragment<LoginViewModel>(), ErrorBottomSheet.DismissListener<String> {

    private val dateSubject = createRelay<Date>()

    /**
     * Bound in onAttach to vm.accessKeyError, so each access-key error reaches handleError.
     */
    private val errorConsumer: Consumer<ErrorMessage> = Consumer {
        handleError(it)
    }

    override fun getLayoutId(): Int = R.layout.fragment_signin

    override val viewModel: LoginViewModel by lazy { provideViewModel(LoginViewModel::class.java) }

    private fun phoneErrorConsumer() = Consumer<LoginViewModel.InputError> { errorType ->
        handlePhoneError(errorType)
    }

    override fun initViews(view: View) {
        requireView().findViewById<AppCompatEditText>(R.id.textInputEditTextPhone).setupPhoneMask()
        // SRC_IN with white tints the spinner white so it shows over the button.
        requireView().findViewById<ProgressBar>(R.id.progressBarEnter).indeterminateDrawable.setColorFilter(resources.getColorCompat(R.color.white), PorterDuff.Mode.SRC_IN)
        // The observer ignores both arguments: any notification from the button hides the whole
        // "login or" layout.
        requireView().findViewById<ZaltaFenButton>(R.id.buttonLoginById).setHideObserver { o, arg -> hideLoginOr(o, arg) }
    }

    /**
     * super.onAttach runs first, then each view stream is bound before the state streams that
     * update those views.
     */
    override fun onAttach(vm: LoginViewModel) {
        super.onAttach(vm)
        vm.accessKeyError.bindObservable(errorConsumer)
        requireView().findViewById<AppCompatEditText>(R.id.textInputEditTextPhone).textChanges().bindRelay(vm.getPhoneInput())
        requireView().findViewById<LinearLayout>(R.id.constraintLayoutWrapper).clicks().bindTrigger(vm.getFirstCharEvent())
        requireView().findViewById<MaterialButton>(R.id.buttonEnter).clicks().bindTrigger(vm.getLoginEvent())
        // combineLatest emits only after both phone validity and verification state have emitted
        // at least once. After that, a change in either one re-runs acceptButtonState with the
        // latest pair. The result is Unit, so the stream exists only for its side effects.
        io.reactivex.Observable.combineLatest(
            vm.getPhoneValidity().observable,
            vm.getVerificationResult().state.observable,
            ::acceptButtonState
        ).subscribe()
            .addDisposable()
        // Id-login clicks go into unitSubject, the same subject handed to
        // SignInErrorUserBottomSheet in handleError.
        requireView().findViewById<ZaltaFenButton>(R.id.buttonLoginById).clicks().bindConsumer(unitSubject)

        requireView().findViewById<AppCompatTextView>(R.id.btnNotParticipant).clicks().bindTrigger(vm.getAlternativeAuthEvent())

        // While verification is LOADING, the id-login button and the alternative-auth link are
        // disabled. Any other state enables them again.
        vm.getVerificationResult().state.bindStateFn { state: BaseViewModel.LoadState ->
            requireView().findViewById<ZaltaFenButton>(R.id.buttonLoginById).isEnabled = state != BaseViewModel.LoadState.LOADING
            requireView().findViewById<AppCompatTextView>(R.id.btnNotParticipant).isEnabled = state != BaseViewModel.LoadState.LOADING
        }

        vm.request.state.bindStateConsumer(loadingStateHandler())
        vm.request.error.bindObservable(errorSnackbar())
        vm.getPhoneErrorState().bindObservable(phoneErrorConsumer())
        vm.getLoadingState().bindObservable(visibilityHandler())

        // Only a true value clears the phone field. A false value leaves the entered text alone.
        vm.getHintVisibleState().bindObservableFn { isVisible ->
            if (isVisible) clearPhoneInput()
        }
    }

    /**
     * Only the ZaltaFen button shows this loader. The enter button's spinner is driven separately
     * by acceptButtonState.
     */
    override fun setLoading(loading: Boolean) {
        requireView().findViewById<ZaltaFenButton>(R.id.buttonLoginById).setLoaderState(loading)
    }

    private fun hideLoginOr(o: Observable?, arg: Any?) {
        requireView().findViewById<LinearLayout>(R.id.layoutLoginOr).isVisible = false
    }

    /**
     * LOADING always wins: for example, (true, LOADING) still disables the button, blanks its
     * label and shows the spinner. In any other state the button is enabled only when the phone is
     * filled, so (false, IDLE-like state) leaves it disabled with its normal label.
     */
    private fun acceptButtonState(
        isPhoneFilled: Boolean,
        loadState: BaseViewModel.LoadState
    ) {
        when (loadState) {
            BaseViewModel.LoadState.LOADING -> {
                requireView().findViewById<MaterialButton>(R.id.buttonEnter).isEnabled = false
                requireView().findViewById<MaterialButton>(R.id.buttonEnter).text = ""
                requireView().findViewById<ProgressBar>(R.id.progressBarEnter).isVisible = true
            }
            else -> {
                requireView().findViewById<MaterialButton>(R.id.buttonEnter).apply {
                    isEnabled = isPhoneFilled
                    setText(R.string.sign_in_next)
                }
                requireView().findViewById<ProgressBar>(R.id.progressBarEnter).isVisible = false
            }
        }
    }

    private fun focusPhoneField() {
        requireView().findViewById<AppCompatEditText>(R.id.textInputEditTextPhone).requestFocus()
    }

    private fun showErrorDialog(messageRes: Int) {
        showErrorSnackbar(messageRes)
    }

    private fun clearPhoneInput() {
        // Focus is cleared before the text is nulled, so the field ends up empty and unfocused.
        requireView().findViewById<AppCompatEditText>(R.id.textInputEditTextPhone).clearFocus()
        requireView().findViewById<AppCompatEditText>(R.id.textInputEditTextPhone).text = null
    }

    /**
     * PHONE_INVALID also focuses the phone field. Any other value, null included, falls back to
     * the generic unknown-error text. Either message is both reported to errorManager and shown as
     * a snackbar.
     */
    private fun handlePhoneError(errorType: LoginViewModel.InputError?) {
        val message = when (errorType) {
            LoginViewModel.InputError.PHONE_INVALID -> {
                requireView().findViewById<AppCompatEditText>(R.id.textInputEditTextPhone).requestFocus()
                getString(R.string.sign_in_phone_invalid)
            }
            else -> getString(R.string.common_unknown_error)
        }
        errorManager.sendError(MetricaErrorSignature.signInFragmentConsumeLocalError, message.toMetricaErrorParams())
        showErrorSnackbar(message)
    }


    companion object {
        fun createScreen() = SignInFragment().toFragmentScreen()
        fun newInstanceWithState() = SignInFragment().addFragmentTransitions(false).toFragmentScreen()
    }

    /**
     * Codes are grouped: user-type errors open a sheet that can send the user to id login, CALL
     * and WRONG_PASSWORD show the error message in a sheet, WRONG_BIRTHDAY navigates without
     * showing anything, and two codes map to fixed snackbar strings.
     */
    private fun handleError(error: ErrorMessage) {
        val code = ErrorCodeSignIn.parseErrorType(error.apiErrorCode)
        when (code) {
            ErrorCodeSignIn.BAD_REQUEST,
            ErrorCodeSignIn.ALTERNATIVE_AUTH,
            ErrorCodeSignIn.USER_NOT_FOUND -> {
                SignInErrorUserBottomSheet.newInstance(error, unitSubject)
                    .show(childFragmentManager, "SignInErrorUserDialog")
            }
            ErrorCodeSignIn.CALL,
            ErrorCodeSignIn.WRONG_PASSWORD -> {
                SignInErrorUnknownBottomSheet.newInstance(error.message)
                    .show(childFragmentManager, "SignInErrorUnknownDialog")
            }
            ErrorCodeSignIn.WRONG_BIRTHDAY -> {
                viewModel.navigateToSmsConfirm()
            }
            ErrorCodeSignIn.VALIDATION_ERROR -> showErrorDialog(R.string.sign_in_common_error)
            ErrorCodeSignIn.BAD_ACCESS_KEY -> showErrorDialog(R.string.sign_in_access_key_error)
            ErrorCodeSignIn.AGE_RESTRICTION -> {
                // The age-restriction sheet is shown only when the error has an indication.
                // Otherwise the plain error message is shown.
                // The sheet's link (its button's url) goes to passwordRequest when the sheet closes.
                error.indication?.let {
                    // The indication's button url is passed as the sheet's payload, which
                    // onSheetDismissed later forwards.
                    ErrorBottomSheet.create(it, it.button?.url)
                        .let { bottomSheet ->
                            bottomSheet.show(childFragmentManager, ErrorBottomSheet::class.simpleName)
                        }
                } ?: showErrorSnackbar(error.message)
            }
            else -> {
                // A socket timeout only adds a focus change. The snackbar below is still shown for
                // every unmatched code.
                when(error.exceptionClass) {
                    is SocketTimeoutException -> {
                        focusPhoneField()
                    }
                }
                showErrorSnackbar(error.message)
            }
        }
    }

    /**
     * A null payload is ignored, so sheets without a button url trigger no password request.
     */
    override fun onSheetDismissed(indication: ErrorIndication?, payload: String?) {
        payload?.let { viewModel.getPasswordRequest().accept(it) }
    }

    /**
     * The screen name and the analytics event name are fixed strings used by the base classes.
     */
    override fun getScreenName(): String = "SignInFragment"

    override fun getAnalyticsEventName(): String = "Login"

}
