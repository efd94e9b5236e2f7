/*
 * A screen that lists offers, with a banner carousel, a layout that switches between tiles and a
 * list, a balance panel, and filter and sort controls. onAttach connects view clicks and adapter
 * selections to view model triggers, and subscribes the Consumer fields to view model streams.
 * Each Consumer forwards its value to one private bind or show method. The pager's page and
 * load-state streams drive bindWhiteLabels and bindLoadState. The layout is drawn from
 * viewModel.items and viewModel.whiteLabelType, not from the page payload itself. The filter sheet
 * and the order sheet open in childFragmentManager, and applyCategory and applyFilters are the
 * public calls that push the chosen filters back into the view model.
 */
package whitelabel

import ui.promo.BannerAdapter
import ui.promo.ListAdapter
import ui.promo.TileAdapter
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.BaseVmFragment
import app.analytics3.Page
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import contexts.ArgumentDelegate
import app.support.showDialogIfAbsent
import filterlist.WhiteLabelFilterSheet
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_white_label.*
import app.deeplink.toFeatureScreen
import app.whitelabel.orders.OrderBottomSheetFragment
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelList
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelType
import ru.melrano.syrovel.R

class WhiteLabelFragment : BaseVmFragment<WhiteLabelViewModel>() {

    companion object {

        /**
         * The title is stored under the "title" key, which is the key the titleScreen delegate
         * reads back.
         */
        fun newInstance(title: String?) = WhiteLabelFragment().apply {
            arguments = bundleOf(
                "title" to title
            )
        }

        fun newScreen(title: String?) = newInstance(title).toFeatureScreen()
    }

    // Title taken from the fragment arguments
    private val titleScreen: String by ArgumentDelegate<String> { thisRef, property ->
        val key: String? = "title"
        // key is a non-null literal here, so argumentKey is always "title" and the property name
        // is never used.
        val argumentKey = key ?: property.name
        val defaultValue: String? = null
        // A missing arguments bundle, a missing key or a stored null all end up as an empty title
        // after orEmpty.
        val value = thisRef.arguments?.get(argumentKey) ?: defaultValue
        // A value of any type other than String fails with ClassCastException instead of being
        // shown.
        if (value != null && value !is String) {
            throw ClassCastException("Property for $argumentKey has different class type")
        }
        (value as String?).orEmpty()
    }

    override fun getAnalyticsEventName(): String = "WhiteLabel"

    /**
     * Order choices from the bottom sheet are pushed here and forwarded to vm.searchEvents.
     */
    private val categoryRelay = observeEvents<String>()
    /**
     * Passed to the balance layout in bindBalance; its events trigger vm.homeClicks.
     */
    private val infoClicks = observeEvents<Unit>()

    private val appBarListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        onAppBarOffset(appBarLayout, verticalOffset)
    }

    private val bannerAdapter = BannerAdapter()

    private val tileAdapter = TileAdapter()

    /**
     * Number of columns in the tile grid.
     */
    private val gridSpanCount = 2

    private val listAdapter = ListAdapter()

    private val selectedFilterClicks = Consumer<Unit> { showHowToUse(it) }

    /**
     * Receives true from filterButton and false from categoryButton, and passes the value as
     * onlySecondaryFilter.
     */
    private val filterToggles = Consumer<Boolean> { openFilter(it) }

    private val pageLoadState = Consumer<LoadState> { bindLoadState(it) }

    private val whiteLabelsState = Consumer<Page<WhiteLabelList>> { bindWhiteLabels(it) }

    private val listTypeState = Consumer<WhiteLabelType> { showLayout(it) }

    private val balanceState = Consumer<Balance> { bindBalance(it) }

    private val balanceLoadState = Consumer<LoadState> { bindBalanceVisibility(it) }

    private val errorState = Consumer<ErrorMessage> { showError(it) }

    /**
     * Holds the most recently created order sheet and is replaced on every showHowToUse call.
     */
    private var bottomSheet: OrderBottomSheetFragment? = null

    override fun getLayoutId(): Int = R.layout.fragment_white_label

    override val viewModel: WhiteLabelViewModel by lazy { getSharedViewModel(WhiteLabelViewModel::class.java) }

    override fun onAttach(vm: WhiteLabelViewModel) {
        toolbar.navigationClicks().bindConsumer(refreshConsumer())
        vm.balanceState.getData().bindStateConsumer(balanceState)
        vm.balanceState.state.bindStateConsumer(balanceLoadState)
        vm.balanceState.error.bindObservable(errorState)

        infoClicks.bindTrigger(vm.homeClicks)

        // Every page emission rebinds the banners, the counter and the order icon.
        vm.pager.observePage().bindConsumer(whiteLabelsState)
        vm.pager.observeState().bindConsumer(pageLoadState)

        tileAdapter.selections.bindTrigger(vm.linkClicks)
        listAdapter.selections.bindTrigger(vm.linkClicks)

        // This Rx click stream is what sends toggle events to the view model, and typeChanged then
        // re-renders through listTypeState.
        changedRecyclerButton.clicks().bindTrigger(vm.toggleTypeEvents)
        vm.typeChanged.bindObservable(listTypeState)

        filterButton.clicks().map { true }.bindConsumer(filterToggles)
        categoryButton.clicks().map { false }.bindConsumer(filterToggles)
        selectedFilterIcon.clicks().bindConsumer(selectedFilterClicks)
        categoryRelay.bindTrigger(vm.searchEvents)
        bannerAdapter.clicks.bindTrigger(vm.bannerClicks)
    }

    override fun initViews(view: View) {
        toolbar.title = titleScreen
        name_tv.text = titleScreen

        header.addOnOffsetChangedListener(appBarListener)

        sliderBanner.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = bannerAdapter
        }

        whiteLabelRV.apply {
            layoutManager = GridLayoutManager(context, gridSpanCount, RecyclerView.VERTICAL, false)
            adapter = tileAdapter
        }

        whiteLabelListRV.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = listAdapter
        }

        // Makes the horizontal banner carousel come to rest on a single banner after a fling.
        LinearSnapHelper().attachToRecyclerView(sliderBanner)

        // Hides the retry area inside the error view, so a failed load shows the error without a
        // retry control.
        viewError.findViewById<FrameLayout>(R.id.viewRetryWrapper).isVisible = false

        changedRecyclerButton.setOnClickListener { onLayoutToggleClick(it) }

    }

    private fun onAppBarOffset(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Title is shown only when the app bar is fully collapsed
        val titleColor =
            if (-verticalOffset == appBarLayout.totalScrollRange) {
                Color.BLACK
            } else {
                Color.TRANSPARENT
            }

        toolbar.setTitleTextColor(titleColor)
    }


    private fun bindWhiteLabels(pages: Page<WhiteLabelList>) {
        // Each item overwrites the same views, so the last item decides. If the first item has
        // banners and the second has none, the carousel ends up hidden.
        pages.items.forEach {
            if (!it.banners.isNullOrEmpty()) {
                bannerAdapter.updateItems(it.banners)
                sliderBanner.isVisible = true
            } else {
                sliderBanner.isVisible = false
            }
            // Re-renders the current layout from viewModel.items rather than from this page's
            // items.
            showLayout(viewModel.whiteLabelType.value)
            offersCounter.text = String.format(
                getString(
                    R.string.offers_counter,
                    it.totalCount.toString()
                )
            )
            // The sort icon appears only when there are at least two order options.
            selectedFilterIcon.isVisible = it.order.size >= 2
        }

    }

    private fun onLayoutToggleClick(view: View) {
        showLayout(viewModel.whiteLabelType.value)
    }

    /**
     * Any type other than TILE_TYPE, including null, selects the list layout. Only the adapter
     * being shown is refreshed, so the hidden one keeps older items until the next switch.
     */
    private fun showLayout(type: WhiteLabelType?) {
        if(type==WhiteLabelType.TILE_TYPE){
            changedRecyclerButton.setImageResource(R.drawable.ic_short_sale)
            tileAdapter.updateItems(viewModel.items.value)
            whiteLabelRV.isVisible = true
            whiteLabelListRV.isVisible = false
        }else {
            changedRecyclerButton.setImageResource(R.drawable.ic_raw_sale)
            listAdapter.updateItems(viewModel.items.value)
            whiteLabelRV.isVisible = false
            whiteLabelListRV.isVisible = true

        }
    }


    /**
     * The panel is hidden while loading, on failure and for a null state.
     */
    private fun bindBalanceVisibility(state: LoadState?) {
        layoutTwoBalance.isVisible = state == LoadState.SUCCESS
    }

    private fun bindBalance(it: Balance) {
        layoutTwoBalance.bind(it, infoClicks)
    }

    private fun showError(it: ErrorMessage) {
        showErrorSnackbar(it.message)
    }

    private fun openFilter(onlySecondaryFilter: Boolean) {
        childFragmentManager.showDialogIfAbsent(
            WhiteLabelFilterSheet.newInstance(viewModel.filters.value, onlySecondaryFilter)
        )
    }

    private fun showHowToUse(it: Unit?) {
        bottomSheet = null
        // A new sheet is built on every click from the current value of viewModel.orders.
        val orderBottomSheetFragment = OrderBottomSheetFragment.newInstance(viewModel.orders.value)
        bottomSheet = orderBottomSheetFragment

        if (orderBottomSheetFragment != null) {
            // The chosen order goes through categoryRelay to vm.searchEvents, which is how a sort
            // choice reaches the view model.
            orderBottomSheetFragment.onOrderClick = { categoryRelay.accept(it) }

            orderBottomSheetFragment.show(childFragmentManager, "HowToUseBottomSheet")
        }
    }

    /**
     * Each group of views is tied to a single state. A null state hides all of them, and the
     * content views share SUCCESS.
     */
    private fun bindLoadState(loadState: LoadState?) {
        shimmerView.isVisible = loadState == LoadState.LOADING
        viewError.isVisible = loadState == LoadState.FAILURE
        layoutCollapsing.isVisible = loadState == LoadState.SUCCESS
        toolbar.isVisible = loadState == LoadState.SUCCESS
        mainLayout.isVisible = loadState == LoadState.SUCCESS
        offersCounter.isVisible = loadState == LoadState.SUCCESS
    }

    /**
     * Applies the primary filters to the view model, shows the category name and restyles both
     * buttons. A primary selection gets the selected state and the white arrow; otherwise the
     * button is unselected with the black arrow.
     */
    fun applyCategory(filters: List<String>, isPrimaryFilter: Boolean, categoryName: String, isSecondaryFilterSelected: Boolean) {
        viewModel.applyPrimaryFilters(filters)

        categoryButton.run {
            text = categoryName
            updateFilterButton(isSecondaryFilterSelected)
            if (isPrimaryFilter) {
                isSelected = true
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_expandable_white,
                    0
                )
            } else {
                isSelected = false
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_expandable_black,
                    0
                )
            }

        }
    }

    /**
     * Called with the secondary filter result; it updates the view model and restyles only
     * filterButton.
     */
    fun applyFilters(filters: List<String>, isSecondaryFilterSelected: Boolean) {
        viewModel.applySecondaryFilters(filters)
        updateFilterButton(isSecondaryFilterSelected)
    }

    /**
     * Keeps the selected state and the icon colour in step: white when a filter is active, black
     * otherwise.
     */
    private fun updateFilterButton(isSelectedFilter: Boolean) {
        filterButton.run {
            if (isSelectedFilter) {
                isSelected = true
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_filter_new_white, 0, 0, 0)
            } else {
                isSelected = false
                setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_filter_new_black, 0, 0, 0)
            }
        }
    }
}
