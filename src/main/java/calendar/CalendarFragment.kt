/*
 * Shows a bottom sheet where the user picks either a single date or a date interval on a calendar.
 * newInstance stores the settings as serializable arguments, and delegates read them back,
 * throwing ClassCastException on a value of the wrong type. initViews wraps calendarView in
 * DateRangeCalendar. onAttach then links the view model to the calendar, the tabs and the select
 * button, and onShow passes the initial range and target to vm.configure. User input goes out as
 * rangeEvents, selectionModeEvents and confirmEvents, while rangeSubject, selectionModeSubject and
 * validSubject drive the view.
 */
package calendar

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import android.view.View
import com.google.android.material.tabs.TabLayout
import app.di.screens.BaseBottomSheetFragment
import contexts.ArgumentDelegate
import contexts.withArgs
import kotlinx.android.synthetic.main.fragment_calendar.*
import com.jakewharton.rxbinding3.material.selections
import calendar.CalendarScreen as CalendarDateTargetType
import com.jakewharton.rxbinding3.view.clicks
import app.support.toEnabledConsumer as throttledClicks
import ru.cynetro.syrovel.domain.entities.travel.calendar.DateSelectionMode
import ru.cynetro.syrovel.domain.entities.travel.calendar.DatesRange
import ru.melrano.syrovel.R
import kotlin.reflect.KProperty

class CalendarFragment : BaseBottomSheetFragment<CalendarViewModel>() {

    override val viewModel: CalendarViewModel by lazy { createViewModel(CalendarViewModel::class.java) }

    override fun getTrackingName(): String = "Calendar"

    /**
     * Required argument: a missing key leaves null, and the final cast to non-null Int then fails,
     * so newInstance must always supply it.
     */
    private val title: Int by ArgumentDelegate<Int> { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(ARG_TITLE)
        if (value != null && value !is Int) {
            throw ClassCastException("Property for $ARG_TITLE has different class type")
        }
        value as Int
    }
    /**
     * Optional argument: a missing or null value yields null, and applyTabTitles then keeps the
     * tab text from the layout.
     */
    private val startDateTabTitle: Int? by ArgumentDelegate<Int?> { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(ARG_START_TAB_TITLE)
        if (value != null && value !is Int) {
            throw ClassCastException("Property for $ARG_START_TAB_TITLE has different class type")
        }
        value as Int?
    }
    private val endDateTabTitle: Int? by ArgumentDelegate<Int?> { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(ARG_END_TAB_TITLE)
        if (value != null && value !is Int) {
            throw ClassCastException("Property for $ARG_END_TAB_TITLE has different class type")
        }
        value as Int?
    }
    private val datesRange: DatesRange? by ArgumentDelegate<DatesRange?> { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(ARG_DATES_RANGE)
        if (value != null && value !is DatesRange) {
            throw ClassCastException("Property for $ARG_DATES_RANGE has different class type")
        }
        value as DatesRange?
    }
    /**
     * Required like title, so a null target fails at the cast on first access.
     */
    private val calendarDateTargetType: CalendarDateTargetType by ArgumentDelegate<CalendarDateTargetType> { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(ARG_TARGET)
        if (value != null && value !is CalendarDateTargetType) {
            throw ClassCastException("Property for $ARG_TARGET has different class type")
        }
        value as CalendarDateTargetType
    }
    private val datesAvailableRange: DatesRange? by ArgumentDelegate<DatesRange?> { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get(ARG_DATES_AVAILABLE_RANGE)
        if (value != null && value !is DatesRange) {
            throw ClassCastException("Property for $ARG_DATES_AVAILABLE_RANGE has different class type")
        }
        value as DatesRange?
    }

    override fun getContentLayoutRes(): Int = R.layout.fragment_calendar

    override fun getTitleRes(): Int = title

    /**
     * Set in initViews; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var calendarBinding: DateRangeCalendar

    override fun initViews(view: View) {
        super.initViews(view)
        calendarBinding = DateRangeCalendar(calendarView)
        applyTabTitles()
    }

    /**
     * Tab 0 is the start-date tab and tab 1 the end-date tab; getTabAt returns null for a missing
     * tab, so a title is then skipped.
     */
    private fun applyTabTitles() {
        startDateTabTitle?.let {
            tabs.getTabAt(0)?.setText(it)
        }
        endDateTabTitle?.let {
            tabs.getTabAt(1)?.setText(it)
        }
    }

    override fun onAttach(vm: CalendarViewModel) {
        bindTabs(vm)
        observeDates(vm)
        bindSelectButton(vm)
    }

    override fun onShow(vm: CalendarViewModel) {
        super.onShow(vm)
        // Runs on every show, so the view model is reconfigured from the original arguments each
        // time.
        vm.configure(datesRange, calendarDateTargetType)
    }

    private fun observeDates(vm: CalendarViewModel) {
        // Only the first emitted range scrolls the calendar to its start date
        var isFirstRange = true
        // Each emitted range redraws the selection, and the allowed range from the arguments is
        // reapplied with it.
        vm.rangeSubject.bindStateFn {
            calendarBinding.setSelectedRange(it.startDate, it.endDate)
            datesAvailableRange?.let { range ->
                calendarBinding.setAvailableRange(range)
            }
            // Later emissions come from the user's own taps, so scrolling only on the first keeps
            // the calendar from jumping while they select.
            if (isFirstRange) {
                it.startDate?.let {
                    calendarBinding.scrollToDate(it)
                }
                isFirstRange = false
            }
        }
        vm.selectionModeSubject.bindStateFn {
            calendarBinding.setSelectionMode(it)
        }
        // Callbacks that deselect, or that have no start date, are dropped; endDate is passed
        // through unchanged.
        calendarBinding.setSelectionListener { date, endDate, selected ->
            if (selected && date != null) {
                vm.rangeEvents.consumer.accept(DatesRange(date, endDate))
            }
        }
    }

    private fun bindSelectButton(vm: CalendarViewModel) {
        // The validity state is fed to the consumer that buttonSelect.throttledClicks() returns.
        vm.validSubject.bindStateConsumer(buttonSelect.throttledClicks())
        buttonSelect.clicks().observeEvents(vm.confirmEvents.consumer)
    }

    private fun bindTabs(vm: CalendarViewModel) {
        // INSURANCE_END_DATE hides the tabs; targets not listed leave the visibility set by the
        // layout.
        when (calendarDateTargetType) {
            CalendarDateTargetType.INSURANCE_END_DATE -> tabs.visibility = View.GONE
            CalendarDateTargetType.FLIGHT_SEARCH,
            CalendarDateTargetType.FLIGHT_BOTTOM_SHEET -> {
                tabs.visibility = View.VISIBLE
                // Tab changes made from code are not sent back to the view model
                var byUser = true
                // Mode changes coming from the view model select the matching tab; for example,
                // SINGLE gives index 1, and tab 1 is selected only if it is not already.
                vm.selectionModeSubject.bindStateFn { mode ->
                    val index = mode.toTabIndex()
                    val tab = tabs.getTabAt(index)
                    if (tab != null && !tab.isSelected) {
                        // Clearing byUser around tab.select() makes the filter below drop this
                        // selection, so it is not sent back to the view model as a new event.
                        byUser = false
                        tab.select()
                        byUser = true
                    }
                }
                // skip(1) ignores the first emission, so only later tab changes are mapped to a
                // mode and sent to the view model.
                tabs
                    .selections()
                    .skip(1)
                    .filter { byUser }
                    .map(::tabToDateSelectionMode)
                    .observeEvents(vm.selectionModeEvents.consumer)
            }
            else -> Unit
        }

    }

    /**
     * Inverse of tabToDateSelectionMode: INTERVAL is tab 0 and SINGLE is tab 1.
     */
    private fun DateSelectionMode.toTabIndex(): Int = when (this) {
        DateSelectionMode.SINGLE -> 1
        DateSelectionMode.INTERVAL -> 0
    }

    /**
     * Any position other than 0 maps to SINGLE.
     */
    private fun tabToDateSelectionMode(tab: TabLayout.Tab): DateSelectionMode =
        if (tab.position == 0) DateSelectionMode.INTERVAL else DateSelectionMode.SINGLE

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_START_TAB_TITLE = "ARG_START_TAB_TITLE"
        private const val ARG_END_TAB_TITLE = "ARG_END_TAB_TITLE"
        private const val ARG_DATES_RANGE = "ARG_DATES_RANGE"
        private const val ARG_DATES_AVAILABLE_RANGE = "ARG_DATES_AVAILABLE_RANGE"
        private const val ARG_TARGET = "ARG_TARGET"

        /**
         * Every value is stored with putSerializable, null ones included; the delegates above read
         * them back and check their types.
         */
        fun newInstance(
                @StringRes title: Int,
                @StringRes startDateTabTitle: Int?,
                @StringRes endDateTabTitle: Int?,
                datesRange: DatesRange?,
                calendarDateTargetType: CalendarDateTargetType,
                datesAvailableRange: DatesRange?
        ): CalendarFragment = withArgs(CalendarFragment()) {
            putSerializable(ARG_TITLE, title)
            putSerializable(ARG_START_TAB_TITLE, startDateTabTitle)
            putSerializable(ARG_END_TAB_TITLE, endDateTabTitle)
            putSerializable(ARG_DATES_RANGE, datesRange)
            putSerializable(ARG_TARGET, calendarDateTargetType)
            putSerializable(ARG_DATES_AVAILABLE_RANGE, datesAvailableRange)
        }
    }
}
