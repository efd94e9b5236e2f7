/*
 * Shows one gift certificate loaded by GiftCertificateDetailViewModel and turns taps into view
 * model inputs. onCreate gives the view model the certificate id before anything loads. onAttach
 * then binds the load state, the detail, the error stream and the bonus balance to consumer
 * fields, and routes adapter and button clicks into the view model's relays. The quantity is held
 * in this fragment, starts at 1, and is sent to the view model on each change and again with the
 * purchase selection.
 */
package app.giftcertificate

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics3.AnalyticsViewModel.LoadState
import app.analytics3.BaseVmFragment
import app.deeplink.toFeatureScreen
import app.support.formatWithSpaces
import app.support.loadImage
import app.support.setHtmlText
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import giftcertificate.ui.GiftFilesAdapter
import giftcertificate.ui.GiftImagesAdapter
import giftcertificate.ui.OffersAdapter
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_gift_certificate_detail.*
import ru.cynetro.syrovel.domain.entities.giftCertificateDetail.GiftCertificateDetail
import ru.cynetro.syrovel.domain.errorManager.MetricaErrorSignature
import ru.melrano.syrovel.R

/**
 * One gift certificate: designs, denominations, quantity and the seller's documents; the buy
 * button goes on to checkout with the selected offer, design and quantity.
 */
class GiftCertificateDetailFragment : BaseVmFragment<GiftCertificateDetailViewModel>() {

    companion object {
        private const val ARG_CERTIFICATE_ID = "ARG_CERTIFICATE_ID"

        /**
         * The fragment is passed through toFeatureScreen, so callers get that call's result rather
         * than the fragment itself.
         */
        fun newInstance(certificateId: String) = GiftCertificateDetailFragment().apply {
            arguments = bundleOf(ARG_CERTIFICATE_ID to certificateId)
        }.toFeatureScreen()
    }

    // Set by ProfileMembersInjector when the fragment is injected.
    lateinit var filesAdapter: GiftFilesAdapter
    lateinit var giftsAdapter: GiftImagesAdapter
    lateinit var offersAdapter: OffersAdapter

    /**
     * Never drops below 1, because changeQuantity clamps it.
     */
    private var quantity = 1

    override val viewModel: GiftCertificateDetailViewModel by lazy {
        obtainViewModel(GiftCertificateDetailViewModel::class.java)
    }

    override fun getScreenName(): String = "GiftCertificateDetailFragment"
    override fun getAnalyticsEventName(): String = "Gift Certificate Detail"
    override fun getLayoutId(): Int = R.layout.fragment_gift_certificate_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model starts loading inside super.onCreate, so the id has to be set first.
        viewModel.setCertificateSource(getStringArg(arguments, ARG_CERTIFICATE_ID), ThanksCategory.GIFT_CERTIFICATES)
        super.onCreate(savedInstanceState)
    }

    override fun initViews(view: View) {
        // Designs and offers scroll sideways, while files are listed vertically.
        recyclerViewGifts.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recyclerViewGifts.adapter = giftsAdapter
        recyclerViewOffers.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recyclerViewOffers.adapter = offersAdapter
        recyclerViewFiles.layoutManager = LinearLayoutManager(requireContext())
        recyclerViewFiles.adapter = filesAdapter
        // Shows the kept quantity each time the views are created.
        textViewQuantity.text = quantity.toString()
    }

    /**
     * For each state exactly one of loading, content or error is visible, and the buy button
     * appears only together with the content.
     */
    private val stateConsumer = Consumer<LoadState> {
        viewLoading.isVisible = it == LoadState.LOADING
        scrollContent.isVisible = it == LoadState.SUCCESS
        buttonBuy.isVisible = it == LoadState.SUCCESS
        viewError.isVisible = it == LoadState.FAILURE
    }

    private val detailConsumer = Consumer<GiftCertificateDetail> { detail ->
        toolbar.title = detail.name
        imageViewGift.loadImage(detail.image, R.drawable.bg_gift_certificates_image_small_placeholder)
        textViewName.text = detail.name
        textViewSeller.text = detail.seller?.name
        // Links inside the texts open in a custom tab.
        textViewPreview.setHtmlText(detail.previewText, viewModel.openScreenEvents)
        textViewUse.setHtmlText(detail.use, viewModel.openScreenEvents)
        textViewConditions.setHtmlText(detail.conditions, viewModel.openScreenEvents)
        textViewRestriction.setHtmlText(detail.restriction, viewModel.openScreenEvents)
        textViewPhone.text = detail.seller?.phone
        // The phone and site rows are hidden when the seller lacks them or there is no seller.
        textViewPhone.isVisible = detail.seller?.phone != null
        textViewSite.text = detail.seller?.site
        textViewSite.isVisible = detail.seller?.site != null
        giftsAdapter.setItems(detail.variants.orEmpty())
        offersAdapter.setItems(detail.offers.orEmpty())
        filesAdapter.submitItems(detail.files.orEmpty())
        // Null variants count as none, so the preview button stays hidden.
        buttonPreview.isVisible = detail.variants?.any { it.previewUrl != null } == true
        // Buying needs at least one offer, so null or empty offers disable the button.
        buttonBuy.isEnabled = !detail.offers.isNullOrEmpty()
    }

    // -1 means that no balance is available.
    private val bonusesConsumer = Consumer<Number> {
        // The number is compared as an Int, so -1.0 also hides the row, while a balance such as
        // 1500 is shown through formatWithSpaces.
        textViewBonuses.isVisible = it.toInt() != -1
        textViewBonuses.text = it.formatWithSpaces()
    }

    override fun onAttach(vm: GiftCertificateDetailViewModel) {
        super.onAttach(vm)
        vm.detailResult.getData().bindStateConsumer(detailConsumer)
        vm.detailResult.state.bindStateConsumer(stateConsumer)
        // Load errors are only reported to the error manager here. The visible error state comes
        // from stateConsumer.
        vm.detailResult.error.bindObservableFn {
            errorManager.sendError(MetricaErrorSignature.giftCertificateDetailFragmentStateConsumer, it)
        }
        vm.bonusesValue.bindStateConsumer(bonusesConsumer)

        // A design with no id is sent as an empty string.
        giftsAdapter.clickStream.map { it.id.orEmpty() }.bindTrigger(vm.designClicks)
        // Choosing an offer relabels the buy button with that offer's price and sends the offer
        // id.
        offersAdapter.clickStream.subscribeTo {
            buttonBuy.text = getString(R.string.buy_for, it.price.formatWithSpaces())
            vm.denominationClicks.accept(it.id.orEmpty())
        }
        filesAdapter.clickStream.bindTrigger(vm.fileClicks)

        buttonMinus.clicks().subscribeTo { changeQuantity(-1) }
        buttonPlus.clicks().subscribeTo { changeQuantity(1) }
        buttonPreview.clicks().subscribeTo {
            // The detail is read at click time, so the preview follows the currently selected
            // design. If no design is selected or the selected one has no preview link, only the
            // certificate id is sent.
            val detail = vm.detailResult.getData().value
            vm.previewClicks.accept(detail.id.orEmpty())
            detail.variants?.firstOrNull { it.isSelected }?.previewUrl?.let { vm.openScreenEvents.accept(it) }
        }
        textViewPhone.clicks().map { textViewPhone.text.toString() }.bindTrigger(vm.phoneClicks)
        // The site text itself is sent as a screen link, the same relay used for links in the HTML
        // texts.
        textViewSite.clicks().map { textViewSite.text.toString() }.bindTrigger(vm.openScreenEvents)
        buttonRetry.clicks().bindTrigger(vm.reloadClicks)
        buttonBuy.clicks().bindTrigger(vm.purchaseClicks)
        // Checkout gets the selected offer and design with the chosen quantity.
        vm.purchaseEvents.bindObservableFn {
            // With offer "o1", no designs and quantity 3, this sends ("o1", "", 3). The design id
            // is read only when the adapter has items.
            vm.productSelectEvents.accept(
                Triple(
                    offersAdapter.getSelectedId().orEmpty(),
                    if (giftsAdapter.itemCount > 0) giftsAdapter.getSelectedId().orEmpty() else "",
                    quantity
                )
            )
        }
        toolbar.navigationClicks().bindConsumer(refreshListener)
    }

    private fun changeQuantity(delta: Int) {
        // Starting from 1, a minus tap gives 0, which is raised back to 1, and the view model
        // still receives "1".
        quantity = (quantity + delta).coerceAtLeast(1)
        textViewQuantity.text = quantity.toString()
        viewModel.quantityClicks.accept(quantity.toString())
    }
}
