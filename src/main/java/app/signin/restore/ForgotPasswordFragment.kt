/*
 * Password recovery screen that collects a phone number and a birthday. onAttach wires the views
 * to RestorePasswordViewModel. Phone text flows into a relay, and birthday taps make the view
 * model emit a date that opens a picker. The picked date goes back into vm.birthday, which then
 * rewrites the birthday field. The view model also drives the button's enabled state, the submit
 * result, the loading state and error messages. requireView throws when no view exists, so
 * initViews and onAttach only work while the fragment's view is present.
 */
package app.signin.restore

import android.view.View
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import ru.melrano.syrovel.R.id as ViewIds
import app.support.setupPhoneMask
import app.support.setNumberInputFont
import app.support.toEnabledConsumer
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import view.binding.navigationClicks
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import ru.melrano.syrovel.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class ForgotPasswordFragment : BaseVmFragment<RestorePasswordViewModel>(),
    DatePickerDialog.OnDateSetListener {

    @LayoutRes
    private val layoutRes: Int = R.layout.view_forgot_password

    /**
     * lazy, so provideViewModel runs on the first read of viewModel, not when the fragment is
     * constructed.
     */
    private val viewModelLazy: Lazy<RestorePasswordViewModel> =
        lazy { provideViewModel(RestorePasswordViewModel::class.java) }

    override fun initViews(view: View) {
        // The phone mask and the number font are both applied to the same phone field.
        requireView().findViewById<AppCompatEditText>(ViewIds.textInputEditTextPhone).setupPhoneMask()
        requireView().findViewById<AppCompatEditText>(ViewIds.textInputEditTextPhone).setNumberInputFont(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override val viewModel: RestorePasswordViewModel get() = viewModelLazy.value

    override fun getLayoutId(): Int = layoutRes

    override fun getScreenName(): String = "ForgotPasswordFragment"

    override fun getAnalyticsEventName(): String {
        return "Recovery"
    }

    override fun onAttach(vm: RestorePasswordViewModel) {
        requireView().findViewById<Toolbar>(ViewIds.toolbar).let {
            it.navigationClicks().bindTrigger(vm.retryClicks)
        }
        vm.submitStatus.bindObservable(refreshConsumer())

        // phone field
        requireView().findViewById<AppCompatEditText>(ViewIds.textInputEditTextPhone).let {
            // textChanges also emits the current text on subscription, so vm.phone receives the
            // field's value right away.
            it.textChanges().bindRelay(vm.phone)
        }

        // birthday field clicks
        val birthdayClicks = requireView().findViewById<TextInputLayout>(ViewIds.textInputLayoutBirthday).clicks().mergeWith(
                requireView().findViewById<AppCompatEditText>(ViewIds.textInputEditTextBirthday).clicks())
        // A tap on either the outer layout or the inner edit text asks the view model to open the
        // picker.
        birthdayClicks.bindTrigger(vm.birthdayClicks)

        // birthday field clicks results
        vm.birthdayResult.bindObservable(createDatePickerListener())
        // birthday update
        vm.birthday.observable.skip(1L).bindConsumer(createBirthdayUpdater())

        // send button enabled state
        vm.buttonState.bindObservable(requireView().findViewById<MaterialButton>(ViewIds.buttonAction).toEnabledConsumer())
        // The button's enabled state comes from vm.buttonState, and its clicks fire
        // vm.submitClicks.
        requireView().findViewById<MaterialButton>(ViewIds.buttonAction).clicks().bindTrigger(vm.submitClicks)

        // restore events
        vm.restoreResult.error.bindObservable(errorSnackbar())
        // The action button and progress bar follow the load state of restoreResult.
        vm.restoreResult.state.bindStateConsumer(
            BaseViewModel.LoadState.createButtonObserver(
                button = requireView().findViewById<MaterialButton>(ViewIds.buttonAction),
                loader = requireView().findViewById<ProgressBar>(ViewIds.progressBarEnter)
            )
        )
    }

    /**
     * onAttach subscribes this to vm.birthday with its first emission skipped, so the field
     * changes only for later values, such as a date picked in the dialog.
     */
    private fun createBirthdayUpdater(): Consumer<Date> {
        return Consumer(this::updateBirthdayText)
    }

    private fun updateBirthdayText(date: Date) {
        // For example, 5 March 1990 is written as "05.03.1990".
        val format = SimpleDateFormat("dd.MM.yyyy", Locale("ru"))
        requireView().findViewById<AppCompatEditText>(ViewIds.textInputEditTextBirthday).setText(format.format(date))
    }

    /**
     * vm.birthdayResult emits the date the picker should open on.
     */
    private fun createDatePickerListener(): Consumer<Date> {
        return Consumer(this::showDatePicker)
    }

    /**
     * The month is zero-based in both the picker and GregorianCalendar, so it passes straight
     * through. For example, (1990, 2, 5) becomes 5 March 1990 at local midnight. That value goes
     * into viewModel.birthday, which then triggers the birthday updater.
     */
    override fun onDateSet(dialog: DatePickerDialog, year: Int, month: Int, day: Int) {
        val dateObservable = Observable.just(GregorianCalendar(year, month, day).time)
        dateObservable.bindRelay(viewModel.birthday)
    }

    /**
     * Calendar.MONTH is also zero-based, matching what the picker expects. The fragment is the
     * listener, so the chosen date arrives in onDateSet, and the year list is shown before the
     * days.
     */
    private fun showDatePicker(date: Date) {
        val calendar = Calendar.getInstance()
        calendar.time = date
        val dialog = DatePickerDialog
            .newInstance(
                this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
        dialog.showYearPickerFirst(true)
        dialog.show(parentFragmentManager, "DatePickerDialog")
    }

    companion object {
    }
}
