package app.home2

import android.graphics.Color
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import app.analytics3.BaseVmFragment
import app.analytics3.Page as PageData
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.PageUtils
import app.analytics3.isFirstPage
import app.support.getColorCompat
import app.support.hideKeyboard
import app.support.pxToDp
import app.support.setCustomError
import app.support.setStatusBarColor
import app.support.showDialogIfAbsent
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.appcompat.queryTextChanges
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.scrollChangeEvents
import giftCertificates.filters.GiftCertificatesFilterSheet
import giftcertificates.list.BannerBlockAdapter
import giftcertificates.list.OfferBlockAdapter
import giftcertificates.list.SearchAdapter
import io.reactivex.functions.Consumer
import java.util.Timer
import java.util.concurrent.TimeUnit
import kotlin.concurrent.fixedRateTimer
import kotlin.math.max
import kotlinx.android.synthetic.main.fragment_gift_certificates.*
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.ErrorIndication
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.Search
import ru.cynetro.syrovel.domain.entities.giftCertificates.BannerBlock
import ru.cynetro.syrovel.domain.entities.giftCertificates.Filter
import ru.cynetro.syrovel.domain.entities.giftCertificates.GiftCertificatesSort
import ru.cynetro.syrovel.domain.entities.giftCertificates.OfferBlock
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.cynetro.syrovel.presentation.giftCertificates.GiftCertificatesViewModel
import ru.melrano.syrovel.R

/**
 * Fragment that shows gift certificate banners, a paged grid of offers and search results. It
 * implements Runnable so it can post itself to its own view; the posted run() starts the banner
 * auto-scroll timer.
 */
class GiftCertificatesFragment : BaseVmFragment<GiftCertificatesViewModel>(), Runnable {

    /**
     * Resolved on first access. onAttach receives the same model as vm, while the consumers and
     * listeners read it through this property.
     */
    override val viewModel: GiftCertificatesViewModel by lazy {
        obtainViewModel(GiftCertificatesViewModel::class.java)
    }

    override fun getScreenName(): String = "GiftCertificatesFragment"
    override fun getAnalyticsEventName(): String = "Gift Certificates"
    override fun getLayoutId(): Int = R.layout.fragment_gift_certificates

    /**
     * Passed to twoBalanceView.bind together with each balance, and bound to
     * vm.navigateHomeTrigger in onAttach, so events from the balance view go to the same trigger
     * as taps on the counter.
     */
    private val balanceRefresh = observeEvents<Unit>()
    /**
     * Emits once in onAttach when the ARG_OPEN_OFFER argument is true.
     */
    private val openOfferSignal = createRelay<Unit>()

    // Restores the saved scroll position once the content is tall enough
    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // pageNumber holds the last scrollY recorded in initViews. A value of 0 means there is
            // no position to restore, so the listener removes itself at once.
            if (viewModel.pageNumber == 0) {
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                return
            }
            nestedScrollViewContent.let {
                // The listener stays registered until the scroll range reaches the saved offset.
                // For example, with a saved value of 1200 and a range of 800, it returns and tries
                // again on the next layout; once more pages make the range 1500, it scrolls to
                // 1200 and then removes itself.
                if (computeScrollOffset(it) < viewModel.pageNumber) return
                nestedScrollViewContent.scrollTo(
                    0,
                    viewModel.pageNumber
                )
            }
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }
    }
    lateinit var offersBlockAdapter: OfferBlockAdapter
    lateinit var searchAdapter: SearchAdapter
    /**
     * Set to true in onDestroyView. It is cleared only by the delayed cityPickerRequest callback.
     * While it is true, initViews shows the progress bar instead of starting the loading shimmers.
     */
    private var viewDestroyed = false
    /**
     * Fixed-rate timer created by run(). Both run() and onDestroyView cancel it and set it to
     * null.
     */
    private var bannerTimer: Timer? = null
    lateinit var bannersBlockAdapter: BannerBlockAdapter
    /**
     * Only replaces the adapter items. Whether the pager and indicator are shown is decided later
     * in offersStateSource, from the adapter's itemCount at that moment.
     */
    private val bannerBlocksSource: Consumer<List<BannerBlock>> =
        Consumer { bannersBlockAdapter.replaceItems(it) }

    private val offerBlocksSource: Consumer<PageData<OfferBlock>> =
        Consumer {
            // The empty view is shown only for a first page with no items. An empty later page
            // hides it again, because the flag is recomputed from every page. addPage appends the
            // page, and the shimmers stop when the page arrives.
            viewEmpty.isVisible = it.isFirstPage && it.items.isEmpty()

            offersBlockAdapter.addPage(it)
            stopShimmers()
        }

    private val searchResultsSource: Consumer<Search> =
        Consumer {
            // "No results" is shown only when the list is empty and the search term is non-empty,
            // so clearing the term never shows the empty view. Search focus and the keyboard are
            // also dropped after each result.
            val hasSearchTerm = viewModel.searchTerm.value.isNotEmpty()
            val emptySearchResult = it.certificates.isEmpty() && hasSearchTerm
            viewEmpty.isVisible = emptySearchResult

            searchAdapter.setResults(it)
            searchView?.let { searchView ->
                hideSearchAndKeyboard(searchView)
            }
        }

    private val searchStateSource: Consumer<LoadState> =
        Consumer {
            // LOADING hides every content block, the error view and the empty view, and starts
            // only the search shimmer. Any other state stops all shimmers, the refresh spinner and
            // the progress bar. SUCCESS also shows the search list when a term is present, and
            // FAILURE shows the error view and hides the filters.
            when (it) {
                LoadState.LOADING -> {
                    viewError.isVisible = false
                    viewEmpty.isVisible = false
                    viewPagerBannerBlock.isVisible = false
                    indicatorViewBannerBlock.isVisible = false
                    recyclerViewOfferBlock.isVisible = false
                    recyclerViewSearch.isVisible = false

                    startSearchShimmer()
                }

                else -> {
                    if (it == LoadState.SUCCESS) {
                        if (viewModel.searchTerm.value.isNotEmpty()) {
                            recyclerViewSearch.isVisible = true
                        }
                        shadowView.isVisible = false
                    }

                    if (it == LoadState.FAILURE) {
                        viewError.isVisible = true
                        layoutFilters.isVisible = false
                    }

                    stopShimmers()
                    layoutRefresh.isRefreshing = false
                    layoutProgressBar.isVisible = false
                }
            }
        }

    private val balanceSource: Consumer<Balance> =
        Consumer {
            // Used for both the bonuses balance and the current balance streams, so whichever
            // emits last fills the view.
            twoBalanceView.bind(it, balanceRefresh)
        }
    private val counterStateSource: Consumer<LoadState> =
        Consumer {
            // The counter is visible only in a success state; loading and failure both hide it.
            layoutCurrentCounter.isVisible = it.isSuccess()
        }

    private val offersStateSource: Consumer<LoadState> =
        Consumer {
            // LOADING clears content like searchStateSource does, but starts the banner, offer and
            // search-and-filters shimmers. On SUCCESS those shimmers are left running until
            // offerBlocksSource receives a page; on FAILURE they are stopped here.
            when (it) {
                LoadState.LOADING -> {
                    viewError.isVisible = false
                    viewEmpty.isVisible = false
                    viewPagerBannerBlock.isVisible = false
                    indicatorViewBannerBlock.isVisible = false
                    recyclerViewOfferBlock.isVisible = false
                    recyclerViewSearch.isVisible = false

                    startBannerShimmer()
                    startOfferShimmer()
                    startSearchAndFiltersShimmer()
                }

                else -> {
                    if (it == LoadState.SUCCESS) {
                        // With no search term, the banners are shown according to the adapter's
                        // item count. One banner shows the pager without the indicator; three
                        // banners show both. Auto-scroll is scheduled in either case. With a term,
                        // the offer blocks stay hidden and cityChangeTrigger is fired on the
                        // model.
                        if (viewModel.searchTerm.value.isEmpty()) {
                            recyclerViewOfferBlock.isVisible = true
                            val bannersCount = bannersBlockAdapter.itemCount
                            viewPagerBannerBlock.isVisible = bannersCount != 0
                            indicatorViewBannerBlock.isVisible = bannersCount > 1 && bannersCount != 0
                            scheduleBannerAutoScroll()
                        } else {
                            viewPagerBannerBlock.isVisible = false
                            indicatorViewBannerBlock.isVisible = false
                            recyclerViewOfferBlock.isVisible = false
                            viewModel.cityChangeTrigger.consumer.accept(Unit)
                        }

                        searchView.isVisible = true
                    }

                    if (it == LoadState.FAILURE) {
                        viewError.isVisible = true
                        layoutFilters.isVisible = false
                        searchView.isVisible = false

                        stopShimmers()
                    }
                    layoutRefresh.isRefreshing = false
                    layoutProgressBar.isVisible = false
                }
            }
        }
    private val refreshStateSource: Consumer<LoadState> =
        Consumer {
            // Loading is ignored. Any other state ends the pull-to-refresh spinner.
            if (LoadState.LOADING == it) return@Consumer
            layoutRefresh.isRefreshing = false
        }

    private fun registerLayoutListener() {
        // Removing the listener before adding it keeps it registered at most once when onAttach
        // runs again.
        view?.viewTreeObserver?.run {
            removeOnGlobalLayoutListener(globalLayoutListener)
            addOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    /**
     * Wraps to the first page after the last one. For example, with 3 pages and currentItem 2,
     * nextItem is 3, which is at least 3, so page 0 is selected. With no adapter, itemCount is -1
     * and the pager always goes to 0.
     */
    private fun advanceBannerPage() {
        if (bannersBlockAdapter.itemCount > 1) {
            viewPagerBannerBlock.run {
                val nextItem = currentItem + 1
                val itemCount = adapter?.itemCount ?: -1
                setCurrentItem(
                    if (nextItem >= itemCount) 0
                    else nextItem
                )
            }
        }
    }

    /**
     * The hideKeyboard(view) call here passes a View, so it goes to the imported helper, not to
     * this fragment's no-argument override.
     */
    private fun hideSearchAndKeyboard(view: View) {
        searchView?.run {
            clearFocus()
        }
        shadowView.isVisible = false
        hideKeyboard(view)
    }

    /**
     * Gives the maximum vertical scroll of the content: child height plus top and bottom padding,
     * minus the viewport height, clamped at 0. For example, a child of 3000 with 20 and 20 padding
     * in an 1800-high viewport gives 1240. With no child the result is 0.
     */
    private fun computeScrollOffset(scrollContent: NestedScrollView): Int = with(scrollContent) {
        if (childCount > 0) {
            val child: View = getChildAt(0)
            val bottomPadding: Int = child.paddingBottom
            val topPadding: Int = child.paddingTop
            max(
                0,
                (child.height + bottomPadding + topPadding) - height
            )
        } else 0

    }

    /**
     * Updates the badge before handing the list to the model, so the count reflects the list just
     * passed in.
     */
    fun applyFilters(filters: List<Filter>) {
        updateFiltersCount(filters)
        viewModel.updateFilters(filters)
    }

    /**
     * The badge shows the number of filters and is hidden for an empty list.
     */
    private fun updateFiltersCount(filters: List<Filter>) {
        if (filters.isEmpty()) {
            textViewFiltersCount.isVisible = false
        } else {
            textViewFiltersCount.text = filters.size.toString()
            textViewFiltersCount.isVisible = true
        }
    }

    /**
     * A null sort is forwarded to the model unchanged.
     */
    fun applySort(sort: GiftCertificatesSort?) {
        viewModel.updateSort(sort)
    }

    /**
     * Undoes what initViews and setupSearchView attached: the adapters, the lifecycle observer and
     * the app bar listener. It also drops any pending run() post and cancels the banner timer, so
     * no tick touches the destroyed views. The viewDestroyed flag marks the next view as
     * recreated.
     */
    override fun onDestroyView() {
        viewDestroyed = true
        viewPagerBannerBlock.adapter = null
        recyclerViewOfferBlock.adapter = null
        recyclerViewSearch.adapter = null
        lifecycle.removeObserver(viewModel)
        appBarLayout.removeOnOffsetChangedListener(appBarOffsetListener)
        view?.removeCallbacks(this)
        bannerTimer?.cancel()
        bannerTimer = null
        super.onDestroyView()
    }

    /**
     * Stops scroll restoration while the fragment is stopped. onAttach registers the listener
     * again.
     */
    override fun onStop() {
        super.onStop()
        view?.viewTreeObserver?.run {
            removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    /**
     * The model is added as a lifecycle observer here and removed in onDestroyView.
     */
    override fun initViews(view: View) {
        lifecycle.addObserver(viewModel)

        setupSearchView()

        // The pager's first child is cast to RecyclerView to turn off the overscroll glow. Side
        // padding with clipToPadding and clipChildren off lets neighbouring banners show at the
        // edges, and offscreenPageLimit 2 keeps them laid out. The padding and margin dimensions
        // pass through pxToDp before use.
        with(viewPagerBannerBlock) {
            adapter = bannersBlockAdapter
            (getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 2
            resources.getDimension(R.dimen.indent_small).toInt().pxToDp().let {
                setPadding(it, 0, it, 0)
            }
            resources.getDimension(R.dimen.indent_tiny).toInt().pxToDp().let {
                setPageTransformer(MarginPageTransformer(it))
            }
        }
        indicatorViewBannerBlock.setupWithViewPager(viewPagerBannerBlock)

        with(recyclerViewOfferBlock) {
            // A two-column grid with nested scrolling turned off, so the surrounding
            // NestedScrollView does the scrolling and reports scrollY.
            offersBlockAdapter.useBigLayout = false
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            adapter = offersBlockAdapter
        }

        recyclerViewSearch.layoutManager = LinearLayoutManager(recyclerViewSearch.context)
        recyclerViewSearch.adapter = searchAdapter

        // For a recreated view, the progress bar and app bar are shown, and the cityPickerRequest
        // callback later replays the right state. Otherwise the loading state is pushed by hand to
        // start the shimmers.
        if (view.isShown) {
            if (viewDestroyed) {
                layoutProgressBar.isVisible = true
                appBarLayout.isVisible = true
            } else {
                offersStateSource.accept(LoadState.LOADING)
            }
        }

        // Each scroll stores scrollY in the model, which keeps it across view recreation. The
        // global layout listener reads it to restore the position.
        nestedScrollViewContent.scrollChangeEvents().subscribe {
            viewModel.pageNumber = it.scrollY
        }
    }

    private fun setupSearchView() {
        // Background and content scrim use the same white, so collapsing the toolbar causes no
        // colour change.
        @ColorInt val colorPrimary = resources.getColorCompat(R.color.white)
        collapsingToolbarLayout.setBackgroundColor(colorPrimary)
        collapsingToolbarLayout.setContentScrimColor(colorPrimary)

        @ColorInt val dustyGray = resources.getColorCompat(R.color.grey_dusty)
        searchView.let { searchView ->
            searchView.findViewById<TextView>(androidx.appcompat.R.id.search_src_text).apply {
                setTextColor(Color.BLACK)
                setHintTextColor(dustyGray)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                typeface = ResourcesCompat.getFont(requireContext(), R.font.sbsansdisplay_regular)
            }
            searchView.findViewById<View>(androidx.appcompat.R.id.search_close_btn).let { v->
                (v as ImageView).setColorFilter(dustyGray, PorterDuff.Mode.SRC_ATOP)
            }
            // Int.MAX_VALUE removes the SearchView width cap, so the field can span the toolbar.
            // The shadow overlay follows the query field's focus, and tapping the overlay clears
            // focus again through hideSearchAndKeyboard.
            searchView.maxWidth = Int.MAX_VALUE
            searchView.isIconified = true
            searchView.setOnClickListener { v -> v.requestFocus() }
            searchView.setOnQueryTextFocusChangeListener { _: View?, queryTextFocused: Boolean ->
                shadowView?.isVisible = queryTextFocused
            }
        }

        shadowView.setOnClickListener {
            hideSearchAndKeyboard(it)
        }

        appBarLayout.addOnOffsetChangedListener(appBarOffsetListener)
    }

    /**
     * The bar counts as collapsed only when the offset equals the full scroll range. For example,
     * with a range of 300 and an offset of -300, the title turns black; at any other offset it is
     * transparent.
     */
    private val appBarOffsetListener =
        AppBarLayout.OnOffsetChangedListener { layout: AppBarLayout, verticalOffset: Int ->
            val isCollapsed = -verticalOffset == layout.totalScrollRange
            toolbar.setTitleTextColor(if (isCollapsed) Color.BLACK else Color.TRANSPARENT)
        }

    /**
     * Binds the model's streams to views and consumers each time the model is attached.
     */
    override fun onAttach(vm: GiftCertificatesViewModel) {
        vm.bonusesBalanceResult.getData().bindStateConsumer(balanceSource)
        vm.bonusesBalanceResult.state.bindStateConsumer(counterStateSource)

        // skipInitialValue keeps the field's initial text from starting a search, and the 800 ms
        // debounce sends a query only after typing pauses.
        searchView.queryTextChanges().skipInitialValue().debounce(800L, TimeUnit.MILLISECONDS).bindTrigger(vm.searchInput)
        layoutFilters.clicks().bindTrigger(vm.applyFiltersTrigger)
        bannersBlockAdapter.itemClicks.bindTrigger(vm.offerClicks)
        offersBlockAdapter.itemClicks.bindTrigger(vm.offerClicks)

        // The filter sheet is opened through showDialogIfAbsent with the current sort field type.
        vm.filtersSelected.bindObservableFn {
            childFragmentManager.showDialogIfAbsent(
                GiftCertificatesFilterSheet.newInstance(it, vm.sort?.fieldSortType)
            )
        }
        vm.searchQueryEvent.bindObservableFn {
            (activity as SyrovelActivity).openAppLink(it)
        }
        vm.searchState.getData().bindStateConsumer(searchResultsSource)
        vm.searchState.state.bindStateConsumer(searchStateSource)
        // A search error shows the error view, hides the search list, drops focus and the
        // keyboard, and shows a snackbar only when the message asks for one.
        vm.searchState.error.bindObservableFn {
            showSearchError(indication = it.indication)
            showErrorMessage(it)
        }

        vm.bannerBlocks.bindStateConsumer(bannerBlocksSource)
        // The filters row is visible only while the filter list is non-empty.
        vm.filtersSubject.bindStateFn { filters: List<Filter> ->
            layoutFilters.isVisible = filters.isNotEmpty()
        }

        with(vm.offerPaginator) {
            observePage().bindConsumer(offerBlocksSource)
            observeState().bindConsumer(offersStateSource)
        }
        // An offers error swaps the content for the error view and reports the error to
        // errorManager with the paginator signature.
        vm.errorMessage.bindObservableFn {
            showOffersError(indication = it.indication)
            errorManager.sendError(
                MetricaErrorSignature.giftCertificatesFragmentPaginatorErrorData,
                it
            )
        }

        // Search result taps feed the same offerClicks relay as banner and offer taps.
        searchAdapter.itemClicks.subscribeTo {
            vm.offerClicks.accept(it)
        }
        vm.clearSearchTrigger.bindObservableFn {
            shadowView?.run {
                visibility = View.VISIBLE
            }
        }

        layoutCurrentCounter.clicks().bindTrigger(vm.navigateHomeTrigger)
        balanceRefresh.bindTrigger(vm.navigateHomeTrigger)

        // A pull-to-refresh fires retryTrigger. The spinner is stopped by refreshStateSource once
        // the current balance leaves loading.
        layoutRefresh.refreshes().bindTrigger(vm.retryTrigger)
        vm.currentBalanceResult.getData().bindStateConsumer(balanceSource)
        vm.currentBalanceResult.state.bindStateConsumer(refreshStateSource)

        // Reaching the end of the offer grid fires refreshTrigger.
        PageUtils.scrollToEndEvents(recyclerViewOfferBlock).bindTrigger(vm.refreshTrigger)

        vm.cityPickerRequest.bindObservableFn {
            // After 400 ms, a recreated view gets SUCCESS pushed to the offers or search consumer,
            // chosen by the search term, to restore block visibility. The progress bar shown in
            // initViews is hidden. The flag is cleared either way.
            runAfterDelay(400L) {
                if (viewDestroyed) {
                    if (viewModel.searchTerm.value.isEmpty()) {
                        offersStateSource.accept(LoadState.SUCCESS)
                    } else
                        searchStateSource.accept(LoadState.SUCCESS)

                    layoutProgressBar?.visibility = View.GONE
                    appBarLayout?.visibility = View.VISIBLE
                }
                viewDestroyed = false
            }
        }
        registerLayoutListener()

        updateFiltersCount(vm.filters)
        // The argument is removed after it is read, so a later onAttach with the same bundle does
        // not emit the signal again.
        arguments?.let {
            if (it.getBoolean("ARG_OPEN_OFFER")) openOfferSignal.accept(Unit)
            arguments?.remove("ARG_OPEN_OFFER")
        }

        toolbar.navigationClicks().bindConsumer(refreshListener)
    }

    /**
     * All callers in this class use the default show = true. With show = false, the pager and
     * indicator become visible whatever the banner count.
     */
    private fun showOffersError(show: Boolean = true, indication: ErrorIndication? = null) {
        viewError.isVisible = show
        viewPagerBannerBlock.isVisible = show.not()
        indicatorViewBannerBlock.isVisible = show.not()
        recyclerViewOfferBlock.isGone = show
        stopShimmers()
        if (show) {
            view?.setCustomError(indication)
        }
    }

    /**
     * Besides swapping the search list for the error view, this also clears search focus and hides
     * the keyboard.
     */
    private fun showSearchError(show: Boolean = true, indication: ErrorIndication? = null) {
        viewError.isVisible = show
        recyclerViewSearch.isGone = show
        stopShimmers()
        if (show) {
            view?.setCustomError(indication)
        }

        searchView?.let { searchView ->
            hideSearchAndKeyboard(searchView)
        }
    }

    private fun startBannerShimmer() {
        shimmerLayoutBannerBlockLoading.isVisible = true
        shimmerLayoutBannerBlockLoading.startShimmer()
    }

    private fun startOfferShimmer() {
        shimmerLayoutOfferBlockLoading.isVisible = true
        shimmerLayoutOfferBlockLoading.startShimmer()
    }

    private fun startSearchAndFiltersShimmer() {
        shimmerLayoutSearchAndFiltersBlockLoading.isVisible = true
        shimmerLayoutSearchAndFiltersBlockLoading.startShimmer()
    }

    private fun startSearchShimmer() {
        shimmerLayoutSearchLoading.isVisible = true
        shimmerLayoutSearchLoading.startShimmer()
    }

    /**
     * Stops all four shimmers, whichever of them were started.
     */
    private fun stopShimmers() {
        stopBannerShimmer()
        stopOfferShimmer()
        stopSearchShimmer()
        stopSearchAndFiltersShimmer()
    }

    private fun stopBannerShimmer() {
        shimmerLayoutBannerBlockLoading.isVisible = false
        shimmerLayoutBannerBlockLoading.stopShimmer()
    }

    private fun stopOfferShimmer() {
        shimmerLayoutOfferBlockLoading.isVisible = false
        shimmerLayoutOfferBlockLoading.stopShimmer()
    }

    private fun stopSearchAndFiltersShimmer() {
        shimmerLayoutSearchAndFiltersBlockLoading.isVisible = false
        shimmerLayoutSearchAndFiltersBlockLoading.stopShimmer()
    }

    private fun stopSearchShimmer() {
        shimmerLayoutSearchLoading.isVisible = false
        shimmerLayoutSearchLoading.stopShimmer()
    }

    /**
     * Messages not flagged as snackbar errors are not shown here.
     */
    private fun showErrorMessage(message: ErrorMessage) {
        if (message.isSnackBarError) errorSnackbar().accept(message)
    }

    /**
     * The override's whole body resets the status bar to its default colour.
     */
    override fun hideKeyboard() {
        setStatusBarColor(R.color.status_bar_default)
    }

    /**
     * Posted by scheduleBannerAutoScroll. It replaces any earlier timer with one that ticks at
     * once and then every 4500 ms. Ticks run on the timer's thread, so each tick posts to the
     * view. The page advances only while the fragment is visible and neither the error view nor
     * the empty view is shown.
     */
    override fun run() {
        bannerTimer?.cancel()
        bannerTimer = null

        bannerTimer = fixedRateTimer(initialDelay = 0L, period = 4500L) {
            view?.post {
                if (isVisible) {
                    if (viewError.isGone) {
                        if (viewEmpty.isGone) {
                            advanceBannerPage()
                        }
                    }
                }
            }
        }
    }

    /**
     * The 1500 * 3 delay is 4500 ms, the same as the timer period. A pending post is removed
     * first, so repeated SUCCESS states do not queue several starts.
     */
    private fun scheduleBannerAutoScroll() {
        if (viewDestroyed.not() && isVisible) {
            view?.run {
                removeCallbacks(this@GiftCertificatesFragment)
                postDelayed(this@GiftCertificatesFragment, 1500 * 3L)
            }
        }
    }

    companion object
}
