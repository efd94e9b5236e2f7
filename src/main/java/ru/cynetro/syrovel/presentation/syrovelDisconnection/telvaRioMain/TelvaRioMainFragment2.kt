/*
 * Runs the disconnection screen: a recycler list filled by telvaRioMainController, a disconnect
 * button, a progress layout and an error bottom sheet. In onAttach, toolbar, button and controller
 * clicks are fed to the view model's relays, and the view model's streams drive the controller,
 * the button state and the progress and content visibility. Each error event builds a fresh bottom
 * sheet whose buttons emit dismissSignal, and the subscriber to that signal closes the stored
 * errorDialog. telvaRioMainController must be assigned before initViews and onAttach run.
 */
package ru.cynetro.syrovel.presentation.syrovelDisconnection.telvaRioMain

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import app.deeplink.toFeatureScreen
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as Loadable
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.android.synthetic.main.bottom_sheet_error_common.view.*
import kotlinx.android.synthetic.main.fragment_bonus_disconnection_main.*
import kotlinx.android.synthetic.main.fragment_bonus_disconnection_main.view.*
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.melrano.syrovel.R
import com.jakewharton.rxbinding3.view.clicks
import view.binding.navigationClicks

class TelvaRioMainFragment2 : BaseVmFragment<TelvaRioViewModel>() {
    override fun getLayoutId() = R.layout.fragment_bonus_disconnection_main
    /**
     * Read by initViews, onAttach and stateConsumer; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var telvaRioMainController: TelvaRioMainController

    override val viewModel by lazy {
        provideViewModel(TelvaRioViewModel::class.java)
    }

    /**
     * Both sheet buttons push into this signal, and only the subscriber set up in onAttach
     * actually dismisses the dialog.
     */
    private val dismissSignal = observeEvents<Unit>()
    private var errorDialog: Dialog? = null

    override fun initViews(view: View) {
        view.recyclerView.adapter = telvaRioMainController.adapter
        // With no item animator, list updates from the controller are applied without change
        // animations.
        view.recyclerView.itemAnimator = null
    }

    override fun getAnalyticsEventName(): String = "TelvaRioMain"

    override fun onAttach(vm: TelvaRioViewModel) {
        bindEvent(toolbar.navigationClicks(), vm.continueClicks)
        bindEvent(buttonDisconnection.clicks(), vm.disconnectClicks)
        bindSource(vm.closeRelay, refreshListener)
        // Each emitted value goes through applyEnabledState, so the snackbar logic runs on every
        // change to the checked-reason flag.
        bindTarget(vm.hasCheckedReason, applyEnabledState())
        bindTarget(vm.balanceState.getData(), telvaRioMainController.consumeBonusCount())
        bindTarget(vm.filteredDiscounts, telvaRioMainController.consumeDiscounts())
        bindTarget(vm.itemsState, telvaRioMainController.consumeBonusSpendVariant())
        bindTarget(vm.reasonsState.getData(), telvaRioMainController.consumeReasons())
        bindTarget(vm.reasonsState.state, stateConsumer)
        subscribeSource(vm.reasonsState.error) {
            errorManager.sendError(MetricaErrorSignature.TelvaRioMainFragmentDisconnectionMainResult, it)
        }
        bindSource(vm.errorEvents, showDialog())
        bindEvent(telvaRioMainController.spendBonusVariantClicks(), vm.itemClicks)
        bindEvent(telvaRioMainController.discountClicks(), vm.pathEvents)
        // These two pass the view model's consumers straight to the controller instead of using
        // bindEvent.
        telvaRioMainController.setCauseClicks(vm.reasonClicks.consumer)
        telvaRioMainController.setExplanationChanged(vm.explanationInput.consumer)
        dismissSignal.subscribeTo {
            errorDialog?.dismiss()
        }
    }

    // The progress layout is shown only while an empty list is loading
    private val stateConsumer = Consumer<Loadable.LoadState> {
        if (telvaRioMainController.isEmpty()) {
            when (it) {
                Loadable.LoadState.LOADING -> {
                    layoutProgress.visibility = View.VISIBLE
                    scrollViewContent.visibility = View.GONE
                }
                // FAILURE gives the same result as every other non-loading state: progress hidden,
                // content shown, so an empty list stays visible after an error.
                Loadable.LoadState.FAILURE -> {
                    layoutProgress.visibility = View.GONE
                    scrollViewContent.visibility = View.VISIBLE
                }
                else -> {
                    layoutProgress.visibility = View.GONE
                    scrollViewContent.visibility = View.VISIBLE
                }
            }
        } else {
            layoutProgress.visibility = View.GONE
            scrollViewContent.visibility = View.VISIBLE
        }
    }

    /**
     * Warns only when the button goes from enabled to disabled. Example: true then false shows the
     * snackbar, false then false dismisses it, and true then true dismisses it.
     */
    private fun applyEnabledState() = Consumer<Boolean> { isEnabled ->
        if (buttonDisconnection.isEnabled != isEnabled && isEnabled == false) {
            showErrorSnackbar(getString(R.string.choose_one_answer))
        } else {
            dismissSnackbar()
        }
        // This must run after the comparison, since updating the button first would hide the
        // transition.
        buttonDisconnection.isEnabled = isEnabled
    }

    private fun showDialog() = Consumer<Unit> {
        // The safe call skips show when createErrorDialog returns null.
        createErrorDialog()?.show()
    }

    /**
     * Each call dismisses and replaces errorDialog, so only one error sheet is open and
     * dismissSignal closes it. With no activity, nothing is built and the previously stored
     * dialog, or null, is returned.
     */
    private fun createErrorDialog(): Dialog? {
        activity?.let {
            val bottomSheet = LayoutInflater.from(it).inflate(R.layout.bottom_sheet_error_common, null)?.apply {
                textViewTitle.text = getString(R.string.sign_in_error_unknown_title)
                textViewMessage.text = getString(R.string.disconnect_error)
                buttonAction.text = getString(R.string.accessibly)
                // Tapping either button only emits the signal, and the close itself happens in
                // onAttach.
                buttonAction.setOnClickListener { dismissSignal.accept(Unit) }
                buttonClose.setOnClickListener { dismissSignal.accept(Unit) }
            }

            errorDialog?.dismiss()
            errorDialog = BottomSheetDialog(it).apply {
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                setContentView(bottomSheet)
            }
        }
        return errorDialog
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, after the base onResume.
        viewModel.openDisconnectionErrorIfNeeded()
    }

    companion object {
        /**
         * Wraps a new fragment with toFeatureScreen; the controller is not assigned here.
         */
        fun create() = TelvaRioMainFragment2().toFeatureScreen()
    }

}
