/*
 * Checks Paginator against a PageLoader fake: which windows it asks for, which LoadState values it
 * emits and which Page values it publishes, including stopping after a short page and loading
 * again after a failure.
 */
package app.analytics3

import app.analytics3.AnalyticsViewModel.LoadState
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaginatorTest {

    /** Serves items 0 until [total], answering each call with the window it is asked for. */
    private class Source(private val total: Int) : PageLoader<Int> {
        /**
         * Each call's two arguments in the order received, so a test can see exactly what
         * Paginator asked for.
         */
        val calls = mutableListOf<Pair<Int, Int>>()

        override fun loadPage(page: Int, pageSize: Int): Observable<out Collection<Int>> {
            calls += page to pageSize
            // Returns pageSize until pageSize + page, capped at total: the call (3, 3) with total
            // 5 gives [3, 4].
            return Observable.just((pageSize until minOf(pageSize + page, total)).toList())
        }
    }

    @Test
    fun loadsPagesByOffsetAndStopsAfterAShortPage() {
        val source = Source(total = 5)
        val paginator = Paginator(source, pageSize = 3)
        val states = paginator.observeState().test()
        val pages = paginator.observePage().test()

        paginator.requestFirstPage()
        paginator.requestNextPage()
        paginator.requestNextPage()

        // Size 3 comes first and the offset second; there is no third call because the second page
        // held 2 items, fewer than 3.
        assertEquals(listOf(3 to 0, 3 to 3), source.calls)
        assertEquals(listOf(LoadState.LOADING, LoadState.SUCCESS), states.values())
        assertEquals(listOf(Page(0, listOf(0, 1, 2)), Page(1, listOf(3, 4))), pages.values())
    }

    @Test
    fun failureOnFirstPageSetsFailureAndRetryLoadsAgain() {
        var fail = true
        val paginator = Paginator(object : PageLoader<Int> {
            override fun loadPage(page: Int, pageSize: Int): Observable<out Collection<Int>> =
                if (fail) Observable.error(IllegalStateException("down")) else Observable.just(listOf(7))
        })
        val states = paginator.observeState().test()

        paginator.requestFirstPage()
        fail = false
        paginator.retryCurrentPage()

        assertEquals(listOf(LoadState.LOADING, LoadState.FAILURE, LoadState.LOADING, LoadState.SUCCESS), states.values())
        // Subscribed only after the retry, so this expects the page stream to hand a late
        // subscriber the last page.
        assertEquals(Page(0, listOf(7)), paginator.observePage().blockingFirst())
    }
}
