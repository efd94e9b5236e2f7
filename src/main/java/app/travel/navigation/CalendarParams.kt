package app.travel.navigation

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import calendar.CalendarFragment
import calendar.CalendarScreen
import ru.cynetro.syrovel.domain.entities.travel.calendar.DatesRange
import ru.terrakok.cicerone.android.support.SupportAppScreen

/**
 * The calendar sheet: opens on [currentRange]; the picked range goes back to [datesRangeRequestTarget].
 * Tab titles are given only where one-way and return dates can be switched.
 */
class CalendarParams(
        @StringRes private val title: Int,
        private val currentRange: DatesRange?,
        private val datesRangeRequestTarget: CalendarScreen,
        @StringRes private val leftTabTitle: Int? = null,
        @StringRes private val rightTabTitle: Int? = null,
        private val availableRange: DatesRange? = null
): SupportAppScreen() {

    override fun getFragment(): Fragment = CalendarFragment.newInstance(
            title, leftTabTitle, rightTabTitle, currentRange, datesRangeRequestTarget, availableRange
    )
}
