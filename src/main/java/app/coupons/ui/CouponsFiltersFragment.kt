/*
 * Drives the filter list inside the filters bottom sheet. onViewCreated reads the filters and
 * currency toggles from the arguments into a FilterAdapter, and onAttach wires that adapter to
 * CouponsViewModel2. After each burst of chip clicks settles, the selected filters and current
 * currency toggles go to the view model, whose count, data and load-state streams update the reset
 * link, the count badge and the show button. Every count update and every reset forwards the
 * selection to the parent CouponsFiltersSheetDialog through applyFilters. adapterCoupons,
 * filtersCurrency and buttonText are shared across these callbacks.
 */
package app.coupons.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.button.MaterialButton
import java.util.concurrent.TimeUnit
import ru.cynetro.syrovel.domain.entities.Search
import ru.cynetro.syrovel.domain.entities.coupons.CurrencyToggle
import ru.melrano.syrovel.R
import io.reactivex.functions.Consumer
import com.jakewharton.rxbinding3.view.clicks

/**
 * Filter list shown inside the filters bottom sheet. The parent fragment must be a CouponsFiltersSheetDialog,
 * or the casts below throw ClassCastException.
 */
class CouponsFiltersFragment : BaseVmFragment<CouponsViewModel2>() {

    /**
     * Created on first access, which is the first read of viewModel.
     */
    private val filtersViewModel by lazy { createViewModel(CouponsViewModel2::class.java) }
    lateinit var adapterCoupons: FilterAdapter
    lateinit var filtersCurrency: List<CurrencyToggle>
    /**
     * Holds the last formatted show label, so the SUCCESS load state can restore it after LOADING
     * has blanked the button.
     */
    private var buttonText = ""

    override val viewModel: CouponsViewModel2 get() = filtersViewModel

    /**
     * Reads adapterCoupons and filtersCurrency, so onViewCreated must have run first, or the
     * lateinit access throws UninitializedPropertyAccessException.
     */
    override fun onAttach(viewModel: CouponsViewModel2) {

        viewModel.filterCount.bindObservableFn {
            // A count of 0 hides the badge, the reset link and the show button, while a count of 3
            // shows "3" and reveals them. The selection is forwarded to the dialog on every
            // update, zero included.
            if (it > 0) displayFiltersCount(it) else hideFilterViews()
            (parentFragment as CouponsFiltersSheetDialog).applyFilters(Pair(adapterCoupons.filters.filter { it.isSelected }, filtersCurrency))
        }

        // Pushes the starting selection once, before any click arrives.
        viewModel.filtersAndToggles.consumer.accept(Pair(adapterCoupons.getSelectedFilters(), filtersCurrency))
        // The show button stays disabled until the new count arrives
        val clicks = adapterCoupons.clicks
            .map { requireView().findViewById<MaterialButton>(R.id.buttonShow).isEnabled = false }
            .debounce(1000L, TimeUnit.MILLISECONDS)
        clicks.subscribeTo { viewModel.filtersAndToggles.consumer.accept(Pair(adapterCoupons.getSelectedFilters(), filtersCurrency)) }

        val reset = requireView().findViewById<TextView>(R.id.textViewReset)

        reset.clicks().bindTrigger(viewModel.reloadTrigger)

        // Clears the adapter's selection before forwarding it, so the dialog receives the
        // selection as it stands after the reset rather than the old one.
        viewModel.reloadEvents.bindObservableFn {
            adapterCoupons.resetFilters()
            hideFilterViews()
            (parentFragment as CouponsFiltersSheetDialog).applyFilters(Pair(adapterCoupons.filters.filter { it.isSelected }, filtersCurrency))
        }

        requireView().findViewById<MaterialButton>(R.id.buttonShow).setOnClickListener { onShowButtonClick(it) }

        // Each result rebuilds the label from totalCount and replaces filtersCurrency, so later
        // pushes carry the newest toggles.
        viewModel.couponBlocks.getData().bindStateFn {
            buttonText = String.format(
                getString(R.string.main_coupon_filters_show_formatted, it.second.totalCount)
            )
            requireView().findViewById<MaterialButton>(R.id.buttonShow).text = buttonText
            filtersCurrency = it.second.currencyToggle
        }

        viewModel.couponBlocks.state.bindStateConsumer(loadStateObserver)
    }

    private fun onShowButtonClick(view: View) {
        (parentFragment as CouponsFiltersSheetDialog).dismiss()
    }

    /**
     * Initialized at construction, so it already exists when onAttach passes it on. FAILURE keeps
     * the button disabled and shows the unformatted label, and INITIAL changes nothing.
     */
    private val loadStateObserver = Consumer<BaseViewModel.LoadState> {
        when (it) {
            BaseViewModel.LoadState.LOADING -> {
                requireView().findViewById<MaterialButton>(R.id.buttonShow).apply {
                    isEnabled = false
                    text = ""
                }
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
            }
            BaseViewModel.LoadState.SUCCESS -> {
                requireView().findViewById<MaterialButton>(R.id.buttonShow).apply {
                    isEnabled = true
                    text = buttonText
                }
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            }
            BaseViewModel.LoadState.FAILURE -> {
                requireView().findViewById<MaterialButton>(R.id.buttonShow).apply {
                    isEnabled = false
                    text = getString(R.string.main_coupon_filters_show)
                }
                requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
            }
            BaseViewModel.LoadState.INITIAL -> Unit
        }
    }

    private fun hideFilterViews() {
        requireView().findViewById<FrameLayout>(R.id.layoutButtonShow).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.textViewReset).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.textViewFiltersCount).visibility = View.GONE
    }

    private fun displayFiltersCount(count: Int) {
        requireView().findViewById<TextView>(R.id.textViewFiltersCount).apply {
            text = count.toString()
            visibility = View.VISIBLE
        }
        requireView().findViewById<FrameLayout>(R.id.layoutButtonShow).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.textViewReset).visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapterCoupons = FilterAdapter()
        view.findViewById<RecyclerView>(R.id.filters_list).adapter = adapterCoupons
        @Suppress("UNCHECKED_CAST")
        val pair = (arguments?.getSerializable("filters") as Pair<List<Search.Filter>, List<CurrencyToggle>>)
        filtersCurrency = pair.second
        // Filters with a null or empty title never reach the adapter.
        adapterCoupons.updateFilters(pair.first.filter { !it.title.isNullOrEmpty() })
    }

    override fun getLayoutId(): Int = R.layout.fragment_common_filters

    override fun initViews(view: View) {
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexDirection = 0
        layoutManager.justifyContent = 0
        view.findViewById<RecyclerView>(R.id.filters_list).layoutManager = layoutManager
    }

    override fun getScreenName() = "CouponsFiltersFragment"

    override fun getAnalyticsEventName() = "Coupons Filters"

    companion object {

        fun newInstance(filters: Pair<List<Search.Filter>, List<CurrencyToggle>>): CouponsFiltersFragment {
            val couponsFiltersFragment = CouponsFiltersFragment()
            // Stored under the same key that onViewCreated reads back.
            couponsFiltersFragment.arguments = (bundleOf(
                "filters" to filters
            ))
            return couponsFiltersFragment
        }
    }
}
