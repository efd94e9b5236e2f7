/*
 * Shows one page of a category-change screen: a list of categories drawn by
 * changeCategoriesController, three type tabs, a bonus balance line, and a checkout bottom sheet
 * with cost, selected count and a pay button. initViews attaches the controller's adapter and
 * turns pay clicks into the controller's current changed categories, emitted through a relay.
 * onAttach binds that relay and the view-model streams to Consumer getters, each of which forwards
 * to one private method that updates views. The controller is handed the view model's relays, so
 * its selection changes feed the same streams that drive the checkout panel. Category hints open
 * in one reusable bottom sheet held in hintDialog.
 */
package ru.cynetro.syrovel.presentation.dialogChangeCategories

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.Category
import ru.melrano.syrovel.R

import app.support.formatWithSpaces
import app.support.visibilityChanges
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function4
import com.jakewharton.rxbinding3.view.clicks

class ChangeCategoriesFragment : BaseVmFragment<ChangeCategoriesViewModel>() {

    private lateinit var layoutManager: LinearLayoutManager

    /**
     * Must be assigned before initViews or onAttach run; both read it, and an unassigned lateinit
     * throws on access.
     */
    lateinit var changeCategoriesController: ChangeCategoriesController

    override fun getLayoutId(): Int = R.layout.fragment_change_categories

    /**
     * Created on first access through viewModel, so the view model is not built until the base
     * class asks for it.
     */
    private val viewModelLazy = lazy { createViewModel(ChangeCategoriesViewModel::class.java) }

    /**
     * Carries the controller's changed-category list from each pay click (see initViews) to
     * vm.categoriesConsumer (bound in onAttach).
     */
    private val changedCategoriesSubject: com.jakewharton.rxrelay2.PublishRelay<List<Category>> = com.jakewharton.rxrelay2.PublishRelay.create()

    /**
     * Each access builds a new Consumer that calls showConditions; the other observer getters
     * below follow the same pattern.
     */
    private val conditionsObserver: Consumer<String>
        get() = Consumer {
            showConditions(it)
        }

    /**
     * Clickable "more details" part of the conditions text; it keeps a fragment reference to reach
     * the activity and context on click and redraw.
     */
    private class ConditionsLinkSpan(
        private val url: String,
        private val fragment: ChangeCategoriesFragment
    ) : ClickableSpan() {

        /**
         * Opens the URL with ACTION_VIEW from the host activity, so whichever installed app
         * handles the URI scheme takes it.
         */
        override fun onClick(textView: View) {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            fragment.requireActivity().startActivity(intent)
        }

        /**
         * Sets only the link colour; because the default ClickableSpan drawing is not called, the
         * link is coloured but gets no underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(fragment.requireContext(), R.color.shamrock)
        }
    }

    private fun showConditions(url: String?) {
        val spannableSb = SpannableStringBuilder()

        spannableSb.append(getString(R.string.categories_connect_conditions_disclaimer))

        if (!url.isNullOrEmpty()) { // it's rare but url can be absent. In this case don't display "More details" phrase
            spannableSb.append(" ")

            // Start offset of the link, taken after the space so that only the appended phrase is
            // clickable; for example, with a 30-character disclaimer the span covers offsets 31 to
            // 31 plus the phrase length.
            val spacesCount = spannableSb.length
            spannableSb.append(getString(R.string.common_more_details))
            spannableSb.setSpan(ConditionsLinkSpan(url, fragment = this), spacesCount, spannableSb.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // The same text goes into both the bottom-sheet hint and the top disclaimer, because
        // applyCheckoutVisibility shows exactly one of them at a time.
        requireView().findViewById<View>(R.id.bottomSheetCheckout)
            .findViewById<AppCompatTextView>(R.id.changeCategoriesHintTextView).apply {
                // LinkMovementMethod is what makes the ClickableSpan react to taps; without it the
                // link would only be coloured.
                movementMethod = LinkMovementMethod.getInstance()
                text = spannableSb
            }

        requireView().findViewById<AppCompatTextView>(R.id.conditionsDisclaimerTop).apply {
            movementMethod = LinkMovementMethod.getInstance()
            text = spannableSb
        }
    }

    private val layoutManagerVisibilityObserver: Consumer<Boolean>
        get() = Consumer {
            applyCheckoutVisibility(it)
        }

    /**
     * A null flag counts as false, which hides the checkout sheet and shows the top disclaimer
     * instead.
     */
    private fun applyCheckoutVisibility(isVisible: Boolean?) {
        val visibility = isVisible ?: false
        requireView().findViewById<View>(R.id.bottomSheetCheckout)
            .setVisibility(if (visibility) VISIBLE else GONE)
        requireView().findViewById<AppCompatTextView>(R.id.conditionsDisclaimerTop)
            .setVisibility(if (visibility) GONE else VISIBLE)
    }

    private val dismissObserver: Consumer<Unit>
        get() = Consumer {
            dismissHintDialog(it)
        }

    /**
     * Dismisses and forgets the current hint dialog, so the next hint builds a fresh one; calling
     * it when no dialog exists does nothing.
     */
    private fun dismissHintDialog(it: Unit?) {
        hintDialog?.dismiss()
        hintDialog = null
    }

    private val bonusesObserver: Consumer<Balance>
        get() = Consumer {
            showBonuses(it)
        }

    private fun showBonuses(it: Balance) {
        // A positive balance is tinted caribbean green; zero or a negative balance is tinted
        // coral.
        val cashTintColor: Int = if (it.bonuses.toFloat() > 0) ContextCompat.getColor(requireContext(), R.color.caribbean_green) else ContextCompat.getColor(requireContext(), R.color.coral)
        val tvTotalBonusesValue = requireView().findViewById<AppCompatTextView>(R.id.textViewBonusCount)
        val spannableSbCash = SpannableStringBuilder()
        spannableSbCash.append(getString(R.string.categories_you_have)).append(" ")
        val cashValue = it.bonuses.formatWithSpaces()
        val cashValueTextColorSpan = ForegroundColorSpan(cashTintColor)
        // The offset after "you have " plus a space is where the coloured span starts, so only the
        // number is tinted; for example, with a 9-character prefix the span runs from 10 to the
        // end.
        var lastLength = spannableSbCash.length
        spannableSbCash.append(cashValue)
        spannableSbCash.setSpan(cashValueTextColorSpan, lastLength, spannableSbCash.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        tvTotalBonusesValue.text = SpannedString(spannableSbCash)
        requireView().findViewById<AppCompatTextView>(R.id.textViewBonusCount)
            .setVisibility(VISIBLE)

        // The right-hand total repeats the balance as plain text, without the colour span.
        val changeCategoriesTotalBonusesRightTextViewValue = requireView().findViewById<AppCompatTextView>(R.id.changeCategoriesTotalBonusesRightTextViewValue)
        changeCategoriesTotalBonusesRightTextViewValue.text = it.bonuses.formatWithSpaces()
    }

    /**
     * Переключает кнопку.
     */
    private val buttonEnabledObserver: Consumer<Boolean>
        get() = Consumer {
            setCheckoutEnabled(it)
        }

    /**
     * Driven by vm.canAfford, so the pay button is disabled while the balance does not cover the
     * selection.
     */
    private fun setCheckoutEnabled(enabled: Boolean) {
        val changeCategoriesTotal = requireView().findViewById<FrameLayout>(R.id.buttonCheckout)
        changeCategoriesTotal.isEnabled = enabled
    }

    private val checkoutStateObserver: Consumer<LoadState>
        get() = Consumer {
            handleCheckoutState(it)
        }

    /**
     * LOADING blocks the pay button and shows the spinner; SUCCESS also asks the parent to show
     * its success screen, and only when that parent is a ChangeCategoriesDialogFragment; every
     * other state, including null, restores the button.
     */
    private fun handleCheckoutState(it: LoadState?) {

        when (it) {
            LoadState.LOADING -> showCheckoutProgress()
            LoadState.SUCCESS -> {
                val dialogFragment = parentFragment
                if (dialogFragment is ChangeCategoriesDialogFragment) {
                    dialogFragment.showSuccessScreen()
                }
                hideCheckoutProgress()
            }
            else -> hideCheckoutProgress()
        }
    }

    private val scrollObserver: Consumer<Any>
        get() = Consumer {
            scrollToEndIfLast(it)
        }

    /**
     * Runs when the checkout sheet becomes visible; if the user is already at the last row, it
     * smooth-scrolls to that row so the sheet does not cover it. For example, with 10 items,
     * totalCount is 9 and the scroll happens only when row 9 is the last visible one.
     */
    private fun scrollToEndIfLast(it: Any?) {
        val totalCount = changeCategoriesController.itemCount - 1
        if (layoutManager.findLastVisibleItemPosition() == totalCount) {
            requireView().findViewById<RecyclerView>(R.id.recyclerViewChangeCategories).apply { smoothScrollToPosition(totalCount) }
        }
    }

    private val loadingStateObserver: Consumer<LoadState>
        get() = Consumer { state ->
            applyLoadingState(state)
        }
    /**
     * Every state other than LOADING, including null and error states, shows the list again.
     */
    private fun applyLoadingState(state: LoadState?) {
        if (state == LoadState.LOADING) {
            showLoading()
        } else {
            hideLoading()
        }
    }

    private val bonusesCostObserver: Consumer<Int>
        get() = Consumer {
            showBonusesCost(it)
        }

    /**
     * A cost of exactly 0 hides both the cost title and its value; any other value, including
     * null, shows both and formats the value with formatWithSpaces.
     */
    private fun showBonusesCost(cost: Int?) {
        if (cost != null && cost == 0) {
            requireView().findViewById<TextView>(R.id.textViewCheckoutBonusesCostTitle)
                .apply { visibility = GONE }
            requireView().findViewById<AppCompatTextView>(R.id.textViewCheckoutBonusesCostValue)
                .apply { visibility = GONE }
        } else {
            requireView().findViewById<TextView>(R.id.textViewCheckoutBonusesCostTitle)
                .apply { visibility = VISIBLE }
            val changeCategoriesTotalCostValue = requireView().findViewById<AppCompatTextView>(R.id.textViewCheckoutBonusesCostValue)
            changeCategoriesTotalCostValue.apply { visibility = VISIBLE }
            changeCategoriesTotalCostValue.text = cost.formatWithSpaces()
        }
    }

    private val selectedCountObserver: Consumer<SelectedCategoriesData>
        get() = Consumer {
            showSelectedCount(it)
        }

    private fun showSelectedCount(data: SelectedCategoriesData) {
        val selected = data.selectedCategoriesCount
        val maxSelected = data.maxCategoriesCount
        val blockPurchase = data.blockPurchase
        val blockTitle = data.blockTitle

        // When purchase is blocked, the block title replaces the "x of y" text in the same view.
        if (blockPurchase) {
            requireView().findViewById<TextView>(R.id.textViewSelectedCategoriesCount)
                .apply { text = blockTitle }
        } else {
            // The count picks the plural form and also fills the first argument; for example, 3
            // selected out of 5 gives the form for 3 with arguments 3 and 5.
            requireView().findViewById<TextView>(R.id.textViewSelectedCategoriesCount).text =
                resources.getQuantityString(R.plurals.categories_selected_x_of_y_categories, selected, selected, maxSelected)
        }

        requireView().findViewById<TextView>(R.id.changeCategoriesButtonValue).text =
            resources.getQuantityString(R.plurals.categories_selected_x_categories, selected, selected)
    }

    data class SelectedCategoriesData(
        val selectedCategoriesCount: Int,
        val maxCategoriesCount: Int,
        val blockPurchase: Boolean,
        val blockTitle: String
    )

    private val typeObserver: Consumer<Category.Type?>
        get() = Consumer {
            highlightType(it)
        }

    /**
     * All three tabs are cleared first, so at most one stays selected; a null type leaves none
     * selected. The partners tab also hides the selected-count line.
     */
    private fun highlightType(type: Category.Type?) {
        requireView().findViewById<TextView>(R.id.textViewBaseCategories)
            .setSelected(false)
        requireView().findViewById<TextView>(R.id.textViewCategoriesForBonuses)
            .setSelected(false)
        requireView().findViewById<TextView>(R.id.textViewCategoriesFromPartners)
            .setSelected(false)
        requireView().findViewById<TextView>(R.id.textViewSelectedCategoriesCount)
            .setVisibility(if (type == Category.Type.FROM_PARTNERS) GONE else VISIBLE)
        val typeView = when (type) {
            Category.Type.BASE -> requireView().findViewById<TextView>(R.id.textViewBaseCategories)
            Category.Type.FOR_BONUSES -> requireView().findViewById<TextView>(R.id.textViewCategoriesForBonuses)
            Category.Type.FROM_PARTNERS -> requireView().findViewById<TextView>(R.id.textViewCategoriesFromPartners)
            else -> null
        }
        typeView?.setSelected(true)
    }

    /**
     * Builds a dialog only when the fragment is attached and no hint dialog exists; otherwise it
     * returns the existing one unchanged, so a new hint text is not applied to an open dialog.
     * Returns null when the fragment is detached.
     */
    private fun createHintDialog(hint: String): Dialog? {
        val hostActivity = activity
        if (hostActivity != null && hintDialog == null) {
            val view = LayoutInflater.from(hostActivity).inflate(R.layout.bottom_sheet_category_hint, null)
            view.findViewById<TextView>(R.id.categoryHintTextView).text = hint
            // Close and OK both go through dismissObserver, the same route as a swipe or back
            // dismissal through the dismiss listener.
            view.findViewById<ImageButton>(R.id.buttonClose).clicks().subscribe(dismissObserver)
            view.findViewById<MaterialButton>(R.id.buttonOk).clicks().subscribe(dismissObserver)
            val dialog = BottomSheetDialog(hostActivity)
            dialog.setCancelable(true)
            dialog.setContentView(view)
            hintDialog = dialog
            // Clears hintDialog however the dialog is closed, so createHintDialog builds a new one
            // the next time.
            dialog.setOnDismissListener { onHintDismissed(it) }
        }
        return hintDialog
    }

    private fun onHintDismissed(it: DialogInterface) {
        dismissObserver.accept(Unit)
    }

    private val hintObserver: Consumer<String>
        get() = Consumer {
            showHint(it)
        }

    private fun showHint(hint: String) {
        val dialog = createHintDialog(hint)
        dialog?.show()
    }

    private var hintDialog: Dialog? = null

    /**
     * Restores the pay button: clickable again, spinner hidden and label shown. It mirrors
     * showCheckoutProgress.
     */
    private fun hideCheckoutProgress() {
        requireView().findViewById<FrameLayout>(R.id.buttonCheckout)
            .setClickable(true)
        requireView().findViewById<ProgressBar>(R.id.progressBarCheckout)
            .setVisibility(GONE)
        requireView().findViewById<TextView>(R.id.textViewCheckoutPay)
            .setVisibility(VISIBLE)
    }

    private fun showCheckoutProgress() {
        requireView().findViewById<FrameLayout>(R.id.buttonCheckout)
            .setClickable(false)
        requireView().findViewById<ProgressBar>(R.id.progressBarCheckout)
            .setVisibility(VISIBLE)
        requireView().findViewById<TextView>(R.id.textViewCheckoutPay)
            .setVisibility(GONE)
    }

    private fun hideLoading() {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewChangeCategories)
            .setVisibility(VISIBLE)
        requireView().findViewById<FrameLayout>(R.id.layoutLoading)
            .setVisibility(GONE)
    }

    /**
     * Shows the loading layout in place of the list while the level state is LOADING.
     */
    private fun showLoading() {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewChangeCategories)
            .setVisibility(GONE)
        requireView().findViewById<FrameLayout>(R.id.layoutLoading)
            .setVisibility(VISIBLE)
    }

    public override fun isAnalyticsEnabled(): Boolean {
        return false
    }

    override fun getAnalyticsEventName(): String {
        return ChangeCategoriesFragment::class.java.simpleName
    }

    /**
     * Sets the layout manager before the adapter, which is needed because scrollToEndIfLast reads
     * findLastVisibleItemPosition from this same instance.
     */
    override fun initViews(view: View) {
        layoutManager = LinearLayoutManager(requireContext())

        requireView().findViewById<RecyclerView>(R.id.recyclerViewChangeCategories).apply {
            setLayoutManager(this@ChangeCategoriesFragment.layoutManager)
            adapter = changeCategoriesController.adapter
            // With the item animator removed, rebuilt models appear without change animations.
            itemAnimator = null
        }
        changeCategoriesController.requestModelBuild()

        // The changed categories are read at the moment of each click, so the relay always
        // receives the controller's current selection.
        requireView().findViewById<FrameLayout>(R.id.buttonCheckout).clicks().map {
            changeCategoriesController.changedCategories
        }.subscribe(changedCategoriesSubject).addDisposable()

        // Only the sheet becoming VISIBLE triggers the scroll check; hiding it does not.
        requireView().findViewById<View>(R.id.bottomSheetCheckout).visibilityChanges().filter { it == View.VISIBLE }
            .bindTo(scrollObserver)
    }

    override val viewModel: ChangeCategoriesViewModel get() = viewModelLazy.value

    /**
     * Reads the page type from the arguments and pushes it into categoryTypeInput after
     * typeObserver is bound, so the tab highlight follows it. A missing or non-Type argument is
     * skipped. This method calls requireView, so the fragment view must already exist.
     */
    override fun onAttach(vm: ChangeCategoriesViewModel) {
        val categoryTypeFromArgs = arguments?.getSerializable(EXTRA_CATEGORY_PAGE_TYPE) as? Category.Type
        vm.categoryTypeInput.bindStateConsumer(typeObserver)
        categoryTypeFromArgs?.let {
            vm.categoryTypeInput.relay.accept(it)
        }

        // The controller writes into the same relays that the fragment observes below: slot count
        // feeds the combined selected-count data, cost feeds showBonusesCost, and purchasing
        // toggles the checkout sheet.
        changeCategoriesController.selectedCategoriesCount = vm.slotsCountRelay
        changeCategoriesController.selectedCategoriesCost = vm.costRelay
        changeCategoriesController.selectedCategoriesChanged = vm.purchasingRelay
        changeCategoriesController.consumeCategoriesChange = vm.categories
        changeCategoriesController.categoryInfoClicks = Consumer(vm.categoryTitleInput::accept)
        changeCategoriesController.groupInfoClicks = Consumer(vm.categoryNameInput::accept)

        vm.levelState.state.bindStateConsumer(loadingStateObserver)
        vm.levelState.error.bindObservable(errorConsumer())

        vm.balanceState.getData().bindStateConsumer(bonusesObserver)
        vm.balanceState.error.bindObservable(errorConsumer())

        // After new category data is handed to the controller, the scroll view jumps back to the
        // top.
        vm.categoryData.subscribeTo {
            changeCategoriesController.consumeData(it)
            requireView().findViewById<NestedScrollView>(R.id.changeCategoriesScrollView).scrollTo(0, 0)
        }

        vm.selectedNameInput.bindObservable(hintObserver)
        vm.categoriesInput.bindStateConsumer(changeCategoriesController.consumeChangedCategories())

        // combineLatest emits only after each of the four sources has emitted once, then emits
        // again on every later change from any of them.
        io.reactivex.Observable.combineLatest(
            vm.slotsCountRelay,
            vm.categorySlots,
            vm.blockPurchase,
            vm.blockTitle,
            Function4<Int, Int, Boolean, String, SelectedCategoriesData> { a: Int, b: Int, c: Boolean, d: String ->
                SelectedCategoriesData(
                    a,
                    b,
                    c,
                    d
                )
            }
        ).subscribe(selectedCountObserver).addDisposable()

        vm.purchasingRelay.bindTo(layoutManagerVisibilityObserver)
        vm.costRelay.bindTo(bonusesCostObserver)
        vm.canAfford.bindTo(buttonEnabledObserver)

        // Pay clicks from initViews reach the view model only from this binding on.
        changedCategoriesSubject.bindTo(vm.categoriesConsumer)

        vm.categoriesState.error.bindObservable(errorConsumer())
        vm.categoriesState.state.bindStateConsumer(checkoutStateObserver)

        //click types
        requireView().findViewById<TextView>(R.id.textViewBaseCategories).clicks()
            .map { Category.Type.BASE }.subscribe(vm.categoryTypes).addDisposable()
        requireView().findViewById<TextView>(R.id.textViewCategoriesForBonuses).clicks()
            .map { Category.Type.FOR_BONUSES }.subscribe(vm.categoryTypes).addDisposable()
        requireView().findViewById<TextView>(R.id.textViewCategoriesFromPartners).clicks()
            .map { Category.Type.FROM_PARTNERS }.subscribe(vm.categoryTypes).addDisposable()
        // INVISIBLE rather than GONE keeps the tab's space, so the other tabs keep their positions
        // when one type is unavailable.
        vm.hasBaseInput.bindObservableFn {
            if (it) {
                requireView().findViewById<TextView>(R.id.textViewBaseCategories)
                    .setVisibility(VISIBLE)
            } else {
                requireView().findViewById<TextView>(R.id.textViewBaseCategories)
                    .setVisibility(INVISIBLE)
            }
        }
        vm.hasBonusesInput.bindObservableFn {
            if (it) {
                requireView().findViewById<TextView>(R.id.textViewCategoriesForBonuses)
                    .setVisibility(VISIBLE)
            } else {
                requireView().findViewById<TextView>(R.id.textViewCategoriesForBonuses)
                    .setVisibility(INVISIBLE)
            }
        }
        vm.hasPartnersInput.bindObservableFn {
            if (it) {
                requireView().findViewById<TextView>(R.id.textViewCategoriesFromPartners)
                    .setVisibility(VISIBLE)
            } else {
                requireView().findViewById<TextView>(R.id.textViewCategoriesFromPartners)
                    .setVisibility(INVISIBLE)
            }
        }

        vm.rulesLinkInput.bindStateConsumer(conditionsObserver)
    }

    companion object {
        private const val EXTRA_CATEGORY_PAGE_TYPE = "category_page_type"

        /**
         * Stores the type as a Serializable in the arguments; onAttach reads it back with
         * getSerializable.
         */
        private fun createInstance(categoryType: Category.Type): ChangeCategoriesFragment {
            val fragment = ChangeCategoriesFragment()
            val args = androidx.core.os.bundleOf(EXTRA_CATEGORY_PAGE_TYPE to categoryType)
            fragment.arguments = args
            return fragment
        }

        fun newInstance(categoryPageType: Category.Type) = createInstance(categoryType = categoryPageType)
    }
}
