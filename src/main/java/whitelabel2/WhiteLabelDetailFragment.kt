/*
 * Shows the detail screen for one offer, whose id travels in the fragment arguments and reaches
 * the view model in onShow. onAttach wires view model streams and view clicks to handlers, mostly
 * through Consumer fields that wrap private methods. Detail data flows into bindDetail, which
 * fills the header, the expandable texts and the offers list, and also asks for rating info. The
 * rating info controls the estimate button, which opens a rating bottom sheet; a positive result
 * then opens a thanks sheet. Both dialogs live in fields that are reused until dismissDialogs
 * clears them, so it is the reset point for the rating flow.
 */
package whitelabel2

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import java.util.Locale
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import androidx.core.os.bundleOf
import app.deeplink.toFeatureScreen
import files.FilesSheet
import io.reactivex.functions.Consumer
import app.ui.helpers.setThrottleClickListener
import app.howtouse.HowToUseSheet
import app.navigation.NavigationScreen
import promocode.PromoCodeFragment
import com.jakewharton.rxrelay2.Relay
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.rating.RatingInfo
import ru.cynetro.syrovel.domain.entities.rating.StatusVote
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelDetail
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelOffer
import ru.cynetro.syrovel.domain.entities.whiteLabel.WhiteLabelPromoCode
import ru.cynetro.syrovel.presentation.views.RatingBarSvg
import ru.melrano.syrovel.R
import app.support.DatePattern
import app.support.bindLabels
import app.support.format
import app.support.loadImage
import app.support.pageCount
import com.jakewharton.rxbinding3.view.clicks

class WhiteLabelDetailFragment : BaseVmFragment<WhiteLabelViewModel>() {

    companion object {
        /**
         * Stores the id under "offer_id", the same key getOfferId reads back, so the two strings
         * must stay equal.
         */
        fun newInstance(id: String): WhiteLabelDetailFragment =
            WhiteLabelDetailFragment().apply {
                arguments = bundleOf("offer_id" to id)
            }

        fun createScreen(id: String): NavigationScreen =
            newInstance(id).toFeatureScreen()
    }

    /**
     * Clearing the fields matters: showRatingDialog and showThanksDialog build a dialog only when
     * their field is null, so the next rating round gets fresh sheets with no stars selected.
     */
    private fun dismissDialogs() {
        thanksDialog?.dismiss()
        ratingDialog?.dismiss()
        thanksDialog = null
        ratingDialog = null
    }

    private fun showError(errorMessage: ErrorMessage) {
        showErrorSnackbar(errorMessage.message)
    }

    /**
     * Runs on every detail emission and re-requests rating info for detail.type each time; that
     * answer comes back through ratingInfoEvents to bindRatingInfo.
     */
    private fun bindDetail(detail: WhiteLabelDetail) = requireView().run {
        findViewById<ImageView>(R.id.imageViewArrow).isVisible = false
        viewModel.requestRatingInfo(detail.type)

        findViewById<ImageView>(R.id.imageViewMain).loadImage(detail.image, placeholderRes = R.drawable.bg_common_picture_placeholder)
        findViewById<AppCompatImageView>(R.id.brandLabel).loadImage(detail.seller.image, placeholderRes = R.drawable.bg_circle_placeholder_gray, circle = true)
        findViewById<ImageView>(R.id.imageViewPartnerLogo).loadImage(
            detail.seller.image,
            errorRes = R.drawable.bg_circle_placeholder_gray,
            circle = true
        )
        findViewById<TextView>(R.id.toolbarTitle).text = detail.name
        bindLabels(findViewById<View>(R.id.viewLabels).findViewById<LinearLayoutCompat>(R.id.labelsContainer), detail.labels)
        findViewById<TextView>(R.id.textViewName).text = detail.name
        findViewById<AppCompatTextView>(R.id.textViewDateEnd).text = getString(R.string.coupon_bottom_date_end_another, detail.activeDate.to?.format(DatePattern.DEFAULT)).format()
        // Shows the vote count, not the average; the branch below hides it when the count is zero.
        findViewById<AppCompatTextView>(R.id.textViewRatingAverage).text = detail.rating?.count.toString()
        // With no rating object the stars fall back to 0.
        findViewById<RatingBarSvg>(R.id.ratingBarStars).rating = detail.rating?.avg ?: 0f
        findViewById<TextView>(R.id.textViewBarcodeTitle).text = getText(R.string.coupon_bottom_title_barcode)

        // Each block gets the same text in both its short and full views; setupExpandableText then
        // decides whether the expand control is offered.
        findViewById<View>(R.id.viewMainExpandedText).setDetailTexts(detail.description)
        findViewById<View>(R.id.viewMainExpandedText).setupExpandableText(detail.description)

        findViewById<View>(R.id.viewTermsDesc).setDetailTexts(detail.conditions)
        findViewById<View>(R.id.viewTermsDesc).setupExpandableText(detail.conditions)

        // A null or empty text hides its block, and for the terms it also hides the heading.
        findViewById<View>(R.id.viewMainExpandedText).isVisible = !detail.description.isNullOrEmpty()
        findViewById<View>(R.id.viewTermsDesc).isVisible = !detail.conditions.isNullOrEmpty()
        findViewById<AppCompatTextView>(R.id.textViewTerms).isVisible = !detail.conditions.isNullOrEmpty()

        findViewById<TextView>(R.id.textViewSellerName).text = detail.seller.name
        findViewById<TextView>(R.id.textViewSellerSubtitle).text = detail.seller.subtitle

        // These containers are the click sources for the how-to-use and files sheets bound in
        // onAttach, so hiding them also removes those entry points.
        findViewById<LinearLayoutCompat>(R.id.infoContainer).isVisible = detail.use.isNotEmpty()
        findViewById<LinearLayoutCompat>(R.id.rulesContainer).isVisible = detail.files.isNotEmpty()

        // A null rating yields null here rather than 0, so it takes the else branch and shows the
        // count view.
        if (detail.rating?.count?.toInt() == 0) {
            // Capitalises only the first character, using the default locale.
            findViewById<TextView>(R.id.textViewRating).text = getString(R.string.coupon_rating_zero).replaceFirstChar { it.titlecase(Locale.getDefault()) }
            findViewById<AppCompatTextView>(R.id.textViewRatingAverage).isVisible = false
        } else {
            findViewById<TextView>(R.id.textViewRating).text = getString(R.string.rating_text, detail.rating?.count.toString()).format()
            findViewById<AppCompatTextView>(R.id.textViewRatingAverage).isVisible = true
        }

        // Replaces the whole offer list on each bind.
        offersAdapter.setItems(detail.offers)
    }

    private fun View.setupExpandableText(textDescription: String?) {
        // Each block keeps its own expanded flag, so the description and the terms toggle apart.
        var descriptionExpanded = false
        // A null text counts as empty. The control is wired only when pageCount() is above 3, so a
        // value of 4 shows it and 3 hides it.
        if (textDescription.orEmpty().pageCount() > 3) {
            findViewById<TextView>(R.id.descriptionExpand).setOnClickListener {
                descriptionExpanded = !descriptionExpanded
                toggleDescription(descriptionExpanded)
            }
        } else findViewById<TextView>(R.id.descriptionExpand).isVisible = false
    }

    /**
     * Shows the block expanded or collapsed. Expanding also hides the expand control.
     */
    private fun View.toggleDescription(descriptionExpanded: Boolean) {
        if (descriptionExpanded) {
            findViewById<TextView>(R.id.descriptionFull).isVisible = true
            findViewById<TextView>(R.id.descriptionShort).isVisible = false
            findViewById<TextView>(R.id.descriptionExpand).isVisible = false
        } else {
            findViewById<TextView>(R.id.descriptionFull).isVisible = false
            findViewById<TextView>(R.id.descriptionShort).isVisible = true
            // Collapsing puts the standard "see all" label back on the control.
            findViewById<TextView>(R.id.descriptionExpand).text = getString(R.string.seeAll)
        }
    }

    /**
     * Falls back to an empty id when the argument is missing.
     */
    private fun getOfferId(): String = arguments?.getString("offer_id").orEmpty()

    /**
     * Does nothing unless the view model's useLiveData flag is true. Otherwise SUCCESS shows the
     * content and app bar, FAILURE the error view and LOADING the shimmer; any other state hides
     * all four.
     */
    private fun updateScreenState(state: BaseViewModel.LoadState) {
        if (!viewModel.useLiveData.value) return
        requireView().findViewById<NestedScrollView>(R.id.scroll).isVisible = state == BaseViewModel.LoadState.SUCCESS
        requireView().findViewById<View>(R.id.viewError).isVisible = state == BaseViewModel.LoadState.FAILURE
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout).isVisible = state == BaseViewModel.LoadState.SUCCESS
        requireView().findViewById<View>(R.id.shimmerView).isVisible = state == BaseViewModel.LoadState.LOADING
    }

    /**
     * Builds a new sheet on every click, titled from the view model's name value, and forwards its
     * descriptionRelay events to offerIdClicks.
     */
    private fun showHowToUseSheet(it: Unit) {
        howToUseData = null
        howToUseData = HowToUseSheet.newInstance(viewModel.nameLiveData.value)
        howToUseData?.let { sheet ->
            sheet.descriptionRelay bindEvent viewModel.offerIdClicks
            sheet.show(childFragmentManager, "HowToUseBottomSheet")
        }
    }

    private val layoutResId: Int = R.layout.fragment_white_label_detail

    override val viewModel: WhiteLabelViewModel by lazy { provideViewModel(WhiteLabelViewModel::class.java) }
    /**
     * Created with the fragment, attached to the list in initViews, and refilled by bindDetail and
     * onPromoCodeEvent.
     */
    private val offersAdapter: WhiteLabelOfferAdapter = WhiteLabelOfferAdapter()
    private var howToUseDialog: FilesSheet? = null
    /**
     * A non-null value means the dialog is reused as is; only dismissDialogs sets these back to
     * null.
     */
    private var ratingDialog: Dialog? = null
    private var thanksDialog: Dialog? = null
    private var promoCodeData: PromoCodeFragment? = null
    private var howToUseData: HowToUseSheet? = null
    /**
     * Fed by the promo code sheet callbacks and forwarded to the view model in onAttach.
     */
    private val promoSuccessRelay: Relay<Unit> = observeEvents<Unit>()
    private val promoFailureRelay: Relay<Unit> = observeEvents<Unit>()

    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
        onAppBarOffsetChanged(appBar, verticalOffset)
    }
    /**
     * Wrapping each handler in a Consumer field lets onAttach pass it straight to bindTo.
     */
    private val promoCodeEvents = Consumer<WhiteLabelPromoCode> { result ->
        onPromoCodeEvent(result)
    }
    private val ratingInfoEvents = Consumer<RatingInfo> { ratingInfo ->
        bindRatingInfo(ratingInfo)
    }
    private val infoClicks = Consumer<Unit> { unit ->
        showHowToUseSheet(unit)
    }
    private val rulesClicks = Consumer<Unit> { unit ->
        showRulesSheet(unit)
    }
    private val offerStateEvents = Consumer<BaseViewModel.LoadState> { state ->
        updateScreenState(state)
    }
    private val errorEvents = Consumer<ErrorMessage> { error ->
        showError(error)
    }
    private val detailEvents = Consumer<WhiteLabelDetail> { detail ->
        bindDetail(detail)
    }
    /**
     * A null state is ignored.
     */
    private val couponStateEvents = Consumer<BaseViewModel.LoadState?> { state ->
        state?.let { updateRatingDialog(it) }
    }

    /**
     * verticalOffset runs from 0 when expanded to minus totalScrollRange when collapsed. With a
     * range of 300 and an offset of -150, the header alpha is -150/300 + 1 = 0.5, and at -300 it
     * fades to 0 while the collapsed styling switches on.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) = requireView().run {
        val isScrolling: Float = (verticalOffset.toFloat() / appBarLayout.totalScrollRange) + 1
        val isCollapsed = -verticalOffset == appBarLayout.totalScrollRange
        findViewById<AppCompatImageView>(R.id.cornerBackgroundLayout).isVisible = !isCollapsed
        // The title is transparent until the bar is fully collapsed, so it only appears in the
        // pinned toolbar.
        findViewById<TextView>(R.id.toolbarTitle).setTextColor(if (isCollapsed) android.graphics.Color.BLACK else android.graphics.Color.TRANSPARENT)
        findViewById<AppCompatImageView>(R.id.toolbarButtonBack).setImageResource(if (isCollapsed) R.drawable.ic_arrow_back_green else R.drawable.ic_arrow_back_white)
        findViewById<ConstraintLayout>(R.id.layoutHeader).alpha = isScrolling
    }

    private fun showPromoCodeSheet(offer: WhiteLabelOffer) {
        promoCodeData = null
        // Finds the offer by id in the view model's received list; if none matches, null is passed
        // to the sheet.
        promoCodeData = PromoCodeFragment.newInstance(viewModel.receivedLiveData.value.firstOrNull { it.id == offer.id })
        promoCodeData?.let { sheet ->
            sheet.onLinkClick = {
                promoSuccessRelay.accept(Unit)
                sheet.dismiss()
            }
            sheet.onActionClick = {
                promoFailureRelay.accept(Unit)
            }
            sheet.show(childFragmentManager, "PromoCodeBottomSheet")
        }
    }

    private fun bindRatingInfo(data: RatingInfo) {
        // Only AVAILABLE shows the estimate button. Unrecognised statuses leave its visibility
        // unchanged.
        when (StatusVote.parseType(data.status)) {
            StatusVote.VOTED -> requireView().findViewById<TextView>(R.id.textViewEstimate).apply {
                isVisible = false
            }
            StatusVote.NOT_AVAILABLE -> requireView().findViewById<TextView>(R.id.textViewEstimate).apply {
                isVisible = false
            }
            StatusVote.AVAILABLE -> requireView().findViewById<TextView>(R.id.textViewEstimate).apply {
                isVisible = true
                text = this@WhiteLabelDetailFragment.getText(R.string.common_rating_button_estimate)
            }
            else -> Unit
        }
    }

    /**
     * Acts only while the rating dialog exists and is showing. In all three states the estimate
     * button stays hidden; SUCCESS also locks the stars as a read-only indicator.
     */
    private fun updateRatingDialog(state: BaseViewModel.LoadState) = ratingDialog?.apply {
        if (!isShowing) return@apply
        when (state) {
            BaseViewModel.LoadState.LOADING -> {
                findViewById<FrameLayout>(R.id.ratingLoadingCoupon).isVisible = true
                findViewById<RatingBarSvg>(R.id.ratingBarStarsCoupon).isVisible = false
                findViewById<MaterialButton>(R.id.buttonEstimateCoupon).isVisible = false
            }
            BaseViewModel.LoadState.SUCCESS -> {
                findViewById<FrameLayout>(R.id.ratingLoadingCoupon).isVisible = false
                findViewById<RatingBarSvg>(R.id.ratingBarStarsCoupon).setIsIndicator(true)
                findViewById<RatingBarSvg>(R.id.ratingBarStarsCoupon).isVisible = true
                findViewById<MaterialButton>(R.id.buttonEstimateCoupon).isVisible = false
            }
            BaseViewModel.LoadState.FAILURE -> {
                findViewById<FrameLayout>(R.id.ratingLoadingCoupon).isVisible = false
                findViewById<RatingBarSvg>(R.id.ratingBarStarsCoupon).isVisible = true
                findViewById<MaterialButton>(R.id.buttonEstimateCoupon).isVisible = false
            }
            else -> Unit
        }
    }

    private fun showRulesSheet(it: Unit) {
        howToUseDialog = null
        // Builds the files sheet from the view model's current files and sends each picked file to
        // offerIdClicks.
        howToUseDialog = FilesSheet.newInstance(viewModel.filesLiveData.value)
        howToUseDialog?.let { sheet ->
            sheet.setOnFileClick { named -> viewModel.offerIdClicks.consumer.accept(named) }
            sheet.show(childFragmentManager, "HowToUseBottomSheet")
        }
    }

    private fun View.setDetailTexts(textDescription: String?) {
        findViewById<TextView>(R.id.descriptionFull).text = textDescription
        findViewById<TextView>(R.id.descriptionShort).text = textDescription
    }

    /**
     * The dialog is built once and reused while the field is non-null, so the title and subtitle
     * set here take effect only on that first build.
     */
    private fun showRatingDialog(couponText: String, couponId: String) {
        activity?.let { context ->
            if (ratingDialog == null) {
                val sheetView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_rating_coupon, null)
                // The estimate button starts disabled until a star is chosen.
                sheetView.updateEstimateButton(context, false)
                sheetView.findViewById<AppCompatTextView>(R.id.textViewTitleCoupon).apply {
                    text = couponText
                }
                sheetView.findViewById<AppCompatTextView>(R.id.textViewSubtitleCoupon).apply {
                    text = couponId
                }
                sheetView.findViewById<RatingBarSvg>(R.id.ratingBarStarsCoupon).apply {
                    setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                        if (fromUser) {
                            ratingBar.rating = rating
                            sheetView.updateEstimateButton(context, rating > 0)
                        }
                    }
                }
                // Closing only hides the dialog, so reopening it shows the earlier selection.
                sheetView.findViewById<AppCompatImageButton>(R.id.buttonCloseCoupon).setOnClickListener {
                    ratingDialog?.dismiss()
                }

                sheetView.findViewById<MaterialButton>(R.id.buttonEstimateCoupon).setThrottleClickListener {
                    // A fractional rating is truncated, so 3.5 is sent as 3.
                    viewModel.requestRating(sheetView.findViewById<RatingBarSvg>(R.id.ratingBarStarsCoupon).rating.toInt())
                }

                ratingDialog = BottomSheetDialog(context).apply {
                    // Neither back nor an outside touch closes the sheet; only the close button,
                    // or dismissDialogs after a result, does.
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    setContentView(sheetView)
                    // Together, skipping the collapsed state, a MATCH_PARENT height and the very
                    // large minimum and peek heights make the sheet open fully expanded with no
                    // half-open stop.
                    behavior.setSkipCollapsed(true)
                    val layoutParams = sheetView.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    sheetView.layoutParams = layoutParams
                    sheetView.minimumHeight = Integer.MAX_VALUE - 1
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    behavior.setPeekHeight(Integer.MAX_VALUE - 1)
                }
            }
            ratingDialog?.show()
        }
    }

    private fun View.updateEstimateButton(context: FragmentActivity, isActive: Boolean) {
        // The tint and the enabled flag are set together, so the button never looks active while
        // disabled.
        val tintColor = if (isActive) R.color.partner_banner_call_to_action_color else R.color.grey_dusty
        findViewById<MaterialButton>(R.id.buttonEstimateCoupon).apply {
            backgroundTintList = ContextCompat.getColorStateList(context, tintColor)
            isEnabled = isActive
        }
    }

    /**
     * Built and shown only when no thanks dialog exists; while the field is set, a second positive
     * result shows nothing new.
     */
    private fun showThanksDialog() {
        activity?.let { context ->
            if (thanksDialog == null) {
                val sheetView = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_rating_thanks_coupon, null)
                sheetView.findViewById<AppCompatImageButton>(R.id.buttonCloseThanksCoupon).setOnClickListener {
                    // Both buttons close both dialogs and clear their fields, ending the rating
                    // round.
                    dismissDialogs()
                }
                sheetView.findViewById<MaterialButton>(R.id.buttonThanksCoupon).setOnClickListener {
                    dismissDialogs()
                }
                thanksDialog = BottomSheetDialog(context).apply {
                    setCancelable(false)
                    setCanceledOnTouchOutside(false)
                    setContentView(sheetView)
                    show()
                }
            }
        }
    }

    private fun onPromoCodeEvent(data: WhiteLabelPromoCode) {
        // Reloads the list from the view model's current offers and forces a full redraw.
        offersAdapter.setItems(viewModel.offersLiveData.value)
        offersAdapter.notifyDataSetChanged()
    }

    /**
     * Uses requireView, so this must run while the fragment view exists.
     */
    override fun onAttach(vm: WhiteLabelViewModel) {
        bindTo(vm.whiteLabelDetailLiveData.getData(), detailEvents)
        bindTo(vm.whiteLabelDetailLiveData.state, offerStateEvents)
        bindTo(vm.whiteLabelDetailLiveData.error, errorEvents)

        requireView().run {
            // Back button clicks go to refreshListener.
            bindSource(findViewById<AppCompatImageView>(R.id.toolbarButtonBack).clicks(), refreshListener)
            bindSource(findViewById<LinearLayoutCompat>(R.id.infoContainer).clicks(), infoClicks)
            bindSource(findViewById<LinearLayoutCompat>(R.id.rulesContainer).clicks(), rulesClicks)
        }

        bindTo(vm.ratingLiveData.getData()) {
            // Only a true result opens the thanks sheet.
            if (it) showThanksDialog()
        }
        bindTo(vm.ratingLiveData.state, couponStateEvents)
        bindTo(vm.ratingLiveData.error) {
            // On a rating error both dialogs close before the error is passed on.
            dismissDialogs()
            errorConsumer().accept(it)
        }

        bindTo(vm.ratingInfoLiveData.getData(), ratingInfoEvents)
        requireView().findViewById<TextView>(R.id.textViewEstimate).clicks() subscribeTo {
            // The rating sheet's subtitle is the view model's current name value.
            showRatingDialog(getString(R.string.rate_offer), vm.whiteLabelNameLiveData.value)
        }

        offersAdapter.getItemClicks() bindEvent vm.offerClicks
        offersAdapter.getSecondaryClicks() subscribeTo {
            // Secondary clicks on an offer open its promo code sheet.
            showPromoCodeSheet(it)
        }
        bindTo(vm.promoCodeLiveData.getData(), promoCodeEvents)
        // Every state emission of the promo code request reloads the details.
        bindTo(vm.promoCodeLiveData.state) { vm.loadWhiteLabelDetails() }
        promoSuccessRelay bindEvent vm.getDiscountClicks
        promoFailureRelay bindEvent vm.siteClicks
    }

    override fun onShow(vm: WhiteLabelViewModel) {
        super.onShow(vm)
        // Hands the id to the view model each time the screen is shown.
        vm.setWhiteLabelId(getOfferId())
    }

    override fun getAnalyticsEventName(): String = "WhiteLabelDetail"

    override fun initViews(view: View) {
        // Hides the retry area inside the error view.
        requireView().findViewById<View>(R.id.viewError).findViewById<FrameLayout>(R.id.viewRetryWrapper).isVisible = false
        requireView().findViewById<RecyclerView>(R.id.recyclerViewOffers).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = offersAdapter
        }
        // Drives onAppBarOffsetChanged as the header scrolls.
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(offsetChangedListener)
    }

    override fun getLayoutId(): Int = layoutResId
}
