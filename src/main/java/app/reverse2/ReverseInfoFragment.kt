/*
 * Drives a screen with a paged payment list, filter sections and a transfer flow built from bottom
 * sheets and dialogs. onAttach binds toolbar, refresh, adapter and button streams to view-model
 * inputs, and sends view-model states, data and errors to the render methods below. Selecting a
 * payment opens a ReverseTransferSheet. Later view-model triggers open the card picker, the
 * confirmation sheet and the result sheet, and their buttons push Unit into relays that are bound
 * back to view-model events. The isError flag gates list rendering, and bottomSheetView lets the
 * completion load state drive the confirmation button.
 */
package app.reverse2

import android.app.Dialog
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import com.jakewharton.rxbinding3.view.clicks
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.Page as PageData
import app.deeplink.toFeatureScreen
import app.reverse.ReverseCardAdapter
import app.reverse.ReverseFilterAdapter
import app.reverse.ReversePaymentAdapter
import app.support.formatFloat
import app.support.getCompatColor
import app.support.setCustomError
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import kotlin.math.round
import kotlinx.android.synthetic.main.bottom_sheet_common.view.*
import kotlinx.android.synthetic.main.fragment_reverse_list.*
import kotlinx.android.synthetic.main.view_converter_picker.view.*
import ru.cynetro.syrovel.domain.entities.ErrorIndication
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.PrivilegeLevel
import ru.cynetro.syrovel.domain.entities.ReverseCard
import ru.cynetro.syrovel.domain.entities.ReverseFilter
import ru.cynetro.syrovel.domain.entities.ReversePayment
import ru.melrano.syrovel.R

class ReverseInfoFragment : BaseVmFragment<ReverseViewModel>() {

    override fun getScreenName(): String {
        return "ReverseInfoFragment"
    }

    override fun getAnalyticsEventName(): String {
        return "Reverse info"
    }


    companion object {
        fun newScreen() = ReverseInfoFragment().toFeatureScreen()
    }


    override fun getLayoutId(): Int = R.layout.fragment_reverse_list

    override val viewModel: ReverseViewModel by lazy {
        createViewModel(ReverseViewModel::class.java)
    }

    @Inject
    lateinit var reverseCardsAdapter: ReverseCardAdapter

    @Inject
    lateinit var reverseSectionsAdapter: ReverseFilterAdapter

    @Inject
    lateinit var reverseListAdapter: ReversePaymentAdapter

    /**
     * Each relay turns a view callback into a stream, and onAttach binds each one to a view-model
     * input; the click handlers and triggers below push Unit into them.
     */
    private val scrolledToBottomRelay = createRelay<Unit>()
    private val converterSelectedRelay = createRelay<Unit>()
    private val converterCancelRelay = createRelay<Unit>()
    private var confirmRelay = createRelay<Unit>()
    private val confirmClickRelay = createRelay<Unit>()
    private val confirmDismissRelay = createRelay<Unit>()
    private val fineConfirmRelay = createRelay<Unit>()
    private val fineCancelRelay = createRelay<Unit>()
    private val dialogShownRelay = createRelay<Unit>()
    private val closeRelay = createRelay<Unit>()

    /**
     * Assigned only when selectedPaymentTrigger emits with the needed data, so every use is
     * guarded by ::reverseDialog.isInitialized; each new payment selection replaces it.
     */
    private lateinit var reverseDialog: ReverseTransferSheet

    /**
     * Set once by getConverterDialog and then reused; balanceReloadTrigger only dismisses it, so
     * the same dialog and card adapter come back the next time it opens.
     */
    private var converterDialog: Dialog? = null

    // The picker dialog is built once; the current card is selected on every call.
    private fun getConverterDialog(): Dialog? {
        val context = activity
        // Without an attached activity nothing is built, and a first call then returns null.
        if (context != null && converterDialog == null) {
            val view = LayoutInflater.from(context).inflate(R.layout.view_converter_picker, null)
            view.rvList.apply {
                layoutManager = LinearLayoutManager(context)
                isNestedScrollingEnabled = false
                adapter = reverseCardsAdapter
            }
            // Select pushes both relays, so the view model gets cardInfoRequest and then
            // balanceRefreshRequest; Cancel pushes only the latter.
            view.twSelect.setOnClickListener(::onConverterSelected)
            view.twCancel.setOnClickListener(::onConverterCancel)
            converterDialog = Dialog(context, R.style.GenderDialogTheme).apply {
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                setContentView(view)
            }
        }
        reverseCardsAdapter.selectCard(viewModel.selectedCard.value.id)
        return converterDialog
    }

    private fun onConverterSelected(v: View) {
        converterSelectedRelay.accept(Unit)
        converterCancelRelay.accept(Unit)
    }

    private fun onConverterCancel(v: View) {
        converterCancelRelay.accept(Unit)
    }

    /**
     * Unlike the picker, the confirmation and result sheets below are inflated anew on each
     * builder call, and each call replaces the stored dialog.
     */
    private var confirmDialog: Dialog? = null
    private var bottomSheetView: View? = null

    /**
     * With no activity, returns whatever confirmDialog held before, which may be null.
     */
    private fun getConfirmDialog(): Dialog? {
        val context = activity
        if (context != null) {
            var layout = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_common, null)
            // Kept so updateConfirmButton can reach the progress bar and main button of the most
            // recently built confirmation sheet.
            bottomSheetView = layout
            layout.progressBar.indeterminateDrawable
                .setColorFilter(
                    layout.getCompatColor(R.color.white),
                    PorterDuff.Mode.SRC_IN
                )
            layout.tvTitle.text = getString(R.string.confirmation)
            var converter = viewModel.convertersState.value
            var text = converter.texts?.beforeConfirm
            // The rouble value is 0 when the converter has no multiplicator; otherwise it is the
            // multiplicator times the amount converted to Int, e.g. 1.5 × 3 gives 4.5.
            var converted = converter.multiplicator ?: 0f
            val mult = viewModel.convertersState.value.multiplicator
            if (null != mult) {
                converted =
                    mult * viewModel.compensateParamsState.value.amount.toInt()
            }
            // A whole result uses the plural form with the value as quantity, e.g. 2 × 7 = 14.0
            // gives the plural for 14; a fraction such as 4.5 fails round(x) == x and uses the
            // float string.
            var converterRub = if (round(converted) == converted) {
                layout.resources.getQuantityString(
                    R.plurals.converters_roubles,
                    converted.toInt(),
                    converted.formatFloat()
                )
            } else {
                getString(R.string.converters_roubles_float, converted.formatFloat())
            }
            val amount = viewModel.compensateParamsState.value.amount
            // The bonus amount serves as the plural quantity after toInt and also as the format
            // argument.
            val compened = layout.resources.getQuantityString(
                R.plurals.converters_bonuses,
                amount.toInt(),
                amount
            )
            // Fills the TO, FROM and NAME placeholders of the converter text
            text = text?.replace("TO", converterRub)?.replace("FROM", compened)
                ?.replace("NAME", viewModel.selectedCard.value.meta)
            // Each replace runs on the previous result, so text substituted for TO is itself
            // scanned for FROM and NAME; a null beforeConfirm leaves the text view empty.
            layout.twText.text = text
            layout.btnMain.text = getString(R.string.common_submit)
            layout.btnMain.setOnClickListener(::onConfirmClick)
            layout.btnClose.setOnClickListener(::onConfirmCancel)
            bottomSheetView?.let {
                confirmDialog = BottomSheetDialog(context).apply {
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                    setContentView(it)
                }
            }
        }
        return confirmDialog
    }

    /**
     * Emits the submit event before the dismiss event; the dialog is not closed here but from
     * cardsRefreshTrigger, onReverseError or the loading check in onAttach.
     */
    private fun onConfirmClick(v: View) {
        confirmClickRelay.accept(Unit)
        confirmDismissRelay.accept(Unit)
    }

    private fun onConfirmCancel(v: View) {
        confirmDismissRelay.accept(Unit)
    }

    private var fineDialog: Dialog? = null

    /**
     * Builds the result sheet with the same rouble and bonus conversion as getConfirmDialog, but
     * from the afterConfirm text and with common_good on the main button.
     */
    private fun getFineDialog(): Dialog? {
        val context = activity
        if (context != null) {
            var layout = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_common, null)
            layout.tvTitle.text = getString(R.string.reverse_dialog_fine)
            var converter = viewModel.convertersState.value
            var converted = converter.multiplicator ?: 0f
            val mult = viewModel.convertersState.value.multiplicator
            if (null != mult) {
                converted =
                    mult * (viewModel.compensateParamsState.value.amount).toInt()
            }
            var converterText = if (round(converted) == converted) {
                layout.resources.getQuantityString(
                    R.plurals.converters_roubles,
                    converted.toInt(),
                    converted.formatFloat()
                )
            } else {
                getString(R.string.converters_roubles_float, converted.formatFloat())
            }
            val amount = viewModel.compensateParamsState.value.amount
            val compeneted =
                layout.resources.getQuantityString(
                    R.plurals.converters_bonuses,
                    amount.toInt(),
                    amount
                )
            var text = viewModel.convertersState.value.texts?.afterConfirm
            // Here NAME is replaced first, so the card meta is then scanned for TO and FROM, the
            // reverse of the order used for the confirmation text.
            var resultText =
                text?.replace("NAME", viewModel.selectedCard.value.meta)
                    ?.replace("TO", converterText)?.replace("FROM", compeneted)
            layout.twText.text = resultText
            layout.btnMain.text = getString(R.string.common_good)
            layout.btnMain.setOnClickListener(::onFineConfirm)
            layout.btnClose.setOnClickListener(::onFineCancel)
            fineDialog = BottomSheetDialog(context).apply {
                setCancelable(true)
                setCanceledOnTouchOutside(true)
                setContentView(layout)
            }
        }
        return fineDialog
    }

    /**
     * Both result buttons are bound to vm.dismissEvent in onAttach, so they act the same; the
     * sheet itself is closed by errorDismissTrigger.
     */
    private fun onFineConfirm(v: View) {
        fineConfirmRelay.accept(Unit)
    }

    private fun onFineCancel(v: View) {
        fineCancelRelay.accept(Unit)
    }

    override fun initViews(v: View) {
        // Supplies the menu item that InfoItemFilter lets through to menuItemClicked in onAttach.
        toolbar.inflateMenu(R.menu.menu_reverse)

        rvItems.adapter = reverseListAdapter
        recyclerViewReverseSections.adapter = reverseSectionsAdapter
        // Disabled so the sections list scrolls together with viewContent and not on its own.
        recyclerViewReverseSections.isNestedScrollingEnabled = false

        viewContent.viewTreeObserver.addOnScrollChangedListener(::onScrolledToBottom)
    }

    // Requests the next page once the content is scrolled to its end.
    private fun onScrolledToBottom() {
        // viewContent can be null once the view is gone, so the check is skipped then.
        viewContent?.let { scrollView ->
            val diff = (scrollView.getChildAt(scrollView.childCount - 1).bottom -
                    (scrollView.height + scrollView.scrollY))
            // E.g. a last child with bottom 2000, height 800 and scrollY 1200 gives diff 0 and one
            // event; each further scroll change that still ends at diff 0 emits again.
            if (diff == 0) {
                scrolledToBottomRelay.accept(Unit)
            }
        }
    }

    override fun onAttach(vm: ReverseViewModel) {

        toolbar.navigationClicks().bindTrigger(vm.viewReadyTrigger)

        // Only clicks on actionInfo reach menuItemClicked; clicks on any other menu item are
        // dropped.
        toolbar.itemClicks().filter(InfoItemFilter).bindTrigger(vm.menuItemClicked)

        layoutRefresh.refreshes().bindTrigger(vm.reloadRequest)

        buttonMore.clicks().bindTrigger(vm.navigateBackEvent)

        //sections
        reverseSectionsAdapter.selectionStream.bindTrigger(vm.filterSelectedEvent)


        reverseListAdapter.selectionStream.bindTrigger(vm.paymentSelectedEvent)


        // The card adapter is shared with the picker dialog, so card taps there reach
        // cardSelectedEvent.
        reverseCardsAdapter.selectionStream.bindTrigger(vm.cardSelectedEvent)

        converterSelectedRelay.bindTrigger(vm.cardInfoRequest)
        converterCancelRelay.bindTrigger(vm.balanceRefreshRequest)
        // The picker is closed from this view-model output, not by its own buttons.
        vm.balanceReloadTrigger.bindObservableFn { converterDialog?.dismiss() }


        vm.selectedCard.bindStateFn {
            // Before a sheet exists the update is skipped; a new sheet reads selectedCard when it
            // is created.
            if (::reverseDialog.isInitialized) {
                reverseDialog.setCardNumber(it.meta)
            }
        }

        // Does nothing until a transfer sheet has been created; it runs again for each new sheet.
        bindDialogs()

        vm.selectedPaymentTrigger.bindObservableFn {
            // Needs a privilege level, a balance and a non-empty card list. If cards are missing
            // or the list is empty, the cards error shows; if cards exist but the balance is
            // missing, the balance error shows; with cards and a balance but no privilege level,
            // nothing shows.
            if (vm.privilegeLevelType.hasValue()
                    && vm.balanceState.hasValue() && vm.cardsData.hasValue() && vm.cardsData.value.isNotEmpty()
            ) {
                reverseDialog = ReverseTransferSheet.create(
                    it,
                    vm.privilegeLevelType.getOrDefault(PrivilegeLevel.Type.SYROVEL),
                    vm.balanceState.value.bonuses.toFloat(),
                    vm.selectedCard.value.meta,
                    vm.cardsData.value.size > 1
                )

                // Closing the sheet pushes confirmRelay, which is bound below to
                // vm.cardChosenEvent; dismissCallback is set to do nothing.
                reverseDialog.closeCallback = { confirmRelay.accept(Unit) }
                reverseDialog.dismissCallback = { }
                // Subscribes the new sheet's relays; subscriptions made for earlier sheets are not
                // removed here.
                bindDialogs()
                reverseDialog.show(childFragmentManager, "reverse_bottom_sheet")
            } else {
                if (vm.cardsData.hasValue() && vm.cardsData.value.isNotEmpty()) {
                    if (!vm.balanceState.hasValue()) {
                        showErrorSnackbar(getString(R.string.error_balance_not_received))
                    }
                } else {
                    showErrorSnackbar(getString(R.string.error_cards_not_received))
                }
            }
        }

        scrolledToBottomRelay.bindTrigger(vm.refreshPaymentsEvent)
        vm.refreshTrigger.bindObservable(refreshConsumer())
        vm.filtersLoadState.state.bindStateConsumer(sectionsStateConsumer)
        vm.filtersLoadState.getData().bindStateConsumer(sectionsConsumer)
        // Filter errors also hide the sections list, unlike the other load errors below.
        vm.filtersLoadState.error.bindObservableFn {
            showSnackBar(it)
            setErrorState(true, it.indication)
            hideSections()
        }
        // Card, balance and payment load errors show a snackbar when flagged and switch to the
        // full-screen error view.
        vm.cardsLoadState.getData().bindStateConsumer(cardsConsumer)
        vm.cardsLoadState.error.bindObservableFn {
            showSnackBar(it)
            setErrorState(true, it.indication)
        }
        vm.balanceLoadState.error.bindObservableFn {
            showSnackBar(it)
            setErrorState(true, it.indication)
        }
        vm.paymentsLoadState.error.bindObservableFn {
            showSnackBar(it)
            setErrorState(true, it.indication)
        }
        // Submission errors go to the sheet and close the confirmation dialog instead of switching
        // to the error view.
        vm.completionState.error.bindObservableFn {
            onReverseError(it)
        }
        // The same completion state is rendered in the sheet here and also drives the confirmation
        // button through confirmStateConsumer.
        vm.completionState.state.bindStateFn {
            if (::reverseDialog.isInitialized) {
                reverseDialog.renderState(it)
            }
        }
        vm.completionState.state.bindStateConsumer(confirmStateConsumer)
        vm.paymentsPaginator.observePage().bindConsumer(paymentsConsumer)
        // The paginator's load state, not the cards load state, feeds onCardsStateChanged, which
        // toggles the cards shimmer and the payments list.
        vm.paymentsPaginator.observeState().bindConsumer(cardsStateConsumer)

        // Any error message switches to the full-screen error view without a snackbar.
        vm.errorMessage.bindStateFn { setErrorState(true, it.indication) }

        confirmRelay.bindTrigger(vm.cardChosenEvent)

        // filtersOpenedTrigger opens the card picker, and cardsReloadTrigger builds and opens a
        // fresh confirmation sheet.
        vm.filtersOpenedTrigger.bindObservableFn {
            getConverterDialog()?.show()
        }
        vm.cardsReloadTrigger.bindObservableFn {
            getConfirmDialog()?.show()
        }
        // Both confirmation buttons end up here; the dialog is closed from cardsRefreshTrigger
        // below.
        confirmDismissRelay.bindTrigger(vm.cardsRefreshEvent)

        vm.cardsRefreshTrigger.bindObservableFn {
            confirmDialog?.dismiss()
        }
        // Closes the transfer sheet only if it exists and is visible, so a hidden or never-created
        // sheet is left alone.
        vm.filtersReloadTrigger.bindObservableFn {
            if (::reverseDialog.isInitialized) {
                if (reverseDialog.isVisible) {
                    reverseDialog.dismiss()
                }
            }
        }
        dialogShownRelay.bindTrigger(vm.bonusCheckEvent)
        closeRelay.bindTrigger(vm.balanceRefreshEvent)
        confirmClickRelay.bindTrigger(vm.compensateSubmitEvent)

        // After a completed submission the result sheet opens and bonusCheckEvent is raised
        // through dialogShownRelay.
        vm.compensateCompletedTrigger.bindObservableFn {
            getFineDialog()?.show()
            dialogShownRelay.accept(Unit)
        }
        vm.errorDismissTrigger.bindObservableFn {
            fineDialog?.dismiss()
        }
        // Checked once at attach time, not subscribed: if loadingFlag already holds false, open
        // sheets are closed and balanceRefreshEvent is raised, because closeRelay was bound to it
        // above.
        if (vm.loadingFlag.hasValue() && !vm.loadingFlag.value) {
            if (::reverseDialog.isInitialized) {
                if (reverseDialog.isVisible) {
                    reverseDialog.dismiss()
                }
            }
            confirmDialog?.dismiss()
            closeRelay.accept(Unit)
        }
        fineCancelRelay.bindTrigger(vm.dismissEvent)
        fineConfirmRelay.bindTrigger(vm.dismissEvent)
    }

    private fun bindDialogs() {
        if (::reverseDialog.isInitialized) {
            // The sheet's text goes to searchQueryEvent and its compensate action to
            // compensateRequest; from amountRelay only the two codes below show a snackbar, and
            // any other value, null included, is ignored.
            reverseDialog.acceptTextRelay.bindTrigger(viewModel.searchQueryEvent)
            reverseDialog.compensateRelay.bindTrigger(viewModel.compensateRequest)
            // 101 and 100 are the sheet's codes for an empty and a too small amount
            reverseDialog.amountRelay.subscribeTo { amount: Int? ->
                when (amount) {
                    101 -> {
                        showErrorSnackbar(R.string.reverse_error_empty)
                    }
                    100 -> {
                        showErrorSnackbar(R.string.reverse_error_minimum)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun showSnackBar(it: ErrorMessage) {
        // Only errors flagged isSnackBarError are shown; wrapping one in Observable.just reuses
        // the errorSnackbar consumer.
        if (it.isSnackBarError) {
            Observable.just(it).bindConsumer(errorSnackbar())
        }
    }

    private fun onReverseError(it: ErrorMessage) {
        if (::reverseDialog.isInitialized) {
            // The message reaches the sheet only if one was created; the confirmation dialog is
            // dismissed in either case.
            reverseDialog.showMessage(102, it.message)
        }
        confirmDialog?.dismiss()
    }

    private var isError = false
    /**
     * Swaps viewError and viewContent and stores the flag read by onPaymentsLoaded and
     * onCardsStateChanged; loEmpty is forced hidden only when entering the error state.
     */
    private fun setErrorState(isError: Boolean, err: ErrorIndication?) {

        this.isError = isError
        viewError.visibility = if (isError) View.VISIBLE else View.GONE
        viewContent.visibility = if (isError) View.GONE else View.VISIBLE
        if (isError) {
            loEmpty.visibility = View.GONE
        }

        // Also called with null when onCardsStateChanged clears the error.
        viewError.setCustomError(err)
    }

    private val paymentsConsumer = Consumer<PageData<ReversePayment>> { onPaymentsLoaded(it) }
    private val cardsConsumer = Consumer<List<ReverseCard>> { onCardsLoaded(it) }
    private val cardsStateConsumer = Consumer<BaseViewModel.LoadState> { onCardsStateChanged(it) }
    private val confirmStateConsumer =
        Consumer<BaseViewModel.LoadState> { updateConfirmButton(it) }
    private val sectionsConsumer = Consumer<List<ReverseFilter>> { onSectionsLoaded(it) }
    private val sectionsStateConsumer = Consumer<BaseViewModel.LoadState> { onSectionsStateChanged(it) }

    private fun onCardsLoaded(list: List<ReverseCard>) {
        reverseCardsAdapter.setItems(list)
        // A non-empty list preselects its first card, e.g. ids [7, 9] select 7; an empty list sets
        // no selection.
        if (list.isNotEmpty())
            reverseCardsAdapter.selectCard(list.first().id)
    }

    private fun onPaymentsLoaded(page: PageData<ReversePayment>) {
        // While the error view is shown, incoming pages are dropped without reaching the adapter.
        if (isError) return
        // The empty view appears only if this page is empty and nothing was loaded before; an
        // empty later page keeps the existing rows.
        if (page.items.isEmpty() && reverseListAdapter.itemCount == 0) {
            rvItems.visibility = View.GONE
            recyclerViewReverseSections.visibility = View.GONE
            textViewReverseHeadline.visibility = View.GONE
            textViewReversePaymentsTitle.visibility = View.GONE
            loEmpty.visibility = View.VISIBLE
        } else {
            textViewReverseHeadline.visibility = View.VISIBLE
            textViewReversePaymentsTitle.visibility = View.VISIBLE
            loEmpty.visibility = View.GONE
        }
        reverseListAdapter.setPage(page)
    }

    private fun onCardsStateChanged(state: BaseViewModel.LoadState?) {
        // LOADING shows the cards shimmer and hides the list, and shows the headings unless an
        // error is set; SUCCESS clears the error view and shows the list.
        when (state) {
            BaseViewModel.LoadState.LOADING -> {
                scCards.visibility = View.VISIBLE
                loEmpty.visibility = View.GONE
                rvItems.visibility = View.GONE
                textViewReverseHeadline.visibility = if (!isError) View.VISIBLE else View.GONE
                textViewReversePaymentsTitle.visibility = if (!isError) View.VISIBLE else View.GONE
            }
            BaseViewModel.LoadState.SUCCESS -> {
                setErrorState(false, null)

                scCards.visibility = View.GONE
                rvItems.visibility = View.VISIBLE
            }
            else -> {
            }
        }
        // Runs for every state, null included, so the pull-to-refresh spinner stops whenever this
        // method is called.
        layoutRefresh.isRefreshing = false
    }

    private fun onSectionsLoaded(list: List<ReverseFilter>) {
        // An empty filter list hides the sections instead of passing it to the adapter.
        if (list.isNotEmpty()) {
            reverseSectionsAdapter.setItems(list)
        } else {
            hideSections()
        }
    }

    private fun onSectionsStateChanged(state: BaseViewModel.LoadState?) {
        // LOADING and FAILURE hide the sections list; only SUCCESS hides the sections shimmer and
        // shows the list.
        when (state) {
            BaseViewModel.LoadState.LOADING -> {
                recyclerViewReverseSections.visibility = View.GONE
            }
            BaseViewModel.LoadState.SUCCESS -> {
                shimmerSections.visibility = View.GONE
                recyclerViewReverseSections.visibility = View.VISIBLE
            }
            BaseViewModel.LoadState.FAILURE -> {
                recyclerViewReverseSections.visibility = View.GONE
            }
            else -> {
            }
        }
    }

    private fun hideSections() {
        recyclerViewReverseSections.visibility = View.GONE
    }


    private fun updateConfirmButton(state: BaseViewModel.LoadState?) {
        // Acts on the latest confirmation sheet; before one is built, nothing happens.
        val t = bottomSheetView
        t?.let {
            // LOADING disables and blanks the main button while the progress bar shows; every
            // other state, null included, restores the submit label.
            if (state == BaseViewModel.LoadState.LOADING) {
                t.progressBar.visibility = View.VISIBLE
                t.btnMain.isEnabled = false
                t.btnMain.text = ""
            } else {
                t.progressBar.visibility = View.GONE
                t.btnMain.isEnabled = true
                t.btnMain.text = getString(R.string.common_submit)

            }
        }

    }

}
