/*
 * Shows partner filters as selectable chips in a flexbox list, plus a sort label, inside a
 * FiltersBottomSheetFragment parent. onViewCreated fills the adapter and sort from the arguments.
 * onAttach reads the lateinit adapter, so it must run after that. onAttach then wires the view
 * model: chip clicks are debounced into reloads, and the filter count shows or hides the controls.
 * The block totals and load state drive the apply button. Each selection or sort change is pushed
 * to the parent, and apply sends the selected filters and dismisses the parent.
 */
package lanbeza.filters

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import com.google.android.flexbox.FlexboxLayoutManager
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.android.synthetic.main.fragment_lanbeza_filters.*
import kotlinx.android.synthetic.main.fragment_lanbeza_filters.view.*
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.LanbeZaPartnersFilter
import ru.cynetro.syrovel.domain.entities.LanbeZaPartnersSort
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.melrano.syrovel.R
import java.util.concurrent.TimeUnit

class LanbeZaFiltersFragment : BaseVmFragment<LanbeZaFiltersViewModel>() {

    companion object {

        fun create(
                tabId: String,
                filters: List<LanbeZaPartnersFilter>,
                sort: LanbeZaPartnersSort.FieldsSort?
        ): LanbeZaFiltersFragment = LanbeZaFiltersFragment().apply {
            // These keys must match the getSerializable and getString reads in onViewCreated and
            // onAttach. The filter list therefore has to survive being stored as a Serializable.
            arguments = bundleOf("filters" to filters,
                    "SORT_TYPE" to sort,
                    "tab" to tabId)
        }
    }

    /**
     * Assigned in onViewCreated; every use in onAttach depends on that having happened first.
     */
    lateinit var adapter: LanbeZaFilterAdapter

    override val viewModel: LanbeZaFiltersViewModel by lazy { provideViewModel(LanbeZaFiltersViewModel::class.java) }

    private var sortDialog: LanbeZaSortSheet? = null

    /**
     * Keeps the last formatted count label, so SUCCESS can restore it after LOADING blanked the
     * button.
     */
    private var buttonText = ""

    /**
     * Opens the sort sheet seeded with the current sort. A choice updates the view model, the
     * label and the parent's sort, then closes the sheet. If newInstance returns null, nothing is
     * shown.
     */
    private val sortClickConsumer = Consumer<Unit> {
        sortDialog = null
        sortDialog = LanbeZaSortSheet.newInstance(viewModel.sortType)
                ?.also {
                    it.onSortSelected = fun(fieldSortType: LanbeZaPartnersSort.FieldsSort) {
                        viewModel.sortType = fieldSortType
                        showSortTitle(fieldSortType)
                        (parentFragment as FiltersBottomSheetFragment).updateSort(
                                LanbeZaPartnersSort(fieldSortType, null)
                        )
                        it.dismiss()
                    }
                    it.show(childFragmentManager, "LanbeZaSortBottomSheetDialog")
                }
    }

    /**
     * Maps load state onto the apply button. It is disabled and blank with a spinner while
     * loading. On success it is re-enabled with the cached count text. On failure it stays
     * disabled with the plain label, and INITIAL changes nothing.
     */
    private val loadingConsumer = Consumer<BaseViewModel.LoadState> { loadState ->
        when (loadState) {
            BaseViewModel.LoadState.LOADING -> {
                buttonApply.isEnabled = false
                buttonApply.text = ""
                progress.visibility = View.VISIBLE
            }
            BaseViewModel.LoadState.SUCCESS -> {
                buttonApply.isEnabled = true
                buttonApply.text = buttonText
                progress.visibility = View.GONE
            }
            BaseViewModel.LoadState.FAILURE -> {
                buttonApply.isEnabled = false
                buttonApply.text = getString(R.string.lanbeza_filters_show)
                progress.visibility = View.GONE
            }
            BaseViewModel.LoadState.INITIAL -> {
            }
        }
    }

    override fun getScreenName(): String = "LanbeZaFiltersFragment"

    override fun getAnalyticsEventName(): String = "LanbeZa Filters"

    override fun getLayoutId(): Int = R.layout.fragment_lanbeza_filters

    override fun onAttach(vm: LanbeZaFiltersViewModel) {
        // A missing tab argument yields an empty tab name.
        vm.tabName = arguments?.getString("tab") ?: ""

        // Every parentFragment cast here needs this fragment hosted inside a
        // FiltersBottomSheetFragment; any other parent throws ClassCastException.
        vm.filterCountEvent.bindObservableFn { filterCount ->
            if (filterCount > 0) {
                showFilterCount(filterCount)
            } else {
                hideFilterControls()
            }
            (parentFragment as FiltersBottomSheetFragment).updateFilters(
                    adapter.items.filter { it.isSelected })
        }

        // Loads once up front with any preselected chips, so the count and total appear without a
        // click.
        vm.filtersLoadEvent.consumer.accept(adapter.getSelectedItems())

        // Disable the button right away, reload once the clicks have settled
        adapter.clickEvents
                        .map { buttonApply.isEnabled = false }
                        .debounce(1000L, TimeUnit.MILLISECONDS).subscribeTo {
            // For example, three taps within one second trigger a single load with the final
            // selection.
            vm.filtersLoadEvent.consumer.accept(adapter.getSelectedItems())
        }

        // The reset tap only signals the view model; the UI clearing happens when reloadEvent
        // fires.
        textViewReset.clicks().bindTrigger(vm.resetFiltersEvent)
        vm.reloadEvent.bindObservableFn {
            // forEach returns Unit, so the adapter refreshes once after every selected chip is
            // cleared.
            adapter.getSelectedItems().forEach { it.isSelected = false }.also { adapter.notifyDataSetChanged() }
            setDefaultSort(vm)
            hideFilterControls()
            (parentFragment as FiltersBottomSheetFragment).updateFilters(
                    adapter.items.filter { it.isSelected })
        }
        // Sends every currently selected filter, not just the ones changed since opening.
        buttonApply.setOnClickListener {
            vm.filtersChangedEvent.accept(adapter.items.filter { it.isSelected })
            (parentFragment as FiltersBottomSheetFragment).dismiss()
        }

        // The button label embeds blockMetadata.totalCount and is cached in buttonText for the
        // SUCCESS state.
        vm.blocksState.getData().bindStateFn { blockMetadata ->
            buttonText = getString(R.string.lanbeza_filters_show_formatted,
                    blockMetadata.totalCount).format()
            buttonApply.text = buttonText
        }

        // Wires the shared load-state consumer to the block state stream.
        vm.blocksState.state.bindStateConsumer(loadingConsumer)

        // Block load errors are only reported to the error manager; the button state comes from
        // loadingConsumer.
        vm.blocksState.error.bindObservableFn {
            errorManager.sendError(
                    MetricaErrorSignature.lanbeZaFiltersFragmentButtonShowConsumer,
                    it
            )
        }

        // throttleFirst ignores taps for one second after the first, so a double tap opens a
        // single sheet.
        textViewChooseSort.clicks()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .bindConsumer(sortClickConsumer)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = LanbeZaFilterAdapter()
        view.categoryFlexBox.adapter = adapter
        // Filters with an empty name are dropped before display.
        val filters = arguments?.getSerializable("filters")
                as List<LanbeZaPartnersFilter>
        adapter.setItems(filters.filter { it.name.isNotEmpty() })

        // A missing or mistyped sort argument falls back to START_SALE.
        val sort = arguments?.getSerializable("SORT_TYPE") as? LanbeZaPartnersSort.FieldsSort
                ?: LanbeZaPartnersSort.FieldsSort.START_SALE

        viewModel.sortType = sort
        showSortTitle(sort)
    }

    override fun initViews(view: View) {
        val layoutManager = FlexboxLayoutManager(requireContext()).apply {
            flexDirection = 0
            justifyContent = 0
        }
        view.categoryFlexBox.layoutManager = layoutManager
    }

    private fun showSortTitle(sort: LanbeZaPartnersSort.FieldsSort) {
        // The named branches set only the text; only the fallback branch changes visibility,
        // hiding the label and clearing its text.
        textViewChooseSort.text = when (sort) {
            LanbeZaPartnersSort.FieldsSort.POPULAR -> getString(R.string.lanbeza_filters_sort_popular)
            LanbeZaPartnersSort.FieldsSort.PRICE -> getString(R.string.lanbeza_filters_sort_price)
            LanbeZaPartnersSort.FieldsSort.START_SALE -> getString(R.string.lanbeza_filters_sort_start_sale)
            LanbeZaPartnersSort.FieldsSort.END_SALE -> getString(R.string.lanbeza_filters_sort_end_sale)
            LanbeZaPartnersSort.FieldsSort.AMOUNT_DISCOUNT_MAX -> getString(R.string.lanbeza_filters_sort_amount_discount_max)
            // Any other sort has no title here, so the label is hidden
            else -> {
                textViewChooseSort.visibility = View.GONE
                null
            }
        }
    }

    /**
     * Restores START_SALE locally, while the parent receives null rather than an explicit sort.
     */
    private fun setDefaultSort(vm: LanbeZaFiltersViewModel) {
        vm.sortType = LanbeZaPartnersSort.FieldsSort.START_SALE
        showSortTitle(vm.sortType)
        (parentFragment as FiltersBottomSheetFragment).updateSort(null)
    }

    /**
     * Hides the apply area, the count and reset together; used when no filter is selected or after
     * a reset.
     */
    private fun hideFilterControls() {
        layoutButtonShow.visibility = View.GONE
        textViewFiltersCount.visibility = View.GONE
        textViewReset.visibility = View.GONE
    }

    /**
     * The reverse of hideFilterControls, also setting the count text, such as "3" for three
     * selected chips.
     */
    private fun showFilterCount(filterCount: Int) {
        textViewFiltersCount.text = "$filterCount"
        textViewFiltersCount.visibility = View.VISIBLE
        layoutButtonShow.visibility = View.VISIBLE
        textViewReset.visibility = View.VISIBLE
    }
}
