package ru.cynetro.syrovel.presentation.operations.balanceDiffDetails

import android.view.View
import com.airbnb.epoxy.EpoxyRecyclerView
import app.analytics3.BaseVmFragment
import javax.inject.Inject
import ru.cynetro.syrovel.domain.entities.BalanceDiffDetails
import ru.melrano.syrovel.R
import ru.melrano.syrovel.R.id as ViewIds

/**
 * Lists the balance-diff details passed in the arguments and forwards terms clicks to the view
 * model.
 */
class BalanceDiffDetailsFragment : BaseVmFragment<BalanceDiffDetailsViewModel>() {

    val viewCache = mutableMapOf<Int, View>()

    /**
     * Cached views belong to one view hierarchy; clearing after onDestroyView stops stale views from being
     * returned.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun isAnalyticsEnabled(): Boolean = false
    override fun getAnalyticsEventName(): String = BalanceDiffDetailsFragment::class.java.simpleName

    private val balanceDiffDetailsViewModel: BalanceDiffDetailsViewModel by lazy {
        provideViewModel(BalanceDiffDetailsViewModel::class.java)
    }

    private val layoutId = R.layout.fragment_balance_diff_details

    @Inject
    lateinit var balanceDiffDetailController: BalanceDiffDetailController

    override fun initViews(view: View) {
        (findViewCached(ViewIds.recyclerView) as EpoxyRecyclerView).adapter = balanceDiffDetailController.adapter
    }

    // Looks up a view in the fragment's root view, caching only views that were found.
    fun findViewCached(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            // When getView() is null nothing is found and nothing is cached.
            view = getView()?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override val viewModel: BalanceDiffDetailsViewModel
        get() = balanceDiffDetailsViewModel

    override fun onAttach(vm: BalanceDiffDetailsViewModel) {
        // A missing or non-list argument returns early: no adapter, no rows and no terms binding.
        val details = arguments?.getSerializable(BALANCE_DIFF_DETAILS_KEY) as? List<BalanceDiffDetails>
            ?: return
        (findViewCached(ViewIds.recyclerView) as EpoxyRecyclerView).adapter = balanceDiffDetailController.adapter
        balanceDiffDetailController.consumeDetails().accept(details)
        balanceDiffDetailController.termsClicks.bindTrigger(viewModel.termsClicks)
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    companion object {

        private const val BALANCE_DIFF_DETAILS_KEY = "balance_diff_details"
        fun newInstance(balanceDiffDetails: List<BalanceDiffDetails>) =
            BalanceDiffDetailsFragment().apply {
                // The list is stored under BALANCE_DIFF_DETAILS_KEY and read back under that key
                // in setupViewModel.
                arguments = androidx.core.os.bundleOf(BALANCE_DIFF_DETAILS_KEY to balanceDiffDetails)
            }

    }

}
