/*
 * A screen that shows partner sections, offers, goods, a banner slider and a two-balance block,
 * all fed by PartnersAndBonusesViewModel. createScreen packs the optional ids into the arguments
 * bundle, and initViews connects the adapters, scroll listeners and app bar listener to the views.
 * onAttach then sends view clicks and adapter streams into view model triggers, and binds view
 * model state streams to the Consumer fields that fill the adapters and switch visibility. Ids
 * passed in at launch go through relays once and are then removed from the arguments. bannerTimer
 * is shared by startBannerAutoScroll and onDestroyView, which cancels it.
 */
package partners

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel.LoadState
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import app.support.dpToPxRounded
import app.support.getColorCompat
import app.support.setMargins2
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import goods.adapter.GoodsAdapter
import io.reactivex.functions.Consumer
import io.reactivex.functions.BiFunction
import kotlinx.android.synthetic.main.fragment_partners_and_offers.*
import ru.cynetro.syrovel.domain.entities.Balance
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.partners.AllSection
import ru.cynetro.syrovel.domain.entities.partners.BannerItem
import ru.cynetro.syrovel.domain.entities.partners.MelvoZoSectionItem
import ru.cynetro.syrovel.domain.entities.partners.OffersSectionItems
import ru.cynetro.syrovel.domain.entities.partners.PartnersSectionItems
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.melrano.syrovel.R
import java.util.Timer
import java.util.TimerTask

class PartnersAndOffersFragment : BaseVmFragment<PartnersAndBonusesViewModel>() {

    companion object {
        /**
         * Uses the given bundle as it is, so the keys read in onAttach and isRoot are present only
         * if the caller wrote them.
         */
        fun newInstance(args: Bundle?): PartnersAndOffersFragment =
            PartnersAndOffersFragment().apply {
                arguments = args
            }

        fun createScreen(
            sectionId: String? = null,
            offerId: Long? = null,
            bonusPackId: Long? = null,
            bonusOfferId: Long? = null,
            isRoot: Boolean = true
        ): NavigationScreen =
            buildFragment(sectionId, offerId, bonusPackId, bonusOfferId, isRoot).toFeatureScreen()

        /**
         * Ids are stored as strings, and onAttach parses them back with toLong: offerId 42L
         * becomes "42" and then 42L again. A null id stores a null value, so getString returns
         * null and nothing is emitted for it.
         */
        private fun buildFragment(
            sectionId: String?,
            offerId: Long?,
            bonusPackId: Long?,
            bonusOfferId: Long?,
            isRoot: Boolean
        ): PartnersAndOffersFragment = PartnersAndOffersFragment().apply {
            arguments = bundleOf(
                "partners_section_id" to sectionId,
                "partners_offer_id" to offerId?.toString(),
                "partners_bonus_pack_id" to bonusPackId?.toString(),
                "partners_bonus_offer_id" to bonusOfferId?.toString(),
                "ARGUMENT_IS_ROOT" to isRoot
            )
        }
    }

    /**
     * The view model is created on first access only.
     */
    override val viewModel: PartnersAndBonusesViewModel by lazy {
        provideViewModel(PartnersAndBonusesViewModel::class.java)
    }

    /**
     * These three adapters must be assigned before initViews runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var partnerBonusesAdapter: PartnersAdapter
    lateinit var partnerAndOffersBannerAdapter: PartnerBannerAdapter
    lateinit var partnersSectionsAdapter: PartnersAndOffersAdapter
    private val offersAdapter = OffersAdapter()
    private val melvoZoAdapter = GoodsAdapter()

    /**
     * These relays carry launch-argument ids into the view model in onAttach.
     */
    private val sectionIdRelay = createRelay<String>()
    private val bonusOfferIdRelay = createRelay<Long>()
    private val offerIdRelay = createRelay<Long>()

    /**
     * A PublishRelay passes values only to subscribers present at that moment. It is handed to the
     * balance block so that its click feeds homeClick.
     */
    private val infoClickRelay = com.jakewharton.rxrelay2.PublishRelay.create<Unit>()
    private val searchFocusRelay = createRelay<Unit>()

    /**
     * Holds the running slider timer so that it can be cancelled before a new one starts and when
     * the view goes away.
     */
    private var bannerTimer: Timer? = null

    override fun getLayoutId() = R.layout.fragment_partners_and_offers

    override fun getScreenName() = "PartnersAndOffersFragment"
    override fun getAnalyticsEventName() = "Partners"

    /**
     * The timer is cancelled before the view is destroyed, so no further scroll posts reach the
     * old slider.
     */
    override fun onDestroyView() {
        bannerTimer?.cancel()
        bannerTimer = null
        super.onDestroyView()
    }

    /**
     * A missing bundle or a missing key both count as root.
     */
    private fun isRoot(): Boolean = arguments?.getBoolean("ARGUMENT_IS_ROOT", true) ?: true

    override fun initViews(view: View) {
        setupSearchView()

        // A root screen gets no navigation icon; any other screen shows a back arrow.
        toolbar.navigationIcon = if (!isRoot())
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back_green)
        else
            null

        toolbar
            .navigationClicks()
            .bindConsumer(refreshConsumer())

        // This horizontal manager is shared with startBannerAutoScroll, which asks it for visible
        // positions.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        partnerSections.adapter = partnersSectionsAdapter
        mainPartnerRecyclerView.adapter = partnerBonusesAdapter
        recyclerViewOffers.adapter = offersAdapter
        mainSliderBanner.layoutManager = layoutManager
        mainSliderBanner.adapter = partnerAndOffersBannerAdapter
        recyclerViewMelvoZo.adapter = melvoZoAdapter
        // Snapping settles the slider on whole banners after a fling or an auto-scroll.
        androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(mainSliderBanner)

        appBarLayout.addOnOffsetChangedListener(offsetChangedListener)
        // Each list gets its own listener tied to its own "choose all" button.
        mainPartnerRecyclerView.attachScrollListener(mainPartnersButton)
        recyclerViewOffers.attachScrollListener(mainOffersButton)
        recyclerViewMelvoZo.attachScrollListener(mainMelvoZoButton)
        startBannerAutoScroll(mainSliderBanner, layoutManager, partnerAndOffersBannerAdapter)
        // The map button and map images start hidden, and nothing in this class shows them again.
        mapButton.isVisible = false

        mapsLogo.isVisible = false
        mapImageView.isVisible = false
    }

    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
        val percentOffset = 1f + (verticalOffset.toFloat() / layout.totalScrollRange)
        // The bar counts as collapsed only at the full offset. The toolbar title is then drawn
        // black and the search view is hidden.
        val isCollapsed = -verticalOffset == layout.totalScrollRange
        if (isCollapsed) {
            toolbar.setTitleTextColor(Color.BLACK)
            searchView.isVisible = false
        } else {
            toolbar.setTitleTextColor(Color.TRANSPARENT)
            searchView.isVisible = true
        }
        title.alpha = percentOffset
    }

    private fun setupSearchView() {
        // Reaches the inner text field of the appcompat SearchView by its framework id to restyle
        // it.
        val editText = searchView.findViewById<View>(androidx.appcompat.R.id.search_src_text) as EditText
        with(editText) {
            setTextColor(resources.getColorCompat(R.color.black))
            setHintTextColor(resources.getColorCompat(R.color.light_gray))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = ResourcesCompat.getFont(requireContext(), R.font.sbsansdisplay_regular)
        }
        // Focus is dropped at once, so the field never keeps input. Only a gain of focus emits to
        // chooseAllClick; the loss caused by clearFocus does not.
        searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            editText.clearFocus()
            if (hasFocus) {
                searchFocusRelay.accept(Unit)
            }
        }
    }

    private fun RecyclerView.attachScrollListener(view: View) = addOnScrollListener(PaddingScrollListener(view))

    override fun onAttach(vm: PartnersAndBonusesViewModel) {
        // Focus events from the search view, info clicks from the balance block and button clicks
        // each become a trigger on the view model.
        searchFocusRelay.bindTrigger(vm.chooseAllClick)
        infoClickRelay.bindTrigger(vm.homeClick)

        mainMelvoZoButton.clicks().bindTrigger(vm.openInfoClick)
        mainPartnersButton.clicks().bindTrigger(vm.allSectionClick)
        mainOffersButton.clicks().bindTrigger(vm.openBonusesClick)
        mapButton.clicks().bindTrigger(vm.backClick)
        // The two radio buttons push fixed strings into their view model consumers.
        percentAccrualRadio.setOnClickListener { vm.percentAccrualClick.consumer.accept("percentAccrual") }
        percentPayRadio.setOnClickListener { vm.percentPayClick.consumer.accept("percentPay") }

        // Each content stream fills one adapter and its button text through the observers defined
        // below.
        vm.allSectionState.bindStateConsumer(allSectionObserver)
        vm.bannersItemsState.bindStateConsumer(bannerObserver)
        vm.partnersItemsState.bindStateConsumer(partnersSectionsObserver)
        vm.offersItemsState.bindStateConsumer(offersSectionsObserver)
        vm.goodsItemsState.bindStateConsumer(goodsSectionObserver)

        // The sections load state drives the shimmer, the error view and the content. Its errors
        // and the balance errors are reported with separate signatures.
        vm.sectionsState.state.bindStateConsumer(viewStateObserver)
        vm.sectionsState.error.bindObservable(createErrorObserver(MetricaErrorSignature.PartnersAndOffersPartnerAndOfferResult))
        vm.balanceState.getData().bindStateConsumer(balanceObserver)
        vm.balanceState.state.bindStateConsumer(twoBalanceStateObserver)
        vm.balanceState.error.bindObservable(createErrorObserver(MetricaErrorSignature.PartnersAndOffersBalanceResult))

        // Both the bonus-offer relay and the offer relay feed the same selectedOfferId consumer.
        bonusOfferIdRelay.bindRelay(vm.selectedOfferId)
        offerIdRelay.bindRelay(vm.selectedOfferId)
        // A linked section opens once the sections it is looked up in have arrived.
        io.reactivex.Observable.combineLatest(vm.allSectionState, sectionIdRelay, BiFunction<AllSection, String, Pair<AllSection, String>> { all, id -> all to id })
            .subscribe { (all, id) -> all.section.find { it.id == id }?.let { vm.partnerSelected.accept(it) } }.addDisposable()

        // Adapter click streams are sent to the view model; both packClickStream and the partners
        // button lead to allSectionClick.
        partnerBonusesAdapter.bonusClickStream.bindTrigger(vm.selectedPartnerId)
        partnersSectionsAdapter.sectionClickStream.bindTrigger(vm.partnerSelected)
        partnerBonusesAdapter.packClickStream.bindTrigger(vm.allSectionClick)
        offersAdapter.offerStream.bindTrigger(vm.offerClick)
        offersAdapter.unitClicks.bindTrigger(vm.openBonusesClick)

        melvoZoAdapter.bonusClicks.bindTrigger(vm.openInfoClick)
        melvoZoAdapter.offerClicks.bindTrigger(vm.goodsClick)

        partnerAndOffersBannerAdapter.getItemClicks().bindTrigger(vm.bannerClick)

        // Each launch id is emitted once and its key is removed, so a later onAttach on the same
        // instance does not emit it again.
        arguments?.getString("partners_section_id")?.let {
            sectionIdRelay.accept(it)
            arguments?.remove("partners_section_id")
        }

        // toLong throws on text that is not numeric. Bundles built by buildFragment always hold
        // Long.toString output.
        arguments?.getString("partners_bonus_offer_id")?.toLong()?.let {
            bonusOfferIdRelay.accept(it)
            arguments?.remove("partners_bonus_offer_id")
        }

        arguments?.getString("partners_offer_id")?.toLong()?.let {
            offerIdRelay.accept(it)
            arguments?.remove("partners_offer_id")
        }
    }

    // Advances the banner slider every 6 seconds, going back to the first banner at the end.
    private fun startBannerAutoScroll(
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager,
        adapter: PartnerBannerAdapter
    ) {
        // Cancelling first keeps only one timer running when initViews runs again.
        bannerTimer?.cancel()
        // TimerTask runs on the timer's background thread, so the scroll is posted to the
        // RecyclerView's main thread. The first run is immediate.
        val timer = Timer()
        bannerTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                recyclerView.post { layoutManager.run {
                    // With 5 banners, itemCount - 1 is 4. While the last fully visible index is
                    // below 4, the slider moves to the first visible index + 1; otherwise it moves
                    // back to 0. With no banners both sides are -1, so it scrolls to 0.
                    if (findLastCompletelyVisibleItemPosition() < adapter.itemCount - 1)
                        smoothScrollToPosition(
                            recyclerView,
                            RecyclerView.State(),
                            findFirstVisibleItemPosition() + 1
                        )
                    else smoothScrollToPosition(recyclerView, RecyclerView.State(), 0)
                } }
            }
        }, 0, 6000)
    }

    // Hides the given button once the list is scrolled to its end and adjusts the scrolled list end padding.
    private inner class PaddingScrollListener(
        private val viewToAttach: View
    ) : RecyclerView.OnScrollListener() {

        /**
         * With 10 items and last visible position 9, 9 + 1 >= 10, so the button is hidden and the
         * end padding shrinks to 29dp. Otherwise the button shows and a 100dp end padding keeps
         * room for it. An empty list or a missing layout manager leaves the button visible.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
            val totalItemCount = layoutManager?.itemCount ?: 0
            val lastVisiblePosition = layoutManager?.findLastVisibleItemPosition() ?: 0
            val shouldAttachFormView = if (totalItemCount > 0) lastVisiblePosition + 1 >= totalItemCount else false

            viewToAttach.isVisible = !shouldAttachFormView
            if (viewToAttach.isVisible) {
                recyclerView.setPaddingRelative(recyclerView.paddingStart, recyclerView.paddingTop, 100.dpToPxRounded(), recyclerView.paddingBottom)
            } else {
                recyclerView.setPaddingRelative(recyclerView.paddingStart, recyclerView.paddingTop, 29.dpToPxRounded(), recyclerView.paddingBottom)
            }
        }
    }

    /**
     * The balance block is visible only in SUCCESS; loading and failure hide it.
     */
    private val twoBalanceStateObserver = Consumer<LoadState> { state ->
        layoutTwoBalance.isVisible = state == LoadState.SUCCESS
    }

    private val balanceObserver = Consumer<Balance> { balance ->
        layoutTwoBalance.bind(balance, infoClickRelay)
    }

    private val allSectionObserver = Consumer<AllSection> { allSection ->
        partnersSectionsAdapter.submitSections(allSection.section)
    }

    private val bannerObserver = Consumer<BannerItem> { bannerItem ->
        if (bannerItem.section.isEmpty()) {
            mainSliderBanner.isVisible = false
            mainRadioGroup.setMargins2(top = 16.dpToPxRounded())
        } else {
            partnerAndOffersBannerAdapter.setItems(bannerItem.section)
            mainRadioGroup.setMargins2(top = 24.dpToPxRounded())
        }
    }

    private val partnersSectionsObserver = Consumer<PartnersSectionItems> { setItems ->
        partnerBonusesAdapter.submitItems(setItems.section)
        // The partners button always shows the formatted total, even when the total is 1.
        mainPartnersButton.text = String.format(getString(R.string.chooseAll), setItems.totalCount)
    }

    private val offersSectionsObserver = Consumer<OffersSectionItems> { setItems ->
        offersAdapter.setItems(setItems.section)

        // A total of exactly 1 uses a separate string. Any other total, e.g. 7, is formatted into
        // chooseAll.
        if (setItems.totalCount == 1) {
            mainOffersButton.text = getString(R.string.thanks_common_all_code_number)
        } else {
            mainOffersButton.text = String.format(getString(R.string.chooseAll), setItems.totalCount)
        }
    }

    private val goodsSectionObserver = Consumer<MelvoZoSectionItem> { sectionItems ->
        melvoZoAdapter.submitItems(sectionItems.section)
        // Uses the same single-item rule as the offers button, applied to the goods total.
        if (sectionItems.totalCount == 1) {
            mainMelvoZoButton.text = getString(R.string.thanks_common_all_code_number)
        } else {
            mainMelvoZoButton.text = String.format(getString(R.string.chooseAll), sectionItems.totalCount)
        }
    }

    private val viewStateObserver = Consumer<LoadState> { loadState ->
        viewShimmer.isVisible = loadState == LoadState.LOADING
        nestedScrollView.isVisible = loadState == LoadState.SUCCESS
        viewError.isVisible = loadState == LoadState.FAILURE
        collapsingLayout.isVisible = loadState == LoadState.SUCCESS
        toolbarLayout.isVisible = loadState == LoadState.SUCCESS
    }

    /**
     * Each error is sent to errorManager under the given signature, and its message is then shown
     * to the user.
     */
    private fun createErrorObserver(
        metricaErrorSignature: MetricaErrorSignature
    ): Consumer<ErrorMessage> {
        return Consumer { errorMessage ->
            errorManager.sendError(metricaErrorSignature, errorMessage)
            errorMessage.message.showErrorMessage()
        }
    }
}
