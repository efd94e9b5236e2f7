/*
 * Renders one partner's detail screen: a collapsing header, a banner carousel, filterable bonus
 * rules, HTML descriptions, contacts and map controls. In onAttach, clicks and events are bound
 * into PartnerDetailsViewModel relays, and the view model's details, load state, rules and filters
 * are bound back to consumers that update the views. onShow hands the partner id and consume
 * choice from the arguments to the view model and only then starts loading. The load state chooses
 * which of content, loading and error views is visible. On success with tab 0 selected, a delayed
 * height measurement is sent back to the view model through mainImageHeight.
 */
package app.questlist.di

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.deeplink.toFeatureScreen
import app.goods.adapters.ListBannerAdapter
import app.support.autoScrollCarousel
import app.support.setHtmlText
import app.support.dpToPxRounded
import app.support.getColorCompat
import app.support.loadImage
import app.support.pageCount
import app.support.showDialogIfAbsent
import com.google.android.material.appbar.AppBarLayout
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_partner_expanded.*
import partners.BonusFilterAdapter
import rules.BonusRulesBottomSheet
import ru.cynetro.syrovel.domain.entities.BonusesRulesFilter
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.PartnerDetails
import ru.cynetro.syrovel.domain.entities.Rule
import ru.cynetro.syrovel.presentation.views.MaskTemplates
import ru.melrano.syrovel.R
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import timber.log.Timber
import ui.partnerrules.PartnerRulesSheet
import java.net.URI

class PartnerDetailsFragment : BaseVmFragment<PartnerDetailsViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_partner_expanded

    override fun getScreenName(): String = "PartnerDetailsFragment"

    override val viewModel: PartnerDetailsViewModel by lazy {
        provideViewModel(PartnerDetailsViewModel::class.java)
    }

    /**
     * Bundle.getLong returns 0 for a missing key, so this throws only when arguments itself is
     * null.
     */
    private val partnerId: Long by lazy {
        arguments?.getLong("partner_id")
            ?: throw IllegalArgumentException(
                "Required value was null.".toString(),
            )
    }

    /**
     * Bundle.getInt yields 0 for a missing or null entry, so newInstance called without
     * consumeChoose gives 0 here rather than an exception.
     */
    private val consumeChoose: Int by lazy {
        arguments?.getInt("consume_choose")
            ?: throw IllegalArgumentException(
                "Required value was null.".toString(),
            )
    }

    /**
     * Both adapters are lateinit and assigned from outside this class; initViews and onAttach read
     * them, so they must be set before either runs.
     */
    internal lateinit var contextMenuFilterAdapter: BonusFilterAdapter

    lateinit var bonusesRulesAdapter: PartnerRulesAdapter

    private var rulesBottomSheet: PartnerRulesSheet? = null

    private val sliderBannerAdapter = ListBannerAdapter()

    /**
     * Receives links tapped inside the HTML descriptions (see bindDescription) and is bound to
     * vm.linkClicks in onAttach.
     */
    private val linkClicks = createRelay<String>()

    /**
     * Carries the height computed in setMainImageHeight into vm.tabSelections.
     */
    private val mainImageHeight = createRelay<Int>()

    private val appBarOffsetListener: AppBarLayout.OnOffsetChangedListener =
        AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            val alpha = (i.toFloat() / appBarLayout.totalScrollRange) + 1
            // True only when the bar is fully collapsed.
            val appBarOffset = -i == appBarLayout.totalScrollRange

            cornerBackgroundLayout.isVisible = !appBarOffset
            // The logo is hidden once the offset reaches -580 pixels or beyond, independent of the
            // scroll range.
            logoLayout.visibility = if (i <= -580) {
                View.GONE
            } else {
                View.VISIBLE
            }
            // The collapsed title shows in black and the back arrow turns green only in the fully
            // collapsed state.
            textCollapseToolbar.setTextColor(if (appBarOffset) Color.BLACK else Color.TRANSPARENT)
            toolbarButtonBack.setImageResource(if (appBarOffset) R.drawable.ic_arrow_back_green else R.drawable.ic_arrow_back_white)
            consoleToolbarLayout.alpha = alpha
        }

    private fun formatWebsiteHost(site: String): String =
        try {
            URI.create(site).host.removePrefix("www.")
        } catch (e: Exception) {
            Timber.e(e, "Error on URI parse")
            site
        }

    private val errorMessages = Consumer<ErrorMessage> { it.message.showErrorMessage() }
    /**
     * SUCCESS shows the content views, LOADING shows only viewLoading and FAILURE shows only
     * viewError.
     */
    private val loadStates = Consumer<BaseViewModel.LoadState> { state ->
        val stateD = state == BaseViewModel.LoadState.SUCCESS
        mainContentLayout.visibility = if (stateD) View.VISIBLE else View.GONE

        imageViewMain.visibility = if (stateD) View.VISIBLE else View.GONE

        imageViewPartner.visibility = if (stateD) View.VISIBLE else View.GONE
        toolbar.visibility = if (stateD) View.VISIBLE else View.GONE
        viewLoading.visibility = if (state == BaseViewModel.LoadState.LOADING) View.VISIBLE else View.GONE
        viewError.visibility = if (state == BaseViewModel.LoadState.FAILURE) View.VISIBLE else View.GONE
        collapsingLayoutView.visibility = if (stateD) View.VISIBLE else View.GONE
        scroll.visibility = if (stateD) View.VISIBLE else View.GONE
        // This consumer only ever shows buttonLayout; it does not hide it on other states.
        if (stateD && viewModel.hasButtonLinkState.value) {
            buttonLayout.isVisible = stateD
        }
        // Any state other than success with tab 0 falls back to restoreMainImageHeight.
        if (stateD && viewModel.selectedTabState.value == 0) {
            scheduleMainImageHeightUpdate()
        } else {
            restoreMainImageHeight()
        }
    }
    private val bonusesRules = Consumer<List<Rule>> {
        bonusesRulesAdapter.setRules(
            it,
        )
    }
    /**
     * Chips are hidden for an empty list. After new items are set, the adapter's current
     * selection, if any, is pushed to bonusesTabClicks so rules for the preselected filter are
     * requested.
     */
    private val bonusesFilters = Consumer<List<BonusesRulesFilter>> {
        recyclerViewContextMenuFilter.isVisible = it.isNotEmpty()
        contextMenuFilterAdapter.setItems(it)
        contextMenuFilterAdapter.getSelectedValue()?.let { selected ->
            viewModel.bonusesTabClicks.consumer.accept(selected)
        }
    }

    override fun onAttach(vm: PartnerDetailsViewModel) {
        toolbarButtonBack.clicks().bindConsumer(refreshConsumer())

        vm.partnerDetailsState.getData().bindStateConsumer(this::partnerDetails)
        vm.partnerDetailsState.state.bindStateConsumer(loadStates)
        vm.partnerDetailsState.error.bindObservable(errorMessages)
        contextMenuFilterAdapter.filterClicks.bindTrigger(vm.bonusesTabClicks)
        sliderBannerAdapter.getItemClicks().map { it.link }.bindTrigger(vm.siteClicks)
        vm.rulesState.bindObservable(bonusesRules)
        vm.filtersState.bindObservable(bonusesFilters)

        buttonRetry.clicks().bindTrigger(vm.refreshClicks)
        linkClicks.bindTrigger(vm.linkClicks)
        mapButton.clicks().bindTrigger(vm.callClicks)
        vm.partnerDetailsState.getData().bindStateFn { details ->
            partnersBanner.isVisible = (details.partnerBanner).isNotEmpty()
            // Banners are shown ordered by bannerNumber, not in the order received.
            sliderBannerAdapter.setItems((details.partnerBanner).sortedBy { it.bannerNumber })
        }

        // A rule tap opens the sheet only when a filter is selected and its value converts to Int;
        // newInstance can return null, in which case nothing is shown.
        bonusesRulesAdapter.getRuleClicks().subscribeTo { rule ->
            contextMenuFilterAdapter.getSelectedValue()?.toInt()?.let { consumeChoose ->
                BonusRulesBottomSheet.newInstance(
                    rule,
                    consumeChoose,
                )?.let { dialog ->
                    childFragmentManager.showDialogIfAbsent(dialog, "BonusesRules")
                    // Links tapped in the sheet's description reach the same vm.linkClicks as
                    // links in this screen.
                    dialog.descriptionSubject.bindTrigger(vm.linkClicks)
                }
            }
        }

        mainImageHeight.bindTrigger(vm.tabSelections)
        vm.hasMoreRulesState.bindStateFn {
            textViewRules.isVisible = it
        }
        vm.hasDescriptionState.bindStateFn {
            layoutDescription.isVisible = it
        }
        vm.hasConditionsState.bindStateFn {
            termsText.isVisible = it
            terms.isVisible = it
        }
    }

    override fun onShow(vm: PartnerDetailsViewModel) {
        // openPartner must come before loadPartnerDetails so the load uses this partner's id and
        // consume choice.
        vm.openPartner(partnerId, consumeChoose)
        vm.loadPartnerDetails()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getAnalyticsEventName(): String = "Partner detail"

    private fun setupDescriptionToggle(view: View, text: String) {
        val layout = view.findViewById<TextView>(R.id.descriptionExpand)
        // The expand toggle appears only when pageCount reports more than 3. Each section set up
        // here keeps its own expanded state, so a tap in one section does not change the other.
        var descriptionExpanded = false
        if (text.pageCount() > 3) {
            layout.setOnClickListener {
                // Expanding shows the full text and hides both the short text and the toggle
                // itself.
                descriptionExpanded = !descriptionExpanded
                if (descriptionExpanded) {
                    view.findViewById<TextView>(R.id.descriptionFull).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.descriptionShort).visibility = View.GONE
                    layout.visibility = View.GONE
                } else {
                    view.findViewById<TextView>(R.id.descriptionFull).visibility = View.GONE
                    view.findViewById<TextView>(R.id.descriptionShort).visibility = View.VISIBLE
                    layout.text = getString(R.string.seeAll)
                }
            }
        } else {
            layout.visibility = View.GONE
        }
    }

    override fun initViews(view: View) {
        view.findViewById<RecyclerView>(R.id.recyclerViewContextMenuFilter).adapter = contextMenuFilterAdapter
        view.findViewById<RecyclerView>(R.id.recyclerViewContextMenu).adapter = bonusesRulesAdapter
        appBarLayout.addOnOffsetChangedListener(appBarOffsetListener)
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        partnersBanner.layoutManager = layoutManager

        partnersBanner.adapter = sliderBannerAdapter
        // The carousel uses the same layout manager and adapter just assigned, so these must be
        // set first.
        autoScrollCarousel(partnersBanner, layoutManager, sliderBannerAdapter)

        // Snaps the banner list to one item per swipe.
        PagerSnapHelper().attachToRecyclerView(partnersBanner)

        decorateCompanyPhone()
    }

    private fun decorateCompanyPhone() {
        createDecorator().installOn(companyPhoneText)
    }

    /**
     * The true flag makes the mask terminated, so input past the template's slots is not accepted.
     */
    private fun createDecorator() =
        MaskFormatWatcher(MaskImpl(MaskTemplates.eightPrefixMaskParts, true))

    /**
     * Full and short views receive the same HTML; pageCount in setupDescriptionToggle decides
     * whether the toggle is offered.
     */
    private fun bindDescription(view: View, hiddenDescription: String) {
        view.findViewById<TextView>(R.id.descriptionFull).setHtmlText(
            hiddenDescription,
            linkClicks,
        )
        view.findViewById<TextView>(R.id.descriptionShort).setHtmlText(
            hiddenDescription,
            linkClicks,
        )
        // Padding is 32 dp on the left and 3 dp at the bottom, converted to whole pixels.
        view.findViewById<TextView>(R.id.descriptionExpand).setPadding(
            32.dpToPxRounded(),
            0,
            0,
            3.dpToPxRounded(),
        )
    }

    private fun scheduleMainImageHeightUpdate() {
        // The 300 ms delay gives mainContentLayout time to be laid out after becoming visible
        // before its height is read.
        mainContentLayout.postDelayed(
            { setMainImageHeight(mainContentLayout.height) },
            300,
        )
    }

    private fun restoreMainImageHeight() {
        // Uses the current selectedTabState value directly as a pixel height.
        legalTerms.layoutParams.height = viewModel.selectedTabState.value
        legalTerms.requestLayout()
    }

    private fun setMainImageHeight(height: Int) {
        // Integer division runs first, so a height of 1234 gives 12 * 10 = 120, about a tenth
        // rounded down to a multiple of 10.
        val mainHeight = (height / 100) * 10
        legalTerms.layoutParams.height = mainHeight
        legalTerms.requestLayout()
        mainImageHeight.accept(mainHeight)
    }

    private fun partnerDetails(details: PartnerDetails) {

        imageViewMain.loadImage(
            details.preview,
            R.color.mercury,
        )

        imageViewPartner.loadImage(
            details.image,
            R.drawable.bg_circle_placeholder_gray,
            transformations = listOf(CenterCrop()),
        )

        partner_details_info_title.text = details.name

        textCollapseToolbar.text = details.name

        textViewConsumeLabel.apply {
            text = details.type
            isVisible = details.type.isNotEmpty()
        }

        if (details.moreRules.size > 1) {
            textViewRules.text = getString(R.string.documents)
            textViewRules.clicks().subscribeTo {
                showRulesSheet()
            }
        } else {
            val rules = details.moreRules.firstOrNull()
            textViewRules.text = rules?.title
            textViewRules.clicks().subscribeTo {
                viewModel.promoRulesClicks.consumer.accept(details.moreRules.firstOrNull()?.file)
            }
        }
        textViewRules.isVisible = !details.moreRules.isNullOrEmpty()

        companySiteText.apply {
            isVisible = details.website.isNotEmpty()
            text = formatWebsiteHost(details.website)
            clicks().subscribeTo {
                viewModel.siteClicks.consumer.accept(details.website)
            }
        }

        companyPhoneText.apply {
            isVisible = details.phone.isNotEmpty()
            text = details.phone
            clicks().subscribeTo {
                // Only the last 10 characters are kept and +7 is prefixed: "89123456789" dials
                // "+79123456789".
                requireContext().dialPhone(
                    "+7${details.phone.takeLast(10)}",
                )
            }
        }
        recyclerViewContextMenu.isVisible = details.hasBonusesProduce || details.hasBonusesConsume

        bindDescription(layoutDescription, details.descriptionMobile)
        setupDescriptionToggle(layoutDescription, details.descriptionMobile)

        // A null address list counts as zero, and the three map views are shown only for at least
        // one address.
        val liveDetectedAddressesSize = details.productAddresses?.size ?: 0
        mapImageView.isVisible = liveDetectedAddressesSize > 0
        mapButton.isVisible = liveDetectedAddressesSize > 0
        mapsLogo.isVisible = liveDetectedAddressesSize > 0
        textButtonCallMap.text = getString(R.string.show_on_the_map)
        buttonGoShopping.clicks().subscribeTo {
            viewModel.siteClicks.consumer.accept(details.buttonLink)
        }
        bindDescription(termsText, details.conditions)
        setupDescriptionToggle(termsText, details.conditions)

        legalTerms.loadImage(
            details.restrictionImage,
        )

        legalTerms.isVisible = !details.restrictionImage.isNullOrEmpty()

        rulesAlertBackground.isVisible = !details.criticalConditions.isNullOrEmpty()
        // Only the exact value "info" gets the blue card and green icon; any other value,
        // including null, gets the red styling.
        if (details.criticalConditionsColor == "info") {
            rulesAlertBackground.setCardBackgroundColor(
                getColorCompat(R.color.blue_button_light),
            )
            imageViewInfo.setImageDrawable(requireContext().getDrawable(R.drawable.ic_info_green))
        } else {
            rulesAlertBackground.setCardBackgroundColor(
                getColorCompat(R.color.bg_info_card_red),
            )
            imageViewInfo.setImageDrawable(requireContext().getDrawable(R.drawable.ic_info_red))
        }
        criticalText.text = details.criticalConditions
        // A null or empty buttonLinkText falls back to the shopping string.
        buttonText.text = if (!details.buttonLinkText.isNullOrEmpty()) {
            details.buttonLinkText
        } else {
            getString(R.string.shopping)
        }
    }

    private fun showRulesSheet() {
        // When newInstance returns null, rulesBottomSheet becomes null and nothing is shown; a
        // chosen file goes to promoRulesClicks, just as a single rule's tap does.
        rulesBottomSheet =
            PartnerRulesSheet.newInstance(viewModel.bonusRulesState.value)?.also { sheet ->
                sheet.onFileSelected = { file ->
                    viewModel.promoRulesClicks.consumer.accept(file)
                }

                childFragmentManager.showDialogIfAbsent(sheet, "RulesBottomSheet")
            }
    }

    companion object {
        /**
         * The bundle must carry "partner_id" and "consume_choose" for the lazy properties to read
         * them.
         */
        fun createFromBundle(bundle: Bundle): PartnerDetailsFragment =
            PartnerDetailsFragment().apply { arguments = bundle }

        fun newInstance(partnerId: Long, consumeChoose: Int? = null) =
            PartnerDetailsFragment().apply {
                // A null consumeChoose is stored as a null entry, which consumeChoose later reads
                // as 0.
                arguments = bundleOf("partner_id" to partnerId, "consume_choose" to consumeChoose)
            }.toFeatureScreen()
    }
}
