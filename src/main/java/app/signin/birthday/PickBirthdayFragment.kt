/*
 * Collects a birthday during sign-in for the phone number passed in the fragment arguments, and
 * wires the view's widgets to relays of PickBirthdayViewModel. initViews sets up the toolbar, the
 * input masks and the birthday hint. onAttach then checks the phone and shows it in the phone
 * field, streams birthday text into the view model, and reflects validity, loading and progress
 * back onto the confirm button and progress bar. Confirm clicks go to continueClick. Access-key
 * errors reach errorHandler, which either opens a bottom sheet or shows a snackbar and passes Unit
 * to refreshConsumer() 1.5 seconds later.
 */
package app.signin.birthday

import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import auth.BaseSignInFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import app.support.setupDateMask
import app.support.setupPhoneMask
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import logging.Logger
import app.navigation.NavigationScreen
import app.deeplink.toFeatureScreen
import ru.cynetro.syrovel.domain.entities.ErrorCodeSignIn
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.melrano.syrovel.R
import app.ui.bottomsheet.SignInErrorUserBottomSheet
import java.util.concurrent.TimeUnit
import view.binding.navigationClicks

class PickBirthdayFragment : BaseSignInFragment<PickBirthdayViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_set_birthday

    override fun getAnalyticsEventName(): String = "PickBirthDayFragment"

    /**
     * Resolved once, on first access, so every read of viewModel returns the same instance.
     */
    private val lazyViewModel by lazy { provideViewModel(PickBirthdayViewModel::class.java) }

    /**
     * Read from the arguments on each access; newInstance stores the phone under this same key, so
     * the two strings must stay equal.
     */
    private val phone: String?
        get() = arguments?.getString("PHONE_BUNDLE_KEY", null)

    override val viewModel: PickBirthdayViewModel
        get() = lazyViewModel

    override fun initViews(view: View) {
        // Toolbar navigation clicks feed the same refreshConsumer() that the empty-phone check and
        // the delayed error retry use.
        requireView().findViewById<Toolbar>(R.id.toolbar).navigationClicks().let {
            it.bindConsumer(refreshConsumer())
        }
        requireView().findViewById<TextInputEditText>(R.id.textInputEditTextPhone).setupPhoneMask()
        // Applied once with the current focus state so the hint is right before the first focus
        // change arrives.
        onFocusBirthday(requireView().findViewById<TextInputEditText>(R.id.textInputEditTextBirthday).hasFocus())
        requireView().findViewById<TextInputEditText>(R.id.textInputEditTextBirthday).setOnFocusChangeListener { _, hasFocus ->
            onFocusBirthday(hasFocus)
        }
        requireView().findViewById<TextInputEditText>(R.id.textInputEditTextBirthday).setupDateMask()
    }

    /**
     * The birthday hint shows only while the field has focus; losing focus sets an empty hint.
     */
    private fun onFocusBirthday(hasFocus: Boolean) {
        if(hasFocus) {
            requireView().findViewById<TextInputEditText>(R.id.textInputEditTextBirthday).setHint(R.string.sign_birthday_birthday_hint)
        } else {
            requireView().findViewById<TextInputEditText>(R.id.textInputEditTextBirthday).hint = ""
        }
    }

    override fun onAttach(viewModel: PickBirthdayViewModel) {
        super.onAttach(viewModel)
        viewModel.accessKeyError.bindObservable(errorMessages)

        val phone = this.phone
        // Without a phone it logs, passes Unit to refreshConsumer() and returns, so none of the
        // bindings below are made.
        if (phone.isNullOrEmpty()) {
            Logger.logError("Error on pick birthday, empty phone param")
            refreshConsumer().accept(Unit)
            return
        }

        // The phone is pushed into birthDayValue, and the binding below writes whatever that relay
        // holds into the phone field.
        Observable.just<CharSequence>(phone).bindRelay(viewModel.birthDayValue)
        viewModel.birthDayValue.bindStateFn {
            requireView().findViewById<TextInputEditText>(R.id.textInputEditTextPhone).setText(it)
        }
        requireView().findViewById<TextInputEditText>(R.id.textInputEditTextBirthday).textChanges().let {
            it.bindRelay(viewModel.birthDayInput)
        }

        viewModel.birthDayValid.bindStateFn(requireView().findViewById<MaterialButton>(R.id.buttonConfirm)::setEnabled)
        viewModel.loadingState.bindStateFn {
            requireView().findViewById<ProgressBar>(R.id.progressBarEnter).visibility = if (it) View.VISIBLE else View.GONE
            requireView().findViewById<MaterialButton>(R.id.buttonConfirm).visibility = if (it) View.INVISIBLE else View.VISIBLE
        }
        requireView().findViewById<MaterialButton>(R.id.buttonConfirm).clicks().bindTrigger(viewModel.continueClick)
        viewModel.progressEventRelay.bindObservable(visibilityHandler())

        // At most one wrong-birthday message per two seconds
        viewModel.birthDayInvalid
            .observable
            .sample(2, TimeUnit.SECONDS)
            .let {
                // sample emits only the latest value in each two-second window. So invalid at 0.3
                // s and again at 1.1 s gives one snackbar at 2 s, and a window whose last value is
                // false gives none.
                it.subscribeTo { isInvalid ->
                    onShowBirthdayError(isInvalid)
                }
            }
    }

    /**
     * Same visibility rule as the loadingState binding in onAttach: INVISIBLE keeps the button's
     * space in the layout while the progress bar shows.
     */
    override fun setLoading(isLoading: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.progressBarEnter).visibility = if (isLoading) View.VISIBLE else View.GONE
        requireView().findViewById<MaterialButton>(R.id.buttonConfirm).visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
    }

    private fun onShowBirthdayError(isInValid: Boolean?) {
        if(isInValid == true) {
            showErrorSnackbar(R.string.sign_birthday_wrong_birthday)
        }
    }

    /**
     * A getter, so each access in onAttach returns errorHandler, which is already initialized by
     * then.
     */
    val errorMessages: Consumer<ErrorMessage>
        get() = errorHandler

    private val errorHandler = Consumer<ErrorMessage> {
        val exception = it
        // A code that parseErrorType cannot map may come back as null and falls to the else
        // branch, which shows the raw message.
        val apiErrorCode: ErrorCodeSignIn? = ErrorCodeSignIn.parseErrorType(exception.apiErrorCode)
        val errorMessage = exception.message
        when (apiErrorCode) {
            // Only these codes open the bottom sheet, and they schedule no retry.
            ErrorCodeSignIn.BAD_REQUEST, ErrorCodeSignIn.ALTERNATIVE_AUTH, ErrorCodeSignIn.USER_NOT_FOUND -> {
                SignInErrorUserBottomSheet.newInstance(exception, unitSubject)
                    .show(childFragmentManager, "SignInErrorUserDialog")
            }
            ErrorCodeSignIn.CALL, ErrorCodeSignIn.WRONG_PASSWORD, ErrorCodeSignIn.WRONG_BIRTHDAY -> {
                showErrorSnackbar(R.string.common_unknown_error)
                scheduleRetry()
            }
            ErrorCodeSignIn.VALIDATION_ERROR -> {
                showErrorSnackbar(R.string.sign_in_common_error)
                scheduleRetry()
            }
            ErrorCodeSignIn.BAD_ACCESS_KEY -> {
                showErrorSnackbar(R.string.sign_in_access_key_error)
                scheduleRetry()
            }
            else -> {
                showErrorSnackbar(errorMessage)
                scheduleRetry()
            }
        }
    }

    /**
     * When the view is already gone, view?.postDelayed schedules nothing.
     */
    private fun scheduleRetry() {
        val onScheduleRetry = Runnable { emitRetry() }
        view?.postDelayed(onScheduleRetry, 1500L)
    }

    private fun emitRetry() {
        // The fragment may be detached by the time the 1500 ms delay ends, so the retry is dropped
        // then.
        if (!isAdded) return
        refreshConsumer().accept(Unit)
    }

    companion object {
        fun newInstance(phone: String): NavigationScreen {
            val fragment = PickBirthdayFragment()
            fragment.arguments = bundleOf("PHONE_BUNDLE_KEY" to phone)
            return fragment.toFeatureScreen()
        }
    }
}
