/*
 * Shows a registration form (phone, birthday, email, agreements), pre-filled from the
 * RegistrationData passed in its arguments. The form is wired to a shared RegistrationViewModel:
 * widget events go into the model's relays and triggers, and the model's streams drive field text,
 * hints, error snackbars, loading states and the continue button. initViews prepares the widgets
 * first, onAttach binds the model, and onShow hands the registration data to the model. The date
 * picker reports back through onDateSet, which pushes the chosen date into the model's birthDate.
 * The agreement list is rebuilt from the model's data, and each row's events are routed back into
 * the model.
 */
package app.di.registration

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView

import app.analytics3.BaseVmFragment
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import app.analytics3.AnalyticsViewModel
import app.support.getColorCompat
import app.support.setNumberInputFont

import com.google.android.material.button.MaterialButton
import com.redmadrobot.inputmask.MaskedTextChangedListener
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

import ru.cynetro.syrovel.domain.entities.RegistrationData
import ru.cynetro.syrovel.domain.entities.signInAgreements.SignInAgreementBlock
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.domain.errorManager.toMetricaErrorParams
import ru.cynetro.syrovel.presentation.views.PhoneMaskPatterns
import ru.melrano.syrovel.R
import io.reactivex.functions.Consumer
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.textChanges
import view.binding.navigationClicks

/**
 * Acts as its own date-picker listener, so showBirthDatePicker passes this fragment to the dialog
 * and the result arrives in onDateSet.
 */
class RegistrationFragment : BaseVmFragment<RegistrationViewModel>(), DatePickerDialog.OnDateSetListener {

    override fun getLayoutId() = R.layout.fragment_registration_v2

    /**
     * Resolved lazily on first access.
     */
    override val viewModel by lazy { getSharedViewModel(RegistrationViewModel::class.java) }

    /**
     * The arguments must carry ARG_REG_DATA, as newInstance provides; without it the non-null cast
     * fails on first access.
     */
    private val registrationData by lazy { arguments?.getSerializable(ARG_REG_DATA) as RegistrationData }

    private val emailRelay = createRelay<String>()

    override fun initViews(view: View) {

        // The mask listener is attached before any pre-filled phone is written below, so setText
        // already passes through the mask.
        initPhoneMask()
        requireView().findViewById<AppCompatEditText>(R.id.textInputEditTextPhone).run {

            setNumberInputFont(this@RegistrationFragment.context)
        }

        // Tints the button's spinner white so it stays visible over the button.
        requireView().findViewById<ProgressBar>(R.id.progressBarCreateProfile).indeterminateDrawable.setColorFilter(
            resources.getColorCompat(R.color.white),
            PorterDuff.Mode.SRC_IN
        )

        registrationData.run {
            // A value already known from the incoming data is shown and locked; an empty string
            // leaves the field editable.
            if (phone.isNotEmpty()) {
                requireView().findViewById<AppCompatEditText>(R.id.textInputEditTextPhone).run {
                    setText(phone)
                    isEnabled = false
                }
            }
            if (birthDate.isNotEmpty()) {
                requireView().findViewById<AppCompatEditText>(R.id.textInputEditTextBirthday).run {
                    setText(birthDate)
                    isEnabled = false
                }
            }
        }

    }

    override fun onAttach(vm: RegistrationViewModel) {
        vm.bind()
    }

    override fun onShow(vm: RegistrationViewModel) {
        vm.populate(registrationData)
    }

    private fun RegistrationViewModel.bind() = apply {

        requireView().findViewById<Toolbar>(R.id.toolbar).navigationClicks().bindTrigger(phoneFocus)

        requireView().findViewById<AppCompatEditText>(R.id.textInputEditTextPhone).textChanges().bindRelay(phone)

        requireView().findViewById<AppCompatEditText>(R.id.textInputEditTextBirthday).clicks().bindTrigger(birthDateClicks)

        requireView().findViewById<MaterialButton>(R.id.buttonToNextScreen).clicks().bindTrigger(submitClicks)

        birthDateEvent.bindObservable(createBirthDatePickerConsumer())

        // The first emitted value is dropped, so only dates that arrive after binding (for example
        // from onDateSet) rewrite the birthday text.
        birthDate.observable
            .skip(1L)
            .bindConsumer(createBirthDateTextConsumer())

        errorKindEvent.bindObservable(createErrorConsumer())

        phoneErrorEvent.bindObservable(refreshConsumer())

        emailValid.bindObservable(visibilityHandler())

        // One hint event sets the divider colour, the hint colour and the hint text together:
        // salmon when it is an error, neutral colours otherwise.
        emailHintEvent.bindObservableFn {
            requireView().findViewById<View>(R.id.fragment_registration_email_et_divider).setBackgroundColor(resources.getColorCompat(if (it.isError) R.color.salmon else R.color.black_10))
            requireView().findViewById<AppCompatTextView>(R.id.fragment_registration_email_hint_tv).setTextColor(resources.getColorCompat(if (it.isError) R.color.salmon else R.color.gray50))
            requireView().findViewById<AppCompatTextView>(R.id.fragment_registration_email_hint_tv).text = it.text
        }

        // A tap on empty space removes focus from the email field, and that focus change then
        // reaches emailFocus through the binding below.
        requireView().findViewById<ConstraintLayout>(R.id.registration_root_cl).setOnClickListener {

            requireView().findViewById<AppCompatEditText>(R.id.textInputEditTextEmail).clearFocus()
        }
        requireView().findViewById<AppCompatEditText>(R.id.textInputEditTextEmail).focusChanges().bindTrigger(emailFocus)
        requireView().findViewById<AppCompatEditText>(R.id.textInputEditTextEmail).textChanges().bindRelay(email)

        emailRelay.bindTrigger(link)

        // Each new agreement list fully replaces the rows built before.
        signInAgreements.getData().bindStateFn { agreements ->

            addAgreementViews(agreements)
        }

        // Loading, content and error views are shown according to the agreement state, so normally
        // only one of them is visible.
        signInAgreements.state.bindStateFn { state ->

            requireView().findViewById<ProgressBar>(R.id.progress).isVisible = state.isLoading()

            requireView().findViewById<NestedScrollView>(R.id.nestedScrollView).isVisible = state.isSuccess()

            requireView().findViewById<View>(R.id.viewError).isVisible = state.isFailure()
        }

        // The spinner and the button label swap: the label is blanked while loading, so the
        // spinner shows alone on the button.
        buttonState.bindStateFn { state ->

            requireView().findViewById<ProgressBar>(R.id.progressBarCreateProfile).isVisible = state == RegistrationViewModel.ButtonState.loading
            requireView().findViewById<MaterialButton>(R.id.buttonToNextScreen).isEnabled = state == RegistrationViewModel.ButtonState.enabled
            requireView().findViewById<MaterialButton>(R.id.buttonToNextScreen).text =
                if (state == RegistrationViewModel.ButtonState.loading) "" else getString(R.string.common_continue)
            // While loading, touches on the content are consumed
            requireView().findViewById<FrameLayout>(R.id.fragment_registration_content).setOnTouchListener { _, _ ->
                state == RegistrationViewModel.ButtonState.loading
            }
        }

        sessionState.error.bindObservable(errorSnackbar())
    }

    private fun createBirthDateTextConsumer(): Consumer<Date> = Consumer { date ->
        setBirthDateText(date)
    }

    private fun createBirthDatePickerConsumer(): Consumer<Date> = Consumer { date ->
        showBirthDatePicker(date)
    }

    /**
     * Every error kind is reported to errorManager and then shown in a snackbar; PHONE_INVALID
     * also moves focus to the phone field.
     */
    private fun createErrorConsumer(): Consumer<RegistrationViewModel.ErrorKind> = Consumer { errorType ->
        val errorMessage = when (errorType) {
            RegistrationViewModel.ErrorKind.PHONE_INVALID -> {
                requireView().findViewById<AppCompatEditText>(R.id.textInputEditTextPhone).requestFocus()
                getString(R.string.registration_phone_invalid)
            }
            RegistrationViewModel.ErrorKind.BIRTHDAY_BLANK -> getString(R.string.registration_birthday_blank)
            RegistrationViewModel.ErrorKind.COMMON -> getString(R.string.common_error_message)
        }
        errorManager.sendError(MetricaErrorSignature.RegistrationV2ConsumeLocalError, errorMessage.toMetricaErrorParams())
        showErrorSnackbar(errorMessage)
    }

    /**
     * The picker's month is zero-based, like GregorianCalendar's, so it passes straight through:
     * year 2000, month 0, day 15 becomes 15 January 2000 at midnight local time. The field later
     * shows it as "15.01.2000".
     */
    override fun onDateSet(view: DatePickerDialog?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = GregorianCalendar(year, month, dayOfMonth)
        val date = calendar.time
        val selected = io.reactivex.Observable.just(date)
        selected.bindRelay(viewModel.birthDate)
    }

    /**
     * Formats as day.month.year with two-digit day and month, using a Russian locale.
     */
    private fun setBirthDateText(date: Date?) {
        val sdf = SimpleDateFormat("dd.MM.yyyy", Locale("ru"))
        requireView().findViewById<AppCompatEditText>(R.id.textInputEditTextBirthday).setText(sdf.format(date))
    }

    /**
     * The plus-seven mask is primary and the eight-prefix mask is an alternative. The PREFIX
     * strategy picks the one whose prefix fits the typed text better, and autocomplete is off, so
     * no mask characters are added ahead of input.
     */
    private fun initPhoneMask() {
        val mask = PhoneMaskPatterns.plusSevenMask
        val phoneEditText = requireView().findViewById<AppCompatEditText>(R.id.textInputEditTextPhone)
        val maskListener = MaskedTextChangedListener(mask, phoneEditText)
        maskListener.affineFormats = listOf(PhoneMaskPatterns.eightPrefixMask)
        maskListener.affinityCalculationStrategy = AffinityCalculationStrategy.PREFIX
        maskListener.autocomplete = false
        phoneEditText.addTextChangedListener(maskListener)
    }

    /**
     * The picker opens on the date five years before today. The same date is the maximum, so any
     * date within the last five years cannot be chosen.
     */
    private fun showBirthDatePicker(date: Date?) {
        val now = Calendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR) - 5)
        }
        DatePickerDialog.newInstance(this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).apply {
            setVersion(DatePickerDialog.Version.VERSION_2)
            setMaxDate(now)
            setLocale(Locale("ru"))
            setCancelText(R.string.common_cancel)
            showYearPickerFirst(true)

            // The dialog is shown through the parent fragment manager under a fixed tag.
            show(this@RegistrationFragment.parentFragmentManager, "DatePickerDialog")
        }
    }

    /**
     * The container is cleared before adding rows, so repeated emissions do not duplicate
     * agreements.
     */
    private fun addAgreementViews(agreements: List<SignInAgreementBlock>) {

        requireView().findViewById<LinearLayoutCompat>(R.id.fragment_registration_agreements_container).removeAllViews()
        agreements.forEachIndexed { index, block ->

            val context = requireContext()
            // The first row gets a 24dp top margin and later rows 16dp. The margin is set after
            // addView, once the container has given the view its layout params.
            SignInAgreementView(context).apply {

                setData(block)
                requireView().findViewById<LinearLayoutCompat>(R.id.fragment_registration_agreements_container).addView(this)

                (layoutParams as LinearLayout.LayoutParams).topMargin =
                    this@RegistrationFragment.resources.getDimensionPixelOffset(if (index == 0) R.dimen.dimen24dp else R.dimen.dimen16dp)
                // Checkbox changes from this row feed the model's agreement events, and link taps
                // go to the same link trigger the email relay uses.
                itemChangedRelay.relay.bindTrigger(viewModel.agreementCheckboxEvents)

                linkClickRelay.relay.bindTrigger(viewModel.link)
            }
        }
    }

    /**
     * Fixed names reported to analytics by the base fragment.
     */
    override fun getScreenName(): String = "RegistrationFragment"

    override fun getAnalyticsEventName(): String = "RegistrationV2"

    companion object {

        private const val ARG_REG_DATA = "ARG_REG_DATA"

        /**
         * Stores the data as a Serializable argument and wraps the fragment as a navigation
         * screen, which is how registrationData gets its value.
         */
        fun newInstance(regData: RegistrationData): NavigationScreen {

            return RegistrationFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_REG_DATA, regData)
                }
            }.toFeatureScreen()
        }
    }
}
