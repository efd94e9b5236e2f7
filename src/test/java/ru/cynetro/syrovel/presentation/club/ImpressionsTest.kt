/*
 * Drives impressions opened from their link: categories and each category's events, a fast second
 * category tap, search, a date range filter, the cinemas list and the venues map. Most tests start
 * with the impressions helper, which waits until the first category's blocks show. Expected texts
 * come from the backend's seed. Dates go through seedDate because the backend moves them to today.
 * The calendar test finds day cells by their text and taps the nearest clickable ancestor as a
 * user would.
 */
package ru.cynetro.syrovel.presentation.club

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.di.OnboardingScreen
import app.di.cinemas.CinemasListScreen
import app.impressions.ui.ImpressionsFragment
import com.kizitonwose.calendarview.CalendarView
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.cynetro.syrovel.presentation.coupons.home
import ru.cynetro.syrovel.presentation.coupons.sees
import ru.cynetro.syrovel.presentation.coupons.shown
import ru.cynetro.syrovel.presentation.coupons.tap
import ru.cynetro.syrovel.presentation.coupons.view
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import ru.cynetro.syrovel.presentation.tapAsUser
import ru.cynetro.syrovel.presentation.seedDate

/** Impressions from their push link: the categories and a category's events, search, the date range, cinemas and venues. */
@Config(qualifiers = "h1200dp")
@RunWith(RobolectricTestRunner::class)
class ImpressionsTest {

    private val harness = StartHarness()

    @After
    fun tearDown() = harness.stop()

    @Test
    fun impressionsLinkShowsCategoriesAndEachCategorysEvents() {
        val a = harness.home()
        harness.openDestination("/impressions")
        harness.settle(2000)
        harness.screen<ImpressionsFragment>(a)
        // The first category's blocks: its popular events, none of another category's
        val shown = harness.shown(a)
        // The first category, concerts, shows its popular block and its events, while the other
        // category chips are also visible.
        assertTrue(shown.containsAll(listOf("Концерты", "Популярное", "Рок-фестиваль", "Вечер джаза")))
        assertFalse(shown.contains("Гамлет"))
        assertTrue(shown.containsAll(listOf("Театр", "Кино")))

        // Another category: its own events
        harness.tap(a, "Театр", 3000)
        assertTrue(harness.shown(a).contains("Гамлет"))
        assertFalse(harness.shown(a).contains("Рок-фестиваль"))
    }

    /** A second category tapped at once, before the chips are laid out again, is let go: the first one's events show. */
    @Test
    fun aSecondCategoryTappedAtOnceLeavesTheFirstOnesEvents() {
        val a = impressions()
        // No wait after the first tap, so the second comes before the chips are laid out again.
        harness.tap(a, "Театр", 0)
        harness.tap(a, "Кино", 3000)
        // Гамлет is a theatre event, so the first tap's category is the one whose events are
        // expected.
        assertTrue(harness.shown(a).contains("Гамлет"))
    }

    private fun impressions(): SyrovelActivity = harness.home().also {
        harness.openDestination("/impressions")
        harness.settle(2000)
        // Waits up to six seconds for the popular block.
        harness.sees(it, "Популярное", 6000) // the first category's blocks, slower on a loaded machine
    }

    @Test
    fun searchShowsTheSelectedCategorysEventsWithTheQuery() {
        val a = impressions()
        harness.tap(a, "#search_button", 500)
        val search = harness.view(a, "#searchViewImpressions") as SearchView
        // Types into the SearchView's inner text field, which starts the query.
        search.findViewById<EditText>(androidx.appcompat.R.id.search_src_text).setText("Рок")
        harness.settle(3000)
        val shown = harness.shown(a)
        assertTrue(shown.toString(), shown.containsAll(listOf("Рок-фестиваль", "Рок-квартет")))
        // The query keeps both rock events and drops the jazz one.
        assertFalse(shown.toString(), shown.contains("Вечер джаза"))
    }

    @Test
    fun aDateRangeNarrowsTheCategorysEvents() {
        val a = impressions()
        harness.tap(a, "#imageButtonFilters", 2000)
        harness.tap(a, a.getString(ru.melrano.syrovel.R.string.custom_date_filter_name), 2000)
        // The seed's 10 and 20 January 2027, moved with its dates: the user scrolls to each day's month and taps it
        val calendar = harness.view(a, "#calendarView") as CalendarView
        // The seed's 10 and 20 January 2027, each moved by the backend's day shift and parsed back
        // to a date.
        listOf("2027-01-10", "2027-01-20").map { LocalDate.parse(seedDate(it, "yyyy-MM-dd")) }.forEach { day ->
            val month = ChronoUnit.MONTHS.between(YearMonth.now(), YearMonth.from(day)).toInt()
            calendar.scrollToPosition(month)
            harness.settle(500)
            // Finds the day's number in that month's view and taps its nearest clickable ancestor;
            // the !! fails the test if the month or the day is not laid out.
            clickable(findText(calendar.findViewHolderForAdapterPosition(month)!!.itemView, day.dayOfMonth.toString())!!).tapAsUser()
            harness.settle(300)
        }
        harness.tap(a, "#buttonSelect", 2000)
        harness.tap(a, "#buttonOk", 3000)
        val shown = harness.shown(a)
        assertTrue(shown.toString(), shown.contains("Рок-фестиваль"))
        // Only the rock festival falls in the range; the jazz evening and the rock quartet do not.
        assertFalse(shown.toString(), shown.contains("Вечер джаза") || shown.contains("Рок-квартет"))
        // The chosen range stays chosen when the filters open again, more than once: its row shows, not "any date"
        harness.tap(a, "#imageButtonFilters", 2000)
        harness.tap(a, "#buttonOk", 3000)
        harness.tap(a, "#imageButtonFilters", 2000)
        // After two reopenings the custom date row must not show, meaning the chosen range row
        // shows instead.
        assertFalse(harness.shown(a).toString(), harness.shown(a).contains(a.getString(ru.melrano.syrovel.R.string.custom_date_filter_name)))
    }

    @Test
    fun cinemasBlockOpensTheCinemasList() {
        val a = impressions()
        // Все on the cinemas block opens the cinemas list.
        harness.tap(a, "Все", 2000)
        harness.screen<CinemasListScreen>(a)
        val shown = harness.shown(a)
        assertTrue(shown.toString(), shown.containsAll(listOf("Кинотеатр Октябрь", "Кинотеатр Пионер")))
        // Philharmonic is a venue but not a cinema, so the list leaves it out.
        assertFalse(shown.toString(), shown.contains("Филармония"))
        // Its search narrows the list; back leaves the search, then the screen
        harness.tap(a, "#buttonSearch", 500)
        (harness.view(a, "#editTextSearch") as EditText).setText("Пионер")
        harness.settle(1000)
        // The search keeps only the matching cinema.
        assertFalse(harness.shown(a).contains("Кинотеатр Октябрь"))
        assertTrue(harness.shown(a).contains("Кинотеатр Пионер"))
        // The first back closes the search and brings the full list back; the second leaves the
        // screen.
        harness.tap(a, "#buttonBack", 1000)
        assertTrue(harness.shown(a).contains("Кинотеатр Октябрь"))
        harness.tap(a, "#buttonBack", 2000)
        harness.screen<ImpressionsFragment>(a)
        assertTrue(harness.screens(a).none { it is CinemasListScreen })
    }

    @Test
    fun venuesMapListsCinemasAndAVenuesEvents() {
        val a = impressions()
        harness.tap(a, "#buttonShowOnMap", 2000)
        harness.tap(a, "Кинотеатр Октябрь", 3000)
        // Tapping a cinema on the map opens the venue screen with its events and seances.
        harness.screen<OnboardingScreen>(a)
        val shown = harness.shown(a)
        assertTrue(shown.toString(), shown.containsAll(listOf("Кинотеатр Октябрь", "Премьера недели", "18:00", "21:00")))
        // The 19:30 seance is expected to be absent from this venue's screen.
        assertFalse(shown.toString(), shown.contains("19:30"))
    }

    /**
     * Depth first, in child order, returning the first TextView whose whole text equals text.
     */
    private fun findText(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    /**
     * Climbs from the view through its parents until it reaches one that is clickable.
     */
    private fun clickable(v: View): View = if (v.isClickable) v else clickable(v.parent as View)
}
