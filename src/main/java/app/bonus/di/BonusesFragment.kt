/*
 * Shows the increased-bonuses screen, with a bonus level and its progress, bonus packages, cards,
 * a third card list and level categories, all driven by the subjects of a BonusesPresenter.
 * initViews runs first and attaches the injected adapters to their lists. onAttach then wires each
 * direction: view clicks and internal relays are pushed into presenter subjects, and presenter
 * results come back as data and error streams that fill the adapters or show errors. The shared
 * state is categoryType, read once from the arguments and passed to every category dialog, and
 * hintDialog, which keeps at most one hint sheet open. Closing the category dialog reloads the
 * screen through categoryClicks, and a successful card-category sheet re-requests packages and
 * cards through refreshClicks.
 */
package app.bonus.di

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import bonuses.CategoryListAdapter
import bonuses.PackageListAdapter
import bonuses.BonusCardWithErrorAdapter
import bonuses.SberCardAdapter
import cardcategories.CardCategoriesSheet
import ru.melrano.syrovel.R
import ru.cynetro.syrovel.domain.entities.Category
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.bonuses.BonusCard
import ru.cynetro.syrovel.domain.entities.bonuses.BonusLevel
import ru.cynetro.syrovel.domain.entities.bonuses.BonusPackagesAndCards
import ru.cynetro.syrovel.domain.entities.bonuses.sbercard.CategoryHintData
import ru.cynetro.syrovel.domain.entities.featureToggles.Feature
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.presentation.dialogChangeCategories.ChangeCategoriesDialogFragment
import app.support.colorPart
import extensions.doOnApplyWindowInsets
import app.support.formatWithSpaces
import app.support.getLevelSyrovelColor
import app.support.setCustomError
import app.support.setTextColorRes
import extensions.setupToolbarOffsetChangeListener
import app.support.setDrawables
import app.analytics3.AnalyticsViewModel.LoadState
import app.feature.FeatureViewModelFragment
import logging.Logger
import app.core.di.bindNavigationIcon
import app.core.di.markAsRoot
import app.navigation.NavigationScreen
import app.deeplink.toFeatureScreen

/**
 * Implements CardCategoriesSheet.SuccessListener so the card sheet opened from this fragment can
 * call onSuccess back on it.
 */
class BonusesFragment() : FeatureViewModelFragment<BonusesPresenter>(), CardCategoriesSheet.SuccessListener {

    companion object {

        /**
         * The bundle is used unchanged as the arguments; if it holds a Category.Type under
         * "category_page_type", initViews opens the category dialog straight away.
         */
        fun newInstance(data: Bundle?): BonusesFragment {
            return BonusesFragment()
                .apply {
                    arguments = data
                }
        }

        /**
         * Arguments are set only for a non-null categoryPageType, under the same key initViews
         * reads; with null the arguments stay null and categoryType keeps its default BASE.
         */
        fun createPage(
            categoryPageType: Category.Type? = null,
            isRootScreen: Boolean = true
        ): NavigationScreen {
            val fragment: Fragment = BonusesFragment()
            categoryPageType?.let {
                fragment.arguments = bundleOf("category_page_type" to it)
            }

            return fragment
                .markAsRoot(isRootScreen)
                .toFeatureScreen()
        }
    }

    /**
     * The four adapters are lateinit and must be injected before initViews touches them, otherwise
     * the first access throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var packageAdapter: PackageListAdapter

    @Inject
    lateinit var cardAdapter: BonusCardWithErrorAdapter

    @Inject
    lateinit var sberCardAdapter: SberCardAdapter

    @Inject
    lateinit var levelCategoriesAdapter: CategoryListAdapter

    override fun getLayoutId(): Int = R.layout.fragment_bonuses

    /**
     * Created lazily on first access, so the presenter is only requested once something reads
     * viewModel.
     */
    override val viewModel by lazy { provideViewModel(BonusesPresenter::class.java) }

    /**
     * Holds the open hint sheet so that a new hint, or onDestroyView, can dismiss it first.
     */
    private var hintDialog: Dialog? = null

    // Triggers
    private val categoryClicks = createRelay<Unit>()
    /**
     * categoryClicks is fed by the category dialog's dismissals and refreshClicks by onSuccess;
     * onAttach forwards them to reloadSubject and packagesRequestSubject.
     */
    private val refreshClicks = createRelay<Unit>()
    /**
     * Stays BASE unless the arguments carry a type; every category dialog is opened with this
     * value.
     */
    private var categoryType = Category.Type.BASE

    override fun initViews(view: View) {
        // With measureAllChildren off, the flipper is sized by the shown child only (loading or
        // content), not by the largest one.
        requireView().findViewById<ViewFlipper>(R.id.viewFlipper).measureAllChildren = false

        // getSerializable gives null when the key is absent; a null passes the nullable type
        // check, so the inner let filters it out. Only a real type is stored, and one Unit is then
        // emitted into levelCategoriesConsumer to open the dialog.
        arguments?.getSerializable("category_page_type").let {
            if (it is Category.Type?) {
                it?.let {
                    categoryType = it
                    Observable.just(Unit).bindConsumer(levelCategoriesConsumer(childFragmentManager))
                }
            }
        }
        // All four lists use a vertical LinearLayoutManager with nested scrolling turned off, so
        // none of them starts nested scrolling with its parent.
        requireView().findViewById<RecyclerView>(R.id.recycler_package_bonuses).apply {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            adapter = packageAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_bonus_cards).apply {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            adapter = cardAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_level_categories).apply {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            adapter = levelCategoriesAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_sber_cards).apply {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            adapter = sberCardAdapter
        }
        // Links the app bar's collapse offset to the layoutCollapsing frame, with
        // dropPaddingEnabled set.
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setupToolbarOffsetChangeListener(
                recyclerPlaceholder = requireView().findViewById<FrameLayout>(R.id.layoutCollapsing),
                dropPaddingEnabled = true
        )
        bindNavigationIcon(requireView().findViewById<Toolbar>(R.id.toolbar))
        setupWindowInsets()
    }

    private fun setupWindowInsets() {
        doOnApplyWindowInsets(requireView().findViewById<AppBarLayout>(R.id.appBarLayout))
    }

    override fun getFeature(): Feature = Feature.BonusCategoriesScreen

    override fun getScreenName() = "BonusesFragment"

    override fun getAnalyticsEventName(): String = "Increased bonuses"

    /**
     * Results arrive as three data/error pairs. bonusDataSubject carries the combined first load
     * and its load state. levelResult and packagesAndCardsResult carry partial reloads. A combined
     * failure replaces the content with the error view, while a partial failure only marks the
     * affected adapters.
     */
    override fun onAttach(vm: BonusesPresenter) {
        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            // The toolbar's navigation clicks are forwarded to initSubject.
            bindEvent(navigationClicks(), vm.initSubject)
        }
        // Each emission opens a fresh category dialog, the same consumer initViews uses for a type
        // taken from the arguments.
        bindSource(vm.increasedBonusesDoneSubject, levelCategoriesConsumer(childFragmentManager))
        bindEvent(categoryClicks, vm.reloadSubject)
        bindEvent(refreshClicks, vm.packagesRequestSubject)
        bindTarget(vm.bonusDataSubject.state, stateConsumer())
        // A combined result fills both the lists and the level header in one pass.
        subscribeTarget(vm.bonusDataSubject.getData()) {
            bindPackagesAndCards(it.packagesAndCards)
            bindLevel(it.level)
        }
        // A combined failure is reported to errorManager, logged, and shown as the full error
        // view, plus a snackbar when flagged.
        subscribeSource(vm.bonusDataSubject.error) {
            errorManager.sendError(
                    MetricaErrorSignature.increasedbonusesCombineResult,
                    it
            )
            Logger.log(it.message)
            showErrorView(it)
            showSnackBar(it)
        }
        subscribeTarget(vm.levelResult.getData()) {
            bindLevel(it)
        }
        // A level failure only puts the categories adapter in its error state; the rest of the
        // screen stays as it was.
        subscribeSource(vm.levelResult.error) {
            errorManager.sendError(
                MetricaErrorSignature.increasedbonusesLevelResult,
                it
            )
            levelCategoriesAdapter.setError(it)
            showSnackBar(it)
        }
        subscribeTarget(vm.packagesAndCardsResult.getData()) {
            bindPackagesAndCards(it)
        }
        // A packages-and-cards failure marks both the package and card adapters; the third list is
        // left unchanged.
        subscribeSource(vm.packagesAndCardsResult.error) {
            errorManager.sendError(
                MetricaErrorSignature.increasedbonusesPackagesAndCardsResult,
                it
            )
            packageAdapter.setError(it)
            cardAdapter.setError(it)
            showSnackBar(it)
        }
        // This click only reaches the presenter; the dialog itself opens when
        // increasedBonusesDoneSubject emits.
        bindEvent(requireView().findViewById<MaterialButton>(R.id.buttonChangeLevelCategories).clicks(), vm.increasedBonusesClickSubject)
        bindEvent(cardAdapter.getClicks(), vm.cardSelectSubject)
        bindEvent(sberCardAdapter.getClicks(), viewModel.sbercardCategorySubject)
        // Each card the presenter emits opens its category sheet on the child fragment manager.
        bindSource(vm.cardSubject, cardConsumer(childFragmentManager))
        bindSource(vm.categoryHintSubject) { showCategoryHint(it) }
    }

    /**
     * Called by CardCategoriesSheet; it re-requests only packages and cards, not the level.
     */
    override fun onSuccess() {
        refreshClicks.accept(Unit)
    }

    private fun cardConsumer(fragmentManager: FragmentManager): Consumer<BonusCard> = Consumer {
        openCheckoutCardCategories(fragmentManager, it)
    }

    private fun openCheckoutCardCategories(fragmentManager: FragmentManager, bonusCard: BonusCard) {
        // The sheet gets only the card id.
        CardCategoriesSheet.newInstance(bonusCard.id).show(fragmentManager, "CheckoutCardCategoriesFragment")
    }

    /**
     * Each Unit builds a new dialog with the current categoryType, so a changed categoryType
     * applies to the next opening only.
     */
    private fun levelCategoriesConsumer(fragmentManager: FragmentManager): Consumer<Unit> = Consumer {
        ChangeCategoriesDialogFragment.newInstance(categoryType).apply {
            // The subscription is disposed with the fragment's bindings, not the dialog. Each dismissal is
            // forwarded to categoryClicks, which drives vm.reloadSubject.
            with(this@BonusesFragment) { dismissSubject.subscribe(ChangeCategoriesCallback()).addDisposable() }
        }.show(fragmentManager, "change_categories_bottom_sheet")
    }

    /**
     * Forwards a dismissal Unit into categoryClicks.
     */
    private inner class ChangeCategoriesCallback : (Unit) -> Unit {
        override fun invoke(unit: Unit) {
            categoryClicks.accept(unit)
        }
    }

    /**
     * Flipper child 0 is the loading page and child 1 the content. SUCCESS also hides the error
     * view and shows the flipper again, undoing showErrorView. FAILURE only stops the progress and
     * collapses the app bar, because the error view comes from the error stream. Any other state
     * is ignored.
     */
    private fun stateConsumer(): Consumer<LoadState> = Consumer { state ->
        when (state) {
            LoadState.SUCCESS -> {
                requireView().findViewById<FrameLayout>(R.id.viewError).visibility = View.GONE
                requireView().findViewById<ViewFlipper>(R.id.viewFlipper).visibility = View.VISIBLE
                requireView().findViewById<ViewFlipper>(R.id.viewFlipper).displayedChild = 1
                requireView().findViewById<ProgressBar>(R.id.progressBar).isVisible = false
                requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(true, false)
            }
            LoadState.LOADING -> {
                requireView().findViewById<ViewFlipper>(R.id.viewFlipper).displayedChild = 0
                requireView().findViewById<ProgressBar>(R.id.progressBar).isVisible = true
                requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(true, false)
            }
            LoadState.FAILURE -> {
                requireView().findViewById<ProgressBar>(R.id.progressBar).isVisible = false
                requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
            }
            else -> Unit
        }
    }

    /**
     * The previous hint is dismissed before anything else, so two hints never stack. If the
     * fragment has no context, it returns without opening a new one.
     */
    private fun showCategoryHint(data: CategoryHintData) {
        hintDialog?.dismiss()
        val context = context ?: return
        hintDialog =
            BottomSheetDialog(context).apply {
                setCancelable(true)
                setContentView(createHintView(context, data, this@BonusesFragment, this))
                show()
            }
    }

    /**
     * Dismisses the sheet before the view is torn down, so no dialog stays attached to the
     * destroyed screen.
     */
    override fun onDestroyView() {
        hintDialog?.dismiss()
        hintDialog = null
        super.onDestroyView()
    }

    /**
     * Inflated with a null root because the view becomes the dialog's content. If data.count is
     * null, both format arguments are null. Both close controls dismiss the dialog passed in.
     */
    private fun createHintView(context: Context, data: CategoryHintData, fragment: BonusesFragment, dialog: BottomSheetDialog) = LayoutInflater
        .from(context)
        .inflate(R.layout.bottom_sheet_sbercard_category_hint, null)
        .apply {
            findViewById<TextView>(R.id.hint_text).text = data.text
            findViewById<TextView>(R.id.hint_progress_text).text = fragment.getString(R.string.sbercard_hint_progress, data.count?.first, data.count?.second)
            findViewById<ProgressBar>(R.id.progress).progress = data.progress
            findViewById<ImageButton>(R.id.btn_close).setOnClickListener { dialog.dismiss() }
            findViewById<MaterialButton>(R.id.btn_close_sbercard_hint).setOnClickListener { dialog.dismiss() }
        }

    /**
     * Each value/description pair is shown only when its text is neither null nor empty. The
     * categories header is hidden when the level has no categories.
     */
    private fun bindLevel(level: BonusLevel) {
        requireView().findViewById<TextView>(R.id.textViewLevelName).apply {
            text = level.name
            setTextColorRes(level.type.getLevelSyrovelColor())
        }
        requireView().findViewById<TextView>(R.id.textViewLevelPartnerValue).apply {
            text = level.bonusesPartner
            isVisible = !level.bonusesPartner.isNullOrEmpty()
        }
        requireView().findViewById<TextView>(R.id.textViewLevelPartnerDescription).isVisible =
            !level.bonusesPartner.isNullOrEmpty()
        requireView().findViewById<TextView>(R.id.textViewLevelSberbankValue).apply {
            text = level.bonusesSberbank
            isVisible = !level.bonusesSberbank.isNullOrEmpty()
        }
        requireView().findViewById<TextView>(R.id.textViewLevelSberbankDescription).isVisible =
            !level.bonusesSberbank.isNullOrEmpty()
        levelCategoriesAdapter.setCategories(level.categories)
        if (level.categories.isEmpty())
            requireView().findViewById<TextView>(R.id.tv_fragment_bonuses_categories_header).visibility = View.GONE
        val levelCounter = level.levelCounter
        // Both a counter and a non-zero limit are needed; a zero limit would give the bar a max of
        // 0, so that case takes the else branch and hides all counter views.
        if (levelCounter != null && levelCounter.limit != 0.0) {
            requireView().findViewById<ProgressBar>(R.id.progressBarLevel).apply {
                // max and progress are set just before the bar draws, and both are truncated by
                // toInt, e.g. limit 1500.7 and current 300.9 give max 1500 and progress 300.
                doOnPreDraw {
                    level.levelCounter?.let { counter ->
                        max = counter.limit.toInt()
                        progress = counter.current.toInt()
                    }
                }
            }
            // The limit is formatted into spannedPart first and then inserted into description, so
            // colorPart can find spannedPart as a substring and tint it light gray. The current
            // value is left in the default color.
            val spannedPart =
                    String.format(
                            requireContext().getString(R.string.level_progress_description_spanned_part),
                            levelCounter.limit.formatWithSpaces()
                    )
            val description =
                    String.format(
                            requireContext().getString(R.string.level_progress_description),
                            levelCounter.current.formatWithSpaces(),
                            spannedPart
                    )

            val spannable =
                    SpannableString(description)
                            .colorPart(
                                    R.color.light_gray,
                                    spannedPart,
                                    requireContext()
                            )
            requireView().findViewById<TextView>(R.id.textViewLevelCounterDescription).apply {
                text = spannable
                setDrawables(
                    end = R.drawable.ic_point_black_13dp
                )
            }
            // The hint icon toggles viewLevelInfo. Tapping the hint row or the fragment's root
            // view hides it. Each bindLevel call replaces these listeners.
            requireView().findViewById<ImageView>(R.id.iv_level_counter_hint).setOnClickListener {
                requireView().findViewById<View>(R.id.viewLevelInfo).apply {
                    visibility =
                            if (this.visibility == View.VISIBLE) View.GONE
                            else View.VISIBLE
                }
            }

            requireView().findViewById<LinearLayout>(R.id.ll_quick_level_hint).setOnClickListener {
                requireView().findViewById<View>(R.id.viewLevelInfo).apply {
                    visibility = View.GONE
                }
            }

            requireView().setOnClickListener {
                requireView().findViewById<View>(R.id.viewLevelInfo).apply {
                    visibility = View.GONE
                }
            }
            // The hint uses the limit truncated to Int before formatting, while the description
            // formats the raw Double.
            requireView().findViewById<View>(R.id.viewLevelInfo)
                    .findViewById<TextView>(R.id.tv_quick_level_hint_description).text =
                    String.format(
                            requireContext().getString(R.string.level_counter_hint),
                            levelCounter.limit.toInt().formatWithSpaces()
                    )
        } else {
            requireView().findViewById<TextView>(R.id.textViewLevelCounterDescription).visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.progressBarLevel).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_level_counter_hint).visibility = View.GONE
            requireView().findViewById<View>(R.id.viewLevelInfo)
                    .visibility = View.GONE
        }
    }

    /**
     * Replaces the contents of all three adapters from one result.
     */
    private fun bindPackagesAndCards(packagesAndCards: BonusPackagesAndCards) {
        packageAdapter.setPackages(packagesAndCards.packages)
        cardAdapter.setCards(packagesAndCards.cards)
        sberCardAdapter?.setItems(packagesAndCards.sberCards)
    }

    /**
     * Puts the indication into the error frame and shows it instead of the content, and also swaps
     * the large oval image for the small one.
     */
    private fun showErrorView(error: ErrorMessage) {
        requireView().findViewById<FrameLayout>(R.id.viewError).apply {
            setCustomError(error.indication)
        }
        requireView().findViewById<FrameLayout>(R.id.viewError).visibility = View.VISIBLE
        requireView().findViewById<ViewFlipper>(R.id.viewFlipper).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.bonusesOval).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.bonusesOvalSmall).visibility = View.VISIBLE
    }

    private fun showSnackBar(error: ErrorMessage) {
        // Only errors flagged isSnackBarError produce a snackbar; the error is wrapped in a
        // one-item Observable so the errorSnackbar consumer can be bound through bindConsumer.
        if (error.isSnackBarError) {
            Observable.just(error).bindConsumer(errorSnackbar())
        }
    }
}
