/*
 * Shows a calendar for picking a date range, first marked with a range passed in the arguments,
 * and mirrors each pick into the select button, a label and the view model. initViews builds the
 * CalendarRangeController over the calendar and wires the button clicks. onAttach hooks the
 * controller's callback to the view model and reacts to its done and month-scroll events. The
 * argument range is read twice: once to mark the calendar and once as the view model's initial
 * range.
 */
package app.calendar

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.analytics3.BaseVmFragment
import ru.melrano.syrovel.R.id as ViewIds
import com.google.android.material.button.MaterialButton
import com.kizitonwose.calendarview.CalendarView
import filters.DateRange
import filters.DismissibleDialog
import com.jakewharton.rxbinding3.view.clicks
import ru.melrano.syrovel.R

class DateSelectFragment : BaseVmFragment<DateSelectViewModel>() {

    /**
     * Assigned in initViews and read by bindSelection, so initViews must run before onAttach or
     * the lateinit access throws.
     */
    private lateinit var calendarBinding: CalendarRangeController

    override fun getLayoutId(): Int = R.layout.fragment_date_select

    override val viewModel: DateSelectViewModel by lazy { provideViewModel(DateSelectViewModel::class.java) }

    override fun getAnalyticsEventName() = "Date Range"

    companion object {

        private const val KEY_DATE_RANGE = "KEY_DATE_RANGE"

        /**
         * A null range is stored as is; getArgumentRange reads it back as a Parcelable under the
         * same key.
         */
        fun newInstance(dateRange: DateRange?): DateSelectFragment {

            val f = DateSelectFragment()
            f.arguments = bundleOf(
                KEY_DATE_RANGE to dateRange
            )

            return f
        }
    }

    private fun bindSelection(viewModel: DateSelectViewModel) {
        // On each pick, a null range hides the select button and shows the prompt text, and any
        // other range shows its formatted text. The range then goes to the view model, which also
        // picks the month to scroll to.
        calendarBinding.onRangeSelected = { range, vehs ->
            requireView().findViewById<MaterialButton>(ViewIds.buttonSelect).isVisible = range != null
            requireView().findViewById<AppCompatTextView>(ViewIds.selectedDate).text =
                range?.formatRange() ?: getString(R.string.datepicker_select_date)

            viewModel.setSelectedRange(range)
        }
    }

    /**
     * The !! throws if the fragment was created without arguments, as happens when newInstance is
     * bypassed.
     */
    private fun getArgumentRange() = arguments!!.getParcelable<DateRange>(KEY_DATE_RANGE)

    override fun initViews(view: View) {
        requireView().findViewById<CalendarView>(ViewIds.calendarView).let {
            calendarBinding = CalendarRangeController(it)
        }

        val selectedRange = getArgumentRange()
        // Only a non-null range is marked, so with no argument the calendar starts with nothing
        // selected.
        if (selectedRange != null) {
            calendarBinding.selectRange(selectedRange.dateFrom, selectedRange.dateTo)
        }

        requireView().findViewById<MaterialButton>(ViewIds.buttonSelect).let {
            // Clicks only feed buttonClickEvent; the view model decides whether anything is
            // published.
            it.clicks().bindTrigger(viewModel.buttonClickEvent)
        }
    }

    override fun onAttach(vm: DateSelectViewModel) {
        bindSelection(vm)
        onViewModelAttached(vm)
    }

    private fun onViewModelAttached(vm: DateSelectViewModel) {
        vm.setInitialRange(getArgumentRange())

        // Dismisses only when the parent fragment is a DismissibleDialog; under any other parent
        // the event is ignored.
        vm.doneEvent.bindObservableFn {
            (parentFragment as? DismissibleDialog)?.dismiss()
        }

        vm.monthScrollEvent.bindObservableFn {
            requireView().findViewById<CalendarView>(ViewIds.calendarView).scrollToMonth(it)
        }
    }
}
