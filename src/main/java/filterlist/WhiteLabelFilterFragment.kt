/*
 * Builds a filter bottom sheet from filter groups passed as fragment arguments: a vertical list of
 * category checkboxes and, when isFilterChoose is set, a horizontal row of offer filters. Each
 * click in either list sends the current selection to WhiteLabelViewModel and refreshes the cancel
 * button and the selection counter. The view model's page and load-state streams drive the show
 * button's text and enabled state. Its events make the parent WhiteLabelFilterSheet show category
 * or filter screens. initViews must call restoreSelection before filling the category adapter,
 * because that call sets the lateinit category list.
 */
package filterlist

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.Page
import contexts.ArgumentDelegate
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.android.synthetic.main.bottom_sheet_white_label_filter.*
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.whiteLabel.FilterItems
import ru.cynetro.syrovel.domain.entities.whiteLabel.FilterWhiteLabel
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelList
import ru.melrano.syrovel.R
import java.util.Locale
import kotlin.reflect.KProperty

class WhiteLabelFilterFragment : BaseVmFragment<WhiteLabelViewModel>() {

    companion object {

        /**
         * The bundle keys must match the keys the argument delegates read below, or those
         * properties fail on first access.
         */
        fun create(filters: List<FilterWhiteLabel>, isFilterChoose: Boolean): WhiteLabelFilterFragment {
            val whiteLabelFilterFragment = WhiteLabelFilterFragment()
            whiteLabelFilterFragment.arguments = bundleOf("filters" to filters, "isFilterChoose" to isFilterChoose)
            return whiteLabelFilterFragment

        }

    }

    // Reads the value stored under the key in the fragment arguments
    private val filterList by ArgumentDelegate<List<FilterWhiteLabel>> { thisRef: Fragment, property: KProperty<*> ->
        val key = "filters"
        // A null arguments bundle or a missing key gives null here, and the cast below then
        // throws. The check only confirms that the value is a List, so its element types are never
        // verified.
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is List<*>) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as List<FilterWhiteLabel>
    }
    private val isFilterChoose by ArgumentDelegate<Boolean> { thisRef: Fragment, property: KProperty<*> ->
        val key = "isFilterChoose"
        // The same null handling applies, so a fragment built without create fails when this flag
        // is read.
        val value = thisRef.arguments?.get(key)
        if (value != null && value !is Boolean) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as Boolean
    }

    /**
     * This list is only assigned in restoreSelection, and reading it before initViews throws
     * UninitializedPropertyAccessException.
     */
    lateinit var category: List<FilterItems>

    override fun getScreenName(): String = "WhiteLabelFilterFragment"
    override fun getAnalyticsEventName(): String = "WhiteLabelFilter"

    override fun getLayoutId(): Int = R.layout.bottom_sheet_white_label_filter

    override val viewModel: WhiteLabelViewModel by lazy { provideViewModel(WhiteLabelViewModel::class.java) }

    private val categoryAdapter = CheckboxFilterAdapter()
    private val filterAdapter = WhiteLabelFilterAdapter()

    /**
     * The button text is rewritten once per page item, so the last item's totalCount wins. An
     * empty page leaves the previous text in place.
     */
    private val listObserver = Consumer<Page<WhiteLabelList>> { data ->
        data.items.forEach {
            buttonText.text = getString(R.string.white_label_filters_show_formatted, it.totalCount).format()
        }
    }

    /**
     * Only LOADING and SUCCESS change the button's enabled flag. Any other state only hides the
     * progress bar and the text and keeps the last enabled value.
     */
    private val loadStateObserver = Consumer<LoadState> { state ->
        progressBarShow.isVisible = state == LoadState.LOADING
        buttonText.isVisible = state == LoadState.SUCCESS
        when (state) {
            LoadState.LOADING -> buttonShow.isEnabled = false
            LoadState.SUCCESS -> buttonShow.isEnabled = true
            else -> {
            }
        }

    }

    /**
     * Cancel stays visible while either adapter has a selection. For example, two offer values
     * plus one category makes the counter read "3", and a total of zero hides the counter.
     */
    private fun refreshControls() {
        buttonCancel.isGone = filterAdapter.getSelectedValues().isEmpty() && categoryAdapter.getSelectedItems().isEmpty()
        val count = filterAdapter.getSelectedValues().size + categoryAdapter.getSelectedItems().size
        filterCounter.apply {
            isGone = count <= 0
            text = count.toString()
        }
    }

    override fun onAttach(vm: WhiteLabelViewModel) {
        vm.getPages().observePage().bindConsumer(listObserver)
        vm.getPages().observeState().bindConsumer(loadStateObserver)
        // The category adapter's selection goes through onFiltersChecked, while the offer
        // adapter's selection below goes through onCategoriesChecked.
        subscribeSource(categoryAdapter.getItemClicks()) {
            vm.onFiltersChecked(categoryAdapter.getSelectedItems())
            refreshControls()
        }
        subscribeSource(filterAdapter.getItemClicks()) {
            vm.onCategoriesChecked(filterAdapter.getSelectedValues())
            refreshControls()
        }
        // The parentFragment casts require this fragment to be a child of WhiteLabelFilterSheet,
        // or they throw. Only selected category values are passed. Both flags are true whenever
        // getSelectedItems returns anything.
        vm.categoryNameEvents.bindObservableFn { categoryName ->
            (parentFragment as WhiteLabelFilterSheet).showCategoryFilters(
                    filters = categoryAdapter.getSelectedItems().filter { it.isSelected }.map { it.value },
                    isChoose = categoryAdapter.getSelectedItems().isNotEmpty(),
                    chooseCategoryName = categoryName,
                    isChooseName = categoryAdapter.getSelectedItems().isNotEmpty())
        }
        vm.filterEvents.bindObservableFn { items ->
            (parentFragment as WhiteLabelFilterSheet).showFilters(
                    filters = items,
                    filterChoose = filterAdapter.getSelectedValues().isNotEmpty()
            )
        }
        subscribeSource(buttonShow.clicks()) {
            (parentFragment as WhiteLabelFilterSheet).dismiss()
        }
        subscribeSource(buttonCancel.clicks()) {
            categoryAdapter.clearSelection()
            filterAdapter.clearSelection()
            vm.resetFilters()
        }
        vm.refreshEvents.bindObservableFn {
            refreshControls()
        }
    }

    private fun restoreSelection(vm: WhiteLabelViewModel) {
        // The group is matched after title-casing its name's first letter. If the group is absent,
        // category becomes empty and the view model receives an empty selection.
        category = filterList.firstOrNull {
            it.name.replaceFirstChar { char -> char.titlecase(Locale.getDefault()) } == "Категории"
        }?.items.orEmpty()
        vm.updateFilter(category.filter { it.isSelected }.map { it.value })
    }

    override fun initViews(view: View) {
        restoreSelection(viewModel)
        categoryRecycler.layoutManager = LinearLayoutManager(categoryRecycler.context, RecyclerView.VERTICAL, false)
        categoryRecycler.adapter = categoryAdapter
        filterRecycler.layoutManager = LinearLayoutManager(filterRecycler.context, RecyclerView.HORIZONTAL, false)
        filterRecycler.adapter = filterAdapter

        if (isFilterChoose) {
            // If no group matches, filterAdapter receives null items.
            val filters = filterList.firstOrNull {
                it.name.replaceFirstChar { char -> char.titlecase(Locale.getDefault()) } == "Предложения"
            }?.items
            categoryViewLayout.isVisible = true
            filterAdapter.setItems(filters)
            categoryTitle.text = getString(R.string.main_coupon_filters_title)
        } else {
            // In this branch categoryViewLayout keeps its layout-defined visibility.
            categoryTitle.text = getString(R.string.main_coupon_filters_categories_title)
        }

        categoryAdapter.setItems(category)

        // This sets the initial cancel and counter state from what the adapters report after
        // setItems.
        refreshControls()
    }

}
