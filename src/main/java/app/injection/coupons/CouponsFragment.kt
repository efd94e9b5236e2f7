/*
 * Drives the coupons screen: a collapsing toolbar with a search field and balance view, a list of
 * coupon blocks with smart banners, and a separate list of search results. initViews builds both
 * RecyclerViews and their adapters. onAttach then sends view events (clicks, debounced search
 * text, pull-to-refresh, visible items) to view-model consumers, and binds view-model streams to
 * private bind methods that switch the lists, shimmers, error and empty views. Shared state is the
 * loadingPending flag, the currencyUpdating guard and the scroll offset kept in vm.currentPage,
 * which a global layout listener uses to restore the scroll. Smart banners at positions 0 and 1 go
 * into two fixed containers and the rest go to the blocks adapter.
 */
package app.injection.coupons

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.appcompat.queryTextChanges
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlinx.android.synthetic.main.fragment_coupons.*
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.ErrorIndication
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.Search
import ru.cynetro.syrovel.domain.entities.WidgetId
import ru.cynetro.syrovel.domain.entities.coupons.CouponBlock
import ru.cynetro.syrovel.domain.entities.coupons.CurrencyToggle
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.cynetro.syrovel.presentation.coupons.CouponsViewModel
import ru.cynetro.syrovel.presentation.views.SmartBannerView
import ru.cynetro.syrovel.presentation.views.visibleViews
import ru.cynetro.syrovel.presentation.views.firstLastVisibleItems
import ru.melrano.syrovel.R
import coupons.CouponsAdapter
import app.support.showDialogIfAbsent as addFragmentOnce
import app.support.dpToPx
import app.support.color as getColorFromResource
import app.support.hideKeyboard
import app.support.setStatusBarColor
import app.support.setCustomError as showError
import app.analytics3.BaseVmFragment as BaseFragment
import app.analytics3.Page as ListEntity
import app.analytics3.AnalyticsViewModel.LoadState as Status
import app.analytics3.PageUtils
import search.SearchAdapter
import app.coupons.ui.CouponsFiltersSheetDialog as SelectedFiltersListDialogFragment

class CouponsFragment : BaseFragment<CouponsViewModel>() {

    /**
     * Starts false, so a first creation shows no progress overlay. onDestroyView sets it to true.
     * While it is true, initViews shows the progress layout, and the bind methods do not show
     * either list. The delayed handler on the next blocks page restores the content views and
     * resets it to false.
     */
    private var loadingPending = false

    /**
     * True only during the synchronous isChecked assignment in setCurrencyChecked. The currency
     * row click handler ignores clicks while it is set.
     */
    private var currencyUpdating = false

    /**
     * Created on first access through the base class's createViewModel. The vm getter below is
     * only a shorter name for it.
     */
    override val viewModel: CouponsViewModel by lazy {
        createViewModel(CouponsViewModel::class.java)
    }
    private val vm get() = viewModel

    /**
     * Fed by twoBalanceView through bindBalance, and forwarded to vm.refreshRequest in onAttach.
     */
    private val refreshRelay = observeEvents<Unit>()

    /**
     * Carries smart banners that have become visible, from both the blocks list and the two fixed
     * containers, to vm.smartBannersSubject.
     */
    private val smartBannerRelay = observeEvents<List<SmartBanner>>()

    /**
     * Read from the arguments once, on first access. It picks the toolbar colours and is passed to
     * the view model in onShow.
     */
    private val widgetId: WidgetId by lazy {
        arguments.getWidgetId()
    }

    override fun getLayoutId(): Int = R.layout.fragment_coupons

    /**
     * lateinit: set only in initViews. onAttach reads it directly, so initViews must run first or
     * the access throws. onResume and onDestroyView check isInitialized before using it.
     */
    lateinit var blocksAdapter: CouponsAdapter

    /**
     * lateinit and set in initViews, like blocksAdapter. onAttach reads its click streams.
     */
    lateinit var searchAdapter: SearchAdapter

    companion object {
        /**
         * The bundle may be null. isRootScreen then falls back to true and the toolbar gets the
         * root layout.
         */
        fun newInstance(bundle: Bundle?): CouponsFragment = CouponsFragment().apply {
            arguments = bundle
        }
    }

    // Restores the saved scroll position once the content is tall enough to scroll to it
    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // An offset of 0 means there is nothing to restore, so the listener removes itself at
            // once.
            if(vm.currentPage == 0){
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                return
            }
            // Example: content height 2000 px in an 800 px viewport with no padding gives a
            // maximum scroll of 1200.
            val height = measureScrollOffset(nestedScrollViewContent)
            // If the saved offset is 1500 and only 1200 can be scrolled, the listener stays
            // registered and tries again on the next layout pass, after more pages have grown the
            // content.
            if(height < vm.currentPage) return

            nestedScrollViewContent.scrollTo(0, vm.currentPage)

            view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * Each consumer only forwards to a bind method. errorStateConsumer drives bindBlocksState.
     * currencyConsumer is also called directly from onFiltersChanged and bindBlocksState, so
     * toggles arriving by either path go through bindCurrencyToggle.
     */
    private val blocksConsumer =
        Consumer<ListEntity<CouponBlock>> { t ->
            bindBlocksUpdate(t)
        }

    private val searchConsumer =
        Consumer<Search> { t ->
            bindSearchResults(t)
        }

    private val searchStateConsumer =
        Consumer<Status> { t ->
            bindSearchState(t)
        }

    private val filtersConsumer =
        Consumer<List<Search.Filter>> { t ->
            bindFilters(t)
        }

    private val currencyConsumer =
        Consumer<List<CurrencyToggle>> { t ->
            bindCurrencyToggle(t)
        }

    private val balanceConsumer =
        Consumer<Balance> { t ->
            bindBalance(t)
        }

    private val counterStateConsumer =
        Consumer<Status> { t ->
            bindCounterState(t)
        }

    private val errorStateConsumer =
        Consumer<Status> { t ->
            bindBlocksState(t)
        }

    private val refreshStateConsumer =
        Consumer<Status> { t ->
            bindRefreshState(t)
        }

    /**
     * Empties both fixed banner containers and calls resumeBanners on the adapter. It runs on an
     * empty smart-banner list and on every new search term.
     */
    fun clearBlocks() {
        linearLayoutPosOneContainer.removeAllViews()
        linearLayoutPosZeroContainer.removeAllViews()
        blocksAdapter.resumeBanners()
    }

    override fun onPause() {
        super.onPause()
        // Stops a pending scroll restore while the fragment is paused. requestLayoutListener
        // registers it again after the next blocks page.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun initViews(view: View) {
        // The view model observes the fragment lifecycle from here until onDestroyView removes it.
        lifecycle.addObserver(vm)
        configureToolbar(widgetId)

        with(recyclerViewBlocks) {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            blocksAdapter = CouponsAdapter(childFragmentManager)
            adapter = blocksAdapter
            // The adapter gets its block listener from the view model here. onResume hands the
            // adapter's listener back to the view model.
            blocksAdapter.setBlockListener(vm.getSwitchTypeItemsBlock())
        }

        with(recyclerViewSearch) {
            layoutManager = LinearLayoutManager(context)
            searchAdapter = SearchAdapter()
            adapter = searchAdapter
        }

        // Only after a previous view was destroyed: the progress bar covers everything until the
        // first blocks page arrives and the delayed handler in onAttach restores the views.
        if (loadingPending && view.isShown) {
            layoutProgressBar.visibility = View.VISIBLE
            appBarLayout.visibility = View.INVISIBLE
            nestedScrollViewContent.visibility = View.GONE
            hidePositionContainers()
        }

        // Each scroll stores scrollY in vm.currentPage. This is the offset that
        // globalLayoutListener later scrolls back to.
        nestedScrollViewContent.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            onScrollChanged(scrollY)
        })
    }

    override fun hideKeyboard() {
        when (widgetId) {
            WidgetId.MAIN -> setStatusBarColor(R.color.status_bar_main)
            WidgetId.SALES -> setStatusBarColor(R.color.status_bar_sales)
        }
    }

    override fun onAttach(vm: CouponsViewModel) {
        bindTarget(vm.bonusesBalanceResult.getData().observable, balanceConsumer)
        bindTarget(vm.bonusesBalanceResult.state.observable, counterStateConsumer)

        // skipInitialValue drops the text present at subscription. debounce passes text only after
        // 800 ms without changes, so typing "abc" quickly sends one term, "abc".
        bindEvent(searchView.queryTextChanges().skipInitialValue().debounce(800L, TimeUnit.MILLISECONDS), vm.searchTerms.consumer)

        subscribeTarget(layoutCurrencyRub.clicks()) {
            // Clicks are ignored while setCurrencyChecked is changing the switch. Only the first
            // toggle is used. A checked toggle becomes an empty id, and an unchecked one
            // becomes the RUB name.
            if (!currencyUpdating && vm.currencyTogglesSubject.value.isNotEmpty()) {
                // This handler does not change the switch. The switch is set only through
                // bindCurrencyToggle when toggles are bound again.
                val toggle = vm.currencyTogglesSubject.value.first()
                val checkedItem = toggle.copy(
                    id = if (!toggle.checked) CurrencyToggle.Type.RUB.name
                    else ""
                )

                vm.currencyToggles = listOf(checkedItem)
            }
        }

        bindTarget(vm.filtersSubject.observable, filtersConsumer)
        // A click on the filters row sends a refresh request, not a filters update. Filter changes
        // come back through onFiltersChanged.
        bindEvent(layoutFilters.clicks(), vm.refreshRequest.consumer)

        //Клики по Partners
        bindEvent(blocksAdapter.getProductClicks(), vm.productClicks.consumer)

        //Клики по Sellers
        bindEvent(blocksAdapter.getSellerClicks(), vm.sellerClicks.consumer)

        //Клики по Sections
        bindEvent(blocksAdapter.getTitleClicks(), vm.sectionClicks.consumer)

        //Клики на фильтры
        subscribeSource(vm.filterToggleSubject.observable) {
            // The dialog is added to the child fragment manager, so it belongs to this fragment's
            // lifecycle.
            childFragmentManager.addFragmentOnce(SelectedFiltersListDialogFragment.newInstance(it))
        }

        //Клики по Smart banner
        bindEvent(blocksAdapter.getSmartBannerActions(), vm.smartBannerActions.consumer)
        // The four smart banner streams of the adapter are routed to the view model consumers
        // exactly as named here. addSmartBannerView uses a different pairing for banners in the
        // fixed containers.
        bindEvent(blocksAdapter.getSmartBannerFeedbacks(), vm.smartBannerFeedbacks.consumer)
        bindEvent(blocksAdapter.getBannerImpressions(), vm.smartBannerLikes.consumer)
        bindEvent(blocksAdapter.getBannerClosed(), vm.smartBannerDislikes.consumer)

        // The cast throws if the host activity is not a SyrovelActivity.
        subscribeSource(vm.deeplinkSubject.observable) {
            val activity = activity as SyrovelActivity
            activity.openAppLink(it)
        }

        // Продукты
        bindTarget(vm.searchResult.getData().observable, searchConsumer)
        // Search state changes drive bindSearchState. Search errors clear the search focus and may
        // also show a snackbar.
        bindTarget(vm.searchResult.state.observable, searchStateConsumer)
        subscribeSource(vm.searchResult.error.observable) {
            showSearchError(indication = it.indication)
            showSnackBarError(it)
        }

        // The same page stream feeds bindBlocksUpdate here and the delayed restore handler below.
        bindState(vm.blocks.observePage(), blocksConsumer)
        bindState(vm.blocks.observeState(), errorStateConsumer)
        subscribeSource(vm.errors.observable) {
            showBlocksError(indication = it.indication)
        }

        bindEvent(searchAdapter.partnerClicks, vm.partnerClicks.consumer)
        bindEvent(searchAdapter.couponClicks, vm.couponClicks.consumer)
        bindEvent(searchAdapter.offerClicks, vm.offerClicks.consumer)
        bindEvent(searchAdapter.lanbeZaClicks, vm.lanbeZaClicks.consumer)
        bindEvent(smartBannerRelay, vm.smartBannersSubject.consumer)

        subscribeSource(vm.isLoadingSubject.observable){
            // The branch reads the subject's current value, not the emitted item. While loading,
            // the blocks list, currency row and banner containers are hidden behind the blocks
            // shimmer.
            if (vm.isLoadingSubject.value) {
                recyclerViewBlocks.visibility = View.GONE
                layoutCurrencyRub.visibility = View.GONE
                hidePositionContainers()
                shimmerLayoutBlocksLoading.visibility = View.VISIBLE
                shimmerLayoutBlocksLoading.startShimmer()
            } else {
                recyclerViewBlocks.visibility = View.VISIBLE
                layoutCurrencyRub.visibility = View.VISIBLE
                showPositionContainersAll()
            }
            // In both cases the empty view, error view and search list are hidden, so a new load
            // always starts from the blocks layout.
            viewEmpty.visibility = View.GONE
            viewError.visibility = View.GONE
            recyclerViewSearch.visibility = View.GONE
            // The shimmer started above stays while loading.
            if (!vm.isLoadingSubject.value) {
                hideShimmerLayouts()
            }
        }

        subscribeSource(vm.emptySearchSubject.observable){
            // Shows the dimming shadow over the content when the view model reports an empty
            // search.
            shadowView?.visibility = View.VISIBLE
        }

        // The counter, the balance view (via refreshRelay) and the filters row all feed the same
        // refresh request. Pull-to-refresh goes to refreshSubject instead, and the balance state
        // stops its spinner.
        bindEvent(layoutCurrentCounter.clicks(), vm.refreshRequest.consumer)
        bindEvent(refreshRelay, vm.refreshRequest.consumer)
        bindEvent(layoutRefresh.refreshes(), vm.refreshSubject.consumer)
        bindTarget(vm.balanceResult.getData().observable, balanceConsumer)
        bindTarget(vm.balanceResult.state.observable, refreshStateConsumer)

        // Every new search term removes the fixed banner views. The blocks adapter is not cleared
        // here.
        subscribeSource(vm.searchTerms.relay) {
            clearBlocks()
        }

        //Пагинация Купонов
        bindEvent(PageUtils.loadMoreEvents(recyclerViewBlocks), vm.smartBannerShowSubject.consumer)
        // Runs 400 ms after each blocks page. The views are reached with safe calls because the
        // view may be gone when the delay ends.
        subscribeSource(vm.blocks.observePage()) {
            runAfterDelay(400L) {
                if (loadingPending) {
                    // With an empty query the blocks list is shown. Otherwise the search list is
                    // shown only if the adapter already holds items.
                    if (vm.searchText.value.isEmpty()) {
                        recyclerViewBlocks?.visibility = View.VISIBLE
                    } else {
                        recyclerViewBlocks?.visibility = View.GONE
                        recyclerViewSearch?.visibility = if (searchAdapter.items
                                .isEmpty()
                        ) View.GONE else View.VISIBLE
                    }

                    viewEmpty?.visibility = View.GONE
                    layoutProgressBar?.visibility = View.GONE
                    shadowView?.visibility = View.GONE
                    appBarLayout?.visibility = View.VISIBLE
                    nestedScrollViewContent?.visibility = View.VISIBLE

                    hideShimmerLayouts()
                    showPositionContainersAll()
                    updateFiltersCountView(vm.filters)

                    // Content is visible again, so the scroll restore listener is registered for
                    // the next layout passes.
                    requestLayoutListener()
                }
                // Reset after every page, whether or not a restore was pending. Later pages
                // therefore do nothing in this handler.
                loadingPending = false
            }
        }

        // Reports smart banners among the currently visible blocks as shown
        subscribeTarget(recyclerViewBlocks.firstLastVisibleItems(view)) { range ->
            if (range.first != -1 && range.last != -1) {
                // -1 at either end means no visible item. slice takes the inclusive range, so
                // range 2..4 checks blocks 2, 3 and 4 and keeps only the SmartBanner entries.
                val visibleBanners = blocksAdapter.getBlocks().slice(range).filterIsInstance<SmartBanner>()
                if (visibleBanners.isNotEmpty()) {
                    smartBannerRelay.accept(visibleBanners)
                }
            }
        }

        // Delivered lists go to showSmartBanners, which splits them between the fixed containers
        // and the adapter.
        vm.smartBannersResult.getData().bindStateFn { smartBanners ->
            showSmartBanners(smartBanners)
        }

        bindState(toolbar.navigationClicks(), refreshConsumer())
    }

    override fun onShow(vm: CouponsViewModel) {
        super.onShow(vm)
        // Sets the widget id on the view model each time the screen is shown, not only once on
        // creation.
        vm.setWidgetId(widgetId)
    }

    private fun requestLayoutListener() {
        view?.viewTreeObserver?.apply {
            // Removing first keeps the listener registered at most once, however many pages
            // arrive.
            removeOnGlobalLayoutListener(globalLayoutListener)
            addOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    private val offsetListener = AppBarLayout.OnOffsetChangedListener { it, offset ->
        onAppBarOffsetChanged(it, offset)
    }

    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        // True only when the bar is fully collapsed. Example: totalScrollRange 300, offset -300
        // makes the title white, and offset -299 makes it transparent.
        val expandedThreshold = -offset == appBarLayout.totalScrollRange
        toolbar.setTitleTextColor(if (expandedThreshold) Color.WHITE else Color.TRANSPARENT)
    }

    private fun onScrollChanged(scrollY: Int) {
        vm.currentPage = scrollY
    }

    /**
     * Called with the result of the filters sheet. first holds the filters and second the currency
     * toggles. The badge is updated first, then the filters are stored on the view model and the
     * toggles are bound at once through currencyConsumer.
     */
    fun onFiltersChanged(filters: Pair<List<Search.Filter>, List<CurrencyToggle>>) {
        updateFiltersCountView(filters.first)
        vm.filters = filters.first
        currencyConsumer.accept(filters.second)
    }

    private fun updateFiltersCountView(it: List<Search.Filter>) {
        // An empty list hides the badge. Three filters show "3".
        if (it.isEmpty()) {
            textViewFiltersCount.visibility = View.GONE
        } else {
            textViewFiltersCount.text = it.size.toString()
            textViewFiltersCount.visibility = View.VISIBLE
        }
    }

    private fun bindRefreshState(state: Status?) {
        // Any state other than LOADING stops the pull-to-refresh spinner, including null and
        // FAILURE.
        if (state != Status.LOADING) {
            layoutRefresh.isRefreshing = false
        }
    }

    /**
     * Returns how far the NestedScrollView can scroll: child height minus the viewport height less
     * the child's padding, clamped at 0. Without a child, or with content shorter than the
     * viewport, the result is 0.
     */
    private fun measureScrollOffset(nv: NestedScrollView): Int {
        return if (nv.childCount > 0) {
            val child: View = nv.getChildAt(0)
            val scrollDiff =
                child.height - (nv.height - child.paddingBottom - child.paddingTop)
            max(0, scrollDiff)
        } else {
            0
        }
    }

    private fun bindSearchResults(search: Search) {
        val hasQuery = vm.searchText.value.isNotEmpty()
        val isEmpty = search.offers.isEmpty() && search.partners.isEmpty() &&
            search.coupons.isEmpty() && search.lanbeZa.isEmpty() && hasQuery
        // The empty view appears only for a non-empty query that returned no offers, partners,
        // coupons or lanbeZa entries.
        viewEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
        // The adapter receives the result even when the empty view is shown.
        searchAdapter.submit(search)
    }

    private fun bindSearchState(state: Status?) {
        // A null state falls into the else branch, where it only hides the shimmers and stops the
        // refresh spinner.
        when (state) {
            Status.LOADING -> {
                viewError.visibility = View.GONE
                viewEmpty.visibility = View.GONE
                layoutCurrencyRub.visibility = View.GONE
                recyclerViewBlocks.visibility = View.GONE
                recyclerViewSearch.visibility = View.GONE
                hidePositionContainers()
                shimmerLayoutSearchLoading.visibility = View.VISIBLE
                shimmerLayoutSearchLoading.startShimmer()
            }
            else -> {
                if (state == Status.SUCCESS) {
                    // The search list is shown only when no restore is pending and a query is
                    // present. Otherwise the delayed page handler decides.
                    if (!loadingPending && vm.searchText.value.isNotEmpty()) {
                        recyclerViewSearch.visibility = View.VISIBLE
                    }
                    shadowView.visibility = View.GONE
                }
                if (state == Status.FAILURE) {
                    viewError.visibility = View.VISIBLE
                    layoutFilters.visibility = View.GONE
                    layoutCurrencyRub.visibility = View.GONE
                }
                hideShimmerLayouts()
                layoutRefresh.isRefreshing = false
            }
        }
    }

    private fun bindBlocksState(state: Status?) {
        // Mirrors bindSearchState but for the blocks list, and null again reaches only the shared
        // cleanup in else.
        when (state) {
            Status.LOADING -> {
                viewError.visibility = View.GONE
                viewEmpty.visibility = View.GONE
                layoutCurrencyRub.visibility = View.GONE
                recyclerViewBlocks.visibility = View.GONE
                recyclerViewSearch.visibility = View.GONE
                hidePositionContainers()
                shimmerLayoutBlocksLoading.visibility = View.VISIBLE
                shimmerLayoutBlocksLoading.startShimmer()
            }
            else -> {
                if (state == Status.SUCCESS) {
                    // With a pending restore or an active query, the blocks list stays hidden and
                    // a Unit is sent on vm.pageSubject.
                    if (!loadingPending && vm.searchText.value.isEmpty()) {
                        recyclerViewBlocks.visibility = View.VISIBLE
                    } else {
                        recyclerViewBlocks.visibility = View.GONE
                        vm.pageSubject.accept(Unit)
                    }
                    showPositionContainersAll()
                    // Binds the view model's current toggles again after each successful load,
                    // which also resets the switch from the latest value.
                    currencyConsumer.accept(vm.currencyTogglesSubject.value)
                }
                if (state == Status.FAILURE) {
                    viewError.visibility = View.VISIBLE
                    layoutFilters.visibility = View.GONE
                    layoutCurrencyRub.visibility = View.GONE
                }
                hideShimmerLayouts()
                layoutRefresh.isRefreshing = false
            }
        }
    }

    /**
     * Hides and stops both shimmers, whichever one was running.
     */
    private fun hideShimmerLayouts() {
        shimmerLayoutBlocksLoading.visibility = View.GONE
        shimmerLayoutBlocksLoading.stopShimmer()
        shimmerLayoutSearchLoading.visibility = View.GONE
        shimmerLayoutSearchLoading.stopShimmer()
    }

    private fun bindCurrencyToggle(items: List<CurrencyToggle>) {
        // Only the first toggle is used. An empty list hides the whole currency row.
        val isNonEmpty = items.isNotEmpty()
        layoutCurrencyRub.visibility =
            if (isNonEmpty) View.VISIBLE else View.GONE
        if (isNonEmpty) {
            val item = items.first()
            tvAllOfferRUB.text = item.title
            setCurrencyChecked(switchCurrencyRub, item.checked)
        }
    }

    private fun bindCounterState(state: Status?) {
        // The counter is visible only after SUCCESS. LOADING, FAILURE and null all hide it.
        layoutCurrentCounter.visibility =
            if (state == Status.SUCCESS) View.VISIBLE else View.GONE
    }

    private fun bindBalance(balance: Balance) {
        // The balance view receives refreshRelay, so its own refresh events reach
        // vm.refreshRequest.
        twoBalanceView.bind(balance, refreshRelay)
    }

    private fun bindFilters(list: List<Search.Filter>) {
        layoutFilters.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun focusSearchView(view: View) {
        view.requestFocus()
    }

    private fun onSearchFocusChanged(view: View, focus: Boolean) {
        // Focus in the search field dims the content with the shadow, and losing focus removes it.
        shadowView?.visibility = if (focus) View.VISIBLE else View.GONE
    }

    private fun onShadowClick(view: View) {
        clearSearchFocus(view)
    }

    private fun clearSearchFocus(view: View) {
        // Clears focus, hides the shadow and the keyboard. Shadow clicks and search errors both
        // end here.
        searchView?.clearFocus()
        shadowView.visibility = View.GONE
        hideKeyboard(view)
    }

    // Guards the switch update so that it is not taken for a user click
    private fun setCurrencyChecked(switch: SwitchCompat, checked: Boolean) {
        // The flag is reset right after the assignment, so only code that runs during the setter
        // sees it as true.
        currencyUpdating = true
        switch.isChecked = checked
        currencyUpdating = false
    }

    private fun bindBlocksUpdate(list: ListEntity<CouponBlock>) {
        // The page is appended, then notifyDataSetChanged rebinds every row, not just the new
        // page.
        blocksAdapter.addPage(list)
        blocksAdapter.notifyDataSetChanged()
    }

    private fun showPositionContainersAll() {
        linearLayoutPosZeroContainer.visibility = View.VISIBLE
        linearLayoutPosOneContainer.visibility = View.VISIBLE
    }

    private fun hidePositionContainers() {
        linearLayoutPosZeroContainer.visibility = View.GONE
        linearLayoutPosOneContainer.visibility = View.GONE
    }

    /**
     * With the defaults, the error view replaces the blocks list, the shimmers stop, the banner
     * containers are hidden and the indication is applied to the root view. Passing false reverses
     * the visibility and applies no indication.
     */
    private fun showBlocksError(visible: Boolean = true, indication: ErrorIndication? = null) {
        viewError.visibility =
            if (visible) View.VISIBLE else View.GONE
        recyclerViewBlocks.visibility =
            if (visible) View.GONE else View.VISIBLE

        hideShimmerLayouts()
        setPositionContainersVisible(!visible)

        if(visible)
        view?.showError(indication)
    }

    private fun setPositionContainersVisible(visible: Boolean) {
        linearLayoutPosZeroContainer.visibility = if(visible) View.VISIBLE else View.GONE
        linearLayoutPosOneContainer.visibility = if(visible) View.VISIBLE else View.GONE
    }

    /**
     * Same pattern as showBlocksError for the search list, and it also clears the search focus so
     * the keyboard closes.
     */
    private fun showSearchError(visible: Boolean = true, indication: ErrorIndication? = null) {
        viewError.visibility = if(visible) View.VISIBLE else View.GONE
        recyclerViewSearch.visibility = if(visible) View.GONE else View.VISIBLE

        hideShimmerLayouts()

        if(visible)
        view?.showError(indication)

        searchView?.let{
            clearSearchFocus(it)
        }
    }

    private fun showSnackBarError(message: ErrorMessage) {
        // Only messages flagged isSnackBarError reach the snackbar. Others only get the inline
        // error view.
        if(message.isSnackBarError){
            errorSnackbar().accept(message)
        }
    }

    fun showSmartBanners(smartBanners: List<SmartBanner>) {
        // An empty list clears both containers. It does not call setBannerItems, so the adapter's
        // banner items stay as they were.
        if (smartBanners.isEmpty()) {
            clearBlocks()
        } else {
            val banners = smartBanners.toMutableList()
            // Only the first banner with position 0 and the first with position 1 are pulled out.
            // Other banners with those positions stay in the list for the adapter.
            val firstPositionBanner = smartBanners.firstOrNull { it.position == 0 }
            firstPositionBanner?.let {
                addSmartBannerView(linearLayoutPosZeroContainer, it)
                banners.remove(it)
            }

            val secondPositionBanner = smartBanners.firstOrNull { it.position == 1 }
            secondPositionBanner?.let {
                addSmartBannerView(linearLayoutPosOneContainer, it)
                banners.remove(it)
            }

            val remaining = banners.map {
                val position = it.position
                if (position != null)
                    it.copy(position = position)
                else it
            }

            blocksAdapter.setBannerItems(remaining)
        }
    }

    /**
     * A new SmartBannerView is created and its relays are bound before it replaces whatever the
     * container held. removeAllViews keeps one banner per container.
     */
    private fun addSmartBannerView(container: ViewGroup, banner: SmartBanner) {
        val bannerView = SmartBannerView(requireContext())
        bannerView.smartBanner = banner
        bindEvent(bannerView.dislikeRelay, vm.smartBannerDislikes.consumer)
        bindEvent(bannerView.likeRelay, vm.smartBannerLikes.consumer)
        bindEvent(bannerView.clickRelay, vm.smartBannerActions.consumer)
        bindEvent(bannerView.closeRelay, vm.smartBannerFeedbacks.consumer)

        container.removeAllViews()
        container.addView(bannerView)

        // When the banner view becomes visible, its banner is sent on smartBannerRelay. A view
        // without a banner sends nothing.
        subscribeTarget(container.visibleViews(listOf(bannerView))) { v ->
            if(v is SmartBannerView){
                val sm = v.smartBanner
                if(sm != null){
                    smartBannerRelay.accept(listOf(sm))
                }
            }
        }
    }

    /**
     * A missing argument or null arguments both count as root.
     */
    private fun isRootScreen() = arguments?.getBoolean("ARGUMENT_IS_ROOT", true) ?: true

    private fun configureToolbar(widgetId: WidgetId) {
        // A root screen gets a 150 dp title margin and no navigation icon.
        if (isRootScreen()) {
            with(toolbar) {
                setTitleMargin(150.dpToPx(), 0, 0, 0)
                navigationIcon = null
            }
        }

        // The when has no else branch, so it compiles only while MAIN and SALES cover every
        // WidgetId. A new id needs a branch here.
        val color = when (widgetId) {
            WidgetId.MAIN -> getColorFromResource(R.color.shamrock)
            WidgetId.SALES -> getColorFromResource(R.color.pumpkin_orange)
        }

        with(collapsingToolbarLayout) {
            setBackgroundColor(color)
            setContentScrimColor(color)
        }

        twoBalanceView.setColor(color)

        with(searchView) {
            (findViewById<View>(androidx.appcompat.R.id.search_src_text) as EditText).apply {
                setTextColor(getColorFromResource(R.color.white))
                setHintTextColor(getColorFromResource(R.color.white))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F)
            }
            findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
                .setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)

            // Int.MAX_VALUE lets the expanded search field use the full toolbar width. isIconified
            // starts it collapsed to its icon.
            maxWidth = Int.MAX_VALUE
            isIconified = true

            setOnClickListener(::focusSearchView)
            setOnQueryTextFocusChangeListener(::onSearchFocusChanged)
        }

        // The offset listener is removed in onDestroyView. Each initViews call adds it again here.
        shadowView.setOnClickListener(::onShadowClick)

        appBarLayout.addOnOffsetChangedListener(offsetListener)
    }

    val defaultWidgetId: String
        get() = WidgetId.SALES.id

    override fun getScreenName(): String = "CouponsFragment"
    override fun getAnalyticsEventName(): String = "CouponsFragment"

    override fun onResume() {
        super.onResume()
        if (this::blocksAdapter.isInitialized) {
            // Hands the adapter's current block listener back to the view model on every resume.
            vm.setSwitchTypeItemsBlock(blocksAdapter.getBlockListener())
        }
    }

    override fun onDestroyView() {
        // Set before teardown so the next initViews shows the progress overlay until blocks
        // arrive.
        loadingPending = true
        if (this::blocksAdapter.isInitialized) {
            blocksAdapter.pauseBanners()
        }
        // Detaching the adapters lets the RecyclerViews release them when the view is destroyed.
        // The adapter fields are kept and reassigned in the next initViews.
        recyclerViewBlocks.adapter = null
        recyclerViewSearch.adapter = null
        lifecycle.removeObserver(vm)
        appBarLayout.removeOnOffsetChangedListener(offsetListener)
        super.onDestroyView()
    }
}
