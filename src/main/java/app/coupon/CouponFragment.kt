/*
 * Shows one coupon product screen. The companion factories pack ids or codes and a request type
 * into the arguments, and onShow hands them to CouponProductViewModel. onAttach then subscribes to
 * the view model's product, rating and bookmark load states to switch between loading, content and
 * error views, and relays clicks from views, adapters and the preview dialog into view model
 * consumers. Product data is pushed into views and both offer adapters by bindProduct. The bottom
 * sheets are built lazily, kept in nullable fields for reuse, and dropped when certain view model
 * events arrive, so the next open builds them again.
 */
package app.coupon

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import androidx.core.graphics.drawable.DrawableCompat

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.functions.Consumer

import javax.inject.Inject

import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import app.support.bindLabels
import app.support.hasSingleItem
import app.support.loadAvatar
import app.support.loadImage
import app.support.setHtmlText as setHtmlWithLinks
import app.support.setStatusBarColor
import app.support.truncateByLines
import app.ui.helpers.setThrottleClickListener

import coupon.CouponPreviewDialog

import kotlinx.android.synthetic.main.bottom_sheet_choose_offers.view.*
import kotlinx.android.synthetic.main.bottom_sheet_how_to_use.view.*
import kotlinx.android.synthetic.main.fragment_coupon.*

import logging.Logger

import ru.cynetro.syrovel.domain.entities.CouponRequestType
import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.domain.entities.rating.RatingInfo
import ru.cynetro.syrovel.domain.entities.rating.StatusVote
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.cynetro.syrovel.presentation.views.RatingBarSvg
import ru.melrano.syrovel.R

/**
 * Each bottom sheet field is null until its first show; code that sets a field back to null forces
 * a rebuild with current product data on the next tap.
 */
class CouponFragment : BaseVmFragment<CouponProductViewModel>() {

    /**
     * Reset to null at the start of every couponDialogEvents emission, so a null result from
     * newInstance leaves no stale reference to an earlier preview.
     */
    private var previewDialog: CouponPreviewDialog? = null

    /**
     * Set back to null when backToPreviousEvent or backEvent arrives.
     */
    private var chooseOffersDialog: Dialog? = null
    /**
     * Set back to null when phoneDialerEvent arrives.
     */
    private var howToUseDialog: Dialog? = null
    /**
     * Set back to null when openGeneratedFileEvent arrives.
     */
    private var documentsDialog: Dialog? = null
    /**
     * ratingDialog and thanksDialog are cleared together by dismissRatingDialogs.
     */
    private var ratingDialog: Dialog? = null
    private var thanksDialog: Dialog? = null

    /**
     * Fills the horizontal list on the page; bindProduct gives it the same coupons, products,
     * filter text and sales mode as offersAdapter.
     */
    @Inject
    lateinit var couponsPurchaseAdapter: CouponListAdapter

    /**
     * Backs the list inside the choose-offers sheet; its salesMode is also read by bindRatingInfo
     * to decide whether the rating applies.
     */
    @Inject
    lateinit var offersAdapter: ChooseCouponAdapter

    /**
     * Local event streams: the fragment pushes values into them with accept, and onAttach binds
     * each one to a view model consumer or to a local handler.
     */
    private val ofertaClicks = observeEvents<String>()
    private val rulesClicks = observeEvents<String>()
    private val nextClicks = observeEvents<Unit>()
    private val detailClicks = observeEvents<Unit>()
    private val linkClicks = observeEvents<String>()
    private val previewCloseSignal = observeEvents<Unit>()
    private val previewDismissSignal = observeEvents<Unit>()
    private val partnerSiteSignal = observeEvents<Unit>()
    private val ratingClicks = observeEvents<Boolean>()
    private val urlClicks = observeEvents<String>()

    override fun getScreenName() = "CouponFragment"

    override fun getAnalyticsEventName() = "Coupon"

    /**
     * Lazy, so provideViewModel runs on first access rather than while the fragment is being
     * constructed.
     */
    override val viewModel: CouponProductViewModel by lazy {
        provideViewModel(CouponProductViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_coupon

    /**
     * The main image stays invisible until bindProduct makes it visible, which avoids an empty
     * image frame while the product loads.
     */
    override fun initViews(view: View) {
        toolbar.inflateMenu(R.menu.menu_product)
        imageViewMain.visibility = View.INVISIBLE
        viewRetryWrapper.isVisible = true
        rvMemberOffers.layoutManager = LinearLayoutManager(rvMemberOffers.context, LinearLayoutManager.HORIZONTAL, false)
        // Turning nested scrolling off stops this horizontal list from taking part in the
        // scrolling of its parent.
        rvMemberOffers.isNestedScrollingEnabled = false
        rvMemberOffers.adapter = couponsPurchaseAdapter
    }

    /**
     * This override only tints the status bar through the toolbar; it makes no keyboard call.
     */
    override fun hideKeyboard() {
        setStatusBarColor(toolbar, R.color.status_bar_sales)
    }

    /**
     * Each load state exposes data, state and error streams. Data goes to a binding consumer,
     * state toggles visibility, and errors are reported through errorManager with a signature
     * specific to the stream.
     */
    override fun onAttach(vm: CouponProductViewModel) {

        with(vm.productLoadState) {
            bindTarget(getData().observable, productEvents)
            bindTarget(state.observable, applyContentState)
            bindSource(error.observable) {
                // When the screen came from a push and the product fails to load, openShare is
                // called before the error is reported.
                if (isOpenedFromPush()) {
                    vm.openShare()
                }
                errorManager.sendError(MetricaErrorSignature.couponFragmentStateConsumer, it)
            }
        }

        with(vm.ratingInfoState) {
            bindTarget(getData().observable, ratingInfoEvents)
            bindTarget(state.observable, applyRatingState)
            bindSource(error.observable) {
                errorManager.sendError(MetricaErrorSignature.couponFragmentRatingInfoStateConsumer, it)
            }
        }

        with(vm.isBookmarkedState) {
            // A true value opens the thanks sheet; false changes nothing here.
            subscribeTarget(getData().observable) {
                if (it) {
                    showRatingThanksSheet()
                }
            }
            bindTarget(state.observable, applyRatingDialogState)
            // On a rating submit error, both rating sheets are closed and cleared before the error
            // is shown and reported, so the next vote starts from a fresh sheet.
            bindSource(error.observable) {
                dismissRatingDialogs()
                errorConsumer().accept(it)
                errorManager.sendError(MetricaErrorSignature.couponFragmentRatingStateConsumer, it)
            }
        }

        buttonRetry.clicks().subscribeTo { vm.reloadCoupon() }
        tvWhereToUseTitle.text = getString(R.string.coupon_where_to_use)
        tvDocumentsTitle.text = getString(R.string.coupon_documents)
        // The counter placeholder, the information row and the documents row each open their own
        // bottom sheet.
        textViewCouponPlaceholderExpanded.clicks().subscribeTo { showChooseOffersSheet() }
        rlInformation.clicks().subscribeTo { showHowToUseSheet() }
        rlDocuments.clicks().subscribeTo { showDocumentsSheet() }
        bindEvent(toolbar.navigationClicks(), vm.detailBackEvent.consumer)

        // Both adapters feed the same purchase and select consumers, so a purchase from the page
        // list and one from the choose sheet reach the view model the same way.
        bindEvent(offersAdapter.purchaseEvents, vm.couponPurchaseEvent.consumer)
        bindEvent(offersAdapter.selectEvents, vm.couponSelectEvent.consumer)

        bindEvent(couponsPurchaseAdapter.purchaseEvents, vm.couponPurchaseEvent.consumer)
        bindEvent(couponsPurchaseAdapter.selectEvents, vm.couponSelectEvent.consumer)

        bindEvent(ofertaClicks, vm.phoneClicks.consumer)
        bindEvent(rulesClicks, vm.partnerSiteClicks.consumer)

        bindEvent(ratingClicks, vm.ratingBoolEvent.consumer)

        // The view model answers these clicks through expandedState and toggledState, which
        // bindProduct subscribes to in order to switch between full and six-line text.
        bindEvent(textViewTermsExpand.clicks(), vm.expandEvent.consumer)
        bindEvent(textViewConditionsExpand.clicks(), vm.toggleEvent.consumer)
        vm.couponDialogEvent.bindObservable(couponDialogEvents)
        // backToPreviousEvent and backEvent both close the choose sheet and drop it. Its close
        // button only sends reloadEvent and does not dismiss the sheet itself.
        bindSource(vm.backToPreviousEvent.observable) {
            chooseOffersDialog?.dismiss()
            chooseOffersDialog = null
        }
        bindSource(vm.backEvent.observable) {
            chooseOffersDialog?.dismiss()
            chooseOffersDialog = null
        }

        // The how-to-use sheet's buttons only send shareEvent; the sheet is closed and dropped
        // here when phoneDialerEvent arrives.
        bindSource(vm.phoneDialerEvent.observable) {
            howToUseDialog?.dismiss()
            howToUseDialog = null
        }

        // The documents sheet's close button and cancel only send openRulesEvent; the sheet is
        // closed and dropped here when openGeneratedFileEvent arrives.
        bindSource(vm.openGeneratedFileEvent.observable) {
            documentsDialog?.dismiss()
            documentsDialog = null
        }

        vm.listBackEvent.bindObservable(refreshListener)
        // Sources of the remaining streams: detailClicks, linkClicks, previewCloseSignal and
        // previewDismissSignal come from the preview dialog callbacks in couponDialogEvents, and
        // partnerSiteSignal is emitted by openPartnerSite just before a link is launched.
        bindEvent(nextClicks, vm.openPartnerSiteEvent.consumer)
        bindEvent(detailClicks, vm.onInitialize.consumer)
        bindEvent(partnerSiteSignal, vm.openRulesEvent.consumer)
        // Buy links from the preview are opened locally by openPartnerSite, not by the view model.
        linkClicks.bindConsumer(partnerLinkEvents)
        bindEvent(previewCloseSignal, vm.closePromoEvent.consumer)
        bindEvent(previewDismissSignal, vm.copyPromoEvent.consumer)

        // Links tapped inside every HTML text set through setHtmlWithLinks arrive here through
        // urlClicks.
        bindEvent(urlClicks, vm.couponCodeClicks.consumer)
    }

    override fun onShow(vm: CouponProductViewModel) {
        // Each factory writes only some keys, and missing ones fall back to 0L, "" or MAIN. For
        // example, newInstanceByProductCode leaves both ids at 0, and newDisconnectionInstance
        // leaves the section id at 0 and the product code at "".
        vm.setCouponParams(arguments?.getLong("ARGUMENT_SECTION_ID") ?: 0L,
                arguments?.getLong("ARGUMENT_PRODUCT_ID") ?: 0L,
                arguments?.getString("ARGUMENT_SECTION_CODE") ?: "",
                arguments?.getString("ARGUMENT_PRODUCT_CODE") ?: "",
                (arguments?.getSerializable("ARGUMENT_REQUEST_TYPE") as? CouponRequestType) ?: CouponRequestType.MAIN)
    }

    /**
     * The offset listener added in onViewCreated is removed here, so it can no longer reach
     * toolbar views after they are destroyed.
     */
    override fun onDestroyView() {
        chooseOffersDialog?.dismiss()
        ratingDialog?.dismiss()
        thanksDialog?.dismiss()
        appBarLayout.removeOnOffsetChangedListener(offsetListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added after super.onViewCreated, once the app bar from the layout is available.
        appBarLayout.addOnOffsetChangedListener(offsetListener)
        collapsingSales.setCollapsedTitleTextAppearance(R.style.CollapsingToolbarTextFont)
    }

    // Shows the title and darkens the navigation icon once the toolbar is almost collapsed
    private val offsetListener = AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
        val isCollapsed = (collapsingSales.height + verticalOffset) < (ViewCompat.getMinimumHeight(collapsingSales) * 2)
        // verticalOffset is 0 when fully expanded and grows negative as the bar collapses, so
        // height + offset is the part still on screen; e.g. height 600 at offset -560 leaves 40,
        // which is then compared with twice the minimum height of collapsingSales.
        val toolbarColor = if (isCollapsed) R.color.black else R.color.white
        // The collapsed bar shows the product title copied from tvTitle; it is blanked while
        // expanded so the title is not drawn twice.
        collapsingSales.title = if (isCollapsed) tvTitle.text else ""
        // Applied on every offset change, so the icon color follows the collapse state in both
        // directions.
        toolbar.setToolbarTint(ContextCompat.getColor(requireContext(), toolbarColor))
    }

    private fun Toolbar.setToolbarTint(@ColorInt color: Int) {
        // mutate() gives this icon its own drawable state, so the tint set through DrawableCompat does
        // not spread to other drawables loaded from the same resource.
        navigationIcon?.let { DrawableCompat.setTint(it.mutate(), color) }
    }

    /**
     * LOADING shows only the spinner, SUCCESS shows the app bar and content, and FAILURE shows
     * only the error view. Any other state leaves every view as it is.
     */
    private val applyContentState = Consumer<BaseViewModel.LoadState> { loadState ->
        when (loadState) {
            BaseViewModel.LoadState.LOADING -> {
                appBarLayout.isVisible = false
                viewContent.isVisible = false
                viewLoading.isVisible = true
                viewError.isVisible = false
            }
            BaseViewModel.LoadState.SUCCESS -> {
                appBarLayout.isVisible = true
                viewContent.isVisible = true
                viewLoading.isVisible = false
            }
            BaseViewModel.LoadState.FAILURE -> {
                appBarLayout.isVisible = false
                viewContent.isVisible = false
                viewLoading.isVisible = false
                viewError.isVisible = true
            }
            else -> {
            }
        }
    }

    /**
     * Updates arrive while the rating sheet is showing and are dropped otherwise. Even though the
     * rating request happens later, this keeps findViewById from running on a sheet that is hidden
     * or not yet built.
     */
    private val applyRatingDialogState = Consumer<BaseViewModel.LoadState> { loadState ->
        val dialog = ratingDialog
        if (dialog != null && dialog.isShowing) {
            when (loadState) {
                BaseViewModel.LoadState.LOADING -> {
                    dialog.findViewById<FrameLayout>(R.id.ratingLoadingCoupon).isVisible = true
                    dialog.findViewById<RatingBarSvg>(R.id.ratingBarStarsCoupon).isVisible = false
                    dialog.findViewById<MaterialButton>(R.id.buttonEstimateCoupon).isVisible = false
                }
                BaseViewModel.LoadState.SUCCESS -> {
                    dialog.findViewById<FrameLayout>(R.id.ratingLoadingCoupon).isVisible = false
                    dialog.findViewById<RatingBarSvg>(R.id.ratingBarStarsCoupon).apply {
                        // After a successful vote, the stars become a read-only indicator and the
                        // submit button stays hidden, so the same sheet cannot send a second vote.
                        setIsIndicator(true)
                        isVisible = true
                    }
                    dialog.findViewById<MaterialButton>(R.id.buttonEstimateCoupon).isVisible = false
                }
                // On failure, the stars come back but the submit button stays hidden; the error
                // handler for isBookmarkedState also closes the sheets.
                BaseViewModel.LoadState.FAILURE -> {
                    dialog.findViewById<FrameLayout>(R.id.ratingLoadingCoupon).isVisible = false
                    dialog.findViewById<RatingBarSvg>(R.id.ratingBarStarsCoupon).isVisible = true
                    dialog.findViewById<MaterialButton>(R.id.buttonEstimateCoupon).isVisible = false
                }
                else -> {
                }
            }
        }
    }

    /**
     * Drives the rating widget on the page: a spinner while loading, shown on success and hidden
     * on failure.
     */
    private val applyRatingState = Consumer<BaseViewModel.LoadState> { loadState ->
        when (loadState) {
            BaseViewModel.LoadState.LOADING -> {
                rating.setLoading(true)
            }
            BaseViewModel.LoadState.SUCCESS -> {
                rating.isVisible = true
                rating.setLoading(false)
            }
            BaseViewModel.LoadState.FAILURE -> {
                rating.setLoading(false)
                rating.isVisible = false
            }
            else -> {
            }
        }
    }

    /**
     * A null or empty link is only logged. Otherwise partnerSiteSignal is emitted first, which
     * reaches the view model as openRulesEvent, and then an ACTION_VIEW intent is started from the
     * activity.
     */
    private fun openPartnerSite(link: String?) {
        if (link.isNullOrEmpty()) {
            Logger.error("Error, empty partner site link.")
        } else {
            partnerSiteSignal.accept(Unit)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            requireActivity().startActivity(intent)
        }
    }

    private fun bindProduct(product: Product) {
        // The product is copied with the same offers list, and all lambdas below capture this
        // copy.
        val productData = product.copy(offers = product.offers)
        val isSalesMode: Boolean =
                productData.isLanbeZa
        // isLanbeZa picks sales mode. This sets the choose-sheet title text and both adapters'
        // salesMode, which bindRatingInfo later checks.
        imageViewLanbeza.isVisible = isSalesMode
        val chooseOffersButton = when (isSalesMode) {
            true -> R.string.choose_offers_sales
            false -> R.string.choose_offers_coupons
        }
        offersAdapter.filter = getString(chooseOffersButton)
        offersAdapter.salesMode = isSalesMode
        couponsPurchaseAdapter.filter = getString(chooseOffersButton)
        couponsPurchaseAdapter.salesMode = isSalesMode

        // A null title leaves tvTitle unchanged; the trimmed text is what the collapsing toolbar
        // later shows.
        productData.title?.trim()?.let { tvTitle.text = it }

        if (!productData.endDate.isNullOrEmpty()) {
            // Only the text before the first space of endDate is shown, and substringBefore
            // returns the whole string when there is no space.
            tvValidUntil.text = String.format(getString(R.string.coupon_bottom_date_end_another),
                    productData.endDate!!.substringBefore(" "))
        } else {
            tvValidUntil.visibility = View.GONE
        }

        // Blank or null terms hide the whole terms block. textViewTerms is also written by the
        // expandedState subscriber below with detailText, so whichever runs last decides its text.
        if (productData.terms.isNullOrBlank()) {
            flTerms.visibility = View.GONE
        } else {
            textViewTerms.setHtmlWithLinks(productData.terms?.truncateByLines(6), urlClicks)
        }

        // A subscription is added on each bindProduct call. Expanded shows the full detail text
        // and hides the expand button; collapsed cuts it to six lines and sets the button label.
        subscribeTarget(viewModel.expandedState.observable) {
            if (it) {
                textViewTerms.setHtmlWithLinks(productData.detailText, urlClicks)
                textViewTermsExpand.isVisible = false
            } else {
                textViewTerms.setHtmlWithLinks(productData.detailText?.truncateByLines(6), urlClicks)
                textViewTermsExpand.text = getString(R.string.coupon_expand_more)
            }
        }

        // Same scheme for the conditions block, driven by toggledState and using terms instead of
        // detailText.
        subscribeTarget(viewModel.toggledState.observable) {
            if (it) {
                textViewConditions.setHtmlWithLinks(productData.terms, urlClicks)
                textViewConditionsExpand.isVisible = false
            } else {
                textViewConditions.setHtmlWithLinks(productData.terms?.truncateByLines(6), urlClicks)
                textViewConditionsExpand.text = getString(R.string.coupon_expand_more)
            }
        }

        // The counter placeholder that opens the choose sheet is shown unless the product has
        // exactly one offer.
        textViewCouponPlaceholderExpanded.isVisible = !productData.offers.hasSingleItem()

        // The label reads the barcode title in sales mode; otherwise it is singular for one offer
        // and plural for any other count.
        if (productData.isLanbeZa) {
            tvAvailable.text = getString(R.string.coupon_bottom_title_barcode)
        } else {
            tvAvailable.text = if (productData.offers.hasSingleItem()) getString(R.string.coupon) else getString(R.string.coupons)
        }

        bindLabels(llContainerLabels, productData.labels)

        textViewCouponPlaceholderExpanded.text = String.format(getString(R.string.coupon_expand_more_with_counter), productData.offers?.size)

        // Without a disclaimer image, the info title gets a 24 top margin, which setMargins reads
        // as pixels, and the image view is hidden.
        if (!productData.disclaimer.isNullOrEmpty()) {
            imageViewDisclaimer.loadImage(productData.disclaimer)
        } else {
            (llContainerInfoTitle.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 24, 0, 0)
            imageViewDisclaimer.isVisible = false
        }

        // The image becomes visible here for the first time, after initViews hid it.
        imageViewMain.visibility = View.VISIBLE
        imageViewMain.loadImage(productData.detailImage, R.color.white, R.drawable.bg_coupon_placeholder)
        bindLabels(llContainerLabelsCard, productData.labels)

        // Adapter data is replaced only when there is at least one offer. With null or empty
        // offers, both adapters keep earlier data but are still told to refresh.
        if (!productData.offers.isNullOrEmpty()) {
            offersAdapter.setCoupons(productData.offers.orEmpty())
            offersAdapter.setProducts(listOf(productData))
            offersAdapter.setGeneratedFileCoupons(productData.generatedFiles.orEmpty())
            couponsPurchaseAdapter.setCoupons(productData.offers.orEmpty())
            couponsPurchaseAdapter.setProducts(listOf(productData))
            couponsPurchaseAdapter.setGeneratedFileCoupons(productData.generatedFiles.orEmpty())
        }
        offersAdapter.notifyDataSetChanged()
        couponsPurchaseAdapter.notifyDataSetChanged()

        // Seller info is skipped when sellerDetail is null. An empty name hides both the row and
        // the name text, and the logo is loaded into both avatar views.
        productData.sellerDetail?.let { store ->
            llSellerDetail.isVisible = !store.name.isNullOrEmpty()
            imageViewMainAvatar.loadAvatar(store.logo)
            imageViewAvatar.loadAvatar(store.logo)
            textViewCompanyName.isVisible = !store.name.isNullOrEmpty()
            textViewCompanyName.text = store.name?.trim()
            llSellerDetail.setOnClickListener {
                // A tap sends the seller id as a Long to ratingClicks; a null id sends nothing.
                productData.sellerDetail!!.sellerId?.let {
                    viewModel.ratingClicks.accept(it.toLong())
                }
            }
        }
    }

    private fun bindRatingInfo(ratingInfo: RatingInfo) {
        // Runs only when productState has a value and the last bound product was in sales mode;
        // rating info arriving earlier is ignored. A product without a rating hides the widget.
        if (viewModel.productState.hasValue() && offersAdapter.salesMode) {
            val productRating = viewModel.productState.value.rating
            if (productRating != null) {
                // The estimate button opens the rating sheet titled with the product title, or an
                // empty string when the title is null.
                rating.bind(productRating.avg, productRating.count, getString(R.string.common_rating_button_estimate)) {
                    showRatingEstimateSheet(getString(R.string.common_rating_dialog_estimate_rating_coupon_title), viewModel.productState.value.title
                            ?: "")
                }
                // VOTED and NOT_AVAILABLE show their message and hide the button, AVAILABLE shows
                // the button, and any other parsed value leaves the widget as it is.
                val vote = StatusVote.parseType(ratingInfo.status)
                when (vote) {
                    StatusVote.VOTED -> {
                        rating.setMessageText(vote.msgType)
                        rating.setButtonVisible(false)
                    }
                    StatusVote.NOT_AVAILABLE -> {
                        rating.setMessageText(vote.msgType)
                        rating.setButtonVisible(false)
                    }
                    StatusVote.AVAILABLE -> {
                        rating.setButtonVisible(true)
                    }
                    else -> {
                    }
                }
            } else {
                rating.isVisible = false
            }
        }
    }

    private fun showChooseOffersSheet() {

        // Each call logs an analytics event with the seller id as text, or "null" when it is
        // missing, and the ids of all offers, even when the sheet already exists.
        val product = viewModel.productState.value
        viewModel.appMetricaHelper.showCouponCardOffers(product.sellerDetail?.id?.toString()
                ?: "null",
                product.offers?.map { it.id.toString() } ?: emptyList())


        // The sheet is built once and reused. Its title is the filter text at build time, while
        // its list is the live offersAdapter, so later list data still shows.
        activity?.let { fragmentActivity ->
            if (chooseOffersDialog == null) {
                chooseOffersDialog = BottomSheetDialog(fragmentActivity).apply {

                    val view = LayoutInflater.from(fragmentActivity)
                            .inflate(R.layout.bottom_sheet_choose_offers, null)

                    view.tvChooseTitle.text = offersAdapter.filter
                    view.rvChooseCoupon.apply {
                        layoutManager = LinearLayoutManager(fragmentActivity)
                        isNestedScrollingEnabled = false
                        adapter = offersAdapter
                    }
                    view.ibChooseClose.setOnClickListener { viewModel.reloadEvent.accept(Unit) }
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                    setContentView(view)
                }
            }
            chooseOffersDialog?.show()
        }

    }

    /**
     * The how-to-use text is read from productState when the sheet is first built, so a reused
     * sheet keeps that text until phoneDialerEvent drops it.
     */
    private fun showHowToUseSheet() {
        activity?.let { fragmentActivity ->
            if (howToUseDialog == null) {

                howToUseDialog = BottomSheetDialog(fragmentActivity).apply {

                    val view: View = LayoutInflater.from(fragmentActivity)
                            .inflate(R.layout.bottom_sheet_how_to_use, null)

                    view.tvUseTitle.text =
                            getString(R.string.coupon_where_to_use)
                    view.textViewHowToUse.setHtmlWithLinks(viewModel.productState.value.use, urlClicks)
                    view.tvUseDone.text = getString(R.string.accessibly)
                    // The close button, the done row and a cancel by back or outside tap all send
                    // shareEvent instead of dismissing directly.
                    view.ibUseClose.setOnClickListener { viewModel.shareEvent.accept(Unit) }
                    view.rlUseDone.setOnClickListener { viewModel.shareEvent.accept(Unit) }
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                    setOnCancelListener { viewModel.shareEvent.accept(Unit) }
                    setContentView(view)
                }
            }
            howToUseDialog?.show()
        }
    }

    /**
     * An existing sheet is reshown as is; otherwise a new one is built and shown.
     */
    private fun showDocumentsSheet() {
        activity?.let { fragmentActivity ->
            if (documentsDialog != null) {
                documentsDialog?.show()
            } else {
                documentsDialog = BottomSheetDialog(fragmentActivity).apply {

                    val view: View = LayoutInflater.from(fragmentActivity)
                            .inflate(R.layout.bottom_sheet_documents_list, null)
                    view.findViewById<AppCompatTextView>(R.id.tvDocumentTitle).text =
                            getString(R.string.coupon_documents)
                    view.findViewById<TextView>(R.id.tvDocumentOferta).apply {
                        text = getString(R.string.orders_order_oferta)
                        setOnClickListener {
                            // A tap sends the oferta value, or "" when it is null, to
                            // partnerSiteClicks, but only after productState holds a product.
                            if (viewModel.productState.hasValue()) {
                                viewModel.partnerSiteClicks.accept(viewModel.productState.value.oferta ?: "")
                            }
                        }
                    }
                    view.findViewById<TextView>(R.id.textViewTitleRulesDocumentsList).apply {
                        text = getString(R.string.orders_order_rules)
                        // Rules clicks go through bindEvent, so their subscription follows the
                        // fragment's binding rules rather than a plain listener.
                        bindEvent(clicks(), viewModel.rulesClicks.consumer)
                    }

                    view.findViewById<AppCompatImageButton>(R.id.ibDocumentsClose).setOnClickListener { viewModel.openRulesEvent.accept(Unit) }
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                    setOnCancelListener { viewModel.openRulesEvent.accept(Unit) }
                    setContentView(view)
                }
                documentsDialog?.show()
            }
        }
    }

    /**
     * The sheet is built once. Closing it with ibRatingClose keeps it in ratingDialog, so a later
     * open shows the same sheet with its earlier star state, and only dismissRatingDialogs drops
     * it.
     */
    private fun showRatingEstimateSheet(title: String, name: String) {
        activity?.let { fragmentActivity ->
            if (ratingDialog == null) {
                ratingDialog = BottomSheetDialog(fragmentActivity).apply {
                    val view = LayoutInflater.from(fragmentActivity).inflate(R.layout.bottom_sheet_rating_coupon, null)
                    // The submit button starts grey and disabled until the user picks a rating
                    // above zero.
                    view.updateRatingButton(fragmentActivity, false)
                    view.findViewById<AppCompatTextView>(R.id.tvRatingTitle).text = title
                    view.findViewById<AppCompatTextView>(R.id.tvRatingSubtitle).text = name

                    view.findViewById<RatingBarSvg>(R.id.ratingBarStarsCoupon).setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                        if (fromUser) {
                            ratingBar.rating = rating
                            view.updateRatingButton(fragmentActivity, rating > 0)
                        }
                    }

                    view.findViewById<AppCompatImageButton>(R.id.ibRatingClose).setOnClickListener { ratingDialog?.dismiss() }
                    view.findViewById<MaterialButton>(R.id.buttonEstimateCoupon).run {
                        setThrottleClickListener {
                            // The star value is cut to an Int before loadRating, so 3.5 stars
                            // sends 3.
                            viewModel.loadRating(view.findViewById<RatingBarSvg>(R.id.ratingBarStarsCoupon).rating.toInt())
                        }
                    }
                    // Back press and outside taps cannot close this sheet; only the close button,
                    // or the thanks and error paths through dismissRatingDialogs, do.
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    setContentView(view)
                    // Stretch the sheet to the full screen height
                    behavior.skipCollapsed = true
                    // The layout params are read after setContentView, which places the view in
                    // the sheet container. Inflated with a null parent, the view has no layout
                    // params before that.
                    val layoutParams = view.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    view.layoutParams = layoutParams
                    // A minimum height and peek height near Int.MAX_VALUE, together with
                    // skipCollapsed and STATE_EXPANDED, keep the sheet open at full height with no
                    // collapsed stop.
                    view.minimumHeight = Int.MAX_VALUE - 1
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.peekHeight = Int.MAX_VALUE - 1
                }
            }
            ratingDialog?.show()
        }
    }

    /**
     * Active makes the submit button shamrock and enabled; inactive makes it grey_dusty and
     * disabled.
     */
    private fun View.updateRatingButton(context: FragmentActivity, isActive: Boolean) {
        val colorId: Int = when (isActive) {
            true -> R.color.shamrock
            false -> R.color.grey_dusty

        }
        val colorStateList = ContextCompat.getColorStateList(context, colorId)
        findViewById<MaterialButton>(R.id.buttonEstimateCoupon).apply {
            backgroundTintList = colorStateList
            isEnabled = isActive
        }
    }

    private fun showRatingThanksSheet() {
        activity?.let { fragmentActivity ->
            if (thanksDialog == null) {
                // show is called only in the branch that builds the sheet, so while thanksDialog
                // is non-null a further call shows nothing.
                thanksDialog = BottomSheetDialog(fragmentActivity).apply {
                    val view: View = LayoutInflater.from(fragmentActivity)
                            .inflate(R.layout.bottom_sheet_rating_thanks_coupon, null)
                    // Both buttons close and clear both rating sheets before telling the view
                    // model that the vote flow is finished.
                    view.findViewById<AppCompatImageButton>(R.id.ivThanksClose).setOnClickListener {
                        dismissRatingDialogs()
                        viewModel.onRatingSubmitEvent.accept(Unit)
                    }
                    view.findViewById<MaterialButton>(R.id.btnThanksDone).setOnClickListener {
                        dismissRatingDialogs()
                        viewModel.onRatingSubmitEvent.accept(Unit)
                    }
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    setContentView(view)
                }
                thanksDialog?.show()
            }
        }
    }

    /**
     * Fields are nulled after dismiss, so the next vote builds new sheets with a disabled button
     * and empty stars.
     */
    private fun dismissRatingDialogs() {
        thanksDialog?.dismiss()
        ratingDialog?.dismiss()
        thanksDialog = null
        ratingDialog = null
    }

    private val couponDialogEvents = Consumer<CouponProductViewModel.CouponDialogParams> { params ->
        previewDialog = null
        // Params without currentGeneratedFile open no preview. The buy link comes from the loaded
        // product's buyButton, or "" when it is null.
        params.currentGeneratedFile?.let { couponProduct ->
            val linkstr = viewModel.productLoadState.getData().value.buyButton ?: ""
            // The mechanic type is parsed from the offer's mechanics code, which may be null when
            // offerMechanics is absent.
            val offerType = Product.OfferMechanicType.parseType(couponProduct.offerMechanics?.code)
            val dialog = CouponPreviewDialog.newInstance(params.isFirstPurchase, couponProduct, offerType, linkstr)
            previewDialog = dialog
            dialog?.apply {
                // The link and buy callbacks push into local streams and then dismiss the preview.
                // The buy path ends in openPartnerSite with the string the dialog passes.
                onLinkClick = {
                    detailClicks.accept(Unit)
                    dismiss()
                }
                onBuyClick = { str ->
                    linkClicks.accept(str)
                    dismiss()
                }
                onTooltipAction = {
                    previewCloseSignal.accept(Unit)
                }
                // The dialog's destroy callback reaches the view model as copyPromoEvent; its
                // tooltip callback reaches it as closePromoEvent.
                onDestroyAction = {
                    previewDismissSignal.accept(Unit)
                }
                // Shown through the parent fragment manager under a fixed tag.
                show(
                        this@CouponFragment.parentFragmentManager,
                        "CouponPreviewBottomSheetDialogFragment"
                )
            }
        }
    }

    /**
     * These consumers adapt private methods to the Consumer type that bindTarget and bindConsumer
     * expect.
     */
    private val partnerLinkEvents = Consumer<String> { link ->
        openPartnerSite(link)
    }

    private val productEvents = Consumer<Product> { productData ->
        bindProduct(productData)
    }

    private val ratingInfoEvents = Consumer<RatingInfo> { ratingInfo ->
        bindRatingInfo(ratingInfo)
    }

    /**
     * Only buildFragmentById writes this flag; the code-based factories leave it absent, which
     * reads as false.
     */
    private fun isOpenedFromPush(): Boolean = arguments?.getBoolean("ARGUMENT_OPENED_FROM_PUSH") ?: false

    companion object {
        /**
         * Shared by every instance. Each factory sets it and its builder immediately copies it
         * into the new bundle, so the stored argument is fixed at creation and onShow never reads
         * this field.
         */
        private var requestType: CouponRequestType = CouponRequestType.MAIN

        /**
         * Builds an id-based screen with request type MAIN; openedFromPush defaults to false.
         */
        fun newMainInstance(sectionId: Long, productId: Long, openedFromPush: Boolean = false): NavigationScreen {
            requestType = CouponRequestType.MAIN
            return buildFragmentById(
                    sectionId,
                    productId,
                    openedFromPush
            )
        }

        /**
         * Same as newMainInstance but stores LANBEZA.
         */
        fun newLanbeZaInstance(sectionId: Long, productId: Long, openedFromPush: Boolean = false): NavigationScreen {
            requestType = CouponRequestType.LANBEZA
            return buildFragmentById(sectionId, productId, openedFromPush)
        }

        /**
         * Same as newMainInstance but stores SALES.
         */
        fun newSalesInstance(sectionId: Long, productId: Long, openedFromPush: Boolean = false): NavigationScreen {
            requestType = CouponRequestType.SALES
            return buildFragmentById(sectionId, productId, openedFromPush)
        }

        /**
         * Stores DISCONNECTION and addresses the section by code with a numeric product id.
         */
        fun newDisconnectionInstance(sectionCode: String, productId: Long): NavigationScreen {
            requestType = CouponRequestType.DISCONNECTION
            return buildFragmentBySectionCode(sectionCode, productId)
        }


        /**
         * Addresses both section and product by code with request type MAIN.
         */
        fun newInstanceByProductCode(sectionCode: String, productCode: String): NavigationScreen {
            requestType = CouponRequestType.MAIN
            return buildFragmentByProductCode(sectionCode, productCode)
        }

        /**
         * Wraps the new fragment with toFeatureScreen so callers get a NavigationScreen instead of
         * the fragment.
         */
        private fun buildFragmentById(sectionId: Long, productId: Long, openedFromPush: Boolean): NavigationScreen =
                CouponFragment().apply {
                    arguments = bundleOf(
                            "ARGUMENT_SECTION_ID" to sectionId,
                            "ARGUMENT_PRODUCT_ID" to productId,
                            "ARGUMENT_OPENED_FROM_PUSH" to openedFromPush,
                            "ARGUMENT_REQUEST_TYPE" to requestType
                    )
                }.toFeatureScreen()

        private fun buildFragmentBySectionCode(sectionCode: String, productId: Long): NavigationScreen =
                CouponFragment().apply {
                    arguments = bundleOf(
                            "ARGUMENT_SECTION_CODE" to sectionCode,
                            "ARGUMENT_PRODUCT_ID" to productId,
                            "ARGUMENT_REQUEST_TYPE" to requestType
                    )
                }.toFeatureScreen()

        private fun buildFragmentByProductCode(sectionCode: String, productCode: String): NavigationScreen =
                CouponFragment().apply {
                    arguments = bundleOf(
                            "ARGUMENT_SECTION_CODE" to sectionCode,
                            "ARGUMENT_PRODUCT_CODE" to productCode,
                            "ARGUMENT_REQUEST_TYPE" to requestType
                    )
                }.toFeatureScreen()
    }
}
