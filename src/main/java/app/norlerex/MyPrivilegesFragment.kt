/*
 * Shows a screen of privilege blocks in a vertical RecyclerView and keeps it in sync with
 * MyPrivilegesViewModel. newInstance may put a TooltipData in the arguments. onCreate reads it,
 * and onViewCreated shows it once and then clears it. initViews sets up the app bar, the list and
 * the no-internet retry button. onAttach links the adapter's events to the view model and
 * subscribes to its streams: screen data fills the title and list, cat items and completed tasks
 * open sheets, and progress controls the welcome dialog. Load states switch between shimmer and
 * list, while the error stream chooses which error view to show.
 */
package app.norlerex

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.BaseVmFragment
import cat.info.CatInfoSheet
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer
import app.navigation.NavigationScreen
import ru.melrano.syrovel.R.id as ViewIds
import ru.cynetro.syrovel.domain.entities.CatItem
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.TaskCompleted
import ru.cynetro.syrovel.presentation.views.TooltipView
import ru.melrano.syrovel.R
import app.deeplink.toFeatureScreen
import app.support.bindToolbarAlpha
import app.support.setCustomError
import app.privileges.sheet.PrivilegeTaskSheet
import app.brivozo.tooltip.TooltipData
import welcome.WelcomeData
import norlerex.MyPrivilegesViewModel as PrivilegesPresenter
import welcome.WelcomeDialog

class MyPrivilegesFragment : BaseVmFragment<PrivilegesPresenter>() {

    companion object Factory {
        private const val TOOLTIP_DATA_PARAM = "TOOLTIP_DATA_PARAM"

        /**
         * Arguments are set only when a tooltip is given, so without one onCreate finds no bundle
         * and reads null. The fragment is returned wrapped by toFeatureScreen.
         */
        fun newInstance(tooltipData: TooltipData? = null): NavigationScreen {
            val fragment = MyPrivilegesFragment()
            if (tooltipData != null) {
                fragment.arguments = bundleOf(TOOLTIP_DATA_PARAM to tooltipData)
            }
            return fragment.toFeatureScreen()
        }
    }

    /**
     * Lazy, so obtainViewModel runs on first access rather than at construction.
     */
    override val viewModel: PrivilegesPresenter by lazy { obtainViewModel(PrivilegesPresenter::class.java) }

    private val tag = "NorleRexFragment"
    /**
     * Holds the tooltip between onCreate and onViewCreated; it is cleared after the first display
     * so a later onViewCreated on the same instance does not show it again.
     */
    private var tooltipData: TooltipData? = null
    private val blocksAdapter = NorleRexAdapter()

    /**
     * Each dialog reference is kept so that showing a new one can first dismiss the previous one.
     */
    private var welcomeDialog: WelcomeDialog? = null
    private var catDialog: CatInfoSheet? = null
    private var taskDialog: PrivilegeTaskSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null when the key is absent or holds another type.
        tooltipData = arguments?.getSerializable(TOOLTIP_DATA_PARAM) as? TooltipData
    }

    override fun getAnalyticsEventName() = tag

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tooltip waits until here because showTooltip needs requireView().
        if (null != tooltipData) {
            showTooltip(tooltipData!!)
        }
        tooltipData = null
    }

    override fun initViews(view: View) {
        view.findViewById<AppBarLayout>(ViewIds.appBarLayout).bindToolbarAlpha(
                view.findViewById(ViewIds.titleText),
                true,
                Color.BLACK
        )
        view.findViewById<RecyclerView>(ViewIds.privilegesBlocksRecyclerView).adapter = blocksAdapter
        view.findViewById<RecyclerView>(ViewIds.privilegesBlocksRecyclerView).layoutManager = LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false)
        view.findViewById<MaterialButton>(ViewIds.buttonNoInternetRetry).setOnClickListener { onRetryClick(it) }
    }

    override fun onAttach(vm: PrivilegesPresenter) {
        super.onAttach(vm)
        requireView().findViewById<Toolbar>(ViewIds.toolbar)
            .navigationClicks()
            .bindTo(refreshListener)

        // Events emitted by the list adapter are bound to the view model's events stream.
        blocksAdapter.uiEvents.bindTrigger(vm.events)

        vm.catItems.bindObservableFn { showCatDialog(it) }

        vm.taskCompleted.bindObservableFn { showTaskDialog(it) }

        // Every screen-data state replaces both the header text and the whole item list.
        vm.privilegesScreenData.getData().bindStateFn {

            requireView().findViewById<AppCompatTextView>(ViewIds.titleText).text = it.screenHeader

            blocksAdapter.setItems(it.privsItems)
        }

        // Error events reuse the same tooltip view as the launch tooltip.
        vm.errorEvents.bindObservableFn(::showTooltip)

        vm.navigationCommands.bindStateFn(::showWelcomeDialog)

        vm.textMessages.bindObservableFn(::openUrl)

        // Every progress value turns off touch-dismiss on the welcome dialog, but only true also
        // dismisses it. Touch-dismiss is turned back on in the dialog's own callback.
        vm.progressVisible.bindObservableFn {
            welcomeDialog?.setDismissOnTouch(false)
            when (it) {
                true -> welcomeDialog?.dismiss()
                else -> {}
            }
        }

        // Load states only switch the shimmer, the list and the no-internet view. The error views
        // are handled by the error subscriber below.
        vm.privilegesScreenData.state.bindStateConsumer(loadStateObserver)

        // Both error texts are set first, then one branch picks the view. With noInternetError,
        // only the no-internet view appears. With HTTP 422 plus an indication, the custom error
        // and retry button appear. Otherwise the generic error, retry wrapper and button appear,
        // and the button is relabelled return_back and bound to refreshListener.
        vm.privilegesScreenData.error.bindObservableFn {ex ->
            requireView().findViewById<View>(ViewIds.viewError).findViewById<TextView>(ViewIds.errorTitle).setText(ru.melrano.syrovel.R.string.screen_loading_error_title_privs)
            requireView().findViewById<View>(ViewIds.viewError).findViewById<TextView>(ViewIds.errorText).setText(ru.melrano.syrovel.R.string.screen_loading_error_text_privs)
            if (ex.noInternetError) {
                requireView().findViewById<View>(ViewIds.viewNoInternetError).visibility = View.VISIBLE
            } else if (ex.indication != null && ex.httpCode == 422) {
                requireView().findViewById<View>(ViewIds.viewError).apply {
                    visibility = View.VISIBLE
                    setCustomError(ex.indication)
                }
                requireView().findViewById<MaterialButton>(ViewIds.buttonRetry).visibility = View.VISIBLE
            } else {
                requireView().findViewById<View>(ViewIds.viewError).visibility = View.VISIBLE
                requireView().findViewById<FrameLayout>(ViewIds.viewRetryWrapper).visibility = View.VISIBLE
                val backButton = requireView().findViewById<MaterialButton>(ViewIds.buttonRetry).apply{
                    visibility = View.VISIBLE
                }
                backButton.clicks().bindTo(refreshListener)
                backButton.setText(ru.melrano.syrovel.R.string.return_back)
            }

            val title = requireView().findViewById<AppCompatTextView>(ViewIds.titleText)
            // An empty title means no screen data has arrived yet, so the app bar is collapsed and
            // the default title is shown.
            if (title.text.isNullOrEmpty()) {
                val appBar = requireView().findViewById<AppBarLayout>(ViewIds.appBarLayout)
                appBar.setExpanded(false)
                title.setText(R.string.my_priv_title)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_my_priv

    private fun showCatDialog(catInfo: CatItem) {
        // Any sheet still held is dismissed before a new one replaces the reference, so only the newest
        // sheet is tracked.
        catDialog?.dismiss()
        catDialog = CatInfoSheet.newInstance(catInfo)
        catDialog?.show(parentFragmentManager,CatInfoSheet::class.java.name)
    }

    /**
     * Follows the same dismiss-then-replace pattern as the cat sheet, tracking only the newest
     * task sheet.
     */
    private fun showTaskDialog(taskCompleted: TaskCompleted) {
        taskDialog?.dismiss()
        taskDialog = PrivilegeTaskSheet.newInstance(taskCompleted)
        taskDialog?.show(parentFragmentManager,PrivilegeTaskSheet::class.java.name)
    }

    private fun showTooltip(data: TooltipData) {
        val tipView = requireView().findViewById<TooltipView>(ViewIds.tooltip)
        tipView.setIcon(data.iconRes)
        // Only the icon and the message come from the data; every other argument is fixed.
        tipView.show(null, 3L, data.message, null, true, null, null)
    }

    /**
     * The dialog's callback re-enables touch-dismiss and forwards a WelcomeClick carrying the same
     * data to the view model. It reads welcomeDialog at call time, so it acts on whichever dialog
     * is current.
     */
    private fun showWelcomeDialog(data: WelcomeData) {
        welcomeDialog?.dismiss()
        welcomeDialog = WelcomeDialog.newInstance(data) {
            welcomeDialog?.setDismissOnTouch(true)
            viewModel.events.accept(WelcomeClick(data))
        }
        welcomeDialog?.show(parentFragmentManager, WelcomeDialog::class.java.name)
    }

    /**
     * The getter builds a new Consumer on each access that delegates to applyLoadState.
     */
    private val loadStateObserver: Consumer<BaseViewModel.LoadState?>
        get() = Consumer{applyLoadState(it)}

    /**
     * LOADING hides the no-internet view, shows the shimmer and hides the list. SUCCESS swaps the
     * shimmer for the list. FAILURE hides both, leaving the error views to the error subscriber.
     * Null and any other state change nothing. No state here hides viewError.
     */
    private fun applyLoadState(loadState: BaseViewModel.LoadState?) {
        when (loadState) {
            BaseViewModel.LoadState.SUCCESS -> {
                requireView().findViewById<ShimmerFrameLayout>(ViewIds.viewLoading).visibility = View.GONE
                requireView().findViewById<RecyclerView>(ViewIds.privilegesBlocksRecyclerView).visibility = View.VISIBLE
            }
            BaseViewModel.LoadState.LOADING -> {
                requireView().findViewById<View>(ViewIds.viewNoInternetError).visibility = View.GONE
                requireView().findViewById<ShimmerFrameLayout>(ViewIds.viewLoading).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(ViewIds.privilegesBlocksRecyclerView).visibility = View.GONE
            }
            BaseViewModel.LoadState.FAILURE -> {
                requireView().findViewById<ShimmerFrameLayout>(ViewIds.viewLoading).visibility = View.GONE
                requireView().findViewById<RecyclerView>(ViewIds.privilegesBlocksRecyclerView).visibility = View.GONE
            }
            else -> {}
        }
    }

    /**
     * Bound to the no-internet retry button; reloads the screen through loadInitialData, and the
     * view argument is ignored.
     */
    private fun onRetryClick(@Suppress("UNUSED_PARAMETER") v: View) {
        viewModel.loadInitialData()
    }
}
