/*
 * Runs a screen that lists offer blocks with a horizontal tab strip, a promo banner and a balance
 * header, and swaps in a search results list while a query is active. initViews builds the
 * adapters and records scroll offsets, then onAttach routes view events into the view model's
 * relays and binds its data and load-state streams to Consumer fields. Those consumers decide
 * which lists, error views and shimmer placeholders are visible. Their choices depend on three
 * shared fields: the search-mode flag, the screen-opening suppression flag and the last appended
 * page. Lifecycle callbacks reset these fields, keep the adapter layout mode in the view model,
 * and add or remove the global-layout listener that restores the scroll position. onAttach reads
 * blocksAdapter and searchAdapter, which initViews creates, so initViews has to run first.
 */
package app.home3

import android.graphics.Color
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.Page as PageData
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import app.support.dpToPx
import app.support.getColorCompat
import app.support.hideKeyboard
import app.support.loadImage
import app.support.setCustomError
import app.support.setStatusBarColor
import app.support.showDialogIfAbsent
import app.ui.helpers.setThrottleClickListener
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.fragment_lanbeza.*
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.ErrorIndication
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.LanbeZaPartnersFilter
import ru.cynetro.syrovel.domain.entities.LanbeZaPartnersSort
import ru.cynetro.syrovel.domain.entities.Search
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.LanbeZaBlockStruct
import ru.cynetro.syrovel.domain.entities.lanbeZaBlocks.LanbeZaBlockWrapper
import ru.cynetro.syrovel.domain.entities.telveMex.TelveMexBanner
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.cynetro.syrovel.presentation.lanbeZa.main.LanbeZaViewModel
import ru.melrano.syrovel.R
import search.filter2.FilterAdapter
import search.SearchAdapter
import lanbeza.filters.FiltersBottomSheetFragment
import dortalia.DortaLiaAdapter as LanbeZaBlocksAdapter
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.scrollChangeEvents
import view.binding.navigationClicks
import view.binding.queryTextChanges

class LanbeZaFragment : BaseVmFragment<LanbeZaViewModel>() {

    companion object {
        /**
         * Builds a new fragment and wraps it as a navigation screen through toFeatureScreen.
         */
        fun createPresenterFactory(): NavigationScreen = LanbeZaFragment().toFeatureScreen()
    }

    /**
     * Lazy, so the view model is obtained once, on first access through the viewModel getter, and
     * reused afterwards.
     */
    private val viewModelDelegate = lazy { obtainViewModel(LanbeZaViewModel::class.java) }

    /**
     * Holds whether the latest banner data was active; the code paths that restore block views
     * read it instead of forcing the banner visible.
     */
    private var isSberbankProductsVisible: Boolean = false

    /**
     * Page most recently appended to blocksAdapter; blocksConsumer skips a page equal to it, and
     * onDestroyView clears it so a recreated view receives the page again.
     */
    private var lastBlocks: PageData<LanbeZaBlockWrapper>? = null

    /**
     * Set in onDestroyView and cleared only by the delayed cityChangeState handler; while it is
     * true, successful block loads keep block views hidden and search results are not revealed.
     */
    private var mIsSearchSuppressedForScreenOpening = false
    /**
     * While true, block data consumers ignore new data; it is set by a successful search and by
     * onStop, and cleared by any LOADING state and by onDestroyView.
     */
    private var mIsSearchMode = false
    /**
     * Handed to twoBalanceView in balanceConsumer; onAttach forwards its emissions to
     * vm.homeClicks.
     */
    private val balanceRefresh = observeEvents<Unit>()

    lateinit var blocksAdapter: LanbeZaBlocksAdapter
    lateinit var searchAdapter: SearchAdapter
    lateinit var searchFiltersAdapter: FilterAdapter
    lateinit var blockFiltersAdapter: FilterAdapter

    override fun getScreenName() = "LanbeZaFragment"

    override fun getAnalyticsEventName() = "LanbeZa"

    override fun getLayoutId() = R.layout.fragment_lanbeza

    override fun initViews(view: View) {
        // The observer is removed in onDestroyView, so each view creation adds it exactly once.
        lifecycle.addObserver(viewModel)
        setupSearchView()

        recyclerViewBlocks.apply {
            layoutManager = LinearLayoutManager(context)
            blocksAdapter = LanbeZaBlocksAdapter()
            adapter = blocksAdapter
            // Scrolling is left to nestedScrollView, whose offset is what gets saved and restored.
            isNestedScrollingEnabled = false
            // Restores the layout mode that onPause stored in the view model.
            blocksAdapter.layoutMode = viewModel.switchTypeItemsBlock
        }
        recyclerViewBlockFilters.apply {
            blockFiltersAdapter.setStrokeLayout(true)
            adapter = blockFiltersAdapter
        }
        recyclerViewSearch.apply {
            layoutManager = LinearLayoutManager(context)
            searchAdapter = SearchAdapter()
            adapter = searchAdapter
        }
        recyclerViewFilters.apply {
            adapter = searchFiltersAdapter
        }
        // Only the progress bar shows until a state consumer or the delayed cityChangeState
        // handler reveals content.
        if (view.isShown) {
            layoutProgressBar.isVisible = true
            appBarLayout.isVisible = false
            recyclerViewSearch?.isVisible = false
            recyclerViewFilters?.isVisible = false
        }

        // remembers the scroll position of the blocks list
        nestedScrollView.scrollChangeEvents().subscribe {
            // Stores a pixel offset, not an item index; for example, scrolling 600 px down stores
            // 600, and globalLayoutListener later scrolls back to it.
            viewModel.selectedIndex = it.scrollY
        }
    }

    override fun hideKeyboard() {
        setStatusBarColor(R.color.status_bar_default)
    }

    override val viewModel: LanbeZaViewModel
        get() = viewModelDelegate.value

    override fun onAttach(vm: LanbeZaViewModel) {
        bindSource(vm.getProfileOpenState(), refreshListener)
        bindTo(toolbar.navigationClicks(), vm.refreshClicks)
        // skipInitialValue drops the text emitted on subscription, and debounce waits for 800 ms
        // without changes, so typing "abc" quickly sends only "abc".
        bindTo(
            searchView.queryTextChanges().skipInitialValue().debounce(800L, TimeUnit.MILLISECONDS),
            vm.searchInputClicks
        )
        // The balance state drives searchStateConsumer2, which shows layoutCurrentCounter only on
        // SUCCESS.
        bindTarget(vm.getBalanceState().getData(), balanceConsumer)
        bindTarget(vm.getBalanceState().state, searchStateConsumer2)
        bindTarget(vm.blocksState.getData(), blockStructConsumer)
        bindTarget(vm.blocksState.state, blocksStateConsumer)
        bindTarget(vm.blockFiltersState.getData(), blockFiltersStructConsumer)
        bindTarget(vm.blockFiltersState.state, blockFiltersStateConsumer)
        bindTo(blocksAdapter.offerClickStream, vm.offerBlockClicks)
        bindTo(blockFiltersAdapter.clicks, vm.filterClicks)
        bindTo(layoutFilters.clicks(), vm.filterSelectedClicks)
        observeEvents(vm.selectedPartnersFilters) {
            // The bottom sheet receives the current tab, the selected filters and the sort set
            // earlier through applyPartnersSort.
            childFragmentManager.showDialogIfAbsent(
                FiltersBottomSheetFragment.newInstance(
                    tabId = vm.currentTab,
                    filters = it,
                    currentSort = vm.sort?.fieldSortType
                )
            )
        }
        observeEvents(vm.filterEvents) {
            // A tab click clears partner filters and hides the count badge; the "all" id matches
            // the synthetic first tab built in blockStructConsumer and maps to setCurrentTab()
            // with no argument.
            viewEmpty.isVisible = false
            vm.clearPartnersFilters()
            if (it.id != "all") {
                vm.setCurrentTab(it.id)
            } else {
                vm.setCurrentTab()
            }
            textViewFiltersCount.isVisible = false
        }
        observeEvents(vm.horizontalFilterSelections) {
            blockFiltersAdapter.selectTab(it.id)
            // Scrolls the tab strip to the selected tab; the page scroll to the top is posted so
            // that it runs after the pending layout.
            recyclerViewBlockFilters.smoothScrollToPosition(blockFiltersAdapter.indexOfSelected())
            nestedScrollView?.post {
                nestedScrollView?.scrollTo(0, 0)
            }
        }
        observeEvents(vm.cityState) {
            (activity as SyrovelActivity).openAppLink(it)
        }
        bindTarget(vm.searchState.getData(), searchConsumer)
        bindTarget(vm.searchState.state, searchStateConsumer)
        observeEvents(vm.searchState.error) {
            // A search error shows the error view in place of the results, then shows a snackbar
            // only when the error carries that flag.
            showSearchErrorState(indication = it.indication)
            showSnackBarError(it)
        }
        bindTo(searchFiltersAdapter.clicks, vm.filterRemoveClicks)
        bindTo(searchAdapter.couponClicks, vm.couponClicks)
        bindTo(searchAdapter.offerClicks, vm.offerClicks)
        bindTo(searchAdapter.partnerClicks, vm.partnerClicks)
        bindTo(searchAdapter.lanbeZaClicks, vm.lanbeZaItemClicks)
        observeEvents(vm.searchClearEvents) {
            // While blocks are still loading, clearing the search shows the shimmers; otherwise it
            // restores the block views and the banner at its last known visibility.
            if (vm.blocksState.state.value == BaseViewModel.LoadState.LOADING) {
                recyclerViewBlockFilters.isVisible = false
                showFiltersBlocksLoading()
                showBankBannerLoading()
                showProductsLoading()
            } else {
                ivBankProductsBanner.isVisible = isSberbankProductsVisible
                recyclerViewBlocks.isVisible = true
                recyclerViewBlockFilters.isVisible = true
                hideFiltersBlocksLoading()
                hideBankBannerLoading()
                hideProductsLoading()
            }
            viewEmpty.isVisible = false
            viewError.isVisible = false
            recyclerViewSearch.isVisible = false
            recyclerViewFilters.isVisible = false
            hideSearchLoading()
            hideFiltersLoading()
            // Recomputed after the reset above; the isInitialized check guards the lateinit
            // adapter. For example, with no blocks loaded, clearing the query leaves the empty
            // view visible.
            viewEmpty.isVisible =
                ::blocksAdapter.isInitialized && blocksAdapter.items.isEmpty()
            // The same relay is fed by pull-to-refresh below, so leaving search mode emits the
            // same signal as a manual refresh.
            if (mIsSearchMode)
                vm.profileClicks.accept(Unit)
        }
        observeEvents(vm.cityChangeEvents) {
            shadowView?.isVisible = true
        }
        // Counter clicks and refresh events from the balance view both reach homeClicks;
        // pull-to-refresh reaches profileClicks.
        bindTo(layoutCurrentCounter.clicks(), vm.homeClicks)
        bindTo(balanceRefresh, vm.homeClicks)
        bindTo(layoutRefresh.refreshes(), vm.profileClicks)
        // A second balance source; its data reuses balanceConsumer, while its state only stops the
        // refresh spinner.
        bindTarget(vm.getBalanceStateValue().getData(), balanceConsumer)
        bindTarget(vm.getBalanceStateValue().state, refreshStateConsumer)
        observeEvents(vm.cityChangeState) {
            // After 400 ms, and only during screen-opening suppression, shows either the blocks or
            // the search results depending on the query, then hides the progress bar and re-arms
            // scroll restoration. The null-checked calls allow for the view being gone when the
            // delay ends.
            runAfterDelay(400L) {
                if (mIsSearchSuppressedForScreenOpening) {
                    if (viewModel.searchQueryState.value.isEmpty()) {
                        recyclerViewBlocks?.isVisible = true
                        ivBankProductsBanner?.isVisible = isSberbankProductsVisible
                        recyclerViewBlockFilters?.isVisible = true
                    } else {
                        recyclerViewFilters?.isVisible = searchFiltersAdapter.items.isNotEmpty()
                        recyclerViewSearch?.isVisible = searchAdapter.items.isNotEmpty()
                    }
                    viewEmpty?.isVisible = false
                    layoutProgressBar?.isVisible = false
                    shadowView?.isVisible = false
                    appBarLayout?.isVisible = true
                    updateFilters(vm.filters)
                    registerOnGlobalLayoutListener()
                }
                // Cleared whether or not the branch ran, so suppression lasts until the first
                // cityChangeState event after the view is recreated.
                mIsSearchSuppressedForScreenOpening = false
            }
        }

        // Pages append through blocksConsumer; the pager state shares blocksStateConsumer with
        // blocksState.
        bindTo(vm.blocksPager.observePage(), blocksConsumer)
        bindTo(vm.blocksPager.observeState(), blocksStateConsumer)
        subscribeTarget(vm.errorMessageState) {
            // Each error message is reported to errorManager before the error view is shown.
            errorManager.sendError(MetricaErrorSignature.lanbeZaFragmentShowError, it)
            showErrorState(indication = it.indication)
        }
    }

    override fun onPause() {
        super.onPause()
        // Guards the lateinit adapter in case the view was never initialized.
        if (::blocksAdapter.isInitialized) {
            viewModel.switchTypeItemsBlock = blocksAdapter.layoutMode
        }
    }

    override fun onStop() {
        // Makes block consumers ignore data that arrives while the fragment is stopped, until a
        // LOADING state clears the flag.
        mIsSearchMode = true
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onStop()
    }

    override fun onDestroyView() {
        lastBlocks = null
        // Makes the next view start hidden until the cityChangeState handler reveals it.
        mIsSearchSuppressedForScreenOpening = true
        mIsSearchMode = false
        recyclerViewBlocks.adapter = null
        lifecycle.removeObserver(viewModel)
        // Pairs with addOnOffsetChangedListener in setupSearchView.
        appBarLayout.removeOnOffsetChangedListener(appBarOffsetListener)
        super.onDestroyView()
    }

    // restores the saved scroll position once the content is tall enough
    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Runs on each layout pass until the content is tall enough. With a saved offset of 600
        // and a maximum scroll of 400, it waits; once the maximum reaches 600 it scrolls and
        // unregisters itself. An offset of 0 unregisters at once.
        override fun onGlobalLayout() {
            if (viewModel.selectedIndex == 0) {
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                return
            }

            val offset = getLayoutOffset(nestedScrollView)
            if (offset < viewModel.selectedIndex) {
                return
            }
            nestedScrollView.scrollTo(0, viewModel.selectedIndex)
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * Maximum scroll is the child's height minus the scroll view's height less the child's
     * vertical padding, floored at 0; for example, 2000 − (800 − 32) = 1232.
     */
    private fun getLayoutOffset(v: NestedScrollView): Int {
        if (v.childCount > 0) {
            val child = v.getChildAt(0)
            val paddingBottom = child.paddingBottom
            val paddingTop = child.paddingTop

            return 0.coerceAtLeast(child.height - (v.height - paddingBottom - paddingTop))
        }
        return 0
    }

    private val blocksConsumer = Consumer<PageData<LanbeZaBlockWrapper>> { pageData ->
        if (pageData != lastBlocks && !mIsSearchMode) {
            blocksAdapter.appendPage(pageData)
            lastBlocks = pageData
        }
    }

    private val bannerConsumer = Consumer<TelveMexBanner?> { state ->
        ivBankProductsBanner.run {
            // A null banner or an inactive banner hides the view.
            isSberbankProductsVisible = state?.isActive == true
            isVisible = isSberbankProductsVisible
            val image = state?.bannerImage ?: ""
            loadImage(
                link = image,
                placeholderRes = R.drawable.bg_sberbank_products_banner_image_placeholder,
                errorRes = R.drawable.bg_sberbank_products_banner_image_placeholder,
                transformations = listOf(CenterCrop(), RoundedCorners(12.dpToPx()))
            )
            // The click listener is set again on every emission.
            setThrottleClickListener {
                viewModel.productClicks.accept(Unit)
            }
        }
    }

    private val blocksStateConsumer = Consumer<BaseViewModel.LoadState> { state ->
        when (state) {
            // Any reload leaves search mode and replaces all content with shimmers.
            BaseViewModel.LoadState.LOADING -> {
                mIsSearchMode = false
                showSearchAndFiltersLoading()
                showBankBannerLoading()
                showProductsLoading()
                showFiltersBlocksLoading()

                recyclerViewBlockFilters.isVisible = false
                ivBankProductsBanner.isVisible = false
                recyclerViewBlocks.isVisible = false
                recyclerViewSearch.isVisible = false
                viewEmpty.isVisible = false
                viewError.isVisible = false
            }
            else -> {
                if (state.isSuccess()) {
                    // During suppression or an active query, block views stay hidden and
                    // cityChangeClicks is signalled instead.
                    if (mIsSearchSuppressedForScreenOpening || viewModel.searchQueryState.value.isNotEmpty()) {
                        recyclerViewBlockFilters.isVisible = false
                        ivBankProductsBanner.isVisible = false
                        recyclerViewBlocks.isVisible = false
                        viewModel.cityChangeClicks.consumer.accept(Unit)
                    } else {
                        recyclerViewBlockFilters.isVisible = true
                        ivBankProductsBanner.isVisible = isSberbankProductsVisible
                        recyclerViewBlocks.isVisible = true
                    }
                    searchView.isVisible = true
                }
                // On failure the filter row and the search view are hidden as well as the content.
                if (state == BaseViewModel.LoadState.FAILURE) {
                    viewError.isVisible = true
                    layoutFilters.isVisible = false
                    searchView.isVisible = false
                }

                // Runs for every non-LOADING state, whether it succeeded or failed.
                hideAllLoading()
                layoutProgressBar.isVisible = false
                appBarLayout.isVisible = true
                layoutRefresh.isRefreshing = false
            }
        }
    }

    private val blockStructConsumer = Consumer<LanbeZaBlockStruct> { struct ->
        if (!mIsSearchMode) {
            /**
             * Only outside search mode: updates the banner, replaces the blocks and rebuilds the
             * tabs.
             */
            bannerConsumer.accept(struct.bankProductBanner)
            blocksAdapter.replaceItems(struct.blocks)
            /**
             * Prepends the synthetic "all" tab, so tabs [A, B] become [all, A, B].
             */
            val filters = mutableListOf(Search.Filter("all", getString(R.string.filter_all_offers)))
            filters.addAll(struct.tabs)
            blockFiltersAdapter.setItems(filters)
        }
    }

    /**
     * Data for a filtered tab replaces only the blocks; the tabs and the banner stay as they are.
     */
    private val blockFiltersStructConsumer = Consumer<LanbeZaBlockStruct> {
        if (!mIsSearchMode) {
            blocksAdapter.replaceItems(it.blocks)
        }
    }

    /**
     * Narrower than blocksStateConsumer: the tab strip and the search view are left untouched.
     */
    private val blockFiltersStateConsumer = Consumer<BaseViewModel.LoadState> { state ->
        when (state) {
            BaseViewModel.LoadState.LOADING -> {
                mIsSearchMode = false
                showProductsLoading()
                ivBankProductsBanner.isVisible = false
                recyclerViewBlocks.isVisible = false
                viewEmpty.isVisible = false
                viewError.isVisible = false
            }
            else -> {
                if (state.isSuccess()) {
                    // Uses the same rule as blocksStateConsumer: block views stay hidden during
                    // suppression or while a query is active.
                    if (mIsSearchSuppressedForScreenOpening || viewModel.searchQueryState.value.isNotEmpty()) {
                        ivBankProductsBanner.isVisible = false
                        recyclerViewBlocks.isVisible = false
                        viewModel.cityChangeClicks.consumer.accept(Unit)
                    } else {
                        ivBankProductsBanner.isVisible = isSberbankProductsVisible
                        recyclerViewBlocks.isVisible = true
                        hideBankBannerLoading()
                        hideProductsLoading()
                    }
                }
                layoutRefresh.isRefreshing = false
            }
        }
    }

    private val searchConsumer = Consumer<Search> {
        val isQueryExist = viewModel.searchQueryState.value.isNotEmpty()
        // The empty view needs all four result lists to be empty and a non-empty query, so an
        // empty query never shows it.
        viewEmpty.isVisible =
            it.offers.isEmpty() && it.partners.isEmpty() && it.coupons.isEmpty() && it.lanbeZa.isEmpty() && isQueryExist
        searchAdapter.submit(it)
        searchFiltersAdapter.setItems(it.filters)
        // Clears focus, the shadow and the keyboard once results arrive.
        searchView?.let { searchView -> resetSearchView(searchView) }
    }

    private val searchStateConsumer = Consumer<BaseViewModel.LoadState> {
        when (it) {
            BaseViewModel.LoadState.LOADING -> {
                mIsSearchMode = false
                viewError.isVisible = false
                recyclerViewBlockFilters.isVisible = false
                ivBankProductsBanner.isVisible = false
                recyclerViewBlocks.isVisible = false
                recyclerViewSearch.isVisible = false
                viewEmpty.isVisible = false
                showSearchLoading()
            }
            else -> {
                // Search mode starts only after a successful load with a non-empty query and no
                // suppression; the filter row appears only when there are chips to show.
                if (it.isSuccess() && viewModel.searchQueryState.value.isNotEmpty() && !mIsSearchSuppressedForScreenOpening) {
                    mIsSearchMode = true
                    viewError.isVisible = false
                    recyclerViewSearch.isVisible = true
                    recyclerViewFilters.isVisible = searchFiltersAdapter.items.isNotEmpty()
                    layoutRefresh.isRefreshing = false
                    shadowView.isVisible = false
                }
                hideAllLoading()
                layoutRefresh.isRefreshing = false
            }
        }
    }

    private val searchStateConsumer2 = Consumer<BaseViewModel.LoadState> {
        // Any state other than SUCCESS, loading included, hides the counter.
        layoutCurrentCounter.isVisible = it == BaseViewModel.LoadState.SUCCESS
    }

    private val refreshStateConsumer = Consumer<BaseViewModel.LoadState> {
        // Stops the pull-to-refresh spinner on every state except LOADING.
        if (it != BaseViewModel.LoadState.LOADING) {
            layoutRefresh.isRefreshing = false
        }
    }

    // shows the title in the toolbar only when the app bar is fully collapsed
    private val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
        val isCollapsed = -offset == appBarLayout.totalScrollRange
        with(toolbar) {
            title = if (isCollapsed) tvSearchViewTitle.text else ""
            setTitleTextColor(if (isCollapsed) Color.BLACK else Color.TRANSPARENT)
        }
    }

    private val balanceConsumer = Consumer<Balance> {
        // Passes balanceRefresh so the balance view can request a refresh.
        twoBalanceView.bind(it, balanceRefresh)
        layoutFilters.isVisible = true
    }

    private fun setupSearchView() {
        val whiteColor = resources.getColorCompat(R.color.white)
        ctlTitle.setBackgroundColor(whiteColor)
        ctlTitle.setContentScrimColor(whiteColor)

        val greyDusty = resources.getColorCompat(R.color.grey_dusty)
        (searchView.findViewById<View>(androidx.appcompat.R.id.search_src_text) as EditText).apply {
            setTextColor(Color.BLACK)
            setHintTextColor(greyDusty)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            typeface = androidx.core.content.res.ResourcesCompat.getFont(requireContext(), R.font.sbsansdisplay_regular)
        }
        val closeButton: ImageView = searchView.findViewById(androidx.appcompat.R.id.search_close_btn)
        closeButton.setColorFilter(greyDusty, PorterDuff.Mode.SRC_ATOP)
        // Lets the search view expand to the full available width.
        searchView.maxWidth = Int.MAX_VALUE
        searchView.isIconified = true
        searchView.setOnClickListener {
            it.requestFocus()
        }
        // Focus shows shadowView, and tapping the shadow clears focus again.
        searchView.setOnQueryTextFocusChangeListener { v, hasFocus ->
            onSearchFocusChanged(v, hasFocus)
        }
        shadowView.setOnClickListener {
            onSearchShadowClick(it)
        }

        appBarLayout.addOnOffsetChangedListener(appBarOffsetListener)
    }

    private fun onSearchShadowClick(v: View) {
        resetSearchView(v)
    }

    private fun onSearchFocusChanged(v: View?, isFocused: Boolean) {
        shadowView?.isVisible = isFocused
    }

    /**
     * Clears the search focus, hides the shadow and hides the keyboard for the given view.
     */
    private fun resetSearchView(view: View) {
        searchView?.clearFocus()
        shadowView.isVisible = false
        hideKeyboard(view)
    }

    /**
     * Shows or hides the error view, always stops all shimmers, and applies the indication only
     * when showing.
     */
    private fun showErrorState(visible: Boolean = true, indication: ErrorIndication? = null) {
        viewError.isVisible = visible
        hideAllLoading()
        if (visible) {
            view?.let { it.setCustomError(indication) }
        }
    }

    /**
     * Toggles the error view and the search results in opposite directions, then resets the search
     * view.
     */
    private fun showSearchErrorState(visible: Boolean = true, indication: ErrorIndication? = null) {
        viewError.isVisible = visible
        recyclerViewSearch.isVisible = !visible
        hideAllLoading()
        if (visible)
            view?.let { it.setCustomError(indication) }

        searchView?.let { resetSearchView(it) }
    }

    private fun showBankBannerLoading() {
        shimmerSberBankProductsBannerLoading.run {
            startShimmer()
            isVisible = true
        }
    }

    private fun showProductsLoading() {
        shimmerTelveMexLoading.run {
            startShimmer()
            isVisible = true
        }
    }

    private fun showFiltersBlocksLoading() {
        shimmerFiltersBlocksLoading.run {
            startShimmer()
            isVisible = true
        }
    }

    private fun showSearchAndFiltersLoading() {
        shimmerLayoutSearchAndFiltersBlockLoading.apply {
            isVisible = true
            startShimmer()
        }
    }

    private fun showSearchLoading() {
        shimmerLayoutSearchLoading.apply {
            isVisible = true
            startShimmer()
        }
    }

    /**
     * Stops every shimmer group; the state consumers call it once loading ends.
     */
    private fun hideAllLoading() {
        hideSearchAndFiltersLoading()
        hideFiltersLoading()
        hideSearchLoading()
        hideBankBannerLoading()
        hideProductsLoading()
        hideFiltersBlocksLoading()
    }

    private fun hideBankBannerLoading() {
        shimmerSberBankProductsBannerLoading.run {
            stopShimmer()
            isVisible = false
        }
    }

    private fun hideProductsLoading() {
        shimmerTelveMexLoading.run {
            stopShimmer()
            isVisible = false
        }
    }

    private fun hideFiltersBlocksLoading() {
        shimmerFiltersBlocksLoading.run {
            stopShimmer()
            isVisible = false
        }
    }

    private fun hideFiltersLoading() {
        shimmerFiltersLayoutLoading.apply {
            isVisible = false
            stopShimmer()
        }
    }

    private fun hideSearchAndFiltersLoading() {
        shimmerLayoutSearchAndFiltersBlockLoading.apply {
            isVisible = false
            stopShimmer()
        }
    }

    private fun hideSearchLoading() {
        shimmerLayoutSearchLoading.apply {
            isVisible = false
            stopShimmer()
        }
    }

    /**
     * Only errors flagged isSnackBarError reach errorConsumer.
     */
    private fun showSnackBarError(error: ErrorMessage) {
        if (error.isSnackBarError) {
            errorConsumer().accept(error)
        }
    }

    private fun registerOnGlobalLayoutListener() {
        view?.viewTreeObserver?.let {
            with(it) {
                // Removing before adding keeps the listener registered at most once, however often
                // this is called.
                removeOnGlobalLayoutListener(globalLayoutListener)
                addOnGlobalLayoutListener(globalLayoutListener)
            }
        }
    }

    /**
     * Shows the filter count on the badge, for example "3" for three filters; an empty list hides
     * the badge.
     */
    private fun updateFilters(result: List<LanbeZaPartnersFilter>) {
        if (result.isEmpty()) {
            textViewFiltersCount.isVisible = false
        } else {
            textViewFiltersCount.text = result.size.toString()
            textViewFiltersCount.isVisible = true
        }
    }

    /**
     * Updates the badge and keeps the filters in the view model.
     */
    fun applyPartnerFilters(items: List<LanbeZaPartnersFilter>) {
        updateFilters(items)
        viewModel.filters = items
    }

    fun applyPartnersSort(sort: LanbeZaPartnersSort?) {
        // Read back as currentSort the next time the filters bottom sheet opens.
        viewModel.sort = sort
    }
}
