/*
 * Loads a list page by page through a PageLoader, driven by the page number held in a relay. Each
 * action writes a number into that relay, and the init pipeline filters it, marks loading, fetches
 * pageSize items at offset pageSize × number, and publishes a Page. Load errors go to
 * handlePagerError and are swallowed per request, so the pipeline survives them. State changes
 * happen only for page 0.
 */
package app.analytics3

import app.analytics3.AnalyticsViewModel.LoadState
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class Paginator<T>(
    private val request: PageLoader<T>,
    private val pageSize: Int = 10,
    private val networkStateProvider: NetworkMonitor = Defaults.networkMonitor
) {

    /**
     * Set to LOADING, SUCCESS or FAILURE only while the current page number is 0; restart sets
     * INITIAL.
     */
    private val state = BehaviorRelay.create<LoadState>()
    private val loading = BehaviorRelay.createDefault(DEFAULT_LOADING)
    private val pageNumber = BehaviorRelay.create<Int>()
    private val page = BehaviorRelay.create<Page<T>>()
    /**
     * A PublishRelay, so errors reach only subscribers present when they occur.
     */
    private val error = PublishRelay.create<Throwable>()

    private val disposables = CompositeDisposable()

    init {
        observePageNumber()
            .doOnNext { log("page number changed:$it") }
            .filter { pageNumber ->
                val lastPageSize =
                    if (isPageFirst())
                        // Page 0 never fails the size check, so a short previous page cannot block
                        // a first or restarted load.
                        Int.MAX_VALUE
                    else
                        page
                            .getValue()
                            ?.items
                            ?.size
                            ?: Int.MAX_VALUE

                val loadingRightNow = isLoading()
                // A short page marks the end of the data. With pageSize 10 and 7 items last
                // loaded, later page numbers are dropped here.
                val isNotFullPage = lastPageSize < pageSize
                val result = !isNotFullPage && !loadingRightNow

                if (!result) {
                    log(
                        "skip page $pageNumber, loadingRightNow:$loadingRightNow lastPageSize:$lastPageSize limit:$pageSize"
                    )
                }

                result
            }
            .doOnNext {
                runIfFirstPage {
                    state.accept(LoadState.LOADING)
                }
            }
            .doOnNext { loading.accept(true) }
            .loadPages()
            .subscribe({ items ->
                runIfFirstPage {
                    state.accept(LoadState.SUCCESS)
                }
                loading.accept(false)

                // Reads the relay's current number, not a value captured when this load started.
                val pageNumber = pageNumber.getValue() ?: 0
                page.accept(
                    Page(
                        number = pageNumber,
                        items = items
                    )
                )
            }, ::handlePagerError)
            .trackDisposable()
    }

    private fun Observable<Int>.loadPages(): Observable<Collection<T>> =
        flatMap { pageNumber ->
            val offset = (pageSize * pageNumber)
            // For example, page 3 with pageSize 10 gives offset 30.
            log("fetch page: $pageNumber limit:$pageSize offset:$offset")

            // Replacing the error with an empty stream keeps a failed page from terminating the
            // outer subscription.
            request.loadPage(pageSize, offset)
                .doOnError(::handlePagerError)
                .onErrorResumeNext(Observable.empty())
        }

    private fun handlePagerError(e: Throwable) {
        loading.accept(false)
        // For later pages, failure shows only through the error relay and the loading flag.
        runIfFirstPage {
            state.accept(LoadState.FAILURE)
        }
        error.accept(e)
    }

    private fun runIfFirstPage(action: () -> Unit) {
        if (isPageFirst()) {
            action()
        }
    }

    private fun isPageFirst(): Boolean {
        // During the filter this already equals the number being checked, because a BehaviorRelay
        // stores a value before emitting it.
        val pageNumber = pageNumber.getValue() ?: 0
        val isFirst = pageNumber == 0
        log("isPageFirst(): $isFirst")
        return isFirst
    }

    private fun isLoading() =
        loading.getValue() ?: false

    private fun log(message: String) {
        timber.log.Timber
            .tag("paginator")
            .d(message)
    }

    private fun Disposable.trackDisposable() {
        disposables.add(this)
    }

    //region access
    fun observeState(): Observable<LoadState> = state
    fun observeLoading(): Observable<Boolean> = loading
    fun observePage(): Observable<Page<T>> = page
    fun observePageNumber(): Observable<Int> = pageNumber
    //endregion

    //region actions
    fun requestFirstPage() {
        log("requestFirstPage()")
        pageNumber.accept(0)
    }

    fun requestNextPage() {
        // Without this return the page number would still advance even though the filter drops the
        // load.
        if (isLoading()) {
            log("requestNextPage(), page is already requested, return")
            return
        }

        // An empty relay counts as page 0, so the first call asks for page 1.
        val pageNumberInt = pageNumber.getValue() ?: 0
        val nextPageNumber = pageNumberInt + 1
        log("requestNextPage(): $nextPageNumber")
        pageNumber.accept(nextPageNumber)
    }

    fun restart() {
        log("restart()")
        loading.accept(false)
        state.accept(LoadState.INITIAL)
        // Clears the stored page before emitting 0, so observers see an empty list.
        page.accept(Page(0, listOf()))
        pageNumber.accept(0)
    }

    fun retryCurrentPage() {
        val pageNumberInt = pageNumber.getValue() ?: 0
        log("retryCurrentPage(): $pageNumberInt, isPageLoadingRightNow():${isLoading()}")
        // Re-emits the same number. The filter still drops it while loading, or when the previous
        // page was short.
        pageNumber.accept(pageNumberInt)
    }

    fun dispose() {
        log("clear()")
        disposables.clear()
    }
    //endregion

    companion object {
        private const val DEFAULT_LOADING = false
    }
}
