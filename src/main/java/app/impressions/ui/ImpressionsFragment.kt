/*
 * Shows the impressions screen: a dashboard of quick-filter categories and content blocks, a
 * balance counter, and a search overlay that replaces the dashboard while results are loading or
 * shown. In onAttach, clicks from the adapters, toolbar, search field and swipe-refresh are sent
 * to view-model inputs, and the view-model streams are bound to code that redraws views. initViews
 * sets up the recyclers and restyles the search view. Three Consumer observers turn load and
 * search states into view visibility, and the categories and blocks observers write several of the
 * same views. onShow calls vm.onInit after the base class has run its own onShow.
 */
package app.impressions.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.StatusBarHelper
import filters.BottomSheetFiltersFragment
import filters.FiltersSelectionCallbacks
import injection.DismissalSignal
import injection.ImpressionsBottomSheetFragment
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_impressions_native.*
import io.reactivex.functions.Consumer
import ru.melrano.syrovel.R
import impressions.search.SearchBlocksAdapter
import app.support.getColorCompat
import app.support.hideKeyboard
import app.support.setStatusBarColor
import app.support.showDialogIfAbsent
import app.di.events.VenueBottomSheetFragment
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import view.binding.navigationClicks
import view.binding.queryTextChanges

class ImpressionsFragment: BaseVmFragment<ImpressionsViewModel>() {

    companion object Factory {

        /**
         * The bundle becomes the fragment arguments, and isRootScreen reads "ARGUMENT_IS_ROOT"
         * from it, so passing null gives a root screen with no back arrow.
         */
        fun newInstance(args: Bundle?) = ImpressionsFragment().apply { arguments = args }
    }

    override fun getLayoutId(): Int = R.layout.fragment_impressions_native

    override fun getAnalyticsEventName(): String = "Impressions native"

    /**
     * Lazy, so the view model is resolved on first access rather than when the fragment is
     * constructed.
     */
    override val viewModel: ImpressionsViewModel by lazy { provideViewModel(ImpressionsViewModel::class.java) }

    /**
     * Two separate CategoryAdapter instances are injected: this one drives the dashboard chips
     * bound to selectedCategory, and the next drives the search-result chips bound to
     * categorySubject.
     */
    @Inject lateinit var quickFiltersAdapter: CategoryAdapter

    @Inject lateinit var searchQuickFiltersAdapter: CategoryAdapter

    @Inject lateinit var impressionsAdapter: ImpressionBlocksAdapter

    @Inject lateinit var impressionsSearchAdapter: SearchBlocksAdapter

    @Inject lateinit var filtersSelectionCallbacks: FiltersSelectionCallbacks

    @Inject lateinit var toursDismissalCallback: DismissalSignal

    /**
     * Handed to twoBalanceView.bind so the balance view can emit into it; its emissions are
     * forwarded to vm.bottomBarClickEmitter further down.
     */
    private val retrySubject = observeEvents<Unit>()

    private var viewDestroyed = false

    override fun onAttach(vm: ImpressionsViewModel) {
        quickFiltersAdapter.categorySubject.bindRelay(vm.selectedCategory)
        searchQuickFiltersAdapter.categorySubject.bindRelay(vm.categorySelectSubject)

        // Venue clicks open a VenueBottomSheetFragment through showDialogIfAbsent, keyed by the
        // tag "VenueCardDialog".
        impressionsAdapter.venueClicks.subscribeTo {
            childFragmentManager.showDialogIfAbsent(
                VenueBottomSheetFragment.newInstance(it, null), "VenueCardDialog"
            )
        }

        // Event clicks from the dashboard adapter and from the search adapter both feed the same
        // vm.eventClicks, so both lists lead to the same handling.
        impressionsAdapter.eventClicks.bindTrigger(vm.eventClicks)
        impressionsAdapter.pagedBlockClicks.bindTrigger(vm.blockLoadRequests)
        impressionsAdapter.unitClicks.bindTrigger(vm.locationsClickEmitter)
        // Header buttons on dashboard blocks and custom actions in search results both go to
        // carouselActionEmitter.
        impressionsAdapter.headerButtonClicks.bindTrigger(vm.carouselActionEmitter)
        // Filter choices made in the bottom sheet opened from pagedCategoryUpdate come back
        // through this relay into blockFilterResults.
        filtersSelectionCallbacks.selectionRelay.bindTrigger(vm.blockFilterResults)
        impressionsSearchAdapter.eventsClickRelay.bindTrigger(vm.eventClicks)
        impressionsSearchAdapter.customActionClicks.bindTrigger(vm.carouselActionEmitter)
        toursDismissalCallback.dismissals.bindTrigger(vm.viewModelReadySignal)

        // The filter button only sends a request; the sheet itself opens when
        // vm.pagedCategoryUpdate emits a category and blocks pair.
        imageButtonFilters.clicks().bindTrigger(vm.pagedCategoryUpdateRequests)

        // Query changes are debounced and only forwarded while the search view itself is not focused
        searchViewImpressions.queryTextChanges().skipInitialValue()
                .filter { !searchViewImpressions.isFocused }
                .debounce(800, TimeUnit.MILLISECONDS)
                .map { it.toString() }.bindTrigger(vm.searchQueryRelay)

        // A pull-to-refresh reloads categories; the spinner is cleared when the state observers
        // set isRefreshing to false.
        layoutRefresh.refreshes().subscribeTo {
            vm.reloadCategories()
        }

        // Tapping the search overlay clears focus, which also fires the focus listener set in
        // initViews with hasFocus false if the query field had focus, and then resets the search
        // state.
        layoutSearch.clicks().subscribeTo {
            searchViewImpressions.clearFocus()
            viewModel.resetSearchState()
        }

        // The navigation icon exists only when the screen is not root, so on a root screen nothing
        // emits here.
        toolbar.navigationClicks().bindTrigger(vm.searchCancelSubject)

        // The filters row is hidden for the "all" category and for any category with no filters.
        vm.selectedCategory.bindStateFn {
            layoutFilters.visibility =
                if (it.isAll() || !it.hasAnyFilters) GONE else VISIBLE
        }

        vm.selectedCategoryEvents.bindObservableFn {
            scrollView.scrollTo(0, 0)
            quickFiltersAdapter.scrollToCategory(it)
        }

        // For example, a count of 3 shows the badge with "3", while 0 hides it.
        vm.selectedFilterCount.bindStateFn {
            textViewFiltersCount.visibility = if (it > 0) VISIBLE else GONE
            textViewFiltersCount.text = it.toString()
        }

        // Clearing filters resets the badge directly instead of waiting for selectedFilterCount to
        // emit 0.
        vm.clearFiltersSubject.bindObservableFn {
            textViewFiltersCount.visibility = GONE
            textViewFiltersCount.text = "0"
        }

        vm.categoriesState.getData().bindStateFn {
            quickFiltersAdapter.setCategories(it)
        }

        // Both state observers write viewError, viewEmpty, shimmerTelveMexLoading and
        // layoutRefresh, so the one applied last decides those views.
        vm.categoriesState.state.bindStateConsumer(filtersStateObserver)

        // If the SUCCESS state arrives after an empty list, productsStateObserver sets viewEmpty
        // to GONE again, so the order of these two emissions decides whether the empty view shows.
        vm.blocksState.getData().bindStateFn {
            impressionsAdapter.replaceBlocks(it)
            viewEmpty.visibility = if (it.isEmpty()) VISIBLE else GONE
        }
        vm.blocksState.state.bindStateConsumer(productsStateObserver)

        vm.balanceState.getData().bindStateFn {
            twoBalanceView.bind(it, retrySubject)
        }
        // The counter layout is visible only in SUCCESS; INITIAL, LOADING and FAILURE all hide it.
        vm.balanceState.state.bindStateFn {
            when(it) {
                BaseViewModel.LoadState.SUCCESS -> layoutCurrentCounter.visibility = VISIBLE
                else -> layoutCurrentCounter.visibility = GONE
            }
        }
        retrySubject.bindTrigger(vm.bottomBarClickEmitter)

        // A single block is updated by passing the pair's first and second to updateBlock, without
        // replacing the whole list.
        vm.blockState.bindObservableFn {
            impressionsAdapter.updateBlock(it.first, it.second)
        }

        vm.searchState.bindStateConsumer(searchStateObserver)

        // The emitted pair is destructured into the category and the previous block selection,
        // which seed the filters sheet.
        vm.pagedCategoryUpdate.bindObservableFn { eventCategoryToPreviousSelection ->
            val (category, blocks) = eventCategoryToPreviousSelection
            BottomSheetFiltersFragment.newInstance(category, blocks)
                .show(childFragmentManager, "impressions_filters_bottom_sheet")
        }

        vm.searchExitSubject.bindObservable(refreshListener)

        // The sheet is created on every emission but only shown when no fragment tagged
        // "Impression Tours" is attached, so repeated clicks do not stack sheets.
        vm.toursClickEmitter.bindObservableFn {
            val bottomSheetDialogFragment = ImpressionsBottomSheetFragment()
            if (childFragmentManager.findFragmentByTag("Impression Tours") == null) {
                bottomSheetDialogFragment.show(childFragmentManager, "Impression Tours")
            }
        }
    }

    override fun onShow(vm: ImpressionsViewModel) {
        super.onShow(vm)
        // Runs on every onShow, after the base class has done its own work.
        vm.onInit()
    }

    override fun initViews(view: View) {
        toolbar.apply {
            // A back arrow is shown only when the fragment was opened as a non-root screen.
            navigationIcon = if (!isRootScreen()) ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back_white) else null
        }

        with(recyclerViewBlockFilters) {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = quickFiltersAdapter
            // With no item animator, replaceBlocks and updateBlock redraw rows without change
            // animations.
            itemAnimator = null
        }

        with(recyclerViewBlocks) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = impressionsAdapter
            itemAnimator = null
        }

        // Only the search chips get the black-outline style; the dashboard chips keep the
        // adapter's default.
        searchQuickFiltersAdapter.setFilterBackground(QuickFilterStyle.BLACK_OUTLINE)
        recyclerViewFilterCategories.adapter = searchQuickFiltersAdapter

        with(searchResultRecyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = impressionsSearchAdapter
        }

        twoBalanceView.setColor(ContextCompat.getColor(requireContext(), R.color.bright_lavender))

        // Looks up the SearchView's inner text field by the SDK id; the cast throws if that view
        // is absent or is not an EditText.
        val searchEdit =
            searchViewImpressions.findViewById<View>(ru.alneria.sdk.R.id.search_src_text) as EditText
        searchEdit.setTextColor(getColorCompat(R.color.white))
        searchEdit.setHintTextColor(getColorCompat(R.color.white))
        searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)

        (searchViewImpressions.findViewById<View>(ru.alneria.sdk.R.id.search_close_btn) as ImageView).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)

        // Removes the SearchView's default width limit so the expanded field can fill the toolbar.
        searchViewImpressions.maxWidth = Int.MAX_VALUE

        // The search starts collapsed; a click requests focus, and each focus change is passed to
        // setSearchActive.
        searchViewImpressions.isIconified = true
        searchViewImpressions.setOnClickListener {
            it.requestFocus()
        }
        searchViewImpressions.setOnQueryTextFocusChangeListener { v, hasFocus ->
            viewModel.setSearchActive(hasFocus)
        }
    }

    /**
     * Sets the lavender status bar, and only on API 23 and later, where the light status bar
     * appearance exists, turns that appearance off through StatusBarHelper.
     */
    fun setupStatusBar() {
        setStatusBarColor(R.color.bright_lavender)
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            StatusBarHelper.disableLightStatusBar(requireActivity())
        }
    }

    override fun onDestroyView() {
        viewDestroyed = true
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        viewDestroyed = false
    }

    /**
     * Renders the blocks load state. INITIAL leaves the views untouched, LOADING shows the shimmer
     * and locks pull-to-refresh, and SUCCESS and FAILURE unlock it so the user can pull again.
     */
    private val productsStateObserver = Consumer<BaseViewModel.LoadState> {
        when (it) {

            BaseViewModel.LoadState.INITIAL -> { }

            BaseViewModel.LoadState.LOADING -> {
                layoutRefresh.isEnabled = false
                shimmerTelveMexLoading.visibility = VISIBLE
                recyclerViewBlocks.visibility = GONE
                viewError.visibility = GONE
                viewEmpty.visibility = GONE
                layoutRefresh.isRefreshing = false
                layoutRefresh.isEnabled = false
            }

            BaseViewModel.LoadState.SUCCESS -> {
                shimmerTelveMexLoading.visibility = GONE
                recyclerViewBlocks.visibility = VISIBLE
                viewError.visibility = GONE
                viewEmpty.visibility = GONE
                layoutRefresh.isRefreshing = false
                layoutRefresh.isEnabled = true
            }

            BaseViewModel.LoadState.FAILURE -> {
                shimmerTelveMexLoading.visibility = GONE
                recyclerViewBlocks.visibility = GONE
                viewError.visibility = VISIBLE
                viewEmpty.visibility = GONE
                layoutRefresh.isRefreshing = false
                layoutRefresh.isEnabled = true
            }
        }
    }

    /**
     * Renders the categories load state. LOADING shows both shimmers, and FAILURE hides both and
     * shows the error with refresh enabled so a pull can retry.
     */
    private val filtersStateObserver = Consumer<BaseViewModel.LoadState> {
        when (it) {

            BaseViewModel.LoadState.INITIAL -> { }

            BaseViewModel.LoadState.LOADING -> {
                viewError.visibility = GONE
                viewEmpty.visibility = GONE
                recyclerViewBlockFilters.visibility = GONE
                shimmerFiltersBlocksLoading.visibility = VISIBLE
                shimmerTelveMexLoading.visibility = VISIBLE
                layoutRefresh.isEnabled = false
                layoutRefresh.isRefreshing = false
            }

            BaseViewModel.LoadState.SUCCESS -> {
                viewError.visibility = GONE
                viewEmpty.visibility = GONE
                shimmerFiltersBlocksLoading.visibility = GONE
                recyclerViewBlockFilters.visibility = VISIBLE
                // Refresh stays disabled here, because the products observer re-enables it.
                // shimmerTelveMexLoading is left for that observer to hide.
                layoutRefresh.isEnabled = false
                layoutRefresh.isRefreshing = false
            }

            BaseViewModel.LoadState.FAILURE -> {
                viewError.visibility = VISIBLE
                viewEmpty.visibility = GONE
                recyclerViewBlockFilters.visibility = GONE
                shimmerFiltersBlocksLoading.visibility = GONE
                shimmerTelveMexLoading.visibility = GONE
                layoutRefresh.isEnabled = true
                layoutRefresh.isRefreshing = false
            }
        }
    }

    /**
     * Empty and Inactive restore the dashboard, hide the overlay and the keyboard. Typing keeps
     * the dashboard visible under a black_50 dimmed overlay. Loading, Loaded and Failed hide the
     * dashboard. Idle changes nothing.
     */
    private val searchStateObserver = Consumer<SearchState2> {
        when (it) {
            SearchState2.Empty, SearchState2.Inactive -> {
                linearLayoutImpressionsDashboard.visibility = View.VISIBLE
                layoutSearch.visibility = View.GONE
                layoutSearch.setBackgroundColor(Color.TRANSPARENT)
                searchViewImpressions.clearFocus()
                viewSearchLoading.visibility = View.GONE
                viewSearchData.visibility = View.GONE
                viewSearchError.visibility = View.GONE
                hideKeyboard()
            }
            is SearchState2.Typing -> {
                linearLayoutImpressionsDashboard.visibility = View.VISIBLE
                layoutSearch.visibility = View.VISIBLE
                layoutSearch.setBackgroundColor(getColorCompat(R.color.black_50))
                viewSearchLoading.visibility = View.GONE
                viewSearchData.visibility = View.GONE
                viewSearchError.visibility = View.GONE
            }
            SearchState2.Loading -> {
                linearLayoutImpressionsDashboard.visibility = View.GONE
                layoutSearch.visibility = View.VISIBLE
                layoutSearch.setBackgroundColor(getColorCompat(R.color.black_50))
                viewSearchLoading.visibility = View.VISIBLE
                viewSearchData.visibility = View.GONE
                viewSearchError.visibility = View.GONE
            }
            is SearchState2.Loaded -> {
                linearLayoutImpressionsDashboard.visibility = View.GONE
                layoutSearch.visibility = View.VISIBLE
                viewSearchLoading.visibility = View.GONE
                layoutSearch.setBackgroundColor(Color.TRANSPARENT)
                viewSearchData.visibility = View.VISIBLE
                viewSearchError.visibility = View.GONE

                // The category chip row is hidden when the result has no categories.
                recyclerViewFilterCategories.isVisible = it.categories.isNotEmpty()

                // The same selected category highlights the chip and filters the events through
                // getEventsFromCategory, so the list always matches the highlighted chip.
                val category = it.selectedCategory
                searchQuickFiltersAdapter.setCategoriesAndSelection(it.categories, category)
                impressionsSearchAdapter.setEventBlocks(
                    eventsToShow = it.result.getEventsFromCategory(category),
                    block = it.result.emptyBlock
                )
            }
            is SearchState2.Failed -> {
                linearLayoutImpressionsDashboard.visibility = View.GONE
                layoutSearch.visibility = View.VISIBLE
                layoutSearch.setBackgroundColor(Color.TRANSPARENT)
                viewSearchData.visibility = View.GONE
                viewSearchLoading.visibility = View.GONE
                viewSearchError.visibility = View.VISIBLE
            }
            SearchState2.Idle -> { }
        }
    }

    /**
     * Missing arguments or a missing key both count as root; for example, newInstance(null) gives
     * true.
     */
    private fun isRootScreen() = arguments?.getBoolean("ARGUMENT_IS_ROOT", true) ?: true
}
