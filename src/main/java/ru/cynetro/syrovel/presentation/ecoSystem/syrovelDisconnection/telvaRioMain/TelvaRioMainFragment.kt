/*
 * Hosts the disconnection list in a RecyclerView driven by TelvaRioMainController and wires it to
 * TelvaRioViewModel in onAttach. View-model streams feed the controller, the submit button's
 * enabled state, the switch between placeholder and content, and an error bottom sheet. Controller
 * clicks and reason edits flow back as view-model events. The controller must be assigned before
 * initViews and onAttach run, because both read it.
 */
package ru.cynetro.syrovel.presentation.ecoSystem.syrovelDisconnection.telvaRioMain

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.BaseVmFragment
import io.reactivex.functions.Consumer
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.android.synthetic.main.bottom_sheet_error_common_es.view.*
import kotlinx.android.synthetic.main.fragment_bonus_disconnection_main_es.*
import kotlinx.android.synthetic.main.fragment_bonus_disconnection_main_es.view.*
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.melrano.syrovel.R
import view.binding.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import app.deeplink.toFeatureScreen

internal class TelvaRioMainFragment : BaseVmFragment<TelvaRioViewModel>() {

    private var dialog: Dialog? = null

    override fun initViews(view: View) {
        view.cancelDisconnectionRv.adapter = telvaRioMainController.adapter
        // With no item animator, rows change without animation, including reason rows whose id
        // changes when they are toggled.
        view.cancelDisconnectionRv.itemAnimator = null

    }

    override fun getLayoutId() = R.layout.fragment_bonus_disconnection_main_es

    private val telvaRioViewModel by lazy {
        createViewModel(TelvaRioViewModel::class.java)
    }

    override val viewModel: TelvaRioViewModel get() = telvaRioViewModel

    override fun onAttach(vm: TelvaRioViewModel) {
        bindEvent(toolbar.navigationClicks(), vm.retryClicked)
        bindEvent(buttonDisconnection.clicks(), vm.submitClicked)

        bindSource(vm.proceedAction, refreshListener)
        bindTarget(vm.canSubmit, createEnabledConsumer())
        bindTarget(vm.balance.getData(), telvaRioMainController.consumeBonusCount())
        bindTarget(vm.variantsInput, telvaRioMainController.consumeBonusSpendVariant())
        bindTarget(vm.reasons.getData(), telvaRioMainController.consumeReasons())
        bindTarget(vm.reasons.state, stateConsumer)
        // Reason-loading errors are only reported to the error manager here; the visible error
        // sheet comes from errorDialog.
        subscribeSource(vm.reasons.error){
            errorManager.sendError(MetricaErrorSignature.telvaRioMainESFragmentDisconnectionMainResult, it)
        }
        bindSource(vm.errorDialog, createDialogConsumer())

        bindEvent(telvaRioMainController.spendBonusVariantClicks(), vm.variantSelected)
        bindEvent(telvaRioMainController.discountClicks(), vm.optionSelected)
        vm.run {
            telvaRioMainController.causeClicks = reasonToggled.consumer
            telvaRioMainController.explanationChanged = explanationChanged.consumer

        }
        // Both buttons in the error sheet emit retryClicks; an earlier sheet is dismissed when a new
        // one is built, so either one dismisses the sheet shown.
        retryClicks.subscribeTo { dialog?.dismiss() }
    }

    override fun getAnalyticsEventName(): String {
        return "TelvaRioMainESFragment"
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the view model gets this call each time the
        // screen returns to the foreground.
        viewModel.showPendingDisconnectionError()
    }

    private fun createEnabledConsumer() = Consumer<Boolean> {
        // The old isEnabled value is read before it is overwritten below. The snackbar therefore
        // appears only when the button switches from enabled to disabled; a repeated false, or any
        // true, dismisses it.
        if (buttonDisconnection.isEnabled != it && it == false) showErrorSnackbar(getString(R.string.choose_one_answer))
        else dismissSnackbar()
        buttonDisconnection.isEnabled = it
    }

    // The loading placeholder is shown only while there is nothing to display yet
    private val stateConsumer = Consumer<BaseViewModel.LoadState> {
        // Counts as empty when either list is empty. With reasons loaded but no variants, a
        // LOADING state still shows ll and hides nsv.
        if (telvaRioMainController.isEmpty()){
            when(it) {
                BaseViewModel.LoadState.LOADING ->{
                    ll.visibility = View.VISIBLE
                    nsv.visibility = View.GONE
                }
                else -> {
                    ll.visibility = View.GONE
                    nsv.visibility = View.VISIBLE
                }
            }
        } else {
            ll.visibility = View.GONE
            nsv.visibility = View.VISIBLE
        }
    }

    private fun createDialogConsumer() = Consumer<Unit> { createErrorDialog()?.show() }

    lateinit var telvaRioMainController: TelvaRioMainController

    /**
     * Returns the newly built sheet, or the stored one (possibly null) when the fragment has no
     * activity. A new sheet dismisses the stored one before replacing it, so only one sheet is
     * tracked at a time.
     */
    private fun createErrorDialog(): Dialog? {
        val dialog: Dialog
        val dialogContext = activity
        if (dialogContext != null) {
            dialog = BottomSheetDialog(dialogContext)
            val bottomSheetView =
                LayoutInflater.from(dialogContext).inflate(R.layout.bottom_sheet_error_common_es, null)
            bottomSheetView?.let {
                it.errorTitle.text = getString(R.string.sign_in_error_unknown_title)
                it.errorSubtitle.text = getString(R.string.disconnect_error)
                it.errorBtn.text = getString(R.string.accessibly)

                it.errorBtn.setOnClickListener(::onRetryClick)
                it.errorCloseBtn.setOnClickListener(::onDismissClick)
            }
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setContentView(bottomSheetView)
            this.dialog?.dismiss()
            this.dialog = dialog
        }
        return this.dialog
    }

    private val retryClicks = observeEvents<Unit>()

    companion object {
        // Wraps a new fragment instance for feature navigation.
        fun create() = TelvaRioMainFragment().toFeatureScreen()
    }

    private fun onRetryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        retryClicks.accept(Unit)
    }

    private fun onDismissClick(@Suppress("UNUSED_PARAMETER") view: View) {
        retryClicks.accept(Unit)
    }
}
