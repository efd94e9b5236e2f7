/*
 * Shows the details of one goods offer, whose id is passed in through the fragment arguments.
 * initViews asks the view model to load that id, and onAttach subscribes to the view model's data,
 * load-state, error, close and intent streams. Load state switches which of the shimmer, error and
 * main sections is visible, and bindDetails fills the views when data arrives. Clicks on rules,
 * phone and site rows are mapped to values and pushed into view model relays. An Intent from the
 * view model first opens a confirmation dialog, which is kept in a field so that only one is shown
 * and it is dismissed with the view.
 */
package goodsdetails

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding3.view.clicks
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.deeplink.toFeatureScreen
import app.navigation.NavigationScreen
import app.support.DatePattern
import app.support.bindLabels
import app.support.bindText
import app.support.dpToPxRounded
import app.support.loadImage
import app.support.pageCount
import ru.melrano.syrovel.R
import ru.cynetro.syrovel.domain.entities.ErrorMessage
import ru.cynetro.syrovel.domain.entities.melvoZo.GoodsDetails

class GoodDetailsFragment : BaseVmFragment<MelvoZoDetailsViewModel>() {

    companion object {
        /**
         * Stores the id under EXTRA_OFFER_ID, which the lazy offerId reads back.
         */
        fun newInstance(offerId: Long) = GoodDetailsFragment().apply {
            arguments = bundleOf(EXTRA_OFFER_ID to offerId)
        }

        /**
         * With no argument, the screen is built for offer id 0.
         */
        fun createScreen(offerId: Long = 0L): NavigationScreen =
            newInstance(offerId).toFeatureScreen()
    }

    override fun getLayoutId(): Int = R.layout.fragment_good_details

    /**
     * Holds the open confirmation dialog. It is reset to null after dismissal so that the next
     * Intent can build a new dialog.
     */
    private var redirectDialog: AlertDialog? = null

    /**
     * Line limit applied when the extended partner description is collapsed again.
     */
    private val collapsedMaxLines = 3

    override val viewModel by lazy {
        createViewModel(MelvoZoDetailsViewModel::class.java)
    }

    /**
     * Bundle.getLong returns 0 for a missing key, so requireNotNull only throws when the fragment
     * has no arguments at all. The value is read once, on first use.
     */
    private val offerId by lazy {
        requireNotNull(arguments?.getLong(EXTRA_OFFER_ID))
    }

    override fun getScreenName(): String =
        SCREEN_NAME

    override fun getAnalyticsEventName(): String =
        ANALYTICS_EVENT_NAME

    override fun onAttach(vm: MelvoZoDetailsViewModel) {
        super.onAttach(vm)
        // requireView throws if the view does not exist yet, so these bindings need the fragment's
        // view to be created first.
        bindEvent(requireView().findViewById<AppCompatImageView>(R.id.back_button).clicks(), vm.dismissRelay.consumer)
        bindTarget(vm.goodsDetailsState.getData().observable, ::bindDetails)
        bindTarget(vm.goodsDetailsState.state.observable, ::onStateChanged)
        bindSource(vm.goodsDetailsState.error.observable, ::onError)
        bindSource(vm.closeSignal.observable, refreshListener)
        bindSource(vm.dialIntent.observable, ::showRedirectDialog)
    }

    override fun initViews(view: View) {
        // Starting the load drives goodsDetailsState, which then feeds onStateChanged and
        // bindDetails.
        viewModel.loadDetails(offerId)
        requireView().findViewById<AppBarLayout>(R.id.abl).addOnOffsetChangedListener(offsetChangedListener)
    }

    private fun bindDetails(details: GoodsDetails) {

        requireView().findViewById<AppCompatImageView>(R.id.good_title_bg).loadImage(
            details.image,
        )

        requireView().findViewById<AppCompatImageView>(R.id.brand_label).loadImage(
            details.partner?.image,
            placeholderRes = R.drawable.ic_circle_placeholder,
            circle = true,
        )

        // The labels view is only made visible here. With no labels, it keeps whatever visibility
        // the layout gives it.
        if (!details.labels.isNullOrEmpty()) {
            bindLabels(requireView().findViewById<View>(R.id.viewNew), details.labels)
            requireView().findViewById<View>(R.id.viewNew).visibility = View.VISIBLE
        }

        requireView().findViewById<AppCompatTextView>(R.id.tvTitle).text = details.title

        // Both dates must be non-empty. Otherwise the start label is not written and keeps its
        // existing text.
        if (!details.limited?.fromDate.isNullOrEmpty() && !details.limited?.toDate.isNullOrEmpty()) {
            requireView().findViewById<AppCompatTextView>(R.id.tvStartLabel).text =
                String.format(
                    getString(
                        R.string.games_start_day_end_day,
                        details.limited?.fromDate?.let {
                            String.format(
                                it,
                                DatePattern.DEFAULT
                            )
                        },
                        details.limited?.toDate?.let {
                            String.format(
                                it,
                                DatePattern.DEFAULT
                            )
                        })
                )
        }
        requireView().findViewById<AppCompatTextView>(R.id.event_description).bindText(details.description)

        // Only the first advantage is shown. An empty or null list puts null text into both views.
        requireView().findViewById<AppCompatTextView>(R.id.tvPromTitle).text =
            details.limited?.advantagesMP?.firstOrNull()?.title
        requireView().findViewById<AppCompatTextView>(R.id.tvPromDescription).text =
            details.limited?.advantagesMP?.firstOrNull()?.description

        details.restrictionText?.let {
            requireView().findViewById<AppCompatTextView>(R.id.restrictions_details).bindText(it.text)
        }

        // A null restrictionText and an empty text both hide the header and the body together.
        val conditionsVisibility = if (details.restrictionText?.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        requireView().findViewById<AppCompatTextView>(R.id.restrictions).visibility =
            conditionsVisibility
        requireView().findViewById<AppCompatTextView>(R.id.restrictions_details).visibility =
            conditionsVisibility


        requireView().findViewById<AppCompatImageView>(R.id.legal_terms).loadImage(details.restrictionImage?.ufImageMobile)

        // The rules row is shown and made clickable only when a file exists. Each click emits that
        // file into rulesLinkRelay.
        details.rules?.file?.let { file ->
            requireView().findViewById<LinearLayoutCompat>(R.id.event_rules_container).visibility = View.VISIBLE
            bindEvent(
                requireView().findViewById<LinearLayoutCompat>(R.id.event_rules_container).clicks().map { file },
                viewModel.rulesLinkRelay.consumer
            )
        }

        requireView().findViewById<AppCompatImageView>(R.id.partner_logo_big).loadImage(
            details.partner?.image,
            placeholderRes = R.drawable.ic_circle_placeholder,
            circle = true,
        )


        requireView().findViewById<AppCompatTextView>(R.id.tvTitleTwo).text =
            details.partner?.name


        requireView().findViewById<AppCompatTextView>(R.id.partner_description)
            .bindText(details.partner?.previewText)
        // The preview is limited to one line. The longer detail text goes in a separate view.
        requireView().findViewById<AppCompatTextView>(R.id.partner_description).maxLines = 1

        details.partner?.detailText?.let {
            requireView().findViewById<AppCompatTextView>(R.id.extended_partner_description).bindText(it)
            // The expand button appears only when pageCount of the detail text is above 3.
            requireView().findViewById<AppCompatTextView>(R.id.tvExpandBtn).visibility =
                if (it.pageCount() > 3) View.VISIBLE else View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.tvExpandBtn).setOnClickListener(::toggleDescription)
        }


        // The phone row is hidden when there is no phone list, the list is empty, or its first
        // entry is empty.
        requireView().findViewById<LinearLayoutCompat>(R.id.phone_layout).visibility =
            if (details.partner?.phone?.firstOrNull().isNullOrEmpty()) View.GONE else View.VISIBLE

        // Only the first phone number is displayed and emitted into phoneRelay on click.
        details.partner?.phone?.firstOrNull()?.let { phone ->
            bindEvent(
                requireView().findViewById<LinearLayoutCompat>(R.id.phone_layout).clicks().map { phone },
                viewModel.phoneRelay.consumer
            )

            requireView().findViewById<AppCompatTextView>(R.id.tvPhone).text = phone
        }

        // The site row's visibility is only set when website is non-null. An empty string hides
        // it.
        details.partner?.website?.let { website ->
            requireView().findViewById<View>(R.id.site_layout).visibility =
                if (website.isEmpty()) View.GONE else View.VISIBLE
            bindEvent(
                requireView().findViewById<LinearLayoutCompat>(R.id.site_layout).clicks().map { website },
                viewModel.webLinkRelay.consumer
            )

            requireView().findViewById<AppCompatTextView>(R.id.tvSite).text = website
        }
    }

    /**
     * Chooses the action by comparing the button text with the two string resources. If the text
     * matches neither, nothing changes. TextView keeps a single maximum, so setting maxHeight on
     * expand replaces the line limit, and setting maxLines on collapse replaces the height limit.
     */
    private fun toggleDescription(view: View) {
        if (requireView().findViewById<AppCompatTextView>(R.id.tvExpandBtn).text == getString(R.string.good_for_bonuses_details_read_more)) {
            requireView().findViewById<AppCompatTextView>(R.id.tvExpandBtn).text =
                getString(R.string.good_for_bonuses_details_show_less)
            requireView().findViewById<AppCompatTextView>(R.id.extended_partner_description).maxHeight = 1000.dpToPxRounded()
        } else if (requireView().findViewById<AppCompatTextView>(R.id.tvExpandBtn).text == getString(R.string.good_for_bonuses_details_show_less)) {
            requireView().findViewById<AppCompatTextView>(R.id.tvExpandBtn).text =
                getString(R.string.good_for_bonuses_details_read_more)
            requireView().findViewById<AppCompatTextView>(R.id.extended_partner_description).maxLines = collapsedMaxLines
        }
    }

    /**
     * Exactly one of shimmer, error and main is shown for the three known states. A null or any
     * other state leaves every section as it was.
     */
    private fun onStateChanged(state: BaseViewModel.LoadState?) {
        when (state) {
            BaseViewModel.LoadState.LOADING -> {
                setShimmerVisible(true)
                setErrorVisible(false)
                setMainVisible(false)
            }
            BaseViewModel.LoadState.FAILURE -> {
                setShimmerVisible(false)
                setErrorVisible(true)
                setMainVisible(false)
            }
            BaseViewModel.LoadState.SUCCESS -> {
                setShimmerVisible(false)
                setErrorVisible(false)
                setMainVisible(true)
            }
            else -> Unit
        }
    }

    /**
     * Shows the error section without hiding the shimmer or main sections. The message content is
     * not used.
     */
    private fun onError(message: ErrorMessage) {
        setErrorVisible(true)
    }

    /**
     * The error layout and region_title are always shown or hidden together.
     */
    private fun setErrorVisible(visible: Boolean) {
        requireView().findViewById<LinearLayoutCompat>(R.id.error_layout).visibility =
            if (visible) View.VISIBLE else View.GONE
        requireView().findViewById<AppCompatTextView>(R.id.region_title).visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    private fun setMainVisible(visible: Boolean) {
        requireView().findViewById<ConstraintLayout>(R.id.main_section).visibility =
            if (visible) View.VISIBLE else View.GONE

        // The back arrow is white while the main section is visible and black while loading or
        // failed.
        if (visible) {
            requireView().findViewById<AppCompatImageView>(R.id.back_button).setImageResource(R.drawable.ic_arrow_back_white)
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.back_button).setImageResource(R.drawable.ic_arrow_back_black)
        }
    }

    /**
     * The shimmer animation is started when the section is shown and stopped when it is hidden, so
     * it does not keep running while invisible.
     */
    private fun setShimmerVisible(visible: Boolean) {
        if (visible) {
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerViewContainer).startShimmer()
            requireView().findViewById<ConstraintLayout>(R.id.shimmer_section).visibility =
                if (visible) View.VISIBLE else View.GONE
        } else {
            requireView().findViewById<ShimmerFrameLayout>(R.id.shimmerViewContainer).stopShimmer()
            requireView().findViewById<ConstraintLayout>(R.id.shimmer_section).visibility =
                if (visible) View.VISIBLE else View.GONE
        }
    }

    private fun dismissRedirectDialog() {
        redirectDialog?.dismiss()
        redirectDialog = null
    }

    /**
     * Dismisses the dialog before the view is torn down, so it does not outlive the fragment's
     * view.
     */
    override fun onDestroyView() {
        dismissRedirectDialog()
        super.onDestroyView()
    }

    /**
     * The parameters are unused but required by the click-listener signature that this reference
     * is passed to.
     */
    @Suppress("unused")
    private fun onRedirectCancel(dialog: DialogInterface, which: Int) {
        dismissRedirectDialog()
    }

    /**
     * Launches the pending Intent first, then dismisses and clears the dialog.
     */
    private fun onRedirectConfirm(intent: Intent, dialog: DialogInterface, which: Int) {
        startActivity(intent)
        dismissRedirectDialog()
    }

    private fun showRedirectDialog(intent: Intent) {
        // While a dialog is showing, any further Intent is dropped rather than queued. For
        // example, two Intents in a row produce one dialog, which launches only the first.
        if ((redirectDialog == null || !redirectDialog!!.isShowing)) {
            redirectDialog = AlertDialog.Builder(requireActivity(), R.style.SbAlertDialog)
                .setMessage(R.string.handle_redirect_warning)
                .setNegativeButton(R.string.common_cancel, ::onRedirectCancel)
                .setPositiveButton(R.string.common_ok) { d, w -> onRedirectConfirm(intent, d, w) }
                .create()
                .also { it.show() }
        }
    }

    /**
     * Created with the fragment and registered on the app bar in initViews.
     */
    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        onOffsetChanged(appBarLayout, verticalOffset)
    }

    // Hides the rounded corner background once the app bar is fully collapsed
    private fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset runs from 0 when expanded to minus totalScrollRange when collapsed. With
        // a range of 300, an offset of -300 hides the background, while -299 keeps it visible.
        if (-verticalOffset == appBarLayout.totalScrollRange) {
            requireView().findViewById<AppCompatImageView>(R.id.cornerBackgroundLayout).visibility = View.GONE
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.cornerBackgroundLayout).visibility = View.VISIBLE
        }
    }
}

/**
 * The argument key shared by newInstance and the offerId reader.
 */
private const val EXTRA_OFFER_ID = "offer_id"
/**
 * Returned by getScreenName.
 */
private const val SCREEN_NAME = "GoodDetailsFragment"
/**
 * Returned by getAnalyticsEventName.
 */
private const val ANALYTICS_EVENT_NAME = "GoodDetails"
