/*
 * Collects a phone number, birth date, email and disclaimer consent so the user can take part in
 * an offer, sending each input to ParticipateViewModel and showing what it sends back. onAttach
 * links view events to view-model commands and binds view-model streams to field colours, the date
 * picker, snackbars and the loading overlay. A loaded profile fills in the fields and also sends
 * its stored birth date back as a command, so the view model holds it as if the user had picked
 * it. A successful registration closes the parent ParticipateSheetFragment with a refresh. The
 * offer id is put in the arguments by newInstance and passed to the view model in onShow.
 */
package app.di.partners

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.google.android.material.snackbar.Snackbar
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.BaseVmFragment
import app.support.applyLinkStyle
import app.support.getMinBirthDate
import app.support.isValidBirthDate
import app.support.setTextFromArray
import app.support.showSnackbar
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_participate_es.*
import io.reactivex.functions.Consumer
import participate.ParticipateSheetFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import ru.cynetro.syrovel.domain.entities.ecoSystem.Profile
import ru.cynetro.syrovel.presentation.views.MaskTemplates
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import ru.melrano.syrovel.R

class ParticipateFragment : BaseVmFragment<ParticipateViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_participate_es
    override fun isAnalyticsEnabled(): Boolean = false

    /**
     * The view model is created on first access through provideViewModel and the same instance is
     * reused afterwards.
     */
    private val viewModelLazy = lazy { provideViewModel(ParticipateViewModel::class.java) }

    override fun getAnalyticsEventName(): String = ParticipateFragment::class.java.simpleName

    override val viewModel: ParticipateViewModel get() = viewModelLazy.value

    override fun initViews(view: View) {
        setupDisclaimer()
        setupPhoneMask()
    }

    override fun onAttach(vm: ParticipateViewModel) {
        // Each edit clears the field's error colour right away; the view model's error events set
        // it back to salmon when validation fails again.
        subscribeSource(textInputEditTextPhone.textChanges()) {
            Observable.just(it).bindTrigger(vm.phoneCommand())
            setFieldError(textInputEditTextPhone, false)
        }
        // A tap does not open the picker directly: the view model answers through birthdaySource
        // with the date the picker should open on.
        subscribeSource(textInputEditTextBirthday.clicks()) {
            setFieldError(textInputEditTextBirthday, false)
            Observable.just(Unit).bindTrigger(vm.birthdayClicks())
        }
        subscribeSource(textInputEditTextEmail.textChanges()) {
            Observable.just(it).bindTrigger(vm.emailCommand())
            setFieldError(textInputEditTextEmail, false)
        }
        checkBoxDisclaimer.checkedChanges().bindTrigger(vm.disclaimerCommand())
        buttonParticipate.clicks().bindTrigger(vm.participateCommand())
        vm.birthdaySource().bindObservable(createDatePickerObserver())
        vm.birthdayObservable.bindObservable(createBirthdayObserver())
        vm.phoneErrorEvents().bindObservableFn { setFieldError(textInputEditTextPhone, true) }
        vm.birthdayErrorEvents().bindObservableFn { setFieldError(textInputEditTextBirthday, true) }
        vm.emailErrorEvents().bindObservableFn { setFieldError(textInputEditTextEmail, true) }
        vm.participateErrorEvents().bindObservableFn { showErrorSnackbar(R.string.offer_participate_error) }
        vm.buttonEnabledEvents().bindObservableFn { buttonParticipate.isEnabled = it }

        vm.profileState().getData().bindStateConsumer(profileObserver)
        // Profile and registration loads share stateObserver, so whichever emits last sets the
        // overlay and the button state.
        vm.profileState().state.bindStateConsumer(stateObserver)
        vm.profileState().error.bindObservableFn { showError(it.message) }

        // A false result shows the generic unknown-error message, the same as a failed request
        // would show an error, so the sheet only closes on true.
        vm.registrationState().getData().bindStateFn { success ->
            if (success) {
                (parentFragment as? ParticipateSheetFragment)?.dismissAndRefresh()
            } else {
                showError(getString(R.string.common_unknown_error))
            }
        }
        vm.registrationState().state.bindStateConsumer(stateObserver)
        vm.registrationState().error.bindObservableFn { showError(it.message) }
    }

    override fun onShow(vm: ParticipateViewModel) {
        super.onShow(vm)
        // The id is read from the OFFER_ID argument and passed again each time the fragment is
        // shown.
        vm.setOfferId(requireNotNull(arguments?.getLong(OFFER_ID)))
    }

    private fun createDatePickerObserver() = Consumer<Date> {
        showDatePicker(it)
    }

    private fun showDatePicker(minDate: Date) {
        // An invalid current value opens the picker on the minimal birth date instead
        val now = Calendar.getInstance().apply {
            time = if (!isValidBirthDate(minDate)) getMinBirthDate() else minDate
        }
        val datePickerDialog = DatePickerDialog.newInstance(
            this::onDateSet,
            now.get(Calendar.YEAR),
            now.get(Calendar.MONTH),
            now.get(Calendar.DAY_OF_MONTH)
        )
        datePickerDialog.showYearPickerFirst(true)
        datePickerDialog.show(parentFragmentManager, "DatePickerDialog")
    }

    /**
     * The picker reports a zero-based month, the same as Calendar, so it can go straight into
     * GregorianCalendar. For example, 5 March 1990 arrives as (1990, 2, 5) and becomes local
     * midnight of that day.
     */
    private fun onDateSet(view: DatePickerDialog, year: Int, month: Int, day: Int) {
        val date = GregorianCalendar(year, month, day).time
        Observable.just(date).bindTrigger(viewModel.birthdayCommand())
    }

    private fun createBirthdayObserver() = Consumer<Date> {
        onBirthdayChanged(it)
    }

    private fun onBirthdayChanged(date: Date) {
        showBirthday(date)
    }

    private val profileObserver: Consumer<Profile> = Consumer {
        onProfileLoaded(it)
    }

    private fun onProfileLoaded(profile: Profile) {
        textInputEditTextPhone.setText(profile.phone)
        // The stored date is displayed and also sent as birthdayCommand, so the view model's
        // birthday matches the field without the user picking a date.
        profile.birthDate?.let { date ->
            showBirthday(date)
            Observable.just(date).bindTrigger(viewModel.birthdayCommand())
        }
        textInputEditTextEmail.setText(profile.email)
    }

    private val stateObserver: Consumer<BaseViewModel.LoadState> = Consumer {
        onStateChanged(it)
    }

    private fun onStateChanged(state: BaseViewModel.LoadState) {
        // LOADING hides the content and shows viewLoading. Any other state does the reverse and
        // enables the button again, which can replace a value that buttonEnabledEvents set
        // earlier.
        viewLoading.visibility = if (state == BaseViewModel.LoadState.LOADING) View.VISIBLE else View.GONE
        content.visibility = if (state != BaseViewModel.LoadState.LOADING) View.VISIBLE else View.GONE
        buttonParticipate.isEnabled = state != BaseViewModel.LoadState.LOADING
    }

    private fun setupDisclaimer() {
        // Without LinkMovementMethod, the clickable spans that applyLinkStyle adds below would not
        // respond to taps.
        textViewDisclaimer.movementMethod = LinkMovementMethod.getInstance()
        textViewDisclaimer.setTextFromArray(R.array.registration_disclaimer) { spannable ->
            spannable.applyLinkStyle(resources, R.string.registration_disclaimer_rights_data) {
                viewModel.rightsLinkRouter().accept(Unit)
            }
            spannable.applyLinkStyle(resources, R.string.registration_disclaimer_personal_policy) {
                viewModel.personalPolicyRouter().accept(Unit)
            }
        }
    }

    private fun showBirthday(date: Date) {
        // Always uses the day.month.year pattern, so 5 March 1990 shows as 05.03.1990.
        val formattedBirthday = SimpleDateFormat("dd.MM.yyyy", Locale("ru")).format(date)
        textInputEditTextBirthday.setText(formattedBirthday)
    }

    private fun setupPhoneMask() {
        // The watcher reformats the phone field's text as it is typed, following
        // MaskTemplates.plusSevenMaskParts.
        val decorationConfig = MaskImpl(MaskTemplates.plusSevenMaskParts, true)
        val controller = MaskFormatWatcher(decorationConfig)
        controller.installOn(textInputEditTextPhone)
    }

    /**
     * Errors are shown only through text colour: salmon when isErr is true, black otherwise.
     */
    private fun setFieldError(editText: AppCompatEditText, isErr: Boolean) {
        editText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (isErr) R.color.salmon else R.color.black
            )
        )
    }

    private fun showError(errorMessage: String) {
        // Does nothing when the fragment has no view, for example after its view has been
        // destroyed.
        view?.let { it.showSnackbar(errorMessage, Snackbar.LENGTH_SHORT) }
    }

    companion object {

        private const val OFFER_ID = "offer_id"

        /**
         * This factory is the only place in the code shown that writes OFFER_ID, which onShow
         * depends on.
         */
        fun newInstance(offerId: Long): ParticipateFragment {
            return ParticipateFragment().apply {
                arguments = bundleOf(OFFER_ID to offerId)
            }
        }
    }
}
