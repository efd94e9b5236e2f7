/*
 * Runs a participation form for one offer: phone, birthday, a text field named for email, and a
 * policy checkbox. Each input is pushed into relays or triggers on NdaViewModel, and the view
 * model's events are drawn back onto the form. The birthday goes around a loop: a click fires
 * pickDateClick, dateSelectedEvent opens a picker, and the chosen date goes into selectedDate,
 * which fills the field. The profile pre-fills the fields. A true loadingState result closes the
 * hosting ParticipateBottomSheet.
 */
package participate2

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.support.applyLinkStyle
import app.support.isValidBirthDate
import app.support.getMinBirthDate
import app.support.setTextFromArray
import app.support.showSnackbarWithAction
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_participate.*
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.Profile
import ru.cynetro.syrovel.presentation.views.MaskTemplates.plusSevenMaskParts as phoneUnitedDecorationParts
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import ru.melrano.syrovel.R
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges

class ParticipateFragment : BaseVmFragment<NdaViewModel>() {

    companion object {
        /**
         * The id is stored under "offer_id", the key onShow reads back.
         */
        fun newInstance(offerId: Long): ParticipateFragment {
            val frg = ParticipateFragment()
            frg.arguments = bundleOf("offer_id" to offerId)
            return frg
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_participate
    override val viewModel: NdaViewModel by lazy {
        provideViewModel(
            NdaViewModel::class.java
        )
    }

    override fun initViews(view: View) {
        setupDisclaimer()
        setupPhoneFormatter()
    }

    override fun onAttach(vm: NdaViewModel) {
        // Typing clears the red error colour, so a field flagged invalid turns black again on the
        // next edit.
        subscribeSource(textInputEditTextPhone.textChanges()) {
            io.reactivex.Observable.just(it)
                .bindRelay(vm.phone)
            textInputEditTextPhone.setTextColorForError(false)
        }

        // A click only fires the trigger; the picker opens when the view model emits
        // dateSelectedEvent.
        subscribeSource(textInputEditTextBirthday.clicks()) {
            textInputEditTextBirthday.setTextColorForError(false)
            io.reactivex.Observable.just(Unit)
                .bindTrigger(vm.pickDateClick)
        }

        subscribeSource(textInputEditTextEmail.textChanges()) {
            io.reactivex.Observable.just(it)
                .bindRelay(vm.fullName)
            textInputEditTextEmail.setTextColorForError(false)
        }

        checkBoxDisclaimer.checkedChanges()
            .bindRelay(vm.policyAccepted)

        buttonParticipate.clicks()
            .bindTrigger(vm.backClick)

        vm.dateSelectedEvent
            .bindObservable(
                Consumer<Date> { date ->
                    val calendar = Calendar.getInstance()
                    // If isValidBirthDate rejects the date, the picker opens at getMinBirthDate
                    // instead.
                    calendar.time = if (isValidBirthDate(date)) date else getMinBirthDate()

                    val datePickerDialog = DatePickerDialog.newInstance(
                        { _, year, monthOfYear, dayOfMonth ->
                            val userDate = GregorianCalendar(year, monthOfYear, dayOfMonth)
                            io.reactivex.Observable.just(userDate.time)
                                .bindRelay(viewModel.selectedDate)
                        },
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                    )
                    // The picker opens on the year list, because a birth year is usually far from
                    // the starting one.
                    datePickerDialog.showYearPickerFirst(true)
                    datePickerDialog.show(
                        parentFragmentManager,
                        "DatePickerDialog"
                    )
                }
            )

        // Every selected date is formatted into the birthday field, whether it came from the
        // picker or from the profile.
        vm.selectedDate
            .bindStateConsumer(
                Consumer<Date> { date ->
                    showBirthday(date)
                }
            )

        // Each invalid event paints its own field salmon. The next edit or click on that field
        // clears it.
        vm.invalidPhoneEvent
            .bindObservableFn { textInputEditTextPhone.setTextColorForError(true) }

        vm.invalidDateEvent
            .bindObservableFn { textInputEditTextBirthday.setTextColorForError(true) }

        vm.invalidNameEvent
            .bindObservableFn { textInputEditTextEmail.setTextColorForError(true) }

        vm.acceptedEvent
            .bindObservableFn {
                showErrorSnackbar(R.string.offer_participate_error)
            }

        // applyLoadingState also sets this button's enabled state, so whichever runs last decides
        // it.
        vm.policyCheckedEvent.bindObservableFn { isChecked: Boolean ->
            buttonParticipate.isEnabled = isChecked
        }

        vm.profile.getData()
            .bindStateConsumer(profileConsumer)

        vm.profile.state
            .bindStateConsumer(stateConsumer)

        vm.profile.error
            .bindObservableFn {
                showSnackbar(it.message)
            }

        // True closes the sheet through the parent only when the parent is a
        // ParticipateBottomSheet. False shows a generic error.
        vm.loadingState.getData()
            .bindStateFn { isSuccess: Boolean ->
                if (isSuccess) {
                    (parentFragment as? ParticipateBottomSheet)?.dismissAndNotify()
                } else {
                    val str = getString(R.string.common_unknown_error)
                    showSnackbar(str)
                }
            }

        vm.loadingState.state
            .bindStateConsumer(stateConsumer)

        vm.loadingState.error
            .bindObservableFn {
                showSnackbar(it.message)
            }
    }

    override fun onShow(vm: NdaViewModel) {
        super.onShow(vm)
        // This runs on every onShow, so the view model gets the id again each time.
        vm.setOfferId(requireNotNull(arguments?.getLong("offer_id")))
    }

    override fun getAnalyticsEventName(): String = ParticipateFragment::class.java.simpleName

    override fun isAnalyticsEnabled(): Boolean =
        false

    private fun showSnackbar(message: String) {
        view?.showSnackbarWithAction(message, Snackbar.LENGTH_SHORT)
    }

    private val profileConsumer = Consumer<Profile> {
        bindProfile(it)
    }

    /**
     * The same consumer handles both profile and loadingState states, so whichever stream emitted
     * last sets the spinner.
     */
    private val stateConsumer = Consumer<BaseViewModel.LoadState> {
        applyLoadingState(it)
    }

    private fun bindProfile(profile: Profile) {
        textInputEditTextPhone.setText(profile.phone)
        // A profile birth date is shown at once and also pushed into selectedDate, so the view
        // model holds it as if it had been picked.
        profile.birthDate?.let {
            showBirthday(it)
            io.reactivex.Observable.just(it)
                .bindRelay(viewModel.selectedDate)
        }
        textInputEditTextEmail.setText(profile.email)
    }

    private fun applyLoadingState(state: BaseViewModel.LoadState) {
        // LOADING shows the spinner and hides the content and button; any other state does the
        // reverse.
        viewLoading.isVisible = state == BaseViewModel.LoadState.LOADING
        content.isVisible = state != BaseViewModel.LoadState.LOADING
        buttonParticipate.isEnabled = state != BaseViewModel.LoadState.LOADING
    }

    /**
     * true gives salmon and false gives black.
     */
    private fun AppCompatEditText.setTextColorForError(hasError: Boolean) {
        setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (hasError) R.color.salmon else R.color.black
            )
        )
    }

    /**
     * LinkMovementMethod is needed for the clickable spans to receive taps.
     */
    private fun setupDisclaimer() {
        textViewDisclaimer.movementMethod = LinkMovementMethod.getInstance()
        // Each of the two link strings becomes a span that sends Unit to its own view model
        // consumer.
        textViewDisclaimer.setTextFromArray(R.array.registration_disclaimer) {
            it.applyLinkStyle(
                resources,
                R.string.registration_disclaimer_rights_data
            ) {
                viewModel.rightsPolicyClick.consumer
                    .accept(Unit)
            }
            it.applyLinkStyle(
                resources,
                R.string.registration_disclaimer_personal_policy
            ) {
                viewModel.personalDataClick.consumer
                    .accept(Unit)
            }
        }
    }

    private fun showBirthday(date: Date) {
        // For example, 5 March 1990 becomes "05.03.1990".
        val birthdayFormat =
            SimpleDateFormat("dd.MM.yyyy", Locale("ru"))
        val birthday = birthdayFormat.format(date)
        textInputEditTextBirthday.setText(birthday)
    }

    private fun setupPhoneFormatter() {
        // The watcher reformats typed text into the phoneUnitedDecorationParts mask as the user
        // types.
        MaskFormatWatcher(
            MaskImpl(
                phoneUnitedDecorationParts,
                true
            )
        ).installOn(textInputEditTextPhone)
    }

}
