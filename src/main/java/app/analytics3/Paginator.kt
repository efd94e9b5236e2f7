package app.analytics3

import app.analytics3.AnalyticsViewModel.LoadState
import ic.b_2
import ic.c_2
import ie.k_2
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class Paginator<T>(
    private val request: PageLoader<T>,
    private val pageSize: Int = 10,
    private val networkStateProvider: NetworkMonitor = Defaults.networkMonitor
) {

    private val state = b_2.b1<LoadState>()
    private val loading = b_2.c1(DEFAULT_LOADING)
    private val pageNumber = b_2.b1<Int>()
    private val page = b_2.b1<Page<T>>()
    private val error = c_2.b1<Throwable>()

    private val disposables = CompositeDisposable()

    init {
        observePageNumber()
            .K { log("page number changed:$it") }
            .Q { pageNumber ->
                val lastPageSize =
                    if (isPageFirst())
                        // Page 0 has no previous page, so MAX_VALUE keeps the size check below
                        // from ever skipping it.
                        Int.MAX_VALUE
                    else
                        page
                            .d1()
                            ?.items
                            ?.size
                            ?: Int.MAX_VALUE

                val loadingRightNow = isLoading()
                // A previous page shorter than pageSize means the end was reached, so later page
                // numbers are skipped.
                val isNotFullPage = lastPageSize < pageSize
                // A page number passes only when the last page was full and no load is in
                // progress.
                val result = !isNotFullPage && !loadingRightNow

                if (!result) {
                    log(
                        "skip page $pageNumber, loadingRightNow:$loadingRightNow lastPageSize:$lastPageSize limit:$pageSize"
                    )
                }

                result
            }
            .K {
                // Only page 0 drives state; later pages report progress through loading alone.
                runIfFirstPage {
                    state.accept(LoadState.LOADING)
                }
            }
            .K { loading.accept(true) }
            .loadPages()
            .C0({ items ->
                runIfFirstPage {
                    state.accept(LoadState.SUCCESS)
                }
                loading.accept(false)

                val pageNumber = pageNumber.d1() ?: 0
                page.accept(
                    Page(
                        number = pageNumber,
                        items = items
                    )
                )
            }, ::handlePagerError)
            .trackDisposable()
    }

    private fun k_2<Int>.loadPages(): k_2<Collection<T>> =
        S { pageNumber ->
            val offset = (pageSize * pageNumber)
            log("fetch page: $pageNumber limit:$pageSize offset:$offset")

            request.loadPage(pageSize, offset)
                .I(::handlePagerError)
                .l0(k_2.N())
        }

    private fun handlePagerError(e: Throwable) {
        // Cleared here too, otherwise requestNextPage would stay blocked after a failed load.
        loading.accept(false)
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
        val pageNumber = pageNumber.d1() ?: 0
        val isFirst = pageNumber == 0
        log("isPageFirst(): $isFirst")
        return isFirst
    }

    private fun isLoading() =
        loading.d1() ?: false

    private fun log(message: String) {
        timber.log.Timber
            .tag("paginator")
            .d(message)
    }

    private fun Disposable.trackDisposable() {
        disposables.add(this)
    }

    //region access
    fun observeState(): k_2<LoadState> = state
    fun observeLoading(): k_2<Boolean> = loading
    fun observePage(): k_2<Page<T>> = page
    fun observePageNumber(): k_2<Int> = pageNumber
    //endregion

    //region actions
    fun requestFirstPage() {
        log("requestFirstPage()")
        pageNumber.accept(0)
    }

    fun requestNextPage() {
        if (isLoading()) {
            log("requestNextPage(), page is already requested, return")
            return
        }

        // With no number held, 0 is assumed, so this asks for page 1.
        val pageNumberInt = pageNumber.d1() ?: 0
        val nextPageNumber = pageNumberInt + 1
        log("requestNextPage(): $nextPageNumber")
        pageNumber.accept(nextPageNumber)
    }

    fun restart() {
        log("restart()")
        // Cleared before page 0 is pushed, so an unfinished load cannot make the check above skip
        // it.
        loading.accept(false)
        state.accept(LoadState.INITIAL)
        page.accept(Page(0, listOf()))
        pageNumber.accept(0)
    }

    fun retryCurrentPage() {
        val pageNumberInt = pageNumber.d1() ?: 0
        log("retryCurrentPage(): $pageNumberInt, isPageLoadingRightNow():${isLoading()}")
        // Pushes the same number again; it is still skipped while loading is true.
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
