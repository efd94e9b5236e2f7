/*
 * Shows one offer's detail screen: the offer comes either as a serialized Offer or as an offer id
 * in the arguments, and onShow passes it to OfferViewModel. The view model's offer data and
 * load-state streams drive renderOffer and renderState. Its partnerOfferState streams drive the
 * participate button, the progress bar and the confirmation sheets. renderOffer also stores the
 * offer in currentOffer, which the navigateBack handler later reads to open the participation
 * sheet. The expanded flag controls how tall the description web view is.
 */
package app.di.offers

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.support.dpToPx
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_offer_es.*
import kotlinx.android.synthetic.main.fragment_offer_es.view.*
import app.bonuses.ui.BonusesAdapter
import app.calletro.ui.LimitedProsAdapter
import offers.list.AdvantageAdapter
import offers.list.GiftAdapter
import offers.list.ParagraphAdapter
import ru.cynetro.syrovel.domain.entities.ecoSystem.Offer
import ru.melrano.syrovel.R
import app.deeplink.toFeatureScreen
import app.injection.base.OfferMapFragment
import app.support.loadHtmlWithFontSize
import app.support.loadImage
import app.support.setFormattedText
import app.support.showDialogIfAbsent
import app.analytics3.AnalyticsViewModel as BaseUpdatableState
import app.analytics3.BaseVmFragment
import participate.ConfirmMailSheetFragment
import participate.MailConfirmedSheetFragment
import participate.ParticipateSheetFragment

/**
 * Adapters are injected into this fragment, attached in initViews, and filled later by
 * renderOffer.
 */
class OfferEsFragment : BaseVmFragment<OfferViewModel>() {

    companion object {
        /**
         * The bundle is attached unchanged, and onShow reads its "offer" and "offer_id" keys.
         */
        fun newInstance(args: Bundle?) = OfferEsFragment().also { it.arguments = args }
        /**
         * The id is stored as a Long under "offer_id", which onShow reads only when no "offer"
         * entry is present.
         */
        fun newInstanceById(offerId: Long) = newInstance(bundleOf("offer_id" to offerId)).toFeatureScreen()
        /**
         * onShow reads this entry back with getSerializable and casts it, so the Offer must go
         * into the bundle as a Serializable.
         */
        fun newInstanceForOffer(offer: Offer) = newInstance(bundleOf("offer" to offer)).toFeatureScreen()
    }

    @Inject
    lateinit var limitedProsAdapter: LimitedProsAdapter

    @Inject
    lateinit var paragraphsAdapter: ParagraphAdapter

    @Inject
    lateinit var giftsAdapter: GiftAdapter

    @Inject
    lateinit var advantagesAdapter: AdvantageAdapter

    @Inject
    internal lateinit var partnerBonusesAdapter: BonusesAdapter

    override fun getLayoutId(): Int =
        R.layout.fragment_offer_es

    /**
     * The view model is created lazily, so provideViewModel runs only on first access.
     */
    override val viewModel: OfferViewModel by lazy { provideViewModel(OfferViewModel::class.java) }

    override fun getScreenName(): String = "OfferESFragment"
    override fun getAnalyticsEventName() = "Partner offer"

    private val textSubject: com.jakewharton.rxrelay2.Relay<String> = com.jakewharton.rxrelay2.PublishRelay.create<String>().toSerialized()

    /**
     * This stays null until the first offer is rendered, and while it is null a navigateBack
     * emission opens no sheet.
     */
    private var currentOffer: Offer? = null

    /**
     * Using replace with a fixed tag means a repeated render swaps in a new map fragment instead
     * of stacking a second one in mapContainer.
     */
    private fun attachMapFragment(): OfferMapFragment {
        val fragment = OfferMapFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.mapContainer, fragment, "OfferMapESFragment").commit()
        return fragment
    }

    private val stateRenderer = Consumer<BaseUpdatableState.LoadState> {
        renderState(it)
    }

    private val participateStateRenderer = Consumer<BaseUpdatableState.LoadState> {
        renderParticipateState(it)
    }

    private val offerRenderer = Consumer<Offer> {
        renderOffer(it)
    }

    private val subscriptionRenderer = Consumer<Offer> {
        renderSubscription(it)
    }

    /**
     * Because this is a getter, each access builds a fresh Consumer.
     */
    private val errorRenderer: Consumer<Boolean>
        get() = Consumer { renderErrorVisibility(it) }

    /**
     * The setter reapplies the layout on every assignment, including when the value does not
     * change.
     */
    private var expanded: Boolean = false
        set(value) {
            field = value
            updateDescriptionExpansion()
        }

    /**
     * Adapters are attached before any data arrives, and updateDescriptionExpansion applies the
     * collapsed default because expanded starts false.
     */
    override fun initViews(view: View) {
        view.recyclerViewLimitedPros.adapter = limitedProsAdapter
        view.recyclerViewParagraphs.adapter = paragraphsAdapter
        view.recyclerViewAdvantages.adapter = advantagesAdapter
        view.recyclerViewGuaranteedGifts.adapter = giftsAdapter
        view.recyclerViewBonuses.adapter = partnerBonusesAdapter
        updateDescriptionExpansion()
    }

    /**
     * When collapsed, the description is capped at 150dp and the toggle offers to expand. When
     * expanded, it wraps its content and the toggle offers to collapse.
     */
    private fun updateDescriptionExpansion() {
        if (!expanded) {
            webViewDesc.layoutParams.height = 150.dpToPx()
            textViewDescExpand.text = getString(R.string.offer_expand)
        } else {
            webViewDesc.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            textViewDescExpand.text = getString(R.string.offer_collapse)
        }
    }


    @DrawableRes
    private fun navigationIconFor(state: BaseUpdatableState.LoadState) = when (state) {
        BaseUpdatableState.LoadState.SUCCESS -> R.drawable.ic_arrow_back_white
        else -> R.drawable.ic_arrow_back_black
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The expand toggle and the offer streams are bound here, while the participation streams
        // are bound in onAttach.
        setupExpandListener()
        viewModel.offerState.getData().bindStateConsumer(offerRenderer)
        viewModel.offerState.state.bindStateConsumer(stateRenderer)
    }

    private fun setupExpandListener() {
        textViewDescExpand.setOnClickListener {
            expanded = !expanded
        }
    }

    private fun renderState(state: BaseUpdatableState.LoadState) {
        // Content, main image and footer are shown only on SUCCESS, loading only on LOADING, and
        // error only on FAILURE. INITIAL therefore hides all of them.
        content.isVisible = state == BaseUpdatableState.LoadState.SUCCESS
        viewLoading.isVisible = state == BaseUpdatableState.LoadState.LOADING
        viewError.isVisible = state == BaseUpdatableState.LoadState.FAILURE
        imageViewMain.isVisible = state == BaseUpdatableState.LoadState.SUCCESS
        appBarFooter.isVisible = state == BaseUpdatableState.LoadState.SUCCESS
        toolbar.setNavigationIcon(navigationIconFor(state))
    }

    private fun renderOffer(offer: Offer) {
        //common
        imageViewMain.loadImage(offer.image, placeholderRes = R.drawable.ef_image_placeholder)
        textViewTitle.apply {
            text = offer.title
            isVisible = !offer.title.isNullOrBlank()
        }
        // A null description becomes empty, which hides both the web view and its expand toggle.
        val description = offer.description ?: ""
        textViewDescExpand.isVisible = description.isNotBlank()
        webViewDesc.apply {
            isVisible = description.isNotBlank()
            loadHtmlWithFontSize(description)
        }

        buttonParticipate.clicks().bindTrigger(viewModel.backClick)

        if (offer.isSuperStock) frame_super_stock.isVisible = true
        else frame_super_stock.isVisible = false

        // If the offer is not subscribed but is expired, the button is shown but disabled; once
        // subscribed, the button is hidden and the done label is shown.
        buttonParticipate.isVisible = !offer.isSubscribed
        buttonParticipate.isEnabled = !offer.isSubscribed && offer.isNotExpired()
        textViewParticipateDone.isVisible = offer.isSubscribed
        imageViewLanbeza.isVisible = offer.isLanbeZa

        // The offer is kept for the navigateBack handler in onAttach.
        currentOffer = offer

        // rules
        offer.rules?.let { rules ->
            if (rules.title.isNotEmpty()) {
                textViewRules.text = rules.title
            }
            textViewRules.isVisible = true
            textViewRules.clicks().map { rules.file }.bindTrigger(viewModel.promotionLinkClick)
        }

        // limited
        offer.limited?.run {
            // The limited section appears only when pros is non-empty.
            pros?.toList()?.takeIf { it.isNotEmpty() }?.also {
                label_limited_pros_dates.apply {
                    when {
                        // For example, fromDate "1.05" and toDate "31.05" use from_and_till, only
                        // fromDate uses from, and only toDate uses till. When both are blank the
                        // label keeps its old text and is hidden.
                        !fromDate.isNullOrBlank() && !toDate.isNullOrBlank() -> setFormattedText(
                            R.string.from_and_till, fromDate, toDate
                        )
                        !fromDate.isNullOrBlank() -> setFormattedText(R.string.from, fromDate)
                        !toDate.isNullOrBlank() -> setFormattedText(R.string.till, toDate)
                    }
                    isVisible = !fromDate.isNullOrBlank() || !toDate.isNullOrBlank()
                }
                recyclerViewLimitedPros.isVisible = true
                limitedProsAdapter.setItems(it)
            }
        }

        // paragraphs
        offer.paragraphs?.toList()?.takeIf { it.isNotEmpty() }?.also {
            // Non-empty paragraphs force the title visible, even when a blank title hid it above.
            textViewTitle.isVisible = true
            recyclerViewParagraphs.isVisible = true
            paragraphsAdapter.setItems(it)
        }

        // advantages
        offer.advantages?.apply {
            // The advantages header and list appear only when items is non-empty.
            items?.toList()?.takeIf { it.isNotEmpty() }?.also {
                textViewAdvantages.text = title
                textViewAdvantages.isVisible = true
                recyclerViewAdvantages.isVisible = true
                advantagesAdapter.setItems(it)
            }
        }

        // gifts
        offer.gifts?.toList()?.takeIf { it.isNotEmpty() }?.also {
            textViewGuaranteedGifts.isVisible = true
            recyclerViewGuaranteedGifts.isVisible = true
            giftsAdapter.setItems(it)
        }

        offer.partner?.apply {
            // Inside apply, website, preview, id, name and getProductAddresses resolve to the
            // partner, while the partner name label uses offer.partnerName.
            viewPartner.isVisible = true

            partner_name.text = offer.partnerName

            website?.let { website ->
                textViewPartnerSite.text = website
                textViewPartnerSite.clicks().map { website }.bindTrigger(viewModel.partnerLinkClick)
            } ?: run {
                textViewPartnerSite.isVisible = false
            }

            partner_description.text = description
            imageViewPartnerLogo.loadImage(preview, R.drawable.ic_circle_placeholder, circle = true)
            // A tap on the partner block emits the partner id as a Long, and only when the id is
            // non-null.
            id?.let { id ->
                viewPartner.clicks().map { id.toLong() }.bindTrigger(viewModel.partnerOfferClick)
            }

            // The map is attached only for a non-empty address list. It receives the partner name,
            // or an empty string when the name is null.
            getProductAddresses()?.takeIf { it.isNotEmpty() }?.also {
                mapContainer.isVisible = true
                attachMapFragment().setData(it, Pair(1, name.orEmpty()))
            }
        }

        // partner bonuses
        offer.bonuses?.toList()?.takeIf { it.isNotEmpty() }?.also {
            textViewBonuses.isVisible = true
            recyclerViewBonuses.isVisible = true
            partnerBonusesAdapter.mergeItems(it)
        }
    }

    private fun renderParticipateState(state: BaseUpdatableState.LoadState?) {
        // INITIAL changes nothing. SUCCESS and FAILURE bring the button back and hide the progress
        // bar. Any other state, including LOADING and null, swaps the button for the progress bar.
        when (state) {
            BaseUpdatableState.LoadState.INITIAL -> {
            }
            BaseUpdatableState.LoadState.SUCCESS, BaseUpdatableState.LoadState.FAILURE -> {
                buttonParticipate.isVisible = true
                progressBarParticipate.isVisible = false
            }
            else -> {
                buttonParticipate.isVisible = false
                progressBarParticipate.isVisible = true
            }
        }
    }

    private fun renderSubscription(offer: Offer) {
        // This repeats the subscribed visibility rules from renderOffer. Each subscribed emission
        // asks for the mail-confirmed sheet under a fixed tag.
        buttonParticipate.isVisible = !offer.isSubscribed
        textViewParticipateDone.isVisible = offer.isSubscribed
        if (offer.isSubscribed) {
            childFragmentManager.showDialogIfAbsent(MailConfirmedSheetFragment(), "ParticipateMailConfirmedFragment")
        }
    }

    private fun renderErrorVisibility(visible: Boolean) {
        viewError.isVisible = visible
    }

    /**
     * Each call emits one Unit into campaignClick.
     */
    fun requestParticipate() {
        viewModel.campaignClick.accept(Unit)
    }

    /**
     * Each call emits one Unit into detailsClick.
     */
    fun onPageBackRequested() {
        viewModel.detailsClick.accept(Unit)
    }

    override fun onAttach(vm: OfferViewModel) {
        // These bindings cover participation state, errors, gift clicks and navigation events, as
        // opposed to the offer streams bound in onViewCreated.
        toolbar.navigationClicks().bindTo(refreshConsumer())
        vm.partnerOfferState.getData().bindStateConsumer(subscriptionRenderer)
        vm.partnerOfferState.state.bindStateConsumer(participateStateRenderer)
        vm.partnerOfferState.error.bindObservable(errorConsumer())
        giftsAdapter.giftClickStream.bindTrigger(vm.bonusIdClick)

        // Each navigateToPartner emission requests the confirm-mail sheet under a fixed tag.
        vm.navigateToPartner.bindObservableFn {
            childFragmentManager.showDialogIfAbsent(
                ConfirmMailSheetFragment(),
                "ParticipateConfirmMailSheetDialog"
            )
        }
        // The participation sheet is built from the id of the last rendered offer, so it opens
        // only after renderOffer has run.
        vm.navigateBack.bindObservableFn {
            currentOffer?.let { offer ->
                childFragmentManager.showDialogIfAbsent(
                    ParticipateSheetFragment.newInstance(
                        offer.id
                    ), "ParticipateSheetDialog"
                )
            }
        }
        vm.errorVisible.bindObservable(errorRenderer)
        vm.snackBarError.bindObservable(errorConsumer())
        // Retry emits into refreshClick.
        buttonRetry.clicks().bindTrigger(vm.refreshClick)
    }

    override fun onShow(vm: OfferViewModel) {
        super.onShow(vm)
        // A serialized "offer" takes precedence over "offer_id". Without one, getLong yields 0 for
        // a missing id, and with null arguments neither setter is called.
        arguments?.apply {
            getSerializable("offer")?.let {
                vm.setOffer(it as Offer)
            } ?: run {
                vm.setOfferId(getLong("offer_id"))
            }
        }
    }

}
