/*
 * Opens the "for you" screen from the home's title and checks its blocks, block filters and
 * search. open returns a lookup function that searches the fragment's current view on every call,
 * so later steps read the live screen. The search is driven through the SearchView's query, and
 * the results and empty view are checked before a result opens its screen.
 */
package ru.cynetro.syrovel.presentation.home

import android.view.View
import androidx.appcompat.widget.SearchView
import app.compilations.CompilationsFragment
import app.coupon.CouponFragment
import app.foryou.di.ForYouFragment
import home.LandingFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.melrano.syrovel.R

/** Job 2: "for you" from the home's title: its blocks and filters, the search and its filters, a card opens its screen. */
@RunWith(RobolectricTestRunner::class)
class ForYouTest {

    /**
     * JUnit builds a new instance for each test, so the harness is not shared between tests.
     */
    private val harness = StartHarness()

    @After
    fun tearDown() = harness.stop()

    /**
     * Set by open, which each test calls first.
     */
    private lateinit var activity: SyrovelActivity

    /**
     * The returned function finds a view by id under the fragment's current root each time it is
     * called.
     */
    private fun open(): (Int) -> View {
        activity = harness.startSignedIn()
        harness.tap(harness.screen<LandingFragment>(activity), R.id.allForYouTitle, 3000)
        return { id -> harness.screen<ForYouFragment>(activity).requireView().findViewById(id) }
    }

    @Test
    fun blocksAndTheirFiltersThenACardOpensItsCompilation() {
        val view = open()
        // Re-reads the blocks on each call, so a filter's effect can be seen.
        fun blocks() = harness.texts(view(R.id.recyclerViewMainBlocks))
        assertTrue(blocks().toString(), blocks().containsAll(listOf("Подборки недели", "Всё для дома",
            "Купоны для вас", "Два билета в кино", "Акции партнёров", "Кешбэк в кафе", "Кино за бонусы")))
        // This offer belongs to the ecosystem account and must not appear for the default user.
        assertTrue("an ecosystem offer", "Аптеки рядом" !in blocks())

        // The compilations filter keeps compilation blocks and drops others, such as the cinema
        // coupon.
        harness.tapText(view(R.id.recyclerViewBlockFilters), "Подборки")
        assertTrue(blocks().toString(), "Всё для дома" in blocks() && "Два билета в кино" !in blocks())
        harness.tapText(view(R.id.recyclerViewMainBlocks), "Всё для дома")
        assertTrue(harness.screens(activity).any { it is CompilationsFragment })
    }

    @Test
    fun searchAndItsFiltersThenAResultOpensItsCoupon() {
        val view = open()
        val search = view(R.id.searchViewMain) as SearchView
        // Expands the SearchView so that a query can be set on it.
        search.isIconified = false
        // A query set without submitting filters the results as the text changes.
        search.setQuery("велосипед", false)
        harness.settle()
        // A query with no matches shows the empty view.
        assertEquals(View.VISIBLE, view(R.id.viewEmpty).visibility)

        search.setQuery("кино", false)
        harness.settle()
        // The results must match exactly, in this order.
        assertEquals(listOf("Кинотеатр", "Кино за бонусы", "Два билета в кино"), harness.texts(view(R.id.recyclerViewSearch)))
        assertEquals(View.GONE, view(R.id.viewEmpty).visibility)
        harness.tapText(view(R.id.recyclerViewFilters), "Купоны")
        // The coupons filter narrows the results down to the one coupon.
        assertEquals(listOf("Два билета в кино"), harness.texts(view(R.id.recyclerViewSearch)))
        harness.tapText(view(R.id.recyclerViewSearch), "Два билета в кино")
        assertTrue(harness.screens(activity).any { it is CouponFragment })
    }
}
