/*
 * Shows a list of balance-difference details that arrives through the fragment arguments.
 * newInstance stores the list in the bundle. onAttach reads it back, gives the controller's
 * adapter to the recycler view and pushes the list into the controller. It also forwards terms
 * clicks to the view model's clicks relay. balanceDiffDetailController must be assigned before
 * initViews or onAttach run, because both read it.
 */
package ru.cynetro.syrovel.presentation.ecoSystem.operations.balanceDiffDetails

import android.view.View
import app.analytics3.BaseVmFragment
import com.airbnb.epoxy.EpoxyRecyclerView
import androidx.core.os.bundleOf
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.BalanceDiffDetails
import ru.melrano.syrovel.R
import ru.melrano.syrovel.R.id as ViewIds

class BalanceDiffDetailFragment :
    BaseVmFragment<BalanceDiffDetailViewModel>() {
    override fun initViews(view: View) {
        requireView().findViewById<EpoxyRecyclerView>(ViewIds.recyclerView).adapter =
            balanceDiffDetailController.adapter
    }

    override fun getAnalyticsEventName(): String {
        return BalanceDiffDetailFragment::class.java.simpleName
    }

    override fun isAnalyticsEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int = R.layout.fragment_balance_diff_details_es

    override val viewModel: BalanceDiffDetailViewModel
        get() = lazyViewModel

    override fun onAttach(vm: BalanceDiffDetailViewModel) {
        // Nothing is shown when the argument is missing or is not a List. The elements are cast
        // without a check, so a list of another type fails only when an element is read as
        // BalanceDiffDetails.
        arguments?.getSerializable(ARG_BALANCE_DIFF_DETAILS)?.let { serializable ->
            (serializable as? List<*>)?.let { list ->
                requireView().findViewById<EpoxyRecyclerView>(ViewIds.recyclerView).adapter =
                    balanceDiffDetailController.adapter
                balanceDiffDetailController.consumeDetails().accept(
                    list as List<BalanceDiffDetails>
                )
                balanceDiffDetailController.termsClicks.bindTrigger(viewModel.clicks)
            }
        }
    }

    lateinit var balanceDiffDetailController: BalanceDiffDetailController

    /**
     * This is created on first access, so provideViewModel runs at most once per fragment
     * instance.
     */
    private val lazyViewModel by lazy { provideViewModel(BalanceDiffDetailViewModel::class.java) }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val ARG_BALANCE_DIFF_DETAILS = "balance_diff_details"
        fun newInstance(
            balanceDiffDetails: List<BalanceDiffDetails>
        ): BalanceDiffDetailFragment =
            BalanceDiffDetailFragment().apply {
                arguments = bundleOf(
                    ARG_BALANCE_DIFF_DETAILS to balanceDiffDetails
                )
            }
    }
}
