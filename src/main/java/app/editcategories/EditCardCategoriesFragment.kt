/*
 * Shows a bonus card's categories in a list and lets the user select them, switch between a month
 * and a quarter interval and pay, with all state held in the BonusesPresenter view model. The card
 * id travels in the fragment arguments, goes to the view model in onCreate, and categories are
 * requested for it in onShow. onAttach wires the adapter's streams, the radio buttons and the
 * checkout button into the view model, and routes the view model's balance, category, total,
 * interval and request-state streams to consumers that update the views. One hint bottom sheet is
 * kept in a field, built on demand and cleared on dismiss or when the view is destroyed.
 */
package app.editcategories

import android.app.Dialog
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.color
import androidx.core.text.toSpanned
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState
import cardcategories.CardCategoriesSheet
import app.support.formatWithSpaces
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import io.reactivex.functions.Consumer
import javax.inject.Inject
import kotlinx.android.synthetic.main.bottom_sheet_category_hint.view.*
import kotlinx.android.synthetic.main.fragment_edit_card_categories.*
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.bonuses.BonusCategoryInterval
import ru.melrano.syrovel.R

class EditCardCategoriesFragment : BaseVmFragment<BonusesPresenter>() {

    /**
     * Injected list adapter; besides showing items, it supplies the selection, hint-click and
     * category-selected streams bound in onAttach.
     */
    @Inject
    lateinit var categoriesAdapter: BonusCategoryAdapter

    companion object {

        private const val ARG_CARD_ID = "ARG_CARD_ID"

        /**
         * Puts the card id into the arguments bundle, so it survives fragment recreation and is
         * read back through cardId.
         */
        fun newInstance(cardId: String): EditCardCategoriesFragment {
            val fragment = EditCardCategoriesFragment()
            fragment.arguments = bundleOf(ARG_CARD_ID to cardId)
            return fragment
        }
    }

    /**
     * Falls back to an empty string when there are no arguments or the key is missing, so the view
     * model and loadCategories always get a non-null id.
     */
    private val cardId: String
        get() = arguments?.getString(ARG_CARD_ID).orEmpty()
    /**
     * Holds at most one hint dialog; null whenever no hint sheet is open.
     */
    private var hintDialog: Dialog? = null

    override fun getLayoutId(): Int = R.layout.fragment_edit_card_categories

    /**
     * Created lazily, so its first access in onCreate, before super.onCreate, is what builds it.
     */
    override val viewModel: BonusesPresenter by lazy { createViewModel(BonusesPresenter::class.java) }

    fun isBottomBarVisible(): Boolean = false

    override fun getAnalyticsEventName(): String =
            EditCardCategoriesFragment::class.java.simpleName

    // The view model reads the card at creation (ReactiveFragment.onCreate binds it)
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        viewModel.selectCard(cardId)
        super.onCreate(savedInstanceState)
    }

    override fun initViews(view: View) {
        // Sets up the list and, when the parent is a CardCategoriesSheet, asks it to expand; with
        // any other parent the safe cast yields null and nothing happens.
        recycler.layoutManager = LinearLayoutManager(recycler.context)
        recycler.isNestedScrollingEnabled = false
        recycler.adapter = categoriesAdapter

        (parentFragment as? CardCategoriesSheet)?.expandSheet()
    }


    override fun hideKeyboard() {
        // Do nothing
    }

    /**
     * Dismisses an open hint before the view goes away and clears the field, so the next hint
     * builds a fresh dialog against the new view.
     */
    override fun onDestroyView() {
        hintDialog?.dismiss()
        hintDialog = null
        super.onDestroyView()
    }

    override fun onAttach(vm: BonusesPresenter) {
        // Selected categories feed the categoriesState relay, hint clicks open the hint sheet with
        // the clicked text, and item selections go to categorySelected.
        categoriesAdapter.apply {
            bindCommand(getSelectedCategoriesStream(),
                    vm.categoriesState.relay
            )
            bindEvent(getHintClicksStream(), createHintListener())
            bindEvent(getCategorySelectedStream(),
                    vm.categorySelected.consumer
            )
        }

        bindEvent(
                source = radioButtonCheckoutMonth.checkedChanges(),
                target = vm.monthClick.consumer
        )

        bindEvent(
                source = radioButtonCheckoutQuarter.checkedChanges(),
                target = vm.quarterClick.consumer
        )

        // The same balance stream feeds two consumers: the coloured available-balance line and the
        // plain balance text.
        bindTarget(vm.balanceRequest.getData().observable, availableBalanceObserver)
        bindTarget(vm.balanceRequest.getData().observable, bonusesObserver)
        bindSource(vm.balanceRequest.error.observable, errorConsumer())
        subscribeTarget(vm.categoriesRequest.getData().observable) { categoriesAdapter.updateItems(it) }

        bindTarget(vm.categoriesRequest.state.observable, contentLoadingObserver)
        bindSource(vm.categoriesRequest.error.observable, errorConsumer())

        bindSource(vm.countAndDuration.observable, selectedOfTotalObserver)
        bindSource(vm.countAndDuration.observable, selectedCountObserver)
        bindTarget(vm.intervalState.observable, intervalObserver)
        subscribeSource(vm.monthTotal.observable) { cost -> itemCost.text = cost.formatWithSpaces() }
        subscribeSource(vm.quarterTotal.observable) { costOfExchanged -> partCost.text = costOfExchanged.formatWithSpaces() }
        // One total drives both the overall cost label and the amount shown on the checkout
        // button.
        subscribeSource(vm.selectedTotal.observable) { cost ->
            overallCost.text = cost.formatWithSpaces()
            textViewCheckoutCostOnButton.text = cost.formatWithSpaces()
        }
        bindEvent(
                source = buttonCheckout.clicks(),
                target = vm.payClick.consumer
        )
        bindSource(vm.payRequest.error.observable, errorConsumer())
        bindTarget(vm.payRequest.state.observable, checkoutLoadingObserver)
        // A true value shows the dim overlay; false removes it from layout entirely.
        subscribeSource(vm.hasCategories.observable) { isCategoriesChanged ->
            dimView.visibility = if (isCategoriesChanged) View.VISIBLE else View.GONE
        }
    }

    override fun onShow(vm: BonusesPresenter) {
        super.onShow(vm)
        // Runs on every show, so the category list is requested again each time the fragment
        // becomes visible.
        vm.loadCategories(cardId)
    }

    /**
     * Only LOADING hides the content behind the spinner; every other state, errors included, shows
     * the content again.
     */
    private val contentLoadingObserver: Consumer<LoadState> = Consumer {
        if (it == LoadState.LOADING) {
            layoutContent.visibility = View.GONE
            viewLoading.visibility = View.VISIBLE
        } else {
            layoutContent.visibility = View.VISIBLE
            viewLoading.visibility = View.GONE
        }
    }


    /**
     * Mirrors the view model's interval onto both radio buttons so that exactly one is checked;
     * programmatic changes also reach the checkedChanges streams bound in onAttach.
     */
    private val intervalObserver: Consumer<BonusCategoryInterval> = Consumer {
        when (it) {
            BonusCategoryInterval.MONTH -> {
                if (!radioButtonCheckoutMonth.isChecked) {
                    radioButtonCheckoutMonth.isChecked = true
                }
                radioButtonCheckoutQuarter.isChecked = false
            }
            BonusCategoryInterval.QUARTER -> {
                if (!radioButtonCheckoutQuarter.isChecked) {
                    radioButtonCheckoutQuarter.isChecked = true
                }
                radioButtonCheckoutMonth.isChecked = false
            }
        }
    }


    private var availableBalanceObserver: Consumer<Balance> = Consumer {
        val coloredAmount: Int
        // Compares the bonuses as a float: 150 gives the green colour, while 0 or a negative value
        // gives coral.
        coloredAmount = if (it.bonuses.toFloat() > 0) {
            ContextCompat.getColor(requireContext(), R.color.caribbean_green)
        } else {
            ContextCompat.getColor(requireContext(), R.color.coral)
        }
        // Builds "label amount" with only the amount coloured, then reveals the balance layout
        // once the first balance arrives.
        availableBalanceAmount.text = SpannableStringBuilder()
                .append(getString(R.string.card_category_available_balance))
                .append(" ")
                .color(coloredAmount) { append(it.bonuses.formatWithSpaces()) }
                .toSpanned()
        layoutBalance.visibility = View.VISIBLE
    }


    private var bonusesObserver: Consumer<Balance> = Consumer {
        balance.text = it.bonuses.formatWithSpaces()
    }


    /**
     * The first number picks the plural form and fills the first placeholder, and the second fills
     * the total; for Pair(3, 10) the quantity is 3 and the arguments are 3 and 10.
     */
    private val selectedOfTotalObserver: Consumer<Pair<Int, Int>> = Consumer { value ->
        value.apply {
            selectedOfTotal.text = resources.getQuantityString(
                    R.plurals.categories_selected_x_of_y_categories,
                    first,
                    first,
                    second
            )
        }
    }


    /**
     * Uses only the selected count: Pair(1, 10) picks the singular form with argument 1.
     */
    private val selectedCountObserver: Consumer<Pair<Int, Int>> = Consumer { value ->
        value.apply {
            categoriesCount.text = resources.getQuantityString(
                    R.plurals.categories_selected_x_categories,
                    first,
                    first
            )
        }
    }

    /**
     * While paying, the button stops taking clicks and the spinner replaces its labels; any other
     * state restores them, and SUCCESS also tells a CardCategoriesSheet parent to show its success
     * state.
     */
    private val checkoutLoadingObserver: Consumer<LoadState> = Consumer {
        if (it == LoadState.LOADING) {
            buttonCheckout.isClickable = false
            progressBarCheckout.visibility = View.VISIBLE
            textViewCheckoutPay.visibility = View.GONE
            textViewCheckoutCostOnButton.visibility = View.GONE
        } else {
            buttonCheckout.isClickable = true
            progressBarCheckout.visibility = View.GONE
            textViewCheckoutPay.visibility = View.VISIBLE
            textViewCheckoutCostOnButton.visibility = View.VISIBLE
        }
        if (it == LoadState.SUCCESS) {
            (parentFragment as? CardCategoriesSheet)?.showSuccessState()
        }

    }

    /**
     * Each call returns a new consumer, but all of them act on the shared hintDialog field;
     * dismissing an already cleared field does nothing.
     */
    private fun createDismissListener(): Consumer<Unit> {
        return Consumer {
            hintDialog?.dismiss()
            hintDialog = null
        }
    }

    /**
     * Without an attached activity it returns the current field, which may be null, so the
     * caller's safe call shows nothing.
     */
    private fun createHintDialog(message: String): Dialog? {
        val context = activity ?: return hintDialog

        if (hintDialog == null) {
            val view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_category_hint, null)
            view.textViewHintMessage.text = message
            view.buttonClose.clicks().subscribe(createDismissListener())
            view.buttonOk.clicks().subscribe(createDismissListener())
            // Close, OK and cancel all end in the dismiss listener, which clears the field so a
            // later hint builds a new sheet.
            hintDialog = BottomSheetDialog(context).apply {
                setCancelable(true)
                setContentView(view)
                setOnDismissListener { createDismissListener().accept(Unit) }
            }
        }

        return hintDialog
    }

    private fun createHintListener(): Consumer<String> {
        // A null dialog is skipped by the safe call, so no sheet is shown.
        return Consumer { createHintDialog(it)?.show() }
    }
}
