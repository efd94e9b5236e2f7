/*
 * Shows a dialog whose two radio buttons switch one vertical list of services between accumulate
 * and spend entries. The view model owns which tab is selected and which items are listed.
 * Companion factories pack the starting tab and three boolean flags into arguments, and onShow
 * unpacks them into the view model's selectTab. onAttach wires the radio group's checked id into
 * tabClicks and adapter clicks into serviceClicks, then binds the services and selected-tab state
 * back to the adapter and radio group. Checking a button in selectTabInGroup fires the group's own
 * change events, so state updates also flow back into tabClicks.
 */
package allservices

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.BaseDialogFragment
import com.jakewharton.rxbinding3.widget.checkedChanges
import ru.melrano.syrovel.R.id as ViewIds
import ru.cynetro.syrovel.domain.entities.ServiceListItem
import ru.cynetro.syrovel.domain.entities.ServicesTabType
import ru.cynetro.syrovel.presentation.services.AllServicesDialogViewModel
import ru.melrano.syrovel.R

/**
 * Dialog with two radio tabs over one service list. The starting tab and which optional entries
 * appear come only from the arguments bundle, read back in onShow.
 */
class AllServicesDialogFragment : BaseDialogFragment<AllServicesDialogViewModel>() {

    companion object {
        private const val ARG_SELECTED_TAB = "ARG_SELECTED_TAB"
        private const val ARG_SHOW_LANBEZA = "ARG_SHOW_LANBEZA"
        private const val ARG_SHOW_TRANSFER = "ARG_SHOW_TRANSFER"
        private const val ARG_SHOW_SBERMILES = "ARG_SHOW_SBERMILES"

        /**
         * Accumulate instances always pass false for the Sbermiles flag, so only spend instances
         * can turn it on.
         */
        fun newAccumulateInstance(showLanbeza: Boolean, showTransfer: Boolean) =
            createInstance(ServicesTabType.ACCUMULATE, showLanbeza, showTransfer, false)

        fun newSpendInstance(showLanbeza: Boolean, showTransfer: Boolean, showSbermiles: Boolean) =
            createInstance(ServicesTabType.SPEND, showLanbeza, showTransfer, showSbermiles)

        /**
         * The ServicesTabType enum goes into the bundle as a Serializable, which onShow reads back
         * with getSerializable and a safe cast.
         */
        private fun createInstance(selectedTab: ServicesTabType, showLanbeza: Boolean, showTransfer: Boolean, showSbermiles: Boolean) =
            AllServicesDialogFragment().apply {
                arguments = bundleOf(
                    ARG_SELECTED_TAB to selectedTab,
                    ARG_SHOW_LANBEZA to showLanbeza,
                    ARG_SHOW_TRANSFER to showTransfer,
                    ARG_SHOW_SBERMILES to showSbermiles
                )
            }
    }

    override fun getLayoutId(): Int = R.layout.fragment_all_services

    override val viewModel: AllServicesDialogViewModel by lazy { provideViewModel(AllServicesDialogViewModel::class.java) }

    override fun getTheme(): Int = R.style.AllServicesDialogStyle

    override fun getAnalyticsScreenName(): String = AllServicesDialogFragment::class.java.simpleName

    /**
     * The adapter is created with the fragment, so bindViews and onAttach attach the same instance
     * and setItems reaches whichever recycler holds it.
     */
    private val servicesAdapter = ServicesAdapter()

    override fun bindViews(view: View) {
        view.findViewById<ImageButton>(ViewIds.closeButton).setOnClickListener(::onCloseClicked)

        val recycler = view.findViewById<RecyclerView>(ViewIds.servicesRecyclerView)
        val layoutManager = LinearLayoutManager(recycler.context, LinearLayoutManager.VERTICAL, false)
        recycler.layoutManager = layoutManager
        recycler.adapter = servicesAdapter
    }

    private fun onCloseClicked(view: View) = dismiss()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because of the safe calls in applyStatusBarColor, nothing happens here if the dialog or
        // its window is null.
        applyStatusBarColor(transparentColorRes)
    }

    override fun onAttach(viewModel: AllServicesDialogViewModel) {

        // checkedChanges emits the currently checked id on subscription and then each later
        // change. An empty group reports -1, which mapToTabType turns into NOTHING.
        requireView().findViewById<RadioGroup>(ViewIds.servicesRadioGroup).checkedChanges()
            .map { mapToTabType(it) }
            .bindTrigger(viewModel.tabClicks)

        val layoutManager = LinearLayoutManager(requireView().findViewById<RecyclerView>(ViewIds.servicesRecyclerView).context, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(ViewIds.servicesRecyclerView).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(ViewIds.servicesRecyclerView).adapter = servicesAdapter
        servicesAdapter.itemClicks.bindTrigger(viewModel.serviceClicks)

        // updateServices takes a nullable list, and a null empties the adapter.
        viewModel.servicesState.getData().bindStateFn(::updateServices)
        viewModel.selectedTabState.bindStateFn(::selectTabInGroup)
    }

    /**
     * Any id other than the two radio buttons, including -1 for no selection, maps to NOTHING.
     */
    private fun mapToTabType(@IdRes id: Int) = when (id) {
        R.id.accumulateRadioButton -> ServicesTabType.ACCUMULATE
        R.id.spendRadioButton -> ServicesTabType.SPEND
        else -> ServicesTabType.NOTHING
    }

    private fun updateServices(list: List<ServiceListItem>?) = servicesAdapter.setItems(list)

    /**
     * check(-1) clears the group, so NOTHING or null leaves no tab selected. That clear in turn
     * emits -1 through checkedChanges.
     */
    private fun selectTabInGroup(type: ServicesTabType?) {
        requireView().findViewById<RadioGroup>(ViewIds.servicesRadioGroup).apply {
            when (type) {
                ServicesTabType.ACCUMULATE -> check(R.id.accumulateRadioButton)
                ServicesTabType.SPEND -> check(R.id.spendRadioButton)
                else -> check(-1)
            }
        }
    }

    override fun onShow(viewModel: AllServicesDialogViewModel) {
        super.onShow(viewModel)
        // A missing or non-ServicesTabType value falls back to NOTHING. getBoolean already returns
        // false for a missing key, so each ?: false only covers a null arguments bundle.
        val type = arguments?.getSerializable(ARG_SELECTED_TAB) as? ServicesTabType ?: ServicesTabType.NOTHING
        val showLanbeza = arguments?.getBoolean(ARG_SHOW_LANBEZA) ?: false
        val showTransfer = arguments?.getBoolean(ARG_SHOW_TRANSFER) ?: false
        val showSbermiles = arguments?.getBoolean(ARG_SHOW_SBERMILES) ?: false
        viewModel.selectTab(type, showLanbeza, showTransfer, showSbermiles)
    }

    private val transparentColorRes = R.color.transparent

    private fun applyStatusBarColor(colorRes: Int) {
        dialog?.window?.apply {
            // clear FLAG_TRANSLUCENT_STATUS flag:
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // finally change the color
            statusBarColor = ContextCompat.getColor(requireContext(), colorRes)
        }
    }

}
