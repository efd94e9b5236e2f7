/*
 * Filter screen that feeds the user's block selection to ImpressionFilterViewModel and renders its
 * answers. Arguments set the view model's category and preselected blocks in onCreate; onAttach
 * then binds adapter emissions and date-picker selections into the view model, and binds filter
 * state, selected blocks and result count back to the views. The selection leaves through
 * FiltersSelectionCallbacks on OK, or on a close request while nothing is picked, and the parent
 * is then dismissed through DismissibleDialog.
 */
package filters

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.BaseVmFragment
import app.calendar.DateSelectionCallbacks
import app.calendar.RangePickerBottomSheet
import com.google.android.material.button.MaterialButton
import ru.melrano.syrovel.R.id as ViewIds
import app.impressions.ui.totalFilterCount
import ru.cynetro.syrovel.domain.entities.impressions.EventCategory
import ru.melrano.syrovel.R
import io.reactivex.functions.Consumer
import com.jakewharton.rxbinding3.view.clicks

class FiltersFragment : BaseVmFragment<ImpressionFilterViewModel>() {

    companion object {
        fun newInstance(category: EventCategory?, selectedFilters: List<FiltersBlock>?): FiltersFragment {
            return FiltersFragment().apply {
                arguments = androidx.core.os.bundleOf(
                        "key_event_category" to category,
                        "key_selected_filters_list" to selectedFilters
                )
            }
        }
    }

    /**
     * These three must be assigned before onAttach and initViews use them, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var filtersBlockListAdapter: FiltersBlockAdapter
    lateinit var filtersSelectionCallbacks: FiltersSelectionCallbacks
    lateinit var dateSelectionCallbacks: DateSelectionCallbacks

    /**
     * Pushed to by the parent sheet's close button and handled in onAttach.
     */
    val clearRequests: com.jakewharton.rxrelay2.Relay<Unit> = observeEvents()
    private val layoutId: Int = R.layout.fragment_impressions_filters
    override fun getLayoutId() = layoutId
    /**
     * Created on first access, so the view model exists by the time onCreate calls applyCategory.
     */
    private val filterViewModel: ImpressionFilterViewModel by lazy {
        provideViewModel(ImpressionFilterViewModel::class.java)
    }
    override val viewModel: ImpressionFilterViewModel get() = filterViewModel
    override fun getAnalyticsEventName(): String = "Impressions Filters"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Same keys the parent's newInstance writes; missing arguments pass null to applyCategory.
        val category = arguments?.getSerializable("key_event_category") as EventCategory?
        val selectedFilters = arguments?.getParcelableArrayList<FiltersBlock>("key_selected_filters_list")
        viewModel.applyCategory(category, selectedFilters)
    }

    override fun onAttach(vm: ImpressionFilterViewModel) {
        // Every list the adapter publishes, including ones caused by setSelectedFilters below,
        // goes to the view model's filter results trigger.
        filtersBlockListAdapter.blocks.bindTrigger(vm.getFilterResults())
        dateSelectionCallbacks.selectionSubject.bindTrigger(vm.getDateRangeSubject())

        subscribeSource(filtersBlockListAdapter.customDateRelay) {
            // The picker opens with the range carried by the clicked option's Optional and is
            // shown as a child of this fragment.
            RangePickerBottomSheet.newInstance(it.getValue()).show(childFragmentManager, "date_select_filter_impressions")
        }

        subscribeSource(clearRequests) {
            // On close, the selection is published only when no filter is picked
            if (totalFilterCount(filtersBlockListAdapter.getSelectedFilters()) == 0)
                filtersSelectionCallbacks.selectionRelay.accept(filtersBlockListAdapter.getSelectedFilters())
            (parentFragment as? DismissibleDialog)?.dismiss()
        }

        // Maps each filter state to the bottom buttons: Loading hides the OK area and clear
        // button, Idle shows the spinner in place of OK, and Failure shows a disabled OK labelled
        // with 0 plus a connection error.
        vm.getFilterState().bindObservable(Consumer<FilterState> {
            when (it) {
                FilterState.Loading -> {
                    requireView().findViewById<FrameLayout>(ViewIds.buttonOkContainer).visibility = View.GONE
                    requireView().findViewById<MaterialButton>(ViewIds.buttonClear).visibility = View.GONE
                }
                FilterState.Idle -> {
                    requireView().findViewById<FrameLayout>(ViewIds.buttonOkContainer).visibility = View.VISIBLE
                    requireView().findViewById<ProgressBar>(ViewIds.progressBarButtonLoading).visibility = View.VISIBLE
                    requireView().findViewById<MaterialButton>(ViewIds.buttonOk).visibility = View.GONE
                }
                is FilterState.Failure -> {
                    requireView().findViewById<FrameLayout>(ViewIds.buttonOkContainer).visibility = View.VISIBLE
                    requireView().findViewById<ProgressBar>(ViewIds.progressBarButtonLoading).visibility = View.GONE
                    requireView().findViewById<MaterialButton>(ViewIds.buttonOk).visibility = View.VISIBLE
                    requireView().findViewById<MaterialButton>(ViewIds.buttonOk).isEnabled = false
                    requireView().findViewById<MaterialButton>(ViewIds.buttonOk).text = requireContext().getString(R.string.impressions_filters_show_count, 0)
                    getString(R.string.impressions_filters_connection_lost).showErrorMessage()
                    requireView().findViewById<MaterialButton>(ViewIds.buttonClear).visibility = View.VISIBLE
                }
                is FilterState.Progress2 -> {
                    requireView().findViewById<FrameLayout>(ViewIds.buttonOkContainer).visibility = View.VISIBLE
                    requireView().findViewById<ProgressBar>(ViewIds.progressBarButtonLoading).visibility = View.GONE
                    // A count of 0 leaves OK visible but disabled and labelled with 0; a count of
                    // 12 enables it with 12 in the label.
                    val count = it.value
                    requireView().findViewById<MaterialButton>(ViewIds.buttonOk).isEnabled = count > 0
                    requireView().findViewById<MaterialButton>(ViewIds.buttonOk).visibility = View.VISIBLE
                    requireView().findViewById<MaterialButton>(ViewIds.buttonOk).text = requireContext().getString(R.string.impressions_filters_show_count, count)
                    requireView().findViewById<MaterialButton>(ViewIds.buttonClear).visibility = View.VISIBLE
                }
            }
        })

        vm.getSelectedFilters().bindStateFn {
            // setSelectedFilters also emits through blocks, so a selection coming from the view
            // model re-triggers the filter results bound above.
            filtersBlockListAdapter.setSelectedFilters(it)
        }

        vm.getResultCount().bindObservableFn {
            // The picked-amount badge is hidden at 0; at 3 it is shown with the text "3".
            requireView().findViewById<AppCompatTextView>(ViewIds.textViewFiltersPickedAmount).visibility = if (it > 0) View.VISIBLE else View.GONE
            requireView().findViewById<AppCompatTextView>(ViewIds.textViewFiltersPickedAmount).text = it.toString()
        }
    }

    override fun initViews(view: View) {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerFiltersBlocks).adapter = filtersBlockListAdapter
        requireView().findViewById<RecyclerView>(ViewIds.recyclerFiltersBlocks).layoutManager = LinearLayoutManager(requireContext())

        subscribeSource(requireView().findViewById<MaterialButton>(ViewIds.buttonOk).clicks()) {
            // Publishes the adapter's live list, not a snapshot, then closes the parent sheet if
            // it is a DismissibleDialog.
            filtersSelectionCallbacks.selectionRelay.accept(filtersBlockListAdapter.getSelectedFilters())
            (parentFragment as? DismissibleDialog)?.dismiss()
        }

        subscribeSource(requireView().findViewById<MaterialButton>(ViewIds.buttonClear).clicks()) {
            // Clears in place and re-emits through blocks, so the emptied selection reaches the
            // view model's filter results trigger.
            filtersBlockListAdapter.clearSelection()
        }
    }
}
