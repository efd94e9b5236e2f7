/*
 * Shows a screen of filter tags and a sort label, passes the user's choices to
 * GiftCertificatesViewModel2 and reports them to the parent GiftCertificatesFilterSheet.
 * onViewCreated fills the adapter and the sort field from the arguments. onAttach then connects
 * the streams. Tag clicks are debounced into filtersInput. Each filtersCountEvent toggles the
 * footer and sends the selected tags to the parent. certificatesResult sets the Show button's text
 * and loading state. The sort sheet's callback updates the view model and the parent. onAttach
 * reads filtersAdapter and view, so it must run after onViewCreated.
 */
package giftCertificates.filters

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import ru.cynetro.syrovel.domain.entities.giftCertificates.Filter
import ru.cynetro.syrovel.domain.entities.giftCertificates.GiftCertificatesBlockType
import ru.cynetro.syrovel.domain.entities.giftCertificates.GiftCertificatesSort
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.melrano.syrovel.R

/**
 * Filter and sort screen hosted inside GiftCertificatesFilterSheet. Every parentFragment
 * cast here throws if it is hosted anywhere else.
 */
class GiftCertificatesFiltersFragment : BaseVmFragment<GiftCertificatesViewModel2>() {

    companion object {
        /**
         * The bundle keys must match the ones onViewCreated reads back. A null sortField is
         * allowed and later falls back to PRICE_ASC.
         */
        fun newInstance(filters: List<Filter>, sortField: GiftCertificatesSort.FieldsSort?): GiftCertificatesFiltersFragment {
            return GiftCertificatesFiltersFragment().apply {
                arguments = bundleOf("filters" to filters, "SORT_TYPE" to sortField)
            }
        }
    }

    /**
     * Created lazily, on the first access to viewModel.
     */
    override val viewModel by lazy { createViewModel(GiftCertificatesViewModel2::class.java) }

    override fun getLayoutId() = R.layout.fragment_gift_certificates_filters
    override fun getScreenName(): String = "GiftCertificatesFiltersFragment"
    override fun getAnalyticsEventName(): String = "Gift Certificates Filters"

    /**
     * Assigned in onViewCreated; any access before that throws.
     */
    lateinit var filtersAdapter: FilterAdapter
    private var sortBottomSheet: GiftCertificatesSortSheet? = null
    /**
     * Cached so the SUCCESS load state can restore the Show label after LOADING blanks it.
     */
    private var showButtonText = ""

    override fun initViews(view: View) {
        // Lays the tag chips out in rows, aligned from the left.
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.justifyContent = JustifyContent.FLEX_START
        view.findViewById<RecyclerView>(R.id.rvFilterTags).layoutManager = layoutManager
    }

    //region Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filtersAdapter = FilterAdapter()
        view.findViewById<RecyclerView>(R.id.rvFilterTags).adapter = filtersAdapter
        // Tags with a null or empty name are dropped. The cast fails if the "filters" argument is
        // absent.
        filtersAdapter.setItems((arguments?.getSerializable("filters") as List<Filter>).filter { !it.name.isNullOrEmpty() })
        // The safe cast gives null for a missing or different value, so PRICE_ASC becomes the
        // default.
        val sortField = arguments?.getSerializable("SORT_TYPE") as? GiftCertificatesSort.FieldsSort
            ?: GiftCertificatesSort.FieldsSort.PRICE_ASC
        viewModel.sortField = sortField
        showSortLabel(sortField)
    }
    //endregion

    override fun onAttach(viewModel: GiftCertificatesViewModel2) {
        with(viewModel) {
            // A count of zero or less hides the badge, the Show button and Reset. In both branches
            // the parent gets the adapter's currently selected items, not a value taken from the
            // event.
            filtersCountEvent.bindObservableFn {
                if (it > 0) {
                    showFilterCount(it)
                } else {
                    hideFooter()
                }
                (parentFragment as GiftCertificatesFilterSheet).applyFilters(filtersAdapter.items.filter { f -> f.isSelected })
            }

            with(filtersInput.consumer) {
                // Устанавливаем первое значение, когда вьюмодель еще не получила изменений
                accept(filtersAdapter.selectedItems)
            }

            // Each click disables Show at once. The debounce then sends one selection after a
            // second with no clicks. For example, three clicks 300 ms apart produce a single
            // emission 1000 ms after the third. Show is enabled again only by the SUCCESS state.
            filtersAdapter.clicks
                .map { view!!.findViewById<MaterialButton>(R.id.btnShow).isEnabled = false }
                .debounce(1000, TimeUnit.MILLISECONDS)
                .subscribeTo { filtersInput.consumer.accept(filtersAdapter.selectedItems) }

            // Reset clicks only trigger applyRequests; any clearing arrives later through
            // closeEvent.
            view!!.findViewById<TextView>(R.id.textViewReset).clicks().bindTrigger(applyRequests)

            // Clears the selection, resets the sort and hides the footer. It then sends the parent
            // an empty filter list, so the parent ends with no filters and no sort.
            closeEvent.bindObservableFn {
                filtersAdapter.clearSelection()
                applyInitialState(viewModel)
                hideFooter()
                (parentFragment as GiftCertificatesFilterSheet).applyFilters(listOf())
            }

            // Show only dismisses the parent sheet, because filters and sort have already been
            // passed up as they changed.
            view!!.findViewById<MaterialButton>(R.id.btnShow).setOnClickListener(::onShowClick)

            // first throws if the result has no OFFER_BLOCK block. The label counts that block's
            // items, so 12 items are formatted into the string with 12.
            certificatesResult.getData().bindStateFn {
                it.blocks.first { block -> block.blockType == GiftCertificatesBlockType.OFFER_BLOCK }.let { block ->
                    val offerSize = block.items.size
                    showButtonText =
                        String.format(getString(R.string.gift_certificates_filters_show_formatted, offerSize))
                }

                view!!.findViewById<MaterialButton>(R.id.btnShow).text = showButtonText
            }

            // Each load state goes through blocksStateSubject to onButtonStateChanged.
            certificatesResult.state.bindStateConsumer(blocksStateSubject)
            certificatesResult.error.bindObservableFn { errorManager.sendError(MetricaErrorSignature.giftCertificatesFiltersFragmentGiftCertificatesBlocksResult, it) }

            // throttleFirst lets the first tap open the sort sheet and ignores further taps for
            // one second, so sheets cannot stack up.
            view!!.findViewById<AppCompatTextView>(R.id.textViewChooseSort).clicks().throttleFirst(1000, TimeUnit.MILLISECONDS).bindConsumer(sortDialogConsumer)
        }
    }

    /**
     * Each of the three known sorts gets its own label. Any other value hides the label and sets
     * its text to null; nothing here makes it visible again.
     */
    private fun showSortLabel(sortField: GiftCertificatesSort.FieldsSort) {
        view!!.findViewById<AppCompatTextView>(R.id.textViewChooseSort).text = when (sortField) {
            GiftCertificatesSort.FieldsSort.PRICE_ASC -> getString(R.string.gift_certificates_filters_sort_price_asc)
            GiftCertificatesSort.FieldsSort.PRICE_DESC -> getString(R.string.gift_certificates_filters_sort_price_desc)
            GiftCertificatesSort.FieldsSort.END_SALE -> getString(R.string.gift_certificates_filters_sort_end_sale)
            else -> {
                view!!.findViewById<AppCompatTextView>(R.id.textViewChooseSort).visibility = View.GONE
                null
            }
        }
    }

    //region Sorts
    private val sortDialogConsumer = Consumer<Unit> {
        // Each tap builds a new sheet seeded with the view model's current sortField.
        sortBottomSheet = null
        sortBottomSheet = GiftCertificatesSortSheet.newInstance(viewModel.sortField)
        // The callback stores the sort and updates the label and direction in the view model. It
        // then tells the parent and dismisses the sheet.
        sortBottomSheet?.let { sheet ->
            sheet.callback = { fieldSortType ->
                viewModel.sortField = fieldSortType
                val sort = GiftCertificatesSort(fieldSortType)

                showSortLabel(fieldSortType)

                viewModel.sortDirection = sort.getDirectionSort()
                // Передаем родительскому диалогу выбранную сортировку
                (parentFragment as GiftCertificatesFilterSheet).applySort(sort)
                sheet.dismiss()
            }
            // Shown through childFragmentManager, so the sheet belongs to this fragment rather
            // than to the parent.
            sheet.show(childFragmentManager, "GiftCertificatesSortBottomSheetDialog")
        }
    }
    //endregion

    private val blocksStateSubject = Consumer<BaseViewModel.LoadState> { onButtonStateChanged(it) }

    /**
     * The local sort goes back to PRICE_ASC while the parent receives null, meaning no sort.
     */
    private fun applyInitialState(filtersViewModel: GiftCertificatesViewModel2) = with(filtersViewModel) {
        sortField = GiftCertificatesSort.FieldsSort.PRICE_ASC
        showSortLabel(sortField)
        (parentFragment as GiftCertificatesFilterSheet).applySort(null)
    }

    /**
     * Shows the badge together with the footer controls; hideFooter hides the same three views.
     */
    private fun showFilterCount(count: Int) {
        view!!.findViewById<TextView>(R.id.textViewFiltersCount).text = count.toString()
        view!!.findViewById<TextView>(R.id.textViewFiltersCount).visibility = View.VISIBLE
        view!!.findViewById<FrameLayout>(R.id.layoutButtonShow).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.textViewReset).visibility = View.VISIBLE
    }

    private fun hideFooter() {
        view!!.findViewById<FrameLayout>(R.id.layoutButtonShow).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.textViewReset).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.textViewFiltersCount).visibility = View.GONE
    }

    private fun onShowClick(v: View) {
        (parentFragment as GiftCertificatesFilterSheet).dismiss()
    }

    /**
     * LOADING disables Show, blanks its text and shows its spinner. SUCCESS enables it with the
     * cached text and hides both progress views. FAILURE leaves it disabled with the plain label.
     * A null or any other state changes nothing.
     */
    private fun onButtonStateChanged(state: BaseViewModel.LoadState?) {
        when (state) {
            BaseViewModel.LoadState.LOADING -> {
                view!!.findViewById<MaterialButton>(R.id.btnShow).apply {
                    isEnabled = false
                    text = ""
                }
                view!!.findViewById<ProgressBar>(R.id.pbButton).visibility = View.VISIBLE
            }

            BaseViewModel.LoadState.SUCCESS -> {
                view!!.findViewById<MaterialButton>(R.id.btnShow).apply {
                    isEnabled = true
                    text = showButtonText
                }
                view!!.findViewById<ProgressBar>(R.id.pbButton).visibility = View.GONE
                view!!.findViewById<FrameLayout>(R.id.layoutProgressBar).visibility = View.GONE
            }

            BaseViewModel.LoadState.FAILURE -> {
                view!!.findViewById<MaterialButton>(R.id.btnShow).apply {
                    isEnabled = false
                    text = getString(R.string.gift_certificates_filters_show)
                }
                view!!.findViewById<ProgressBar>(R.id.pbButton).visibility = View.GONE
                view!!.findViewById<FrameLayout>(R.id.layoutProgressBar).visibility = View.GONE
            }

            else -> Unit
        }
    }
}
