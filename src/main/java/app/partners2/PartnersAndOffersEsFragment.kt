/*
 * Shows partner sections, bonuses, offers and a partner search on one scrolling screen, driven by
 * PartnersSectionsViewModel through Rx streams. initViews must run first: it inflates the toolbar
 * menu, builds the search view and attaches the four adapters, none of which are created in this
 * class. onAttach then reads that search view while binding clicks, switch changes, search text
 * and adapter events to view model triggers. Load results come back through the consumer fields
 * into handlers that fill adapters, fire refreshRelay and set failed, and each change of the
 * selected index calls updateContent to pick one of five layouts. Deep-link ids in the arguments
 * are pushed into relays once, removed, and combined with loaded data so a section or offer is
 * selected only when it exists.
 */
package app.partners2

import android.graphics.PorterDuff
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.AnalyticsViewModel.LoadState as LoadingState
import app.bonuses.ui.BonusSearchAdapter
import app.bonuses.ui.BonusesAdapter
import app.bonuses.ui.OfferAdapter
import app.bonuses.ui.PartnersSectionAdapter
import ru.melrano.syrovel.R.id as ViewIds
import app.support.bindToolbarAlpha
import app.support.getColorCompat
import app.support.hideKeyboard
import app.support.setCustomError
import app.support.setStatusBarColor
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.ErrorIndication
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnersSection
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnersSectionDetails
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.melrano.syrovel.R
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.view.clicks
import view.binding.navigationClicks
import view.binding.queryTextChanges

/**
 * View lookups go through requireView(), which throws when the view is gone, so these methods
 * assume a live view. ViewMoreTimer.onFinish can fire later, so it uses the nullable view instead.
 */
class PartnersAndOffersEsFragment : BaseVmFragment<PartnersSectionsViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_partners_and_offers_es

    override val viewModel: PartnersSectionsViewModel by lazy {
        provideViewModel(PartnersSectionsViewModel::class.java)
    }

    /**
     * Emits only a bare signal on every switch change and never the checked value. In onAttach it
     * is bound to state.sliderChanged.
     */
    private val switchToggled = com.jakewharton.rxrelay2.PublishRelay.create<Unit>()
    /**
     * Fired after offers or bonuses data arrive and after offer or page failures. In onAttach it
     * is bound to state.decrementSelection.
     */
    private val refreshRelay = com.jakewharton.rxrelay2.PublishRelay.create<Unit>()
    /**
     * Carries a section id taken from the launch arguments. combineLatest pairs it with the
     * sections list, so the selection waits until the list has loaded.
     */
    private val sectionIdRelay = com.jakewharton.rxrelay2.PublishRelay.create<String>()
    /**
     * Carries a bonus offer id parsed from the arguments. In onAttach it is bound to
     * state.lastSectionId.
     */
    private val bonusOfferIdRelay = com.jakewharton.rxrelay2.PublishRelay.create<Long>()
    /**
     * Carries an offer id parsed from the arguments. It is paired with page details, so that offer
     * is either selected in the list or passed on as a deep link.
     */
    private val offerIdRelay = com.jakewharton.rxrelay2.PublishRelay.create<Long>()

    /**
     * Captured in onPause and applied by the next onOffersLoaded. That call then resets it to
     * false, so a saved visibility is restored only once.
     */
    private var viewMoreWasVisible = false
    /**
     * Set by onBonusesStatus, onOffersStatus and showError. While it is true, changes to
     * selectedIndex do not call updateContent.
     */
    private var failed = false
    /**
     * Used as both the duration and the tick interval of ViewMoreTimer. The timer therefore
     * finishes about 100 ms after start.
     */
    private val tickIntervalMs = 100L

    /**
     * The consumers are fields, so a single instance is handed to each binding. Each one only
     * forwards the value to a private handler.
     */
    private val loadingStateConsumer = Consumer { state: LoadingState ->
        updateLoadingState(state)
    }
    private val sectionsConsumer = Consumer { list: List<PartnersSection> ->
        onSectionsLoaded(list)
    }
    private val offersDetailsConsumer = Consumer { details: PartnersSectionDetails ->
        onOffersLoaded(details)
    }
    private val bonusesConsumer = Consumer { details: PartnersSectionDetails ->
        onBonusesLoaded(details)
    }
    private val bonusesAndOffersConsumer = Consumer { details: PartnersSectionDetails ->
        onBonusesAndOffers(details)
    }
    /**
     * Lazy because it needs requireView(). Its first use is inside onBonusesStatus, which runs
     * only from bindings made in onAttach, after the view exists. It receives every
     * selectedDetails load state.
     */
    private val moreButtonConsumer by lazy {
        BaseViewModel.LoadState.createButtonObserver(
            requireView().findViewById<MaterialButton>(ViewIds.buttonMore),
            requireView().findViewById<ProgressBar>(ViewIds.progressBarMore)
        )
    }
    private val offersStatusConsumer = Consumer { state: LoadingState ->
        onOffersStatus(state)
    }
    private val bonusesStatusConsumer = Consumer { state: LoadingState ->
        onBonusesStatus(state)
    }
    private val offersFailureConsumer = Consumer { state: LoadingState ->
        onOffersFailure(state)
    }
    private val sectionTitleConsumer = Consumer { section: PartnersSection ->
        setCategoryTitle(section)
    }

    /**
     * These adapters are lateinit and never assigned here. They must be set before initViews
     * attaches them to the recycler views, or access throws UninitializedPropertyAccessException.
     */
    internal lateinit var partnerBonusesAdapter: BonusesAdapter
    lateinit var partnerSearchAdapter: BonusSearchAdapter
    lateinit var partnersSectionsAdapter: PartnersSectionAdapter
    lateinit var partnersOffersAdapter: OfferAdapter
    /**
     * Assigned in initViews and read in onAttach for query text changes, so initViews has to run
     * first.
     */
    private lateinit var searchView: SearchView

    /**
     * Looks the item up on each access. It only works after initViews has inflated
     * menu_partners_bonuses into the toolbar.
     */
    private val searchMenuItem: MenuItem
        get() = requireView().findViewById<Toolbar>(ViewIds.toolbar).menu.findItem(R.id.actionSearch)

    /**
     * The menu is inflated before anything else because searchMenuItem, used on the next line,
     * depends on it. Shimmer starts last, after the adapters are attached.
     */
    override fun initViews(contentView: View) {
        requireView().findViewById<Toolbar>(ViewIds.toolbar).inflateMenu(R.menu.menu_partners_bonuses)
        val searchActionView = searchMenuItem.actionView as SearchView
        searchActionView.queryHint = getString(R.string.partners_and_offers_search)
        // Recolours the search text field from the white, white_40 and search_highlight resources.
        // maxWidth = Integer.MAX_VALUE lets the expanded search view take the full toolbar width.
        searchView = searchActionView.apply {
            val textView =
                findViewById<EditText>(ru.alneria.sdk.R.id.search_src_text)
            textView.setTextColor(getColorCompat(R.color.white))
            textView.setHintTextColor(getColorCompat(R.color.white_40))
            textView.highlightColor = getColorCompat(R.color.search_highlight)
            maxWidth = Integer.MAX_VALUE
        }
        // Expanding search shows the shadow overlay and collapses the app bar, and collapsing
        // hides the shadow again. Returning true in both callbacks lets the action go ahead.
        searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                setShadowVisible(true)
                requireView().findViewById<AppBarLayout>(ViewIds.appBarLayout).setExpanded(false)
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                setShadowVisible(false)
                return true
            }
        })
        // The back arrow appears only when isRootScreen is false. With no ARGUMENT_IS_ROOT
        // argument, or no arguments at all, it defaults to true and no icon is shown.
        requireView().findViewById<Toolbar>(ViewIds.toolbar).navigationIcon =
            if (!isRootScreen()) ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back_white)
            else null
        // A tap on the shadow overlay closes the search through onSearchClose.
        requireView().findViewById<View>(ViewIds.shadowView).setOnClickListener { view ->
            onSearchClose(view)
        }
        contentView.findViewById<RecyclerView>(ViewIds.recyclerViewPartnersSections).adapter =
            partnersSectionsAdapter
        contentView.findViewById<RecyclerView>(ViewIds.recyclerViewPartnersBonuses).adapter =
            partnerBonusesAdapter
        contentView.findViewById<RecyclerView>(ViewIds.recyclerViewSearchPartners).adapter =
            partnerSearchAdapter
        contentView.findViewById<RecyclerView>(ViewIds.recyclerViewPartnersOffers).adapter =
            partnersOffersAdapter
        // SRC_IN keeps the spinner's own alpha and replaces its colour with white.
        requireView().findViewById<ProgressBar>(ViewIds.progressBarMore).indeterminateDrawable.setColorFilter(
            getColorCompat(R.color.white),
            PorterDuff.Mode.SRC_IN
        )
        // Nested scrolling is turned off on the bonuses and search lists so they move with the
        // NestedScrollView content rather than scrolling on their own.
        requireView().findViewById<RecyclerView>(ViewIds.recyclerViewPartnersBonuses).isNestedScrollingEnabled =
            false
        requireView().findViewById<RecyclerView>(ViewIds.recyclerViewSearchPartners).isNestedScrollingEnabled =
            false
        // Syncs the two tab labels with the switch's starting state.
        updateTabSelection()
        val appBar = requireView().findViewById<AppBarLayout>(ViewIds.appBarLayout)
        val toolbar = requireView().findViewById<FrameLayout>(ViewIds.layoutCollapsing)
        appBar.bindToolbarAlpha(toolbar, true)
        // Only the new vertical offset is passed on, to onScrollChanged.
        requireView().findViewById<NestedScrollView>(ViewIds.scrollViewContent).setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                    onScrollChanged(scrollY)
                })
        // The bonuses shimmer keeps running until showEmptyState stops it or updateContent hides
        // its view.
        requireView().findViewById<ShimmerFrameLayout>(ViewIds.shimmerBonusesLoading).startShimmer()
    }

    /**
     * This override does nothing but set the partners status bar colour. onSearchClose calls the
     * hideKeyboard that takes a view, which is a different function.
     */
    override fun hideKeyboard() {
        setStatusBarColor(R.color.status_bar_partners)
    }

    /**
     * Depends on initViews having set searchView and attached the adapters. Deep-link arguments
     * are handled last, after the combineLatest subscriptions exist, because a PublishRelay only
     * delivers to its current subscribers.
     */
    override fun onAttach(state: PartnersSectionsViewModel) {
        // Both tab labels feed the same toggleSort trigger, so tapping either label toggles the
        // sort rather than choosing a side.
        requireView().findViewById<MaterialButton>(ViewIds.buttonMore).clicks().bindTrigger(state.moreClicks)
        requireView().findViewById<TextView>(ViewIds.consumeTextView).clicks().bindTrigger(state.toggleSort)
        requireView().findViewById<TextView>(ViewIds.produceTextView).clicks().bindTrigger(state.toggleSort)
        switchToggled.bindTrigger(state.sliderChanged)
        // The listener ignores the button and the checked value. It only emits on switchToggled.
        requireView().findViewById<SwitchCompat>(ViewIds.switchConsumeProduce)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                onSwitchChanged(buttonView, isChecked)
            }
        // Each of sectionsList, pageDetails, selectedDetails and moreDetails exposes data, state
        // and error. Each part is bound to its own consumer or function.
        state.sectionsList.getData().bindStateConsumer(sectionsConsumer)
        state.sectionsList.state.bindStateConsumer(loadingStateConsumer)
        state.sectionsList.error.bindObservableFn { showErrorSnackBar(it) }
        state.pageDetails.getData().bindStateConsumer(offersDetailsConsumer)
        state.pageDetails.state.bindStateConsumer(offersStatusConsumer)
        // pageDetails and selectedDetails errors also show the inline bonuses error panel with the
        // error's indication. That panel hides the loading views and content containers.
        state.pageDetails.error.bindObservableFn {
            showBonusesError(true, it.indication)
            showErrorSnackBar(it)
        }
        state.selectedDetails.getData().bindStateConsumer(bonusesConsumer)
        state.selectedDetails.state.bindStateConsumer(bonusesStatusConsumer)
        state.selectedDetails.error.bindObservableFn {
            showBonusesError(true, it.indication)
            showErrorSnackBar(it)
        }
        state.moreDetails.getData().bindStateConsumer(bonusesAndOffersConsumer)
        // For moreDetails only the FAILURE state has an effect: onOffersFailure then fires
        // refreshRelay.
        state.moreDetails.state.bindStateConsumer(offersFailureConsumer)
        state.moreDetails.error.bindObservableFn { showErrorSnackBar(it) }
        bonusOfferIdRelay.bindRelay(state.lastSectionId)
        // combineLatest emits only once both page details and an offer id exist, then again
        // whenever either changes. For example, if offer 42 is in details.offers it is selected in
        // the adapter; if it is missing, 42 is sent to deepLinkOffers. Without an offer argument
        // nothing is ever emitted.
        Observable.combineLatest(
                state.pageDetails.getData().observable,
                offerIdRelay,
                PartnersCombiner()
            ).subscribe { (details, offerId) ->
                details.offers.find { it.id == offerId }?.let { offer ->
                    partnersOffersAdapter.selectOffer(offer)
                } ?: offerId?.let { offerId ->
                    state.deepLinkOffers.accept(offerId)
                }
            }.addDisposable()
        // Same pairing for sections. If a section's id matches, it is selected in the adapter; if
        // none matches, nothing happens.
        Observable.combineLatest(
                state.sectionsList.getData().observable,
                sectionIdRelay,
                SectionCombiner()
            ).subscribe { (sections, sectionId) ->
                sections.find { it.id == sectionId }
                    ?.let { partnersSectionsAdapter.selectSection(it) }
            }.addDisposable()
        state.errorMessage.bindStateFn { showError(it) }
        // A failed load blocks relayouts. failed turns false again once a status other than
        // FAILURE arrives, or when showError finds sections loaded.
        state.selectedIndex.bindStateFn { if (!failed) updateContent() }
        partnerBonusesAdapter.partnerClicks.bindTrigger(state.partnerClicks)
        partnerBonusesAdapter.filterClicksStream.bindTrigger(state.bonusClicks)
        partnersSectionsAdapter.selections.bindTrigger(state.sectionSelected)
        partnersOffersAdapter.selectionStream.bindTrigger(state.offerClicks)
        partnerSearchAdapter.PartnerClicks.bindTrigger(state.searchPartnerClicks)
        partnerSearchAdapter.ResultCounts.bindTrigger(state.searchPage)
        // Every refreshRelay emission from the data and status handlers reaches
        // state.decrementSelection.
        refreshRelay.bindTrigger(state.decrementSelection)
        // The switch is set to the opposite of the emitted value: true unchecks it.
        state.showAllEvents.bindObservable(Consumer {
            onSwitchChecked(it)
        })
        // resetFilters empties the bonuses and offers adapters.
        state.resetFilters.bindObservable(Consumer {
            onRefresh(it)
        })
        requireView().findViewById<Toolbar>(ViewIds.toolbar).navigationClicks().bindTrigger(state.searchCleared)
        // skipInitialValue drops the query emitted at subscription. The 1500 ms debounce forwards
        // text only after typing pauses, so typing "abc" quickly sends just "abc".
        searchView.queryTextChanges().skipInitialValue()
                .debounce(1500L, TimeUnit.MILLISECONDS).bindTrigger(state.searchInput)
        state.clearSearch.bindObservable(refreshConsumer())
        // Each selected section sets the offers subtitle text.
        state.selectedSection.bindStateConsumer(sectionTitleConsumer)
        requireView().findViewById<MaterialButton>(ViewIds.buttonRetry).clicks().bindTrigger(state.retryRequested)
        // Runs again after the switch listener is set, so the labels match the switch at this
        // point.
        updateTabSelection()
        // Each deep-link key is removed once read. If onAttach runs again with the same bundle,
        // the id is not sent a second time.
        arguments?.getString(CATEGORY_INTENT_KEY)?.let { id ->
            sectionIdRelay.accept(id)
            arguments?.remove(CATEGORY_INTENT_KEY)
        }
        // The bonus pack id is only removed and is not forwarded anywhere.
        arguments?.getString(BONUSPACK_INTENT_KEY)?.let {
            arguments?.remove(BONUSPACK_INTENT_KEY)
        }
        // toLong() throws NumberFormatException if the argument is not a whole number. The same
        // applies to the offer id below.
        arguments?.getString(BONUS_INTENT_KEY)?.let { id ->
            bonusOfferIdRelay.accept(id.toLong())
            arguments?.remove(BONUS_INTENT_KEY)
        }
        arguments?.getString(OFFER_INTENT_KEY)?.let { id ->
            offerIdRelay.accept(id.toLong())
            arguments?.remove(OFFER_INTENT_KEY)
        }
    }

    override fun onPause() {
        // Saves whether the "more" wrapper was visible, for onOffersLoaded to restore.
        viewMoreWasVisible =
            requireView().findViewById<FrameLayout>(ViewIds.viewMoreWrapper).visibility == View.VISIBLE
        super.onPause()
    }

    override fun getScreenName(): String = "PartnersAndOffersESFragment"

    override fun getAnalyticsEventName(): String = "Partners"

    /**
     * The consume label is selected when the switch is checked, and the produce label when it is
     * not. Exactly one label is selected at a time.
     */
    private fun updateTabSelection() {
        requireView().findViewById<TextView>(ViewIds.consumeTextView).isSelected =
            requireView().findViewById<SwitchCompat>(ViewIds.switchConsumeProduce).isChecked
        requireView().findViewById<TextView>(ViewIds.produceTextView).isSelected =
            !requireView().findViewById<SwitchCompat>(ViewIds.switchConsumeProduce).isChecked
    }

    /**
     * Handles the sections list states. SUCCESS reveals the sections and bonuses block and stops
     * the sections shimmer. FAILURE shows the empty state. Any other state, including null, shows
     * the shimmer and hides the more button, the offers subtitle and the offers container.
     */
    private fun updateLoadingState(state: LoadingState?) {
        when (state) {
            LoadingState.SUCCESS -> {
                requireView().findViewById<ConstraintLayout>(ViewIds.constraintSectionsAndBonuses)
                    .apply { visibility = View.VISIBLE }
                requireView().findViewById<ShimmerFrameLayout>(ViewIds.shimmerSectionsLayoutLoading)
                    .apply { visibility = View.GONE }
                requireView().findViewById<ShimmerFrameLayout>(ViewIds.shimmerSectionsLayoutLoading)
                    .apply { stopShimmer() }
            }
            LoadingState.FAILURE -> {
                showEmptyState()
            }
            else -> {
                requireView().findViewById<ShimmerFrameLayout>(ViewIds.shimmerSectionsLayoutLoading)
                    .apply { visibility = View.VISIBLE }
                requireView().findViewById<ShimmerFrameLayout>(ViewIds.shimmerSectionsLayoutLoading)
                    .apply { startShimmer() }
                requireView().findViewById<FrameLayout>(ViewIds.viewMoreWrapper).apply {
                    visibility = View.GONE
                }
                requireView().findViewById<TextView>(ViewIds.textViewOffersSubtitle).apply {
                    visibility = View.GONE
                }
                requireView().findViewById<FrameLayout>(ViewIds.viewContainerOffers).apply {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * The placeholder appears only when both the search and offers adapters are empty. The search
     * list and its title are hidden when the search adapter is empty, but they are never shown
     * again here.
     */
    private fun updateEmptyBonuses() {
        requireView().findViewById<View>(ViewIds.emptyBonuses).apply {
            visibility =
                if (partnerSearchAdapter.itemCount == 0 && partnersOffersAdapter.itemCount == 0)
                    View.VISIBLE
                else View.GONE
        }
        if (partnerSearchAdapter.itemCount == 0) {
            requireView().findViewById<RecyclerView>(ViewIds.recyclerViewSearchPartners).apply {
                visibility = View.GONE
            }
            requireView().findViewById<TextView>(ViewIds.textViewSearchPartnersTitle).apply {
                visibility = View.GONE
            }
        }
    }

    /**
     * Branches are checked in order and the first match wins. Example: selectedIndex 2, query "x"
     * and 3 bonuses picks the third branch, not the search-in-category one, because bonuses are
     * checked first.
     */
    private fun updateContent() {
        when {
            // A search with no category shows search results and offers with a short toolbar
            // image. The bonuses list and all loaders are hidden.
            viewModel.searchQuery.value.isNotEmpty() && !isCategorySelected() -> {
                setShadowVisible(false)
                showViews(
                    listOf(
                        requireView().findViewById(ViewIds.frameLayoutSearchPartners),
                        requireView().findViewById(ViewIds.recyclerViewSearchPartners),
                        requireView().findViewById(ViewIds.textViewSearchPartnersTitle),
                        requireView().findViewById(ViewIds.recyclerViewPartnersOffers),
                        requireView().findViewById(ViewIds.viewContainerOffers)
                    )
                )
                hideViews(
                    listOf(
                        requireView().findViewById(ViewIds.recyclerViewPartnersBonuses),
                        requireView().findViewById<View>(ViewIds.emptyBonuses),
                        requireView().findViewById(ViewIds.layoutBonusesLoading),
                        requireView().findViewById(ViewIds.shimmerSearchLoading),
                        requireView().findViewById(ViewIds.shimmerBonusesLoading)
                    )
                )
                requireView().findViewById<FrameLayout>(ViewIds.viewMoreWrapper).apply {
                    visibility = View.GONE
                }
                setToolbarImageHeight(false)
                updateEmptyBonuses()
                updateOffersSection()
            }
            // No category and no query gives the default layout: bonuses list and offers with the
            // tall toolbar image.
            !isCategorySelected() -> {
                showViews(
                    listOf(
                        requireView().findViewById(ViewIds.recyclerViewPartnersBonuses),
                        requireView().findViewById(ViewIds.recyclerViewPartnersOffers),
                        requireView().findViewById(ViewIds.viewContainerOffers)
                    )
                )
                hideViews(
                    listOf(
                        requireView().findViewById(ViewIds.frameLayoutSearchPartners),
                        requireView().findViewById<View>(ViewIds.emptyBonuses),
                        requireView().findViewById(ViewIds.layoutBonusesLoading),
                        requireView().findViewById(ViewIds.shimmerSearchLoading),
                        requireView().findViewById(ViewIds.shimmerBonusesLoading)
                    )
                )
                setToolbarImageHeight(true)
                updateBonusesSection()
                updateOffersTitle()
            }
            // A category whose bonuses are loaded. Unlike the branch above, layoutBonusesLoading
            // is left as it is.
            isCategorySelected() && partnerBonusesAdapter.itemCount > 0 -> {
                setShadowVisible(false)
                showViews(
                    listOf(
                        requireView().findViewById(ViewIds.recyclerViewPartnersBonuses),
                        requireView().findViewById(ViewIds.recyclerViewPartnersOffers),
                        requireView().findViewById(ViewIds.viewContainerOffers)
                    )
                )
                hideViews(
                    listOf(
                        requireView().findViewById(ViewIds.frameLayoutSearchPartners),
                        requireView().findViewById<View>(ViewIds.emptyBonuses),
                        requireView().findViewById(ViewIds.shimmerSearchLoading),
                        requireView().findViewById(ViewIds.shimmerBonusesLoading)
                    )
                )
                setToolbarImageHeight(true)
                updateBonusesSection()
                updateOffersTitle()
            }
            // A category with a query but no bonuses yet shows the search frame with both shimmers
            // running and a short image.
            isCategorySelected() && viewModel.searchQuery.value.isNotEmpty() -> {
                showViews(
                    listOf(
                        requireView().findViewById(ViewIds.frameLayoutSearchPartners),
                        requireView().findViewById(ViewIds.shimmerSearchLoading),
                        requireView().findViewById(ViewIds.shimmerBonusesLoading)
                    )
                )
                hideViews(
                    listOf(
                        requireView().findViewById(ViewIds.recyclerViewSearchPartners),
                        requireView().findViewById(ViewIds.textViewSearchPartnersTitle),
                        requireView().findViewById(ViewIds.recyclerViewPartnersBonuses),
                        requireView().findViewById<View>(ViewIds.emptyBonuses),
                        requireView().findViewById(ViewIds.recyclerViewPartnersOffers),
                        requireView().findViewById(ViewIds.layoutBonusesLoading),
                        requireView().findViewById(ViewIds.textViewOffersTitle)
                    )
                )
                requireView().findViewById<FrameLayout>(ViewIds.viewMoreWrapper).apply {
                    visibility = View.GONE
                }
                setToolbarImageHeight(false)
                requireView().findViewById<ShimmerFrameLayout>(ViewIds.shimmerSearchLoading).startShimmer()
                requireView().findViewById<ShimmerFrameLayout>(ViewIds.shimmerBonusesLoading).startShimmer()
            }
            // A category still loading shows only the bonuses loading layout and its shimmer, and
            // also hides emptyView.
            isCategorySelected() -> {
                showViews(
                    listOf(
                        requireView().findViewById(ViewIds.layoutBonusesLoading),
                        requireView().findViewById(ViewIds.shimmerBonusesLoading)
                    )
                )
                hideViews(
                    listOf(
                        requireView().findViewById(ViewIds.frameLayoutSearchPartners),
                        requireView().findViewById(ViewIds.recyclerViewPartnersBonuses),
                        requireView().findViewById<View>(ViewIds.emptyBonuses),
                        requireView().findViewById<View>(ViewIds.emptyView),
                        requireView().findViewById(ViewIds.recyclerViewPartnersOffers),
                        requireView().findViewById(ViewIds.viewContainerOffers),
                        requireView().findViewById(ViewIds.textViewOffersTitle)
                    )
                )
                requireView().findViewById<FrameLayout>(ViewIds.viewMoreWrapper).apply {
                    visibility = View.GONE
                }
                setToolbarImageHeight(true)
                requireView().findViewById<ShimmerFrameLayout>(ViewIds.shimmerBonusesLoading).startShimmer()
            }
        }
    }

    /**
     * With no offers and selectedIndex 0, this hides the offers list, title, subtitle and
     * container. Otherwise it only makes the title visible and leaves the rest alone.
     */
    private fun updateOffersTitle() {
        if (partnersOffersAdapter.itemCount == 0 && viewModel.selectedIndex.value == 0) {
            requireView().findViewById<TextView>(ViewIds.textViewOffersTitle).visibility = View.GONE
            hideViews(
                listOf(
                    requireView().findViewById(ViewIds.recyclerViewPartnersOffers),
                    requireView().findViewById<TextView>(ViewIds.textViewOffersTitle),
                    requireView().findViewById(ViewIds.textViewOffersSubtitle),
                    requireView().findViewById(ViewIds.viewContainerOffers)
                )
            )
        } else {
            requireView().findViewById<TextView>(ViewIds.textViewOffersTitle).apply {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * The bonuses container is always made visible. An empty adapter swaps the list for the
     * placeholder; a non-empty adapter leaves the list's visibility to the caller.
     */
    private fun updateBonusesSection() {
        requireView().findViewById<FrameLayout>(ViewIds.viewContainerBonuses).visibility = View.VISIBLE
        if (partnerBonusesAdapter.itemCount == 0) {
            requireView().findViewById<View>(ViewIds.emptyBonuses).visibility = View.VISIBLE
            hideViews(listOf(requireView().findViewById(ViewIds.recyclerViewPartnersBonuses)))
        }
    }

    /**
     * Unlike updateOffersTitle, this keeps the offers container visible in the empty case and
     * hides only the list and subtitle.
     */
    private fun updateOffersSection() {
        requireView().findViewById<FrameLayout>(ViewIds.viewContainerOffers).apply {
            visibility = View.VISIBLE
        }
        if (partnersOffersAdapter.itemCount == 0 && viewModel.selectedIndex.value == 0) {
            requireView().findViewById<TextView>(ViewIds.textViewOffersTitle).apply {
                visibility = View.GONE
            }
            hideViews(
                listOf(
                    requireView().findViewById(ViewIds.recyclerViewPartnersOffers),
                    requireView().findViewById(ViewIds.textViewOffersSubtitle)
                )
            )
        } else {
            requireView().findViewById<TextView>(ViewIds.textViewOffersTitle).apply {
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * The switch and its labels are enabled here, once sections have loaded. Nothing in this class
     * disables them.
     */
    private fun onSectionsLoaded(list: List<PartnersSection>) {
        partnersSectionsAdapter.addSections(list)
        requireView().findViewById<SwitchCompat>(ViewIds.switchConsumeProduce).isEnabled = true
        requireView().findViewById<TextView>(ViewIds.consumeTextView).isEnabled = true
        requireView().findViewById<TextView>(ViewIds.produceTextView).isEnabled = true
    }

    /**
     * Bonuses are merged only while viewModel.showAll is true; otherwise the data is dropped.
     * After a merge, hasMoreBonuses decides whether the more button shows.
     */
    private fun onBonusesLoaded(details: PartnersSectionDetails) {
        if (viewModel.showAll.value) {
            partnerBonusesAdapter.mergeItems(details.bonuses)
            requireView().findViewById<FrameLayout>(ViewIds.viewMoreWrapper).apply {
                visibility = if (hasMoreBonuses(details)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }

    /**
     * failed tracks the latest bonuses state, and any non-failure state clears the inline error.
     * Every state, failures included, goes to the more-button observer.
     */
    private fun onBonusesStatus(state: LoadingState) {
        failed = state == LoadingState.FAILURE
        if (state != LoadingState.FAILURE) {
            showBonusesError(false, null)
        }
        moreButtonConsumer.accept(state)
    }

    /**
     * Search bonuses and offers are both replaced wholesale from moreDetails before the refresh
     * signal is sent.
     */
    private fun onBonusesAndOffers(details: PartnersSectionDetails) {
        partnerSearchAdapter.setBonuses(details.bonuses)
        partnersOffersAdapter.replaceOffers(details.offers)
        refreshRelay.accept(Unit)
    }

    private fun onOffersFailure(state: LoadingState) {
        if (state == LoadingState.FAILURE) {
            refreshRelay.accept(Unit)
        }
    }

    /**
     * The first load after onPause restores the saved more-button visibility. When selectedIndex
     * is 1, bonuses are filled only if the adapter is empty, and a timer checks the more button
     * about 100 ms later. Offers are always replaced, then refresh fires.
     */
    private fun onOffersLoaded(details: PartnersSectionDetails) {
        if (viewMoreWasVisible) {
            requireView().findViewById<FrameLayout>(ViewIds.viewMoreWrapper).apply {
                visibility = if (viewMoreWasVisible) View.VISIBLE else View.GONE
                viewMoreWasVisible = false
            }
        }
        if (viewModel.selectedIndex.value == 1) {
            if (partnerBonusesAdapter.itemCount == 0) {
                partnerBonusesAdapter.replaceItems(details.bonuses)
            }
            ViewMoreTimer(details, tickIntervalMs, tickIntervalMs).start()
        }
        partnersOffersAdapter.replaceOffers(details.offers)
        refreshRelay.accept(Unit)
    }

    /**
     * A failure fires refreshRelay. Any other state hides the inline bonuses error.
     */
    private fun onOffersStatus(state: LoadingState) {
        failed = state == LoadingState.FAILURE
        if (state == LoadingState.FAILURE) {
            refreshRelay.accept(Unit)
        } else {
            showBonusesError(false, null)
        }
        partnerBonusesAdapter.itemCount
    }

    private fun hideViews(views: Iterable<View>) {
        views.forEach { it.visibility = View.GONE }
    }

    private fun showViews(views: Iterable<View>) {
        views.forEach { it.visibility = View.VISIBLE }
    }

    private fun isRootScreen(): Boolean {
        // Missing arguments or a missing flag both count as a root screen.
        return arguments?.getBoolean(ARGUMENT_IS_ROOT, true) ?: true
    }

    // Without pagination info, a whole number of full pages is taken to mean more bonuses may follow.
    private fun hasMoreBonuses(details: PartnersSectionDetails): Boolean {
        val itemCount = details.bonuses.size
        // With 4 items per page, 8 bonuses gives remainder 0 and 2 pages, so true. 6 gives
        // remainder 2, so false. 0 gives remainder 0 but 0 pages, so false.
        val hasMore = itemCount.rem(PAGE_ITEM_COUNT) == 0 && itemCount / PAGE_ITEM_COUNT >= 1
        // When pagination exists, its isNextPageAvailable replaces the count rule. Either way the
        // result is false while the search frame is visible.
        details.pagination?.let {
            return it.isNextPageAvailable && requireView().findViewById<FrameLayout>(ViewIds.frameLayoutSearchPartners).visibility != View.VISIBLE
        } ?: return hasMore && requireView().findViewById<FrameLayout>(ViewIds.frameLayoutSearchPartners).visibility != View.VISIBLE
    }

    /**
     * Hides the keyboard for the tapped view and the shadow, then collapses search. Collapsing
     * also runs the collapse listener, which hides the shadow again.
     */
    private fun onSearchClose(view: View) {
        hideKeyboard(view)
        setShadowVisible(false)
        searchMenuItem.collapseActionView()
    }

    /**
     * Both parameters are ignored; only the signal is sent.
     */
    private fun onSwitchChanged(button: CompoundButton?, isChecked: Boolean) {
        switchToggled.accept(Unit)
    }

    private fun onSwitchChecked(newValue: Boolean) {
        // Setting isChecked runs the change listener from onAttach when the value actually
        // changes, so this also emits on switchToggled. true unchecks the switch, which selects
        // the produce label.
        requireView().findViewById<SwitchCompat>(ViewIds.switchConsumeProduce).isChecked = !newValue
        updateTabSelection()
    }

    // Stretches the header background down by the scroll offset.
    private fun onScrollChanged(scrollY: Int) {
        // Bottom padding follows the scroll offset while the other sides stay as they are: scrollY
        // 120 gives a bottom padding of 120.
        requireView().findViewById<AppCompatImageView>(ViewIds.background).apply {
            setPadding(paddingLeft, paddingTop, paddingRight, scrollY)
        }
    }

    /**
     * Empties the bonuses and offers adapters; the Unit argument is unused.
     */
    private fun onRefresh(unit: Unit) {
        partnerBonusesAdapter.clearItems()
        partnersOffersAdapter.clearOffers()
    }

    /**
     * Index 0 means no category; any other value counts as a selected category.
     */
    private fun isCategorySelected(): Boolean = viewModel.selectedIndex.value != 0

    /**
     * Builds the subtitle from the partners_category format string filled with the section title.
     */
    private fun setCategoryTitle(section: PartnersSection) {
        requireView().findViewById<TextView>(ViewIds.textViewOffersSubtitle).text =
            requireContext().getString(R.string.partners_category, section.title)
    }

    private fun setShadowVisible(isVisible: Boolean) {
        requireView().findViewById<View>(ViewIds.shadowView).visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Only layoutParams.height changes. updateContent also passes false in both search branches,
     * so the flag picks the shortened or expanded height rather than reflecting the category
     * state.
     */
    private fun setToolbarImageHeight(isCategorySelected: Boolean) {
        if (isCategorySelected) {
            requireView().findViewById<AppCompatImageView>(ViewIds.background).layoutParams.height =
                resources.getDimension(R.dimen.partners_bonuses_toolbar_image_expanded).toInt()
        } else {
            requireView().findViewById<AppCompatImageView>(ViewIds.background).layoutParams.height =
                resources.getDimension(R.dimen.partners_bonuses_toolbar_image_shortened).toInt()
        }
    }

    /**
     * Hides the offers parts, the more button and the bonuses list, and stops both shimmers
     * without hiding them.
     */
    private fun showEmptyState() {
        requireView().findViewById<FrameLayout>(ViewIds.viewMoreWrapper).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.textViewOffersTitle).visibility = View.GONE
        requireView().findViewById<TextView>(ViewIds.textViewOffersSubtitle).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.viewContainerOffers).visibility = View.GONE
        requireView().findViewById<RecyclerView>(ViewIds.recyclerViewPartnersBonuses).visibility = View.GONE
        requireView().findViewById<ShimmerFrameLayout>(ViewIds.shimmerBonusesLoading).stopShimmer()
        requireView().findViewById<ShimmerFrameLayout>(ViewIds.shimmerSectionsLayoutLoading).stopShimmer()
    }

    /**
     * The error is always reported to errorManager first. The rest depends on whether any sections
     * are loaded: with none, failed becomes true, the error view shows and the scroll content
     * hides; with 5 loaded, the error view hides and the content stays.
     */
    private fun showError(errorMessage: ErrorMessage) {
        errorManager.sendError(MetricaErrorSignature.partnersAndOffersESFragmentShowError, errorMessage)

        failed = shouldShowError()
        requireView().findViewById<View>(ViewIds.viewError).setCustomError(errorMessage.indication)
        requireView().findViewById<View>(ViewIds.viewError).visibility =
            if (shouldShowError()) View.VISIBLE else View.GONE
        if (shouldShowError()) {
            hideViews(listOf(requireView().findViewById(ViewIds.scrollViewContent)))
        }
    }

    /**
     * A full-screen error applies only while the sections adapter is empty.
     */
    private fun shouldShowError(): Boolean = partnersSectionsAdapter.itemCount == 0

    private fun showErrorSnackBar(errorMessage: ErrorMessage) {
        // Only errors flagged as snackbar errors are shown; others are ignored here.
        if (errorMessage.isSnackBarError) {
            Observable.just(errorMessage).bindConsumer(errorSnackbar())
        }
    }

    private fun showBonusesError(show: Boolean, indication: ErrorIndication?) {
        // The indication is applied even when hiding, in which case it is null.
        requireView().findViewById<FrameLayout>(ViewIds.viewPartnersBonusesError).setCustomError(indication)
        requireView().findViewById<FrameLayout>(ViewIds.viewPartnersBonusesError).visibility =
            if (show) View.VISIBLE else View.GONE
        if (show) {
            hideViews(
                listOf(
                    requireView().findViewById(ViewIds.shimmerBonusesLoading),
                    requireView().findViewById(ViewIds.viewContainerOffers),
                    requireView().findViewById(ViewIds.layoutBonusesLoading),
                    requireView().findViewById(ViewIds.viewContainerBonuses),
                    requireView().findViewById(ViewIds.frameLayoutSearchPartners),
                    requireView().findViewById(ViewIds.progressBarBonuses)
                )
            )
        }
    }

    companion object {

        /**
         * Page size used by the whole-page rule in hasMoreBonuses.
         */
        private const val PAGE_ITEM_COUNT = 4
        private const val ARGUMENT_IS_ROOT = "ARGUMENT_IS_ROOT"
        /**
         * Keys read as strings from the arguments in onAttach and removed once used.
         */
        private const val CATEGORY_INTENT_KEY = "partners_section_id"
        private const val BONUSPACK_INTENT_KEY = "partners_bonus_pack_id"
        private const val BONUS_INTENT_KEY = "partners_bonus_offer_id"
        private const val OFFER_INTENT_KEY = "partners_offer_id"

        /**
         * The bundle becomes the fragment's arguments as given. A null bundle leaves no arguments,
         * which isRootScreen treats as a root screen.
         */
        fun newInstance(params: Bundle?): PartnersAndOffersEsFragment {
            return PartnersAndOffersEsFragment().apply { arguments = params }
        }
    }

    /**
     * A one-shot delay whose finish re-evaluates more-button visibility from the stored details.
     */
    private inner class ViewMoreTimer(
        val details: PartnersSectionDetails,
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Reads view as nullable, so if the view is gone by the time the timer finishes it does
         * nothing.
         */
        override fun onFinish() {
            cancel()
            view?.findViewById<FrameLayout>(ViewIds.viewMoreWrapper)?.let {
                it.visibility = if (hasMoreBonuses(details)) View.VISIBLE else View.GONE
            }
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    /**
     * Declares the id as Long?, so the destructured offerId in onAttach is nullable even though
     * the relay only emits non-null values.
     */
    private class PartnersCombiner :
        BiFunction<PartnersSectionDetails, Long, Pair<PartnersSectionDetails, Long?>> {
        override fun apply(
            t1: PartnersSectionDetails,
            t2: Long
        ): Pair<PartnersSectionDetails, Long?> = t1 to t2
    }

    /**
     * Pairs the latest sections list with the latest requested section id for the section
     * selection subscription.
     */
    private class SectionCombiner :
        BiFunction<List<PartnersSection>, String, Pair<List<PartnersSection>, String>> {
        override fun apply(
            t1: List<PartnersSection>,
            t2: String
        ): Pair<List<PartnersSection>, String> = t1 to t2
    }
}
