/*
 * Drives a screen that shows content blocks with block filters, a debounced search with its own
 * results and filters, a balance counter, smart banners and a bottom sheet of cards. initViews
 * builds the adapters and styles the views. onAttach then wires view model streams to view
 * updates, and adapter and view events back to the view model, so onAttach depends on initViews
 * having run. Visibility is switched by hand in many handlers, and the flags filterPending and
 * needsBlocksRefresh, both set in onDestroyView, decide whether a handler may reveal the block or
 * search views. The scroll offset is saved on every scroll and restored by a global layout
 * listener once the content is tall enough.
 */
package app.foryou.di

import android.graphics.Color
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as Loadable
import app.analytics3.Page as PageData
import app.partners.ForYouBlockAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import app.viewstate.AdapterDelegate
import app.support.getColorCompat
import app.support.hideKeyboard
import app.support.setMarginsDp
import app.support.setStatusBarColor
import app.support.setCustomError
import logging.Logger
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.ErrorIndication
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.BrivoZoService
import ru.cynetro.syrovel.domain.entities.Search
import ru.cynetro.syrovel.domain.entities.mainBlocks.Block
import ru.cynetro.syrovel.domain.entities.mainBlocks.FiltersForYou
import ru.cynetro.syrovel.domain.entities.mainBlocks.MainBlockStruct
import ru.cynetro.syrovel.domain.entities.smartbanners.SmartBanner
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.cynetro.syrovel.presentation.forYou.ForYouViewModel
import ru.cynetro.syrovel.presentation.views.SmartBannerView
import ru.cynetro.syrovel.presentation.views.TwoBalanceView
import ru.cynetro.syrovel.presentation.views.visibleViews
import ru.melrano.syrovel.R
import brivozo.service.sheet.BrivoZoServiceSheet
import search.filter.FiltersAdapter
import search.SearchAdapter
import java.util.concurrent.TimeUnit
import kotlin.math.max
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import view.binding.navigationClicks
import view.binding.queryTextChanges

/**
 * Fragment bound to ForYouViewModel; searchFiltersAdapter, blockFiltersAdapter and
 * epoxyLikeAdapterDelegate are lateinit and are read in initViews and onAttach without being
 * assigned in this class, so they must be set before those run or the access throws.
 */
class ForYouFragment : BaseVmFragment<ForYouViewModel>() {

    lateinit var searchAdapter: SearchAdapter
    lateinit var searchFiltersAdapter: FiltersAdapter
    lateinit var blockFiltersAdapter: FiltersAdapter
    lateinit var epoxyLikeAdapterDelegate: AdapterDelegate
    /**
     * Created in initViews from the child fragment manager and epoxyLikeAdapterDelegate;
     * clearViewCache and the empty query handler check isInitialized before touching it.
     */
    lateinit var blocksAdapter: ForYouBlockAdapter
    /**
     * When true, the next main blocks data replaces the adapter's blocks. It is set on each
     * LOADING state and in clearViewCache, and cleared after one replacement, so data that arrives
     * again without a new LOADING leaves the blocks as they are.
     */
    private var needsBlocksRefresh = false

    /**
     * Set in clearViewCache when the view is destroyed. While it is true, the handlers that would
     * show the block lists or search results hold back, and the empty events handler clears it
     * after showContentDelay. It is public, so code outside the fragment can also set it.
     */
    var filterPending = false

    /**
     * Delay in milliseconds before the empty events handler restores the content views.
     */
    private val showContentDelay = 400L

    /**
     * Search field text size, applied in scaled pixels (sp).
     */
    private val searchTextSize = 17f

    private var blockItems: PageData<Block>? = null

    /**
     * Fires balance requests to the view model; onAttach binds it and then pushes one Unit, so a
     * balance load starts each time the view model is attached.
     */
    private val resetRelay = createRelay<Unit>()

    /**
     * Passed to TwoBalanceView.bind so that clicks on the balance view reach the same home clicks
     * stream as clicks on the counter layout.
     */
    private val balanceClickRelay = observeEvents<Unit>()

    /**
     * Carries smart banners reported as shown to the view model's smart banner list events; each
     * emission is a one-element list sent from addSmartBannerView.
     */
    private val smartBannerRelay = createRelay<List<SmartBanner>>()

    /**
     * The sheet last created by checkBrivoZoCards; each cards emission resets it to null before a
     * new sheet is made.
     */
    private var brivoZoBottomSheet: BrivoZoServiceSheet? = null

    override fun getLayoutId() = R.layout.fragment_for_you

    override fun getScreenName(): String =
        "ForYouFragment"

    override fun getAnalyticsEventName() = "ForYou"

    override val viewModel: ForYouViewModel by lazy { createViewModel(ForYouViewModel::class.java) }

    // Restores the saved scroll position once the content is tall enough to reach it
    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        // Runs on every layout pass while registered. It removes itself when there is no saved
        // offset or once it has scrolled, and otherwise stays registered to retry on the next
        // layout.
        override fun onGlobalLayout() {
            // The block index holds the vertical scroll offset in pixels that the scroll listener
            // in initViews saved; 0 means there is nothing to restore.
            val hasScroll = viewModel.getBlockIndex() != 0
            if (!hasScroll) {
                view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                return
            }
            val scrollView = view?.findViewById<NestedScrollView>(R.id.nestedScrollViewMain) ?: return
            // Waits while the content cannot scroll as far as the saved offset. For example, a
            // saved 1500 with a current range of 1232 returns here and retries after more blocks
            // have been laid out.
            if (scrollView.toggleScrollViewHeight() < viewModel.getBlockIndex()) return
            if (hasScroll) scrollView.scrollTo(0, viewModel.getBlockIndex())
            // Removing the listener here keeps the restore from repeating on later layouts, which
            // would keep pulling the view back to the saved offset.
            view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }
    }

    /**
     * Main blocks data and state, and search data and state, are routed through these consumers to
     * the handler methods below.
     */
    private val mainBlocksConsumer = Consumer<MainBlockStruct> { applyMainBlocks(it) }

    private val mainBlocksStateConsumer = Consumer<Loadable.LoadState> { mainBlocksState(it) }

    private val searchConsumer = Consumer<Search> { searchResultsSuccess(it) }

    private val searchStateConsumer = Consumer<Loadable.LoadState> { searchResultsState(it) }

    private val filtersConsumer = Consumer<List<Search.Filter>> { filters ->
        requireView().findViewById<View>(R.id.layoutFilters).visibility =
            if (filters.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Used for both the bonuses balance and the card balance data, so TwoBalanceView shows
     * whichever of the two emitted last.
     */
    private val balanceConsumer = Consumer<Balance> { balance ->
        requireView().findViewById<TwoBalanceView>(R.id.twoBalanceView).bind(balance, balanceClickRelay)
    }

    /**
     * Bound to the bonuses balance state: the counter layout is visible only on SUCCESS and hidden
     * for LOADING, FAILURE or any other state.
     */
    private val balanceStateConsumer = Consumer<Loadable.LoadState> { state ->
        if (state == Loadable.LoadState.SUCCESS)
            requireView().findViewById<View>(R.id.layoutCurrentCounter).visibility = View.VISIBLE
        else
            requireView().findViewById<View>(R.id.layoutCurrentCounter).visibility = View.GONE
    }

    /**
     * Bound to the card balance state. It only stops the pull-to-refresh spinner once that load
     * has left LOADING, and never changes visibility.
     */
    private val balanceRefreshStateConsumer = Consumer<Loadable.LoadState> { state ->
        if (state != Loadable.LoadState.LOADING)
            requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh).isRefreshing = false
    }

    override fun hideKeyboard() {
        setStatusBarColor(R.color.status_bar_main)
    }

    override fun initViews(view: View) {
        // The view model observes the fragment lifecycle from here until clearViewCache removes it
        // in onDestroyView.
        lifecycle.addObserver(viewModel)
        // blocksAdapter is created here, so onAttach, which binds its relays, needs initViews to
        // have run first.
        blocksAdapter = ForYouBlockAdapter(childFragmentManager, epoxyLikeAdapterDelegate)
        val mainBlocks = requireView().findViewById<RecyclerView>(R.id.recyclerViewMainBlocks)
        mainBlocks.layoutManager = LinearLayoutManager(mainBlocks.context)
        mainBlocks.adapter = blocksAdapter
        // With nested scrolling off, the outer NestedScrollView does all the scrolling; that is
        // the offset the scroll listener saves and the layout listener restores.
        mainBlocks.isNestedScrollingEnabled = false
        blockFiltersAdapter.useStrokeLayout = false
        requireView().findViewById<RecyclerView>(R.id.recyclerViewBlockFilters).adapter = blockFiltersAdapter
        searchAdapter = SearchAdapter()
        val searchList = requireView().findViewById<RecyclerView>(R.id.recyclerViewSearch)
        searchList.layoutManager = LinearLayoutManager(searchList.context)
        searchList.adapter = searchAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerViewFilters).adapter = searchFiltersAdapter
        val searchView = requireView().findViewById<SearchView>(R.id.searchViewMain)
        // The SearchView's inner EditText is reached through the appcompat id so that its text
        // colour, hint colour and size can be set.
        val searchText = searchView.findViewById<View>(androidx.appcompat.R.id.search_src_text) as EditText
        searchText.setTextColor(resources.getColorCompat(R.color.white))
        searchText.setHintTextColor(resources.getColorCompat(R.color.white))
        searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, searchTextSize)
        val closeButton: ImageView = searchView.findViewById(androidx.appcompat.R.id.search_close_btn)
        closeButton.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        // Int.MAX_VALUE lifts the SearchView width cap so the expanded field can fill the toolbar.
        searchView.maxWidth = Int.MAX_VALUE
        searchView.isIconified = true
        searchView.setOnClickListener { it.requestFocus() }
        // The shadow view dims the content while the search field has focus; hideSearchKeyboard
        // hides it again.
        searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            this.view?.findViewById<View>(R.id.shadowView)?.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
        // Each scroll stores scrollY in the view model, where globalLayoutListener reads it to
        // restore the position after the view is rebuilt.
        requireView().findViewById<NestedScrollView>(R.id.nestedScrollViewMain)
            .setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                viewModel.setBlockIndex(scrollY)
            })
        // When the view is recreated with filterPending set, a progress overlay is shown while the
        // app bar, search lists, compilations loader and banner containers are hidden, until the
        // empty events handler reveals the content again.
        if (filterPending && view.isShown) {
            requireView().findViewById<View>(R.id.layoutProgressBar).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.viewOvalLoadingCompilations).visibility = View.INVISIBLE
            requireView().findViewById<View>(R.id.appBarLayout).visibility = View.INVISIBLE
            requireView().findViewById<View>(R.id.recyclerViewSearch)?.visibility = View.GONE
            requireView().findViewById<View>(R.id.recyclerViewFilters)?.visibility = View.GONE
            hidePositionContainers()
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).navigationIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back_white)
        // Tapping the dimming shadow clears search focus and hides the keyboard.
        requireView().findViewById<View>(R.id.shadowView).setOnClickListener { hideSearchKeyboard(it) }
        requireView().findViewById<TextView>(R.id.textViewTitle).setText(R.string.for_you_title)
        // Applies one colour to the app bar, the toolbar and the block filters row.
        setHeaderColor(R.color.shamrock)
    }

    override fun onAttach(vm: ForYouViewModel) {
        // Bonuses balance data feeds the shared balance consumer, and its state drives the
        // counter's visibility.
        vm.getBonusesBalanceResult().getData().bindStateConsumer(balanceConsumer)
        vm.getBonusesBalanceResult().state.bindStateConsumer(balanceStateConsumer)
        val searchView = requireView().findViewById<SearchView>(R.id.searchViewMain)
        // skipInitialValue drops the query that is emitted on subscription. The 800 ms debounce
        // forwards a query only after typing pauses, so typing "abc" quickly sends just "abc".
        val queryChanges = searchView.queryTextChanges().skipInitialValue().debounce(800L, TimeUnit.MILLISECONDS)
        bindTo(queryChanges, vm.getCharSequenceEvents())
        vm.getMainBlocks().getData().bindStateConsumer(mainBlocksConsumer)
        vm.getMainBlocks().state.bindStateConsumer(mainBlocksStateConsumer)
        // A main blocks error shows the block error view with its indication.
        vm.getMainBlocks().error.bindObservableFn { showBlockError(indication = it.indication) }
        // Each adapter relay below forwards block, offer, compilation and smart banner events from
        // the blocks list to the matching view model stream.
        bindTo(blocksAdapter.getBlockCallbackRelay(), vm.getMainBlockEvents())
        bindTo(blocksAdapter.getOfferCallbackRelay(), vm.getOfferBlockCallbacks())
        bindTo(blocksAdapter.getBlockCallbackItemRelay(), vm.getMainBlockCallbacks())
        bindTo(blocksAdapter.getBlockTypeRelay(), vm.getMainBlockTypeEvents())
        bindTo(blocksAdapter.getCompilationRelay(), vm.getCompilationEvents())
        bindTo(blocksAdapter.getSmartBannerActionRelay(), vm.getSmartBannerActions())
        bindTo(blocksAdapter.getSmartBannerFeedbackRelay(), vm.getSmartBannerFeedbacks())
        bindTo(blocksAdapter.getSmartBannerLikeRelay(), vm.getSmartBannerLikes())
        bindTo(blocksAdapter.getSmartBannerDislikeRelay(), vm.getSmartBannerDislikes())
        // When the adapter signals that it has nothing to show, the empty view is revealed.
        bindEvent(blocksAdapter.getEmptyRelay()) {
            requireView().findViewById<View>(R.id.viewEmpty).visibility = View.VISIBLE
        }
        //Фильтры
        bindTo(blockFiltersAdapter.filterClicks, vm.getFilterEvents())
        // A selected filter hides the empty view before its id is passed to the adapter, so a view
        // shown for an earlier filter does not linger.
        vm.getFilterSelectionEvents().bindStateFn { filter ->
            requireView().findViewById<View>(R.id.viewEmpty).visibility = View.GONE
            blocksAdapter.setFilter(filter.id)
        }
        // Each cards emission opens a new bottom sheet; see checkBrivoZoCards.
        vm.getBrivoZoCards().bindObservable(checkBrivoZoCards())
        //Открытие ссылки на партнеров
        observeEvents(vm.getDeeplinkEvents()) { link ->
            (activity as SyrovelActivity).openAppLink(link)
        }
        //Поиск
        vm.getSearchResults().getData().bindStateConsumer(searchConsumer)
        vm.getSearchResults().state.bindStateConsumer(searchStateConsumer)
        // Search errors show the error view, and a message only for snackbar errors.
        vm.getSearchResults().error.bindObservableFn {
            showSearchError(indication = it.indication)
            showErrorMessage(it)
        }
        bindTo(searchFiltersAdapter.filterClicks, vm.getFilterClickEvents())
        observeEvents(vm.getErrorEvents()) { showBlockError(indication = it.indication) }
        // Clicks on each kind of search result item go to a separate view model stream.
        bindTo(searchAdapter.offerClicks, vm.getOfferEvents())
        bindTo(searchAdapter.partnerClicks, vm.getPartnerEvents())
        bindTo(searchAdapter.couponClicks, vm.getCouponEvents())
        bindTo(searchAdapter.lanbeZaClicks, vm.getLanbeZaEvents())
        // Banner views that addSmartBannerView creates later report through this relay.
        bindTo(smartBannerRelay, vm.getSmartBannerListEvents())
        // Fired when the query becomes empty. It leaves search mode and returns to the blocks, or
        // shows the block shimmers instead if main blocks are still loading.
        observeEvents(vm.getEmptyQueryEvents()) {
            if (vm.getMainBlocks().state.value == Loadable.LoadState.LOADING) {
                requireView().findViewById<View>(R.id.recyclerViewBlockFilters).visibility = View.GONE
                hidePositionContainers()
                requireView().findViewById<View>(R.id.shimmerFiltersBlocksLoading).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.shimmerMainBlocksLoading).visibility = View.VISIBLE
            } else {
                showPositionContainers()
                requireView().findViewById<View>(R.id.recyclerViewMainBlocks).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.recyclerViewBlockFilters).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.viewLoading).visibility = View.GONE
                requireView().findViewById<View>(R.id.shimmerFiltersBlocksLoading).visibility = View.GONE
                requireView().findViewById<View>(R.id.shimmerMainBlocksLoading).visibility = View.GONE
            }
            requireView().findViewById<View>(R.id.viewEmpty).visibility = View.GONE
            requireView().findViewById<View>(R.id.viewError).visibility = View.GONE
            requireView().findViewById<View>(R.id.viewOvalLoadingCompilations).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.recyclerViewSearch).visibility = View.GONE
            requireView().findViewById<View>(R.id.recyclerViewFilters).visibility = View.GONE
            requireView().findViewById<View>(R.id.viewSearchLoading).visibility = View.GONE
            requireView().findViewById<View>(R.id.shimmerFiltersLayoutLoading).visibility = View.GONE
            // This last assignment decides the empty view: it is visible only when blocksAdapter
            // exists and holds no items, so it overrides the GONE set a few lines above.
            requireView().findViewById<View>(R.id.viewEmpty).visibility =
                if (::blocksAdapter.isInitialized && blocksAdapter.items.isEmpty()) View.VISIBLE else View.GONE
        }
        // Clearing the query shows the shadow view, the same dimming used while the search field
        // has focus.
        observeEvents(vm.getClearQueryEvents()) {
            view?.findViewById<View>(R.id.shadowView)?.visibility = View.VISIBLE
        }
        val currentCounter = requireView().findViewById<LinearLayout>(R.id.layoutCurrentCounter)
        // Clicks on the counter layout and on the balance view itself both go to home clicks.
        bindTo(currentCounter.clicks(), vm.getHomeClicks())
        bindTo(balanceClickRelay, vm.getHomeClicks())
        val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh)
        // Pull-to-refresh triggers reload clicks; the state handlers stop the spinner, not this
        // binding.
        bindTo(refreshLayout.refreshes(), vm.getReloadClicks())
        // Card balance data also goes to balanceConsumer; its state only ends the refresh spinner.
        vm.getCardBalanceResult().getData().bindStateConsumer(balanceConsumer)
        vm.getCardBalanceResult().state.bindStateConsumer(balanceRefreshStateConsumer)
        // Clear events empty both banner containers and remove the banners from the blocks list.
        observeEvents(vm.getClearEvents()) { createBannerCallback().onBannersCleared() }
        // The relay is bound before the accept, so the first balance request has a subscriber.
        bindTo(resetRelay, vm.getBalanceRequests())
        resetRelay.accept(Unit)
        observeEvents(vm.getEmptyEvents()) {
            // After 400 ms, content is revealed only if filterPending is still true. An empty
            // query brings back the blocks; otherwise the search filters and results are shown,
            // each only when its adapter has items.
            runAfterDelay(showContentDelay) {
                if (filterPending) {
                    if (viewModel.getSearchQuery().value.isEmpty()) {
                        view?.findViewById<View>(R.id.recyclerViewMainBlocks)?.visibility = View.VISIBLE
                        view?.findViewById<View>(R.id.recyclerViewBlockFilters)?.visibility = View.VISIBLE
                        view?.findViewById<View>(R.id.viewOvalLoadingCompilations)?.visibility = View.VISIBLE
                    } else {
                        view?.findViewById<View>(R.id.recyclerViewFilters)?.visibility =
                            if (searchFiltersAdapter.items.isNotEmpty()) View.VISIBLE else View.GONE
                        view?.findViewById<View>(R.id.recyclerViewSearch)?.visibility =
                            if (searchAdapter.items.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                    view?.findViewById<View>(R.id.viewEmpty)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.viewLoading)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.layoutProgressBar)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.shadowView)?.visibility = View.GONE
                    view?.findViewById<View>(R.id.appBarLayout)?.visibility = View.VISIBLE
                    showPositionContainers()
                    // Refreshes the filter count badge from the view model's selected filters
                    // without writing them back, because fromFilters is false.
                    updateFiltersCount(vm.getSelectedFilters(), false)
                    // Starts the scroll restore now that the content is visible again.
                    registerLayoutListener()
                }
                // Cleared whether or not content was revealed, so the state handlers can show the
                // lists themselves afterwards.
                filterPending = false
            }
        }
        // BannerDistributor splits each banner list between the two fixed containers and the
        // blocks list.
        vm.getSmartBannerStateHolder().getData().bindStateFn { smartBanners ->
            createBannerCallback().onBannersLoaded(smartBanners)
        }
        val toolbarView = requireView().findViewById<Toolbar>(R.id.toolbar)
        // Clicks on the toolbar's navigation icon go to refreshConsumer.
        bindTo(toolbarView.navigationClicks(), refreshConsumer())
    }

    /**
     * Replaces the blocks only once per loading cycle, guarded by needsBlocksRefresh, while the
     * filters are resubmitted on every emission.
     */
    private fun applyMainBlocks(blockResult: MainBlockStruct) {
        //Блоки
        if (needsBlocksRefresh) {
            blocksAdapter.setBlocks(blockResult.blocks.toMutableList())
            needsBlocksRefresh = false
        }

        //Фильтры
        if (!blockResult.filters.any { it.id == FiltersForYou.ALL.backendId }) {
            val filters = arrayListOf<Search.Filter>(
                Search.Filter(FiltersForYou.ALL.backendId, getString(R.string.main_blocks_all))
            )
            filters.addAll(blockResult.filters)
            blockFiltersAdapter.submitFilters(filters)
        } else
            blockFiltersAdapter.submitFilters(blockResult.filters)
    }

    /**
     * null, SUCCESS and FAILURE all fall to the else branch, which ends the refresh spinner and
     * hides viewLoading; only SUCCESS may show the lists.
     */
    private fun mainBlocksState(state: Loadable.LoadState?) {
        when (state) {
            Loadable.LoadState.LOADING -> {
                requireView().findViewById<View>(R.id.shimmerMainBlocksLoading).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.shimmerFiltersBlocksLoading).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.recyclerViewBlockFilters).visibility = View.GONE
                requireView().findViewById<View>(R.id.recyclerViewMainBlocks).visibility = View.GONE
                // The data that follows this LOADING state will replace the adapter's blocks.
                needsBlocksRefresh = true
                requireView().findViewById<View>(R.id.viewEmpty).visibility = View.GONE
                requireView().findViewById<View>(R.id.viewError).visibility = View.GONE
            }
            else -> {
                if (state == Loadable.LoadState.SUCCESS) {
                    // Blocks are shown only when no filter change is pending and the search query
                    // is empty; otherwise they stay hidden, leaving the screen to the search
                    // results or the pending overlay.
                    if (!filterPending && viewModel.getSearchQuery().value.isEmpty()) {
                        requireView().findViewById<View>(R.id.recyclerViewBlockFilters).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.recyclerViewMainBlocks).visibility = View.VISIBLE
                        requireView().findViewById<View>(R.id.shimmerMainBlocksLoading).visibility = View.GONE
                        requireView().findViewById<View>(R.id.shimmerFiltersBlocksLoading).visibility = View.GONE
                    } else {
                        hidePositionContainers()
                        requireView().findViewById<View>(R.id.recyclerViewBlockFilters).visibility = View.GONE
                        // INVISIBLE keeps the list's space in the layout, unlike the GONE filters
                        // row above it.
                        requireView().findViewById<View>(R.id.recyclerViewMainBlocks).visibility = View.INVISIBLE
                        // In this hidden case, a Unit is pushed to the view model's city changes.
                        viewModel.getCityChanges().accept(Unit)
                    }
                }
                requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh).isRefreshing = false
                requireView().findViewById<View>(R.id.viewLoading).visibility = View.GONE
            }
        }
    }

    /**
     * With the default isError true, it shows the error view and hides the blocks, the banner
     * containers and viewLoading. With false, it shows those instead and hides the error view. The
     * shimmers are hidden either way.
     */
    private fun showBlockError(isError: Boolean = true, indication: ErrorIndication? = null) {
        requireView().findViewById<View>(R.id.viewError).visibility = if (isError) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.recyclerViewMainBlocks).visibility =
            if (!isError) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.shimmerMainBlocksLoading).visibility = View.GONE
        requireView().findViewById<View>(R.id.shimmerFiltersBlocksLoading).visibility = View.GONE
        setPositionContainersVisible(!isError)
        requireView().findViewById<View>(R.id.viewLoading).visibility = if (isError) View.GONE else View.VISIBLE
        if (isError) {
            view?.setCustomError(indication)
        }
    }

    private fun searchResultsSuccess(it: Search) {
        // The empty state shows only for a non-empty query whose offers, partners, coupons and
        // lanbeZa are all empty; an empty query never shows it.
        requireView().findViewById<View>(R.id.viewEmpty).visibility =
            if ((viewModel.getSearchQuery().value.isNotEmpty() && (it.offers.isNotEmpty() || it.partners.isNotEmpty() || it.coupons.isNotEmpty() || it.lanbeZa.isNotEmpty()))
                || viewModel.getSearchQuery().value.isEmpty())
                View.GONE
            else View.VISIBLE
        // Results and their filters go to separate adapters; the next LOADING state in
        // searchResultsState checks the filters adapter's item count.
        searchAdapter.submit(it)
        searchFiltersAdapter.submitFilters(it.filters)
    }

    /**
     * null and every state other than LOADING share the else branch, which always stops both
     * shimmers and the refresh spinner.
     */
    private fun searchResultsState(it: Loadable.LoadState?) {
        when (it) {
            // Loading hides every block view and any earlier results, and shows the search loader
            // with the list shimmer.
            Loadable.LoadState.LOADING -> {
                requireView().findViewById<View>(R.id.viewError).visibility = View.GONE
                hidePositionContainers()
                requireView().findViewById<View>(R.id.recyclerViewBlockFilters).visibility = View.GONE
                requireView().findViewById<View>(R.id.recyclerViewMainBlocks).visibility = View.GONE
                requireView().findViewById<View>(R.id.viewLoading).visibility = View.GONE
                requireView().findViewById<View>(R.id.viewOvalLoadingCompilations).visibility = View.GONE
                requireView().findViewById<View>(R.id.viewSearchLoading).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.shimmerMainBlocksLoading).visibility = View.GONE
                requireView().findViewById<View>(R.id.shimmerFiltersBlocksLoading).visibility = View.GONE
                requireView().findViewById<View>(R.id.recyclerViewSearch).visibility = View.GONE
                requireView().findViewById<View>(R.id.viewEmpty).visibility = View.GONE
                if (searchFiltersAdapter.itemCount > 0) //пока приходят фильтры отличные от нуля, их нужно показать
                    requireView().findViewById<View>(R.id.recyclerViewFilters).visibility = View.VISIBLE
                if (searchFiltersAdapter.itemCount == 0) { //нет фильтров, показываю шиммер загрузки
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFiltersLayoutLoading).visibility = View.VISIBLE
                    requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFiltersLayoutLoading).startShimmer()
                }
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayoutLoading).visibility = View.VISIBLE
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayoutLoading).startShimmer()
            }
            else -> {
                // An empty query or a pending filter leaves the result views as they are, for the
                // empty query and empty events handlers to set.
                if (it == Loadable.LoadState.SUCCESS && viewModel.getSearchQuery().value.isNotEmpty() && !filterPending) { //добавляем данные и скрываем ошибку, если ошибка была
                    requireView().findViewById<View>(R.id.viewError).visibility = View.GONE
                    hidePositionContainers()
                    requireView().findViewById<View>(R.id.viewOvalLoadingCompilations).visibility = View.GONE
                    requireView().findViewById<View>(R.id.viewLoading).visibility = View.GONE
                    requireView().findViewById<View>(R.id.recyclerViewSearch).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.recyclerViewFilters).visibility = View.VISIBLE
                    requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh).isRefreshing = false
                    requireView().findViewById<View>(R.id.shadowView).visibility = View.GONE
                }
                // A failed search hides the whole filters layout, not only its list.
                if (it == Loadable.LoadState.FAILURE) {
                    requireView().findViewById<View>(R.id.layoutFilters).visibility = View.GONE
                }
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFiltersLayoutLoading).visibility = View.GONE
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerFiltersLayoutLoading).stopShimmer()
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayoutLoading).visibility = View.GONE
                requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerLayoutLoading).stopShimmer()
                requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh).isRefreshing = false
            }
        }
    }

    /**
     * Both banner containers follow one flag; hidePositionContainers and showPositionContainers
     * are its fixed false and true forms.
     */
    private fun setPositionContainersVisible(visibility : Boolean) {
        requireView().findViewById<View>(R.id.linearLayoutPosZeroContainer).visibility = if (visibility) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.linearLayoutPosOneContainer).visibility = if (visibility) View.VISIBLE else View.GONE
    }

    private fun hidePositionContainers() {
        requireView().findViewById<View>(R.id.linearLayoutPosZeroContainer).visibility = View.GONE
        requireView().findViewById<View>(R.id.linearLayoutPosOneContainer).visibility = View.GONE
    }

    private fun showPositionContainers() {
        requireView().findViewById<View>(R.id.linearLayoutPosZeroContainer).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.linearLayoutPosOneContainer).visibility = View.VISIBLE
    }

    /**
     * Mirrors showBlockError for the search views, and also clears search focus and hides the
     * keyboard.
     */
    private fun showSearchError(isError: Boolean = true, indication: ErrorIndication? = null) {
        requireView().findViewById<View>(R.id.viewError).visibility = if (isError) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.viewFilters).visibility = if (!isError) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.recyclerViewSearch).visibility = if (!isError) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.viewSearchLoading).visibility = if (isError) View.GONE else View.VISIBLE
        if (isError) {
            view?.setCustomError(indication)
        }
        view?.findViewById<SearchView>(R.id.searchViewMain)?.let { hideSearchKeyboard(it) }
    }

    /**
     * Only errors flagged for a snackbar reach errorConsumer; other errors show only the error
     * view.
     */
    private fun showErrorMessage(message: ErrorMessage) {
        if (message.isSnackBarError) {
            errorConsumer().accept(message)
        }
    }

    /**
     * Clears focus from the search field, hides the dimming shadow and then hides the keyboard for
     * the given view.
     */
    private fun hideSearchKeyboard(target: View) {
        view?.findViewById<SearchView>(R.id.searchViewMain)?.clearFocus()
        requireView().findViewById<View>(R.id.shadowView).visibility = View.GONE
        hideKeyboard(target)
    }

    private fun setHeaderColor(colorRes: Int) {
        val color = resources.getColorCompat(colorRes)
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setBackgroundColor(color)
        requireView().findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(color)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewBlockFilters).setBackgroundColor(color)
    }

    /**
     * Banners after the two fixed slots move down by the two positions those containers serve, so
     * position 5 becomes 3. A banner without a position is returned unchanged.
     */
    private fun SmartBanner.updatePosition(): SmartBanner {
        return position?.let { copy(position = it - 2) } ?: this
    }

    private interface BannerCallback {
        fun onBannersLoaded(smartBanners: List<SmartBanner>)
        fun onBannersCleared()
    }

    /**
     * Holds no state of its own, so createBannerCallback can return a fresh instance on every call
     * with the same effect.
     */
    private inner class BannerDistributor : BannerCallback {
        override fun onBannersLoaded(smartBanners: List<SmartBanner>) {
            // An empty list clears the existing banners rather than leaving the old ones in place.
            if (smartBanners.isEmpty()) {
                onBannersCleared()
                return
            }
            // A copy from which the banners placed in the containers are removed; the rest go to
            // the blocks adapter.
            val blockList = ArrayList(smartBanners)
            // Only the first banner with position 0 goes to the top container, whose margins are
            // set to 0 dp; position 1 is handled the same way below.
            smartBanners.firstOrNull { it.position == 0 }?.let { top ->
                requireView().findViewById<LinearLayout>(R.id.linearLayoutPosZeroContainer).addSmartBannerView(top)
                blockList.remove(top)
                requireView().findViewById<LinearLayout>(R.id.linearLayoutPosZeroContainer).setMarginsDp(0, 0, 0, 0)
            }
            smartBanners.firstOrNull { it.position == 1 }?.let { bottom ->
                requireView().findViewById<LinearLayout>(R.id.linearLayoutPosOneContainer).addSmartBannerView(bottom)
                blockList.remove(bottom)
                requireView().findViewById<LinearLayout>(R.id.linearLayoutPosOneContainer).setMarginsDp(0, 0, 0, 0)
            }
            // The remaining banners go to the adapter with shifted positions: banners at [0, 1, 4]
            // leave [4], which reaches the adapter as 2.
            blocksAdapter.setSmartBanners(blockList.map { smartBannerStruct -> smartBannerStruct.updatePosition() })
        }

        /**
         * Empties both containers and removes the adapter's banners.
         */
        override fun onBannersCleared() {
            requireView().findViewById<LinearLayout>(R.id.linearLayoutPosOneContainer).removeAllViews()
            requireView().findViewById<LinearLayout>(R.id.linearLayoutPosZeroContainer).removeAllViews()
            blocksAdapter.clearSmartBanners()
        }
    }

    private fun createBannerCallback(): BannerCallback {
        return BannerDistributor()
    }

    /**
     * Each cards emission drops the previous sheet reference, then builds a new sheet from false
     * and the cards and shows it under a fixed tag in the child fragment manager.
     */
    private fun checkBrivoZoCards(): Consumer<List<BrivoZoService.Card>> {
        return Consumer<List<BrivoZoService.Card>> { cards ->
            brivoZoBottomSheet = null
            cards?.let {
                brivoZoBottomSheet = BrivoZoServiceSheet.newInstance(false, cards)
                // An empty link is only logged; any other link opens through the host activity,
                // which the cast requires to be a SyrovelActivity.
                brivoZoBottomSheet?.let { sheet ->
                    sheet.linkCallback = { link ->
                        if (link.isEmpty()) Logger.log("Error, empty partner site link.")
                        else (activity as SyrovelActivity).openAppLink(link)
                    }
                    sheet.show(childFragmentManager, "brivozo_service_card_bottom_sheet")
                }
            }
        }
    }

    /**
     * Each call builds a new SmartBannerView, binds its like, dislike, click and close relays to
     * the view model and replaces the container's content, so a container holds one banner at a
     * time.
     */
    private fun ViewGroup.addSmartBannerView(smartBanner: SmartBanner) {
        val smartBannerView = SmartBannerView(requireContext())
        smartBannerView.smartBanner = smartBanner
        bindTo(smartBannerView.dislikeRelay, viewModel.getSmartBannerDislikes())
        bindTo(smartBannerView.likeRelay, viewModel.getSmartBannerLikes())
        bindTo(smartBannerView.clickRelay, viewModel.getSmartBannerActions())
        bindTo(smartBannerView.closeRelay, viewModel.getSmartBannerFeedbacks())

        removeAllViews()
        addView(smartBannerView)
        // Reports the banner as viewed once it is shown, as a one-element list through
        // smartBannerRelay, which is bound to the view model's smart banner list events.
        subscribeTarget(visibleViews(listOf(smartBannerView))) { shownView ->
            if (shownView is SmartBannerView) {
                shownView.smartBanner?.let {
                    smartBannerRelay.accept(listOf(it))
                }
            }
        }
    }

    /**
     * Runs before super.onDestroyView. It sets the flags so the next view starts with the
     * pending-filter overlay and a block refresh, releases the adapter's disposables, detaches the
     * list adapter and removes the lifecycle observer added in initViews.
     */
    private fun clearViewCache()  {
        blockItems = null
        needsBlocksRefresh = true
        filterPending = true
        if (::blocksAdapter.isInitialized) blocksAdapter.releaseDisposables()
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMainBlocks).adapter = null
        lifecycle.removeObserver(viewModel)
    }

    override fun onDestroyView() {
        clearViewCache()
        super.onDestroyView()
    }

    /**
     * The badge shows the count as text, so three filters show "3", and is hidden for an empty
     * list; with fromFilters true the list is also stored in the view model.
     */
    fun updateFiltersCount(items : List<Search.Filter>, fromFilters : Boolean) {
        if (items.isEmpty()) {
            requireView().findViewById<TextView>(R.id.textViewFiltersCount).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.textViewFiltersCount).text = "${items.size}"
            requireView().findViewById<TextView>(R.id.textViewFiltersCount).visibility = View.VISIBLE
        }
        if (fromFilters) viewModel.setFilters(items)
    }

    /**
     * Removing the layout listener stops a pending scroll restore from running after the fragment
     * is stopped.
     */
    override fun onStop() {
        super.onStop()
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Removing the listener before adding it keeps it registered at most once, however often this
     * runs.
     */
    private fun registerLayoutListener() {
        view?.viewTreeObserver?.let { observer ->
            observer.removeOnGlobalLayoutListener(globalLayoutListener)
            observer.addOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    // How far the content of the scroll view can be scrolled
    private fun NestedScrollView.toggleScrollViewHeight() : Int {
        var heightDiff = 0
        if (childCount > 0) {
            val firstChild: View = getChildAt(0)
            // The scroll range is the child's height minus the viewport left after the scroll
            // view's vertical padding, never below 0. E.g. child 2000, scroll view 800, padding 16
            // top and 16 bottom: 2000 - (800 - 32) = 1232. Content shorter than the viewport, or
            // no child, gives 0.
            heightDiff = max(
                0, firstChild.height - (height - paddingBottom - paddingTop)
            )
        }
        return heightDiff
    }
}
