/*
 * Shows a screen where the user picks privileges from a list, with a bottom summary area, an
 * agreement checkbox and error views. onAttach connects each view-model stream to a view handler
 * and sends clicks and adapter events into vm.events. The load state of vm.privilegesChanges
 * switches the loading, list and bottom views on and off, while errors go to consumeError. The
 * bottom sheet and the tooltip dialog are kept in two fields, and each show dismisses both first,
 * so at most one is open at a time.
 */
package app.privileges2

import ui.collapsible.CollapseAll
import ui.collapsible.ErrorSnackEvent
import ui.collapsible.ExpandAll
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as Loadable
import app.deeplink.toFeatureScreen
import app.errordialog.CloseBehaviour
import app.errordialog.ErrorDialogArgs as ErrorDialogDataWrapper
import app.ui.error.ErrorBottomSheet
import app.support.setHtmlText
import app.support.setCustomError
import kotlinx.android.synthetic.main.fragment_select_priveleges.*
import app.navigation.NavigationScreen
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import dialogs.DialogFactory
import ru.melrano.syrovel.R
import app.brivozo.tooltip.TooltipData
import io.reactivex.functions.Consumer
import com.jakewharton.rxbinding3.view.clicks
import view.binding.navigationClicks

class SelectPrivilegesFragment :
    BaseVmFragment<PrivilegesViewModel>() {

    companion object {
        /**
         * Builds a new instance and wraps it for navigation with toFeatureScreen.
         */
        fun createFragment(): NavigationScreen = SelectPrivilegesFragment().toFeatureScreen()
    }

    /**
     * Created lazily on first access, through the base class's provideViewModel.
     */
    override val viewModel: PrivilegesViewModel by lazy {
        provideViewModel(PrivilegesViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_select_priveleges
    override fun getScreenName(): String = "SelectPrivelegesFragment"
    override fun getAnalyticsEventName(): String = "SelectPrivelegesFragment"

    private val adapter = PrivilegesAdapter()
    /**
     * Takes the strings that setHtmlText produces for the disclaimer text, which are then sent on
     * as ErrorSnackEvent; toSerialized lets accept be called from several threads.
     */
    private val snackErrorSubject: com.jakewharton.rxrelay2.Relay<String> = com.jakewharton.rxrelay2.PublishRelay.create<String>().toSerialized()

    /**
     * Both references are kept so the next error sheet or snack tooltip can dismiss whichever one
     * is open.
     */
    private var errorSheet: ErrorBottomSheet<CloseBehaviour>? = null
    private var errorDialog: Dialog? = null

    override fun onAttach(vm: PrivilegesViewModel) {
        super.onAttach(vm)
        bindAction(toolbar.navigationClicks(), refreshConsumer())

        retry_btn.setOnClickListener { viewModel.loadPrivileges() }
        // UI events from list rows go into the same vm.events relay that the buttons and checkbox
        // feed.
        adapter.observeUiEvents().bindTrigger(vm.events)
        // The next button sends CollapseAll into vm.events instead of calling a view-model method
        // directly.
        buttonNext.setOnClickListener { vm.events.accept(CollapseAll()) }
        vm.screenTitle.bindStateFn(toolbar::setTitle)
        val linearLayoutManager = LinearLayoutManager(
            /* context = */ requireContext(),
            /* orientation = */ RecyclerView.VERTICAL,
            /* reverseLayout = */ false
        )
        vm.items.bindStateFn { list -> adapter.setItems(list) }
        // applyLoadingState also hides bottomArea on LOADING and FAILURE. SUCCESS does not show it
        // again, so it comes back only when hasSelection next emits true.
        vm.hasSelection.bindStateFn { show ->
            bottomArea.isVisible = show
        }
        vm.bottomData.bindStateFn(::updateBottomData)

        // The load state sets the loading, list and bottom visibility; failure details arrive on
        // the error stream and go to consumeError.
        vm.privilegesChanges.state.bindStateConsumer(applyLoadingState())
        vm.privilegesChanges.error.bindObservableFn(::consumeError)
        vm.errorMessage.bindStateFn(::consumeError)
        recycler.layoutManager = linearLayoutManager
        recycler.adapter = adapter
        vm.dialogVisible.bindStateFn(adapter::updateCollapsed)

        snackErrorSubject.subscribeTo { link: String? ->
            if (link != null) {
                viewModel.events.accept(ErrorSnackEvent(link))
            }
        }

        disclaimerCheckBox.setOnClickListener { viewModel.events.accept(ExpandAll()) }
        vm.agreementChecked.bindStateFn(disclaimerCheckBox::setChecked)
        vm.approveResult.state.bindStateFn {
            // While approval loads, the spinner takes the place of the next button; isInvisible
            // keeps the button's space, so the layout does not shift.
            confirmationLoading.isVisible = it == Loadable.LoadState.LOADING
            buttonNext.isInvisible = it == Loadable.LoadState.LOADING
        }
        vm.agreementText2.bindStateFn { text: String? ->
            disclaimerCheckBox.isVisible = !text.isNullOrEmpty()

            disclaimerText.isVisible = !text.isNullOrEmpty()
            disclaimerText.setHtmlText(text, snackErrorSubject)
        }
        vm.errorText.bindStateFn(::showSnackError)
        vm.indicationData.bindStateFn(::showErrorDialog)
    }

    override fun initViews(view: View) {
    }

    /**
     * Returns a new Consumer. Any state other than the three handled leaves the views as they are.
     */
    private fun applyLoadingState(): Consumer<Loadable.LoadState> =
        Consumer { state ->
            when (state) {
                Loadable.LoadState.SUCCESS -> {
                    viewLoading.isVisible = false
                    recycler.isVisible = true
                }
                Loadable.LoadState.LOADING -> {
                    viewLoading.isVisible = true
                    viewNoInternetError.isVisible = false
                    recycler.isVisible = false
                    bottomArea.isVisible = false
                }
                Loadable.LoadState.FAILURE -> {
                    viewLoading.isVisible = false
                    recycler.isVisible = false
                    bottomArea.isVisible = false
                }
                else -> Unit
            }
        }

    private fun consumeError(message: ErrorMessage) {
        // Both texts are reset first, so every branch starts from the privileges-screen title and
        // text.
        viewError.findViewById<TextView>(R.id.priv_errorTitle).setText(R.string.screen_loading_error_title_privs)
        viewError.findViewById<TextView>(R.id.priv_errorText).setText(R.string.screen_loading_error_text_privs)
        // Branch order matters: no-internet takes priority over a 422 indication, and everything
        // else falls through to the generic retry view.
        if (message.noInternetError) {

            viewNoInternetError.isVisible = true
        } else if (message.indication != null && message.httpCode == 422) {

            // Only an HTTP 422 that carries an indication gets the custom error content.
            viewError.isVisible = true
            viewError.setCustomError(message.indication)
        } else {

            viewError.isVisible = true
            viewRetryWrapper.isVisible = true
            buttonRetry.isVisible = true
            // On a generic error the retry button only leads back
            bindAction(buttonRetry.clicks(), refreshConsumer())
            buttonRetry.setText(R.string.return_back)
        }
    }

    private fun showErrorDialog(data: ErrorDialogDataWrapper) {
        // The sheet is shown in childFragmentManager under its class name as the tag.
        errorSheet?.dismiss()
        errorDialog?.dismiss()
        errorSheet = ErrorBottomSheet.create(data.indication, data.onCloseBehaviour)
        errorSheet?.show(childFragmentManager, ErrorBottomSheet::class.java.name)
    }

    private fun showSnackError(message: String) {
        // Same dismissal as showErrorDialog. The tooltip dialog is created here and stored so that
        // later calls can dismiss it.
        errorSheet?.dismiss()
        errorDialog?.dismiss()
        errorDialog = DialogFactory.createTooltipDialog(requireContext(), TooltipData(message, true))
    }

    private fun updateBottomData(data: SelectedPrivsBottomData) {
        selectedCount_tv.text = data.selPrivCount
        // The sum row shows only for a positive sum; zero or less hides it.
        selectedPrivelegesSum.isVisible = data.sum > 0L
        // Turns literal backslash-n sequences into line breaks, so "Pick\nmore" from the data
        // shows on two lines.
        selectedHint_tv.text = (data.selPrivHint).replace("\\n", "\n")
        // Commas in the formatted sum become spaces, so "12,000" shows as "12 000".
        selectedPrivelegesSum.text = getString(R.string.my_priv_roubles, data.sum).replace(",", " ")
        buttonNext.text = data.nextButtonText
        buttonNext.isEnabled = data.isNextButtonEnabled
    }
}
