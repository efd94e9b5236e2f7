/*
 * Shows one offer on a scrollable screen with a collapsing toolbar, switching the layout between
 * loading, error and content according to the view model's load state. The fragment arguments hold
 * either a whole Offer or an offer id with a flag, and onCreate passes them to the view model.
 * onAttach then binds the view model's relays: the load state goes to renderState, offer data to
 * renderOffer, errors to showError and intents to the redirect dialog. Taps on views and on links
 * inside HTML text flow back to the view model through relays. The height of the legal terms image
 * is measured once from the main info block, sent to the view model, and reapplied from its
 * quantity state on later renders.
 */
package app.offer

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import ru.melrano.syrovel.R
import app.deeplink.toFeatureScreen
import app.support.DatePattern
import app.support.bindLabels
import app.support.dpToPxRounded
import app.support.formatDate
import app.support.loadImage
import app.support.pageCount
import app.support.parseDate
import app.support.setHtmlText
import app.support.setMargins2
import app.support.showDialogIfAbsent
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import participate2.ConfirmMailSheet
import ui.partnerrules.PartnerRulesSheet
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.Offer
import io.reactivex.functions.Consumer
import com.jakewharton.rxbinding3.view.clicks

class OfferFragment2 : BaseVmFragment<OfferViewModel>() {

    companion object {
        /**
         * The bundle is used as given, so it must carry the keys that loadOfferFromArguments
         * reads.
         */
        fun newInstance(bundle: Bundle) = OfferFragment2().apply { arguments = bundle }

        /**
         * Returns the toFeatureScreen wrapper, not the fragment itself. The id and flag are only
         * read when the bundle has no "offer" entry.
         */
        fun newInstanceByOfferId(offerId: Long, showBankProductSuggest: Boolean) = OfferFragment2().apply {
            arguments = bundleOf(
                "offer_id" to offerId,
                "bank_product" to showBankProductSuggest
            )
        }.toFeatureScreen()

        /**
         * The "offer" key here is the one loadOfferFromArguments checks first.
         */
        fun newInstanceByOffer(offer: Offer) = OfferFragment2().apply {
            arguments = bundleOf(
                "offer" to offer
            )
        }.toFeatureScreen()
    }

    /**
     * Holds the sheet most recently built by showRulesSheet.
     */
    private var rulesSheet: PartnerRulesSheet? = null
    /**
     * Lives on the fragment, so it keeps its value across repeated renderOffer calls. Because it
     * starts false, the first tap expands.
     */
    private var expanded: Boolean = false
    /**
     * Null when no redirect dialog exists, which lets showRedirectDialog build a new one.
     */
    private var dialog: AlertDialog? = null
    /**
     * setHtmlText sends link taps from the HTML text views here. onAttach forwards them to the
     * partner link relay.
     */
    private val linkSubject = createRelay<String>()
    /**
     * Carries the height computed in applyHeight. onAttach binds it to the view model's quantity
     * relay.
     */
    private val heightSubject = createRelay<Int>()
    /**
     * Clearing the reference means a later showRedirectDialog builds a fresh dialog instead of
     * reusing a dismissed one.
     */
    private fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    private fun setupExpandToggle(view: View, html: String) {

        val count = html.pageCount()

        // The expand control is only wired when pageCount is above 3, for example 4. At 3 or fewer
        // it is hidden.
        if (count > 3) {

            view.findViewById<TextView>(R.id.descriptionExpand).apply {

                setOnClickListener {
                    toggleDescription(view, it)
                }
            }
        } else {
            view.findViewById<TextView>(R.id.descriptionExpand).visibility = View.GONE
        }
    }

    private fun toggleDescription(view: View, expandAction: View) {

        // The flag is flipped before it is tested, so each tap shows the opposite of the current
        // text.
        expanded = !expanded

        if (expanded) {

            // When expanded, the full text replaces the short text and the expand control hides
            // itself.
            view.findViewById<TextView>(R.id.descriptionFull).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.descriptionShort).visibility = View.GONE
            view.findViewById<TextView>(R.id.descriptionExpand).visibility = View.GONE

        } else {

            // Collapsing shows the short text again and resets the control's label to seeAll.
            view.findViewById<TextView>(R.id.descriptionFull).visibility = View.GONE
            view.findViewById<TextView>(R.id.descriptionShort).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.descriptionExpand).text = getString(R.string.seeAll)
        }
    }

    /**
     * Only the full text drops the line limit. The short text keeps the layout's limit.
     * Both are filled even when html is null.
     */
    private fun bindConditions(view: View, html: String?) {
        view.findViewById<TextView>(R.id.descriptionFull).apply {
            setHtmlText(html, linkSubject)
            maxLines = Int.MAX_VALUE
        }

        view.findViewById<TextView>(R.id.descriptionShort).apply {
            setHtmlText(html, linkSubject)
        }
        view.findViewById<TextView>(R.id.descriptionExpand).apply {
            // Sets only a left padding of 32 dp and a bottom padding of 3 dp on the expand label.
            setPadding(32.dpToPxRounded(), 0, 0, 3.dpToPxRounded())
        }
    }


    /**
     * mainInfoLayout has only just been made VISIBLE in renderState. Its height reads 0 until a
     * layout pass has run, hence the 300 ms delay. The delayed call is skipped if the view is
     * gone by then.
     */
    private fun scheduleHeightUpdate() {
        requireView().findViewById<ConstraintLayout>(R.id.mainInfoLayout).postDelayed(
            { if (view != null) updateHeight() }, 300L
        )
    }

    private fun updateHeight() {
        // Reads the laid-out height of mainInfoLayout. applyHeight takes this value as its width
        // parameter.
        val measuredWidth = requireView().findViewById<ConstraintLayout>(R.id.mainInfoLayout).height
        applyHeight(measuredWidth)
    }

    /**
     * Integer division drops only the remainder. A block 437 px high gives 437 / 10 = 43.
     */
    private fun applyHeight(width: Int) {

        // The legal terms image takes a tenth of the main info block height
        val scaledHeight = width / 10
        requireView().findViewById<AppCompatImageView>(R.id.legalTerms).run {
            layoutParams.height = scaledHeight
            // Changing layoutParams.height alone does not re-measure the view, so requestLayout is
            // needed.
            requestLayout()
        }
        // The same height goes to heightSubject, which onBindViewModel binds to
        // viewModel.getQuantityRelay().
        heightSubject.accept(scaledHeight)
    }

    /**
     * Reapplies the stored height without measuring again. A stored 0 gives the image zero height,
     * for example while LOADING before the first measurement.
     */
    private fun restoreImageHeight() {
        requireView().findViewById<AppCompatImageView>(R.id.legalTerms).run {
            layoutParams.height = viewModel.getQuantityState().value
            requestLayout()
        }
    }

    private fun renderState(state: BaseViewModel.LoadState) {

        // Content views are visible only in SUCCESS, the progress bar only in LOADING and the
        // error view only in FAILURE. Any other state hides all of them.
        requireView().findViewById<ImageView>(R.id.imageViewMain).visibility =
            if (state == BaseViewModel.LoadState.SUCCESS) View.VISIBLE else View.GONE

        requireView().findViewById<AppCompatImageView>(R.id.brandLabel).visibility =
            if (state == BaseViewModel.LoadState.SUCCESS) View.VISIBLE else View.GONE

        requireView().findViewById<View>(R.id.viewNew).visibility =
            if (state == BaseViewModel.LoadState.SUCCESS) View.VISIBLE else View.GONE

        requireView().findViewById<ConstraintLayout>(R.id.mainInfoLayout).visibility =
            if (state == BaseViewModel.LoadState.SUCCESS) View.VISIBLE else View.GONE

        requireView().findViewById<ConstraintLayout>(R.id.buttonLayout).visibility =
            if (state == BaseViewModel.LoadState.SUCCESS) View.VISIBLE else View.GONE

        requireView().findViewById<ProgressBar>(R.id.viewLoading).visibility =
            if (state == BaseViewModel.LoadState.LOADING) View.VISIBLE else View.GONE

        requireView().findViewById<View>(R.id.viewError).visibility =
            if (state == BaseViewModel.LoadState.FAILURE) View.VISIBLE else View.GONE

        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsingLayoutView).visibility =
            if (state == BaseViewModel.LoadState.SUCCESS) View.VISIBLE else View.GONE

        requireView().findViewById<NestedScrollView>(R.id.scroll).visibility =
            if (state == BaseViewModel.LoadState.SUCCESS) View.VISIBLE else View.GONE

        requireView().findViewById<ConstraintLayout>(R.id.buttonLayout).visibility =
            if (state == BaseViewModel.LoadState.SUCCESS) View.VISIBLE else View.GONE

        // Measuring happens only on SUCCESS while the stored quantity is still 0. Every other case
        // reuses the stored value.
        if (state == BaseViewModel.LoadState.SUCCESS && viewModel.getQuantityState().value == 0) {
            scheduleHeightUpdate()
        } else {
            restoreImageHeight()
        }
    }

    private fun renderOffer(offer: Offer) {

        requireView().findViewById<ImageView>(R.id.imageViewMain).apply {
            // The mercury color is the placeholder while the image loads.
            loadImage(offer.image, R.color.mercury)
        }

        requireView().findViewById<AppCompatImageView>(R.id.brandLabel).apply {
            loadImage(
                offer.partner?.image,
                placeholderRes = R.drawable.bg_circle_placeholder_gray,
                circle = true
            )
        }

        requireView().findViewById<AppCompatImageView>(R.id.legalTerms).apply {
            loadImage(offer.restrictionImage)
            // The image load is requested even when restrictionImage is empty, but the view then
            // stays GONE.
            visibility = if (!offer.restrictionImage.isNullOrEmpty()) View.VISIBLE else View.GONE
        }


        // Labels are bound only for a non-empty list. Otherwise viewNew is left as it was.
        offer.lables.takeIf { !it.isNullOrEmpty() }?.let { bindLabels(requireView().findViewById<View>(R.id.viewNew), it) }

        requireView().findViewById<TextView>(R.id.textViewTitle).apply {
            visibility = if (!offer.title.isNullOrEmpty()) View.VISIBLE else View.GONE
            text = offer.title
        }

        // The toolbar title gets the same text. onOffsetChanged makes it visible only when the bar
        // is fully collapsed.
        requireView().findViewById<TextView>(R.id.toolbar_title).text = offer.title

        requireView().findViewById<TextView>(R.id.viewMainExpandedText).apply {
            setHtmlText(offer.description, linkSubject)
            maxLines = Int.MAX_VALUE
        }

        // The how-to-get header and body share one condition, so they show or hide together.
        requireView().findViewById<TextView>(R.id.textViewHowToGetDesc).apply {
            visibility = if (!offer.howToGet.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        requireView().findViewById<TextView>(R.id.textViewHowToGet).apply {
            visibility = if (!offer.howToGet.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        requireView().findViewById<TextView>(R.id.textViewHowToGet).text = getString(R.string.how_to_get)

        requireView().findViewById<TextView>(R.id.textViewHowToGetDesc).apply {
            setHtmlText(offer.howToGet, linkSubject)
        }

        requireView().findViewById<AppCompatTextView>(R.id.textViewDate).apply {

            // Visibility depends on fromDate, but the text depends on toDate. With toDate empty,
            // only the start day is formatted. Otherwise both days go into the range string. A
            // fromDate that fails to parse passes null into the format.
            visibility = if (!offer.limited?.fromDate.isNullOrEmpty()) View.VISIBLE else View.GONE

            text = if (offer.limited?.toDate.isNullOrEmpty()) {
                getString(R.string.games_start_day,
                    offer.limited?.fromDate?.parseDate()?.formatDate(DatePattern.DAY_WITH_FULL_MONTH))

            } else {
                getString(R.string.games_start_day_end_day,
                    offer.limited?.fromDate?.parseDate()?.formatDate(DatePattern.DAY_WITH_FULL_MONTH),
                    offer.limited?.toDate?.parseDate()?.formatDate(DatePattern.DAY_WITH_FULL_MONTH))
            }
        }

        requireView().findViewById<AppCompatTextView>(R.id.textViewOfferEndDate).apply {

            // Shown only when toDate is present, formatted with DatePattern.DEFAULT instead of the
            // day-and-month pattern used above.
            visibility = if (!offer.limited?.toDate.isNullOrEmpty()) View.VISIBLE else View.GONE

            text = String.format(
                getString(
                    R.string.action_date,
                    offer.limited?.toDate?.let { dateTime ->
                        dateTime.parseDate()?.run { formatDate(DatePattern.DEFAULT) }
                    }
                ))
        }

        requireView().findViewById<AppCompatTextView>(R.id.textViewTerms).apply {
            // The terms header and body both follow conditions, yet bindConditions still fills the
            // text when conditions is null.
            visibility = if (offer.conditions.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        requireView().findViewById<View>(R.id.viewTermsDesc).visibility =
            if (!offer.conditions.isNullOrEmpty()) View.VISIBLE else View.GONE
        bindConditions(requireView().findViewById<View>(R.id.viewTermsDesc), offer.conditions)

        // The expand toggle is only set up for non-null conditions. With null, descriptionExpand
        // keeps whatever state it had before.
        offer.conditions?.let { setupExpandToggle(requireView().findViewById<View>(R.id.viewTermsDesc), it) }

        requireView().findViewById<LinearLayoutCompat>(R.id.rulesContainer).apply {
            visibility = if (!offer.moreRules.isNullOrEmpty()) View.VISIBLE else View.GONE
            // The elvis binds tighter than the comparison, so a null list counts as 0. With more
            // than one rule, the label reads "documents" and a tap opens the sheet. With exactly
            // one, its title and file are used directly. With none, the container is hidden and no
            // click is bound.
            when {
                offer.moreRules?.size ?: 0 > 1 -> {
                    requireView().findViewById<AppCompatTextView>(R.id.offer_rules_text).text = getString(R.string.documents)
                    this.clicks().subscribeTo { showRulesSheet() }
                }
                !offer.moreRules.isNullOrEmpty() -> {
                    requireView().findViewById<AppCompatTextView>(R.id.offer_rules_text).text =
                        offer.moreRules?.get(0)?.title ?: getString(R.string.documents)

                    this.clicks().subscribeTo { viewModel.getPromotionRulesLinkRelay().consumer.accept(offer.moreRules?.get(0)?.file) }
                }
            }
        }

        // An empty link hides the button. Otherwise a tap emits the link into the same relay that
        // receives rule files.
        if (offer.buttonLink.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.buttonLayout).visibility =
                View.GONE
        } else {

            // The local val gives the map lambda a non-null value to capture.
            val buttonLink = offer.buttonLink

            if (buttonLink != null) {

                requireView().findViewById<CardView>(R.id.buttonGoShopping).clicks()
                    .map {
                    buttonLink
                }.bindTrigger(viewModel.getPromotionRulesLinkRelay())
            }
        }

        // Repeats the visibility rule of the branch above for the same layout.
        requireView().findViewById<ConstraintLayout>(R.id.buttonLayout).apply {
            visibility = if (!offer.buttonLink.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        // Inside apply, image, name, type, allowDirectLink and addresses refer to the partner.
        // With no partner, all partner views are left unchanged.
        offer.partner?.apply {
            requireView().findViewById<ImageView>(R.id.imageViewPartnerLogo).apply {
                loadImage(
                    image,
                    placeholderRes = R.drawable.bg_circle_placeholder_gray,
                    circle = true
                )
            }
            // The partner type is passed as bindPartner's inn argument.
            bindPartner(name, type)
            if (allowDirectLink) {
                // Only partners with allowDirectLink make the row clickable and show the arrow.
                // Their taps go to the open promo relay.
                requireView().findViewById<View>(R.id.viewPartner).clicks()
                    .bindTrigger(viewModel.getOpenPromoRelay())
            }

            requireView().findViewById<TextView>(R.id.textViewPartnerName).visibility =
                if (!name.isNullOrEmpty()) View.VISIBLE else View.GONE

            // The map image, button and logo appear only when the partner has addresses. onAttach
            // routes taps on the map button to the bank product relay.
            requireView().findViewById<ShapeableImageView>(R.id.mapImageView).visibility =
                if (!addresses.isNullOrEmpty()) View.VISIBLE else View.GONE

            requireView().findViewById<CardView>(R.id.mapButton).visibility =
                if (!addresses.isNullOrEmpty()) View.VISIBLE else View.GONE

            requireView().findViewById<ImageView>(R.id.mapsLogo).visibility =
                if (!addresses.isNullOrEmpty()) View.VISIBLE else View.GONE

            requireView().findViewById<View>(R.id.viewPartner).findViewById<ImageView>(R.id.imageViewArrow).visibility =
                if (allowDirectLink) View.VISIBLE else View.GONE
        }
    }

    private fun showError(message: ErrorMessage) {
        // Only the text of the ErrorMessage is passed on for display.
        message.message.showErrorMessage()
    }

    private fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset runs from 0 when expanded to -totalScrollRange when collapsed. With a
        // range of 400, an offset of -100 gives an alpha of 0.75, and -400 gives 0.
        val alpha = (1 + verticalOffset.toFloat() / appBarLayout.totalScrollRange)
        requireView().findViewById<AppCompatImageView>(R.id.cornerBackgroundLayout).visibility =
            if (-verticalOffset == appBarLayout.totalScrollRange) View.GONE else View.VISIBLE
        // Collapse counts only at the exact full offset. The title then turns black, the back
        // arrow green, and the corner background hides.
        val isCollapsed = -verticalOffset == appBarLayout.totalScrollRange

        requireView().findViewById<TextView>(R.id.toolbar_title).setTextColor(if (isCollapsed) android.graphics.Color.BLACK else android.graphics.Color.TRANSPARENT)

        requireView().findViewById<AppCompatImageView>(R.id.toolbarButtonBack).setImageResource(
            if (isCollapsed) R.drawable.ic_arrow_back_green else R.drawable.ic_arrow_back_white
        )

        requireView().findViewById<ConstraintLayout>(R.id.collapsingToolbar).alpha = alpha
    }

    private fun showRulesSheet() {
        // rulesState must hold a List<Rules> when the sheet opens; before its first value, reading
        // it throws.
        rulesSheet = PartnerRulesSheet.newInstance(viewModel.getRulesState().value)
        rulesSheet?.apply {
            // A file picked in the sheet goes to the same relay as a tap on a single rule.
            onFileSelected = { this@OfferFragment2.viewModel.getPromotionRulesLinkRelay().consumer.accept(it) }
            // The tag keeps a second sheet from being added while one is showing.
            this@OfferFragment2.childFragmentManager.showDialogIfAbsent(this, "RulesBottomSheet")
        }
    }

    /**
     * With an empty inn, the short description is hidden. The name is then constrained to both the
     * top and bottom of the logo, which centres it beside the logo, and its margins are reset.
     */
    private fun bindPartner(name: String?, inn: String?) {

        requireView().findViewById<TextView>(R.id.textViewPartnerName).text = name

        // Dimensions are converted to whole pixels by truncation.
        val mediumSmallMargin = resources.getDimension(R.dimen.margin_medium_small).toInt()

        val mediumMargin = resources.getDimension(R.dimen.margin_medium).toInt()

        val noMargin = resources.getDimension(R.dimen.no_margin).toInt()

        if (inn.isNullOrEmpty()) {

            requireView().findViewById<TextView>(R.id.textViewPartnerShortDesc).visibility = View.GONE

            requireView().findViewById<TextView>(R.id.textViewPartnerName).apply {

                val constraintLayoutParams = layoutParams as ConstraintLayout.LayoutParams

                constraintLayoutParams.topToTop = requireView().findViewById<ImageView>(R.id.imageViewPartnerLogo).id

                constraintLayoutParams.bottomToBottom = requireView().findViewById<ImageView>(R.id.imageViewPartnerLogo).id

                layoutParams = constraintLayoutParams

            }

            requireView().findViewById<TextView>(R.id.textViewPartnerName).apply {
                setMargins2(mediumSmallMargin, noMargin, mediumMargin, noMargin)
            }

        } else {
            requireView().findViewById<TextView>(R.id.textViewPartnerShortDesc).text = inn
        }
    }

    override fun getScreenName() = "OfferFragment"

    override fun getAnalyticsEventName() = "Partner offer"

    override fun initViews(view: View) {
        // offsetListener is initialised when the fragment is constructed, so it is already set
        // here even though it is declared further down.
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(offsetListener)
    }

    /**
     * Each consumer is a field, so the same instance is passed to every bind call.
     */
    private val stateConsumer = Consumer<BaseViewModel.LoadState> { renderState(it) }
    private val errorConsumer = Consumer<ErrorMessage> { showError(it) }
    private val offerConsumer = Consumer<Offer> { renderOffer(it) }
    private val offsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        onOffsetChanged(appBarLayout, verticalOffset)
    }

    private fun showRedirectDialog(intent: Intent) {

        // A new dialog is built only when none exists or the old one has stopped showing, so
        // repeated intents do not stack dialogs.
        if (dialog == null || !dialog!!.isShowing) {

            dialog = AlertDialog.Builder(requireActivity(), R.style.SbAlertDialog)
                .setMessage(R.string.handle_redirect_warning)
                .setNegativeButton(R.string.common_cancel) { _, _ ->
                    run {
                        dismissDialog()
                    }
                }
                .setPositiveButton(R.string.common_ok) { _, _ ->
                    run {
                        // The intent starts only after the user confirms. Cancel just dismisses.
                        startActivity(intent)
                        dismissDialog()
                    }
                }
                .create()

            dialog?.show()

        }
    }

    private val intentConsumer = Consumer<Intent> { showRedirectDialog(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The arguments reach the view model before the base onCreate runs.
        loadOfferFromArguments(viewModel)
        super.onCreate(savedInstanceState)
    }

    /**
     * An "offer" entry takes precedence. Without it, getLong and getBoolean give 0 and false for
     * missing keys. Null arguments set nothing.
     */
    private fun loadOfferFromArguments(viewModel: OfferViewModel) {
        arguments
            ?.let {
                val offer = it.getSerializable("offer")

                if (offer != null) {
                    viewModel.setOffer(offer as Offer)
                } else {
                    viewModel.setArgs(
                        offerId = it.getLong("offer_id"),
                        bankProduct = it.getBoolean("bank_product")
                    )
                }
            }
    }

    /**
     * Runs once the view exists, since every lookup uses requireView.
     */
    override fun onAttach(viewModel: OfferViewModel) {

        requireView().findViewById<AppCompatImageView>(R.id.toolbarButtonBack).clicks()
            .bindTrigger(viewModel.getBackRelay())

        viewModel.getOfferRelay().state.bindStateConsumer(stateConsumer)

        viewModel.getOfferRelay().error.bindObservable(errorConsumer)

        viewModel.getOfferRelay().getData().bindStateConsumer(offerConsumer)

        // Each finish event opens the confirmation sheet, but the tag limits it to one at a time.
        viewModel.getFinishRelay().bindObservableFn {
            childFragmentManager.showDialogIfAbsent(
                ConfirmMailSheet(),
                "ParticipateSheetDialog"
            )
        }
        requireView().findViewById<MaterialButton>(R.id.buttonRetry).clicks().bindTrigger(viewModel.getRetryRelay())

        viewModel.getIntentRelay().bindObservable(intentConsumer)

        linkSubject.bindTrigger(viewModel.getPartnerLinkRelay())

        requireView().findViewById<CardView>(R.id.mapButton).clicks()
            .bindTrigger(viewModel.getBankProductRelay())

        // Completes the loop started in applyHeight by sending the measured height to the view
        // model.
        heightSubject.bindTrigger(viewModel.getQuantityRelay())
    }

    /**
     * The view model is created on first access and then reused.
     */
    override val viewModel: OfferViewModel get() = viewModelLazy.value

    override fun onDestroyView() {
        // The dialog is dismissed before the base teardown, so it does not outlive the view.
        dismissDialog()
        super.onDestroyView()
    }

    private val layoutRes = R.layout.fragment_offer

    private val viewModelLazy = lazy {
        provideViewModel(OfferViewModel::class.java)
    }

    override fun getLayoutId() = layoutRes

    /**
     * Sends Unit to the back relay. The retry button itself is bound to the retry relay in
     * onAttach.
     */
    fun onRetryClicked() {
        viewModel.getBackRelay().consumer.accept(Unit)
    }

    /**
     * Sends Unit to the open card relay.
     */
    fun onParticipateClicked() {
        viewModel.getOpenCardRelay().consumer.accept(Unit)
    }

}
