/*
 * Shows a partner's details screen and forwards the user's actions to PartnerDetailsViewModel.
 * initViews attaches the injected adapters to their lists, and onShow asks the view model to load
 * the partner whose id comes from the fragment arguments. onAttach binds the view model streams.
 * stateObserver switches the loading, error and content views by LoadState. detailsObserver fills
 * the content, wires clicks on site, phone and rules, adds a map and builds the offer filter row.
 * Offer, bonus-filter and description-toggle streams keep updating the same adapters and views
 * after the first load, and clicks go back to view model events.
 */
package partnerdetails

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.appcompat.itemClicks
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.functions.Consumer
import javax.inject.Inject

import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState
import app.bonuses.ui.BonusesRulesFilterAdapter
import app.bonuses.ui.OfferFilterAdapter
import app.deeplink.toFeatureScreen
import app.injection.base.OfferMapFragment
import app.calletro.ui.OfferListAdapter
import app.calletro.ui.RuleListAdapter
import app.support.loadImage
import app.support.truncateByLines

import ru.melrano.syrovel.R
import ru.cynetro.syrovel.domain.entities.ecoSystem.Offer
import ru.cynetro.syrovel.domain.entities.ecoSystem.OfferFilter
import ru.cynetro.syrovel.domain.entities.ecoSystem.PartnerDetails
import ru.cynetro.syrovel.presentation.views.CouponAppBarFooter

class PartnerDetailsFragment : BaseVmFragment<PartnerDetailsViewModel>() {

    /**
     * newInstance uses the given bundle as it is. createScreen stores the partner id under
     * KEY_PARTNER_ID and wraps the fragment with toFeatureScreen.
     */
    companion object Factory {
        private const val KEY_PARTNER_ID = "partner_id"

        fun newInstance(bundle: Bundle) = PartnerDetailsFragment().apply { arguments = bundle }

        fun createScreen(partnerId: Long) = PartnerDetailsFragment().apply {
            arguments = bundleOf(KEY_PARTNER_ID to partnerId)
        }.toFeatureScreen()
    }

    override fun getLayoutId(): Int = R.layout.fragment_partner_expanded_es

    /**
     * Created on first access through provideViewModel, so the view model is fetched only when the
     * fragment first touches it.
     */
    override val viewModel: PartnerDetailsViewModel by lazy { provideViewModel(PartnerDetailsViewModel::class.java) }

    /**
     * requireNotNull throws only when the fragment has no arguments at all. Bundle.getLong returns
     * 0 for a missing key, so a bundle passed to newInstance without the id loads partner 0.
     */
    private val partnerId: Long by lazy { requireNotNull(arguments?.getLong(KEY_PARTNER_ID)) }

    /**
     * Field-injected adapters must be set before initViews runs, or the lateinit access throws.
     */
    @Inject
    lateinit var bonusesRulesAdapter: RuleListAdapter

    @Inject
    internal lateinit var contextMenuFilterAdapter: BonusesRulesFilterAdapter

    @Inject
    internal lateinit var offersFilterAdapter: OfferFilterAdapter

    @Inject
    lateinit var offersAdapter: OfferListAdapter

    /**
     * Bound to vm.linkEvent at the end of onAttach.
     */
    private val observeEvents = observeEvents<String>()

    /**
     * SUCCESS shows the content, map container, images and footer. LOADING shows only the progress
     * bar, and FAILURE only the error view. The consume label is hidden here but never shown, so
     * only detailsObserver can make it visible.
     */
    private val stateObserver = Consumer<LoadState> { state ->
        if (state != LoadState.SUCCESS) requireView().findViewById<TextView>(R.id.textViewConsumeLabel).isVisible = false
        requireView().findViewById<Group>(R.id.content).isVisible = state == LoadState.SUCCESS
        requireView().findViewById<FrameLayout>(R.id.mapContainer).isVisible = state == LoadState.SUCCESS
        requireView().findViewById<ProgressBar>(R.id.viewLoading).isVisible = state == LoadState.LOADING
        requireView().findViewById<View>(R.id.viewError).isVisible = state == LoadState.FAILURE
        requireView().findViewById<AppCompatImageView>(R.id.imageViewMain).isVisible = state == LoadState.SUCCESS
        requireView().findViewById<CouponAppBarFooter>(R.id.appBarFooter).isVisible = state == LoadState.SUCCESS

        requireView().findViewById<ImageView>(R.id.imageViewPartner).isVisible = state == LoadState.SUCCESS
        // These are drawable resources despite the name: a white arrow on SUCCESS, a black one in
        // every other state.
        val navIconColor = if (state == LoadState.SUCCESS) R.drawable.ic_arrow_back_white else R.drawable.ic_arrow_back_black
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(navIconColor)
    }

    /**
     * Uses one PartnerDetails value to fill every content view. Each optional section is shown or
     * hidden by a null or blank check on its own field.
     */
    private val detailsObserver = Consumer<PartnerDetails> { details ->
        requireView().findViewById<AppCompatImageView>(R.id.imageViewMain).loadImage(details.image, R.drawable.ef_image_placeholder)
        requireView().findViewById<ImageView>(R.id.imageViewPartner).loadImage(details.preview, R.drawable.ef_image_placeholder)
        requireView().findViewById<TextView>(R.id.companyName).text = details.name

        // The label starts hidden and is shown only when the consume percent is non-empty.
        // stateObserver only hides this view outside SUCCESS.
        requireView().findViewById<TextView>(R.id.textViewConsumeLabel).visibility = View.GONE
        if (details.bonusesConsume?.percent?.isNotEmpty() == true) {
            requireView().findViewById<TextView>(R.id.textViewConsumeLabel).visibility = View.VISIBLE
        }

        // Inside this branch website is known to be non-blank, which is what makes the non-null
        // assertion in the click handler hold.
        if (!details.website.isNullOrBlank()) {
            requireView().findViewById<LinearLayout>(R.id.companySiteLabel).isVisible = true
            subscribeSource(
                requireView().findViewById<LinearLayout>(R.id.companySiteLabel).clicks(),
                { viewModel.websiteClickEvent.consumer.accept(details.website!!) }
            )
        } else {
            requireView().findViewById<LinearLayout>(R.id.companySiteLabel).isVisible = false
        }

        if (!details.phone.isNullOrBlank()) {
            requireView().findViewById<TextView>(R.id.companyPhone).text = details.phone
            requireView().findViewById<LinearLayout>(R.id.companyPhoneLabel).isVisible = true
            // A click dials through the callPhoneNumber extension on the context, using the phone
            // already checked as non-blank.
            subscribeSource(
                requireView().findViewById<LinearLayout>(R.id.companyPhoneLabel).clicks(),
                { requireContext().callPhoneNumber(details.phone!!) }
            )
        } else {
            requireView().findViewById<LinearLayout>(R.id.companyPhoneLabel).isVisible = false
        }

        // The bonus rules list shows when the partner either produces or consumes bonuses.
        requireView().findViewById<RecyclerView>(R.id.recyclerViewContextMenu).isVisible = details.getHasBonusesProduce() || details.getHasBonusesConsume()
        val rules = details.rules
        if (rules != null) {
            // Clicking the rules label sends the rules file value to rulesClickEvent.
            subscribeSource(
                requireView().findViewById<TextView>(R.id.textViewRules).clicks(),
                { viewModel.rulesClickEvent.consumer.accept(rules.file) }
            )
            requireView().findViewById<TextView>(R.id.textViewRules).isVisible = true
        } else {
            requireView().findViewById<TextView>(R.id.textViewRules).isVisible = false
        }

        requireView().findViewById<TextView>(R.id.textViewOffersTitle).isVisible = details.getHasOffers()
        requireView().findViewById<RecyclerView>(R.id.recyclerViewOffersFilter).isVisible = details.getHasOffers()
        requireView().findViewById<RecyclerView>(R.id.recyclerViewOffers).isVisible = details.getHasOffers()
        // A null or empty offer list leaves the adapter's current items untouched. Visibility is
        // decided separately by getHasOffers.
        val offerList = details.offers?.toList() ?: emptyList()
        if (offerList.isNotEmpty()) {
            offersAdapter.setItems(offerList)
        }

        if (!details.description.isNullOrEmpty()) {
            // The preview is the description cut to 4 lines. toggleState later chooses whether the
            // preview or the full text is visible.
            val messagePreview = details.description?.let { it.truncateByLines(4) }
            requireView().findViewById<TextView>(R.id.textViewDescription).text = messagePreview
            requireView().findViewById<TextView>(R.id.textViewDescriptionFull).text = details.description
            requireView().findViewById<LinearLayout>(R.id.layoutDescription).isVisible = true
        } else {
            requireView().findViewById<LinearLayout>(R.id.layoutDescription).isVisible = false
        }

        val productAddresses = details.getProductAddresses()
        if (!productAddresses.isNullOrEmpty()) {
            requireView().findViewById<FrameLayout>(R.id.mapContainer).isVisible = true
            // The map is added only when there are product addresses. It receives them with a pair
            // of 0 and the partner name, or an empty string when the name is null.
            val mapFragment = addMapFragment()
            mapFragment.setData(productAddresses, 0 to (details.name ?: ""))
        }

        // A null offer list counts as having no lanbeza offers.
        val hasLanbeza = (details.offers ?: emptyList<Offer>()).any { it.isLanbeZa }
        val filters = arrayListOf<OfferFilter>()
        // The "all offers" entry is added only if the server filters lack one. It is created with
        // true as its third argument. Order is all, then lanbeza, then server filters: e.g.
        // server [A, B] with a lanbeza offer gives [all, lanbeza, A, B].
        if (details.getOfferFilters().none { it.filterValue == getString(R.string.filter_all_offers) }) {
            filters.add(OfferFilter(getString(R.string.filter_all_offers), getString(R.string.filter_all_offers), true))
        }
        if (hasLanbeza) {
            filters.add(OfferFilter(getString(R.string.filter_lanbeza), getString(R.string.filter_lanbeza)))
        }

        filters.addAll(details.getOfferFilters())

        offersFilterAdapter.setItems(filters)
    }

    /**
     * Each call replaces whatever fragment is in mapContainer with a new one. commit only
     * schedules the transaction, so the fragment returned here is not yet added when the caller
     * hands it data.
     */
    private fun addMapFragment(): OfferMapFragment {
        val mapFragment = OfferMapFragment()
        childFragmentManager
            .beginTransaction()
            .replace(R.id.mapContainer, mapFragment, "OfferMapESFragment")
            .commit()
        return mapFragment
    }

    /**
     * Toolbar navigation clicks go to refreshConsumer and menu clicks go to menuItemEvent.
     */
    override fun onAttach(vm: PartnerDetailsViewModel) {
        requireView().findViewById<Toolbar>(R.id.toolbar).navigationClicks().bindConsumer(refreshConsumer())
        requireView().findViewById<Toolbar>(R.id.toolbar).itemClicks().bindTrigger(vm.menuItemEvent)

        // The details and state consumers are bound before reloadDetails is called.
        vm.detailsState.getData().bindStateConsumer(detailsObserver)
        vm.detailsState.state.bindStateConsumer(stateObserver)
        vm.reloadDetails()

        // Bonus filter clicks drive bonusTypeEvent, and rulesData replaces the rules shown in
        // bonusesRulesAdapter.
        contextMenuFilterAdapter.filterClicksStream.bindTrigger(vm.bonusTypeEvent)
        vm.rulesData.bindObservableFn { rules ->
            bonusesRulesAdapter.setRules(rules)
        }

        // Clicks are routed by comparing the value with the localized filter labels. A server
        // category whose value equals one of these labels goes to the all-offers or lanbeza event
        // instead of the category event.
        subscribeSource(offersFilterAdapter.filterValueClicks, { value ->
            when (value) {
                getString(R.string.filter_all_offers) -> vm.allOffersEvent.consumer.accept(value)
                getString(R.string.filter_lanbeza) -> vm.lanbeZaFilterEvent.consumer.accept(value)
                else -> vm.categoryFilterEvent.consumer.accept(value)
            }
        })

        // Tapping an offer forwards the adapter's click value to partnerIdEvent.
        offersAdapter.clickSubject.bindTrigger(vm.partnerIdEvent)

        vm.offersData.bindObservableFn { offers ->
            offersAdapter.setItems(offers)
        }

        // An empty filter list hides the filter row. After new items are set, the adapter's
        // selected value, if there is one, is pushed to bonusTypeEvent so the rules follow the
        // current selection.
        vm.bonusesFiltersData.bindObservableFn { filters ->
            requireView().findViewById<RecyclerView>(R.id.recyclerViewContextMenuFilter).isVisible = filters.isNotEmpty()
            contextMenuFilterAdapter.setItems(filters)
            contextMenuFilterAdapter.getSelectedFilterValue()?.let { viewModel.bonusTypeEvent.consumer.accept(it) }
        }

        requireView().findViewById<MaterialButton>(R.id.buttonRetry).clicks().bindTrigger(vm.retryEvent)
        // viewError is also set by stateObserver, so whichever of the two streams emits last
        // decides its visibility.
        vm.simpleErrorData.bindObservable(this::updateErrorVisibility)
        vm.errorMessageData.bindObservable(errorConsumer())

        requireView().findViewById<TextView>(R.id.textViewDescriptionExpand).clicks().bindTrigger(vm.toggleEvent)
        // Expanded shows the full description with the collapse label. Collapsed shows the 4-line
        // preview with the expand label.
        vm.toggleState.bindStateFn { expanded ->
            if (expanded) {
                requireView().findViewById<TextView>(R.id.textViewDescriptionFull).isVisible = true
                requireView().findViewById<TextView>(R.id.textViewDescription).isVisible = false
                requireView().findViewById<TextView>(R.id.textViewDescriptionExpand).text = getString(R.string.coupon_collapse)
            } else {
                requireView().findViewById<TextView>(R.id.textViewDescription).isVisible = true
                requireView().findViewById<TextView>(R.id.textViewDescriptionFull).isVisible = false
                requireView().findViewById<TextView>(R.id.textViewDescriptionExpand).text = getString(R.string.coupon_expand)
            }
        }

        observeEvents.bindTrigger(vm.linkEvent)
    }

    override fun onShow(vm: PartnerDetailsViewModel) {
        // Loads by the partner id read lazily from the arguments.
        vm.loadPartner(partnerId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sets only the error view, leaving the other state views as stateObserver last left them.
     */
    private fun updateErrorVisibility(errorVisibility: Boolean) {
        requireView().findViewById<View>(R.id.viewError).isVisible = errorVisibility
    }

    override fun getScreenName(): String = "PartnerDetailsFragment"

    override fun getAnalyticsEventName(): String = "Partner detail"

    /**
     * Attaches each injected adapter to its RecyclerView. The data streams bound in onAttach then
     * fill these same adapter instances.
     */
    override fun initViews(view: View) {
        view.findViewById<RecyclerView>(R.id.recyclerViewContextMenuFilter).apply {
            adapter = contextMenuFilterAdapter
        }

        view.findViewById<RecyclerView>(R.id.recyclerViewContextMenu).apply {
            adapter = bonusesRulesAdapter
        }

        view.findViewById<RecyclerView>(R.id.recyclerViewOffersFilter).apply {
            adapter = offersFilterAdapter
        }

        view.findViewById<RecyclerView>(R.id.recyclerViewOffers).apply {
            adapter = offersAdapter
            // Items of view type 0 span two columns, all others one.
            (layoutManager as GridLayoutManager).spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return when (offersAdapter.getItemViewType(position)) {
                            0 -> 2
                            else -> 1
                        }
                    }
                }
        }
    }
}
