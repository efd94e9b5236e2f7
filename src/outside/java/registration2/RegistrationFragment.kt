/*
 * Displays the registration form and connects its widgets to RegistrationViewModel. The
 * RegistrationData argument is shown in the fields, locking any that arrive filled, and is handed
 * to the view model in initViewModel. bindViewModel forwards toolbar, birthday-field and submit
 * clicks plus the phone text to the view model's relays. It also subscribes to the view model's
 * outputs: picker requests, birthday changes, errors, navigation and loading. A date chosen in the
 * picker is written into the birthday relay, which feeds back into the birthday field's text.
 */
package registration2

import android.graphics.PorterDuff
import android.view.View
import app.analytics3.BaseVmFragment
import app.support.getDimensionPixelSize
import app.support.setNumberInputFont
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_registration.*
import oe.e_2
import registration2.RegistrationViewModel.RegistrationErrorType
import ru.cynetro.syrovel.domain.entities.RegistrationData
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.domain.errorManager.toMetricaErrorParams
import ru.cynetro.syrovel.presentation.views.PhoneMaskPatterns
import ru.melrano.syrovel.R

class RegistrationFragment :
    BaseVmFragment<RegistrationViewModel>(),
    DatePickerDialog.OnDateSetListener {

    override val screenName: String
        get() = "RegistrationFragment"

    override val viewModel by lazy { createViewModel(RegistrationViewModel::class.java) }

    override val layoutId: Int
        get() = R.layout.fragment_registration

    /**
     * Read once on first use; a missing argument makes the cast throw.
     */
    private val registrationData by lazy { arguments?.getSerializable("ARG_REG_DATA") as RegistrationData }

    override fun initViews(view: View) {
        // Runs before the prefill below, so the phone listener also receives the prefilled text.
        setupPhoneInput()
        textInputEditTextPhone.setNumberInputFont(x0())

        progressBar.indeterminateDrawable.setColorFilter(getDimensionPixelSize(R.color.white), PorterDuff.Mode.MULTIPLY)

        registrationData.let {
            // A non-empty phone is shown and locked; an empty one leaves the field editable.
            if (it.phone.isNotEmpty()) {
                textInputEditTextPhone.run {
                    setText(it.phone)
                    isEnabled = false
                }
            }

            if (it.birthDate.isNotEmpty()) {
                textInputEditTextBirthday.run {
                    setText(it.birthDate)
                    isEnabled = false
                }
            }
        }
    }

    private fun setupPhoneInput() {
        val listener = dd.a_2(PhoneMaskPatterns.plusSevenMask, textInputEditTextPhone)
        listener.e(listOf(PhoneMaskPatterns.eightPrefixMask))
        listener.f(ed.b_2.PREFIX)
        listener.g(false)
        textInputEditTextPhone.addTextChangedListener(listener)
    }

    override fun initViewModel(vm: RegistrationViewModel) {
        // Seeds the view model's relays so the phone, birthday and personal id exist before any
        // submit.
        vm.setRegistrationData(registrationData)
    }

    private fun createBirthdayConsumer(): e_2<Date> = e_2 { date ->
        setBirthdayText(date)
    }

    private fun setBirthdayText(date: Date) {
        // Formats as day.month.year with two-digit day and month, so day 5, month 3, year 1990
        // gives "05.03.1990".
        val dateFormat: DateFormat = SimpleDateFormat("dd.MM.yyyy", Locale("ru"))
        textInputEditTextBirthday.setText(dateFormat.format(date))
    }

    private fun createBirthdayPickerConsumer(): e_2<Date> = e_2 { date ->
        showDatePicker(date)
    }

    private fun showDatePicker(date: Date) {
        val calendar = Calendar.getInstance()
        // Moves the calendar to the same month and day five years before today, which becomes the
        // picker's initial selection.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) - 5)

        val dialog = DatePickerDialog.newInstance(
            this,
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        dialog.run {
            setVersion(DatePickerDialog.Version.VERSION_2)
            Q3(calendar)
            setLocale(Locale("ru"))
            N3(R.string.common_cancel)
            T3(true)
        }

        dialog.C3(I2(), "DatePickerDialog")
    }

    private fun createErrorConsumer(): e_2<RegistrationErrorType> = e_2 { errorType ->
        showError(errorType)
    }

    private fun showError(errorType: RegistrationErrorType) {
        val message = when (errorType) {
            RegistrationErrorType.PHONE_INVALID -> {
                // Only the phone error moves focus back to its field.
                textInputEditTextPhone.requestFocus()
                Y0(R.string.registration_phone_invalid)
            }
            RegistrationErrorType.BIRTHDAY_BLANK -> {
                Y0(R.string.registration_birthday_blank)
            }
        }
        // Each error is reported through errorManager, with the enum name as parameters, before
        // the message is shown.
        errorManager().sendError(MetricaErrorSignature.registrationFragmentConsumePlayerTasksState, errorType.name.toMetricaErrorParams())
        showMessage(message)
    }

    override fun bindViewModel(vm: RegistrationViewModel) {
        toolbar.run {
            bindEvent(bc.c_2.b(toolbar), vm.signUpClicks)
        }
        textInputEditTextPhone.run {
            bindCommand(hc.g_2.b(textInputEditTextPhone), vm.phoneSubject)
        }
        textInputEditTextBirthday.run {
            bindEvent(gc.d_2.a(textInputEditTextBirthday), vm.birthdayPickedEvents)
        }
        buttonNavigateToAgreements.run {
            bindEvent(gc.d_2.a(buttonNavigateToAgreements), vm.submitClicks)
        }

        bindSource(vm.birthdaySelectedEvents, createBirthdayPickerConsumer())
        // skip(1) drops the first value the birthday observable emits, so the text set in
        // initViews is rewritten only by later birthday changes such as a picked date.
        bindObservable(vm.birthday.observable.skip(1), createBirthdayConsumer())
        bindSource(vm.errorEvents, createErrorConsumer())

        bindSource(vm.navigateEvents, refreshListener)
        bindSource(vm.loadingEvents, visibilityHandler())
    }

    override fun onDateSet(dialog: DatePickerDialog?, year: Int, month: Int, dayOfMonth: Int) {
        // The picker's zero-based month goes straight into GregorianCalendar, which also counts
        // months from zero, so month 0 with day 15 gives the 15th of January.
        bindCommand(ie.k_2.just(GregorianCalendar(year, month, dayOfMonth).time), viewModel.birthday)
    }

    protected override val analyticsEventName: String
        get() = "Registration"

    companion object {

    }
}
