/*
 * Shows the details of one order from the OrderPreview passed in the arguments. Clicks are turned
 * into Rx streams and forwarded to view model relays, and the view model's output streams fill the
 * views, open the terms, categories and hint sheets, and start the share chooser. The fields
 * categoriesSheet, termsSheet and hintDialog hold whatever is currently on screen, and the dismiss
 * consumers clear them. initViews prepares the static views, onAttach wires every binding, and
 * onShow hands the preview to the view model.
 */
package app.di.members

import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.app.ShareCompat
import androidx.core.os.bundleOf
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.analytics3.BaseVmFragment
import app.support.DateFormatter
import app.support.DatePattern
import app.support.loadImage
import app.support.resolveMediaUrl
import app.support.setFormattedText
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.android.synthetic.main.fragment_order_brivozo_details.*
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.Order
import ru.cynetro.syrovel.domain.entities.OrderDetailType
import ru.cynetro.syrovel.domain.entities.OrderPreview
import ru.cynetro.syrovel.domain.entities.OrderPreviewType
import ru.cynetro.syrovel.domain.entities.BrivoZoLevelCategories
import ru.melrano.syrovel.R
import brivozo.categories.CategoriesBottomSheet
import java.util.TimeZone
import javax.inject.Inject

class OrderDetailsFragment : BaseVmFragment<OrderDetailsViewModel>() {


    companion object Factory {

        /**
         * The preview is stored under the key "orderPreview" and read back with getSerializable,
         * so OrderPreview has to be Serializable for this round trip to work.
         */
        fun create(orderPreview: OrderPreview): OrderDetailsFragment = OrderDetailsFragment().apply {
            arguments = bundleOf(
                "orderPreview" to orderPreview
            )
        }

    }

    /**
     * Each of these three holds the sheet or dialog currently shown, and null means none is held;
     * the dismiss consumers and onPause rely on this to close them.
     */
    private var categoriesSheet: CategoriesBottomSheet? = null
    private var termsSheet: TermsSheetFragment? = null
    private var hintDialog: Dialog? = null

    override fun getLayoutId(): Int = R.layout.fragment_order_brivozo_details

    /**
     * If the arguments or the key are missing, the cast of null to the non-null type throws on
     * first access, so the fragment must be built through create.
     */
    private val orderPreview: OrderPreview by lazy {
        arguments?.getSerializable("orderPreview") as OrderPreview
    }

    @Inject
    lateinit var fieldAdapter: BrivoZoFieldsAdapter

    override val viewModel: OrderDetailsViewModel by lazy {
        createViewModel(OrderDetailsViewModel::class.java)
    }

    private fun categoriesConsumer() = Consumer<Pair<Double, BrivoZoLevelCategories>> {
        showCategories(it)
    }

    /**
     * With no sheet held, the ?. call skips dismiss and the field simply stays null, so this can
     * run repeatedly, as onPause does.
     */
    private val dismissCategoriesSheet = Consumer<Unit> {
        categoriesSheet?.dismiss()
        categoriesSheet = null
    }

    private val dismissHintDialog = Consumer<Unit> {
        hintDialog?.dismiss()
        hintDialog = null
    }

    /**
     * Each emission builds a new sheet from the points and categories pair and replaces the stored
     * reference.
     */
    private fun showCategories(j: Pair<Double, BrivoZoLevelCategories>) {
        val (points, categories) = j

        categoriesSheet = null

        categoriesSheet = CategoriesBottomSheet.newInstance(points, categories)

        // Choosing a category forwards its title and info to the view model; the hint dialog
        // itself opens from titlesState, which is bound in onAttach.
        categoriesSheet?.onSelected = { _, title, info ->
            viewModel.titlesClicks.accept(Pair(title, info))
        }

        categoriesSheet?.show(childFragmentManager, "BrivoZoCategoriesBottomSheetDialogFragment")
    }

    private fun hintConsumer() = Consumer<Pair<String, String?>> {
        showHintDialog(it)
    }

    /**
     * This runs however the dialog closes (close button, OK, back or an outside tap, since it is
     * cancelable), so the reference is always cleared. When a button already cleared it, this
     * second pass finds null and does nothing.
     */
    private fun onHintDismissed(dialogInterface: DialogInterface) {
        dismissHintDialog.accept(Unit)
    }

    private fun showHintDialog(j: Pair<String, String?>) {
        val (title, info) = j

        // While a dialog is still held, it is shown again as is and the new title and info are not
        // applied.
        if (hintDialog == null) {

            val view = LayoutInflater.from(requireContext())
                .inflate(R.layout.bottom_sheet_category_hint, null)

            view.findViewById<TextView>(R.id.categoryTitleTextView).text = title
            view.findViewById<TextView>(R.id.categoryInfoTextView).text = info

            view.findViewById<ImageButton>(R.id.buttonClose).clicks().subscribe(dismissHintDialog)
            view.findViewById<MaterialButton>(R.id.buttonOk).clicks().subscribe(dismissHintDialog)

            hintDialog = BottomSheetDialog(requireContext()).apply {
                setCancelable(true)
                setContentView(view)
                setOnDismissListener(::onHintDismissed)
            }
        }

        hintDialog?.show()
    }

    private fun termsConsumer() = Consumer<Pair<String, String>> {
        showTermsAndHowToUse(it)
    }

    private fun showTermsAndHowToUse(j: Pair<String, String>) {
        val (title, preview) = j

        termsSheet = null

        val html = getString(R.string.brivozo_dialog_terms_html)
        val htmlHowTo = getString(R.string.brivozo_dialog_how_to_use_html)

        termsSheet = TermsSheetFragment.newInstance(title, preview, html, htmlHowTo)

        // The sheet's item clicks and the view model's errors are wired before show, so the
        // sheet's stateConsumer also receives failures of the balance reload triggered below.
        termsSheet?.let {

            it.itemsClicks().subscribe {
                // The terms entry reloads the balance, any other entry is opened as a link
                if (it.first == "ARGUMENT_TERMS_DATA") {
                    viewModel.fetchBonusesBalance()
                } else {
                    viewModel.orderClicks.accept(it.second)
                }
            }.addDisposable()
            viewModel.errors.bindObservable(it.stateConsumer)
            it.show(childFragmentManager, "BrivoZoTermsAndHowToUseBottomSheetDialogFragment")
        }
    }

    private val orderConsumer = Consumer<Order> {
        bindOrder(it)
    }

    private fun bindOrder(order: Order) {

        buttonSubscriptionPromocodeControl.visibility = VISIBLE
        rlTermsAndHowToUseContent.visibility = VISIBLE

        // The rules row appears whenever the preview has additionalFields. Its click, which emits
        // the rules PDF of the first coupon entry, is bound only if couponsData is non-empty.
        orderPreview.additionalFields?.let {
            rlRulesContent.visibility = VISIBLE
            it.couponsData.firstOrNull()?.let { couponsData ->
                rlRulesContent.clicks().map { couponsData.rulesPdf }.bindTrigger(viewModel.orderClicks)
            }
        }

        // Date and time both come from eventDate, so a null date leaves both views unchanged. The
        // date is formatted in the device's default time zone, while the time uses
        // DateFormatter.format without a zone argument.
        order.eventDate?.let {
            textViewDate.setFormattedText(
                R.string.orders_order_date,
                DateFormatter.formatWithTimeZone(it, DatePattern.ORDER_DAY, TimeZone.getDefault()),
                DateFormatter.formatWithTimeZone(it, DatePattern.ORDER_DATE, TimeZone.getDefault())
            )
            textViewTime.text = order.eventDate?.let {
                DateFormatter.format(it, DatePattern.ORDER_TIME)
            }
        }

        // The share row is hidden for a null or empty deeplink.
        order.deeplink.let {
            viewShare.visibility = if (it.isNullOrEmpty())
                GONE
            else
                VISIBLE
        }

        recyclerViewFields.visibility = if (order.items.isNotEmpty()) VISIBLE else GONE
        // Every item overwrites the adapter fields and titles, so the last item wins. The
        // promocode block, however, stays visible if any item has a coupon. For items [A with
        // coupon, B without], the promocode comes from A and the fields and titles come from B.
        order.items.forEach { orderDetail ->
            if (orderPreview.itemType == OrderPreviewType.BRIVOZO_LEVELS) {
                orderDetail.orderDetailType = OrderDetailType.BRIVOZO_LEVEL
                fieldAdapter.fields = orderDetail.brivoZoLevelFields()
            } else {
                orderDetail.orderDetailType = OrderDetailType.BRIVOZO
                fieldAdapter.fields = orderDetail.brivoZoFields()
            }

            if (!orderDetail.coupon.isNullOrBlank()) {
                promocodeHolder.visibility = VISIBLE
                textViewPromocodeTitle.text = orderDetail.uiTitles.youPromocode
                textViewPromocode.text = orderDetail.coupon
                // The tooltip is attached to the copy icon, and the text it copies is the coupon
                // itself.
                tooltip.show(
                    imageViewCopy,
                    text = getString(R.string.code_copied),
                    copyText = orderDetail.coupon
                )
            }

            buttonSubscriptionPromocodeControl.text = orderDetail.uiTitles.manageSubscribeButtonTitle
            textViewConditionsTitle.text = orderDetail.uiTitles.conditionsAndWhereToUseTitle
            textViewRulesTitle.text = orderDetail.uiTitles.promotionRulesTitle
            textViewShareTitle.text = orderDetail.uiTitles.shareTitle
        }

    }

    private val shareConsumer = Consumer<String> { shareText(it) }

    /**
     * The link is passed through resolveMediaUrl with the context, then shared as plain text
     * through the system chooser.
     */
    private fun shareText(link: String) {
        ShareCompat.IntentBuilder
            .from(requireActivity())
            .setType("text/plain")
            .setChooserTitle(R.string.orders_order_share)
            .setText(resolveMediaUrl(link, context))
            .startChooser()
    }

    /**
     * Only LOADING shows the overlay; every other state hides it.
     */
    private fun showLoading(state: BaseViewModel.LoadState) {
        if (state == BaseViewModel.LoadState.LOADING) {
            viewLoading.visibility = VISIBLE
        } else {
            viewLoading.visibility = GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The hint dialog and the categories sheet are closed when the fragment pauses, and their
     * references are cleared. The terms sheet is left as is.
     */
    override fun onPause() {
        super.onPause()
        dismissHintDialog.accept(Unit)
        dismissCategoriesSheet.accept(Unit)
    }

    override fun getScreenName(): String = "OrderDetailsFragment"

    override fun getAnalyticsEventName(): String = "Order detail"

    /**
     * The QR code and the field list start hidden; bindOrder shows the list only when the order
     * has items.
     */
    override fun initViews(view: View) {
        recyclerViewFields.adapter = fieldAdapter

        textViewTitle.text = orderPreview.title

        imageViewPicture.loadImage(orderPreview.preview, R.drawable.bg_round_image_placeholder)

        imageViewQrCode.visibility = GONE

        recyclerViewFields.visibility = GONE
    }

    /**
     * Every view model output is bound here, and every view click is forwarded here, before onShow
     * supplies the preview.
     */
    override fun onAttach(vm: OrderDetailsViewModel) {
        vm.orderState.getData().bindStateConsumer(orderConsumer)
        vm.orderState.state.bindStateConsumer(Consumer { showLoading(it) })
        vm.orderState.error.bindObservable(errorConsumer())

        // Clicks on adapter fields are forwarded to closeClicks.
        fieldAdapter.clicks.bindTrigger(vm.closeClicks)

        rlTermsAndHowToUseContent.clicks().bindTrigger(vm.conditionsClicks)
        vm.conditionsState.bindObservable(termsConsumer())
        vm.bonusesAndCategoriesState.bindObservable(categoriesConsumer())

        vm.titlesState.bindObservable(hintConsumer())

        // The subscription control button does not use order data. It always sends the fixed link
        // from resources through orderClicks.
        buttonSubscriptionPromocodeControl.clicks().subscribeTo {
            val link = getString(R.string.brivozo_subscription_is_active_control_http_link)
            vm.orderClicks.accept(link)
        }

        viewShare.clicks().bindTrigger(vm.shareClicks)

        // shareLink emissions open the share chooser through shareConsumer.
        vm.shareLink.bindObservable(shareConsumer)
    }

    /**
     * Passes the preview read from the arguments to the view model, which feeds the bound streams.
     */
    override fun onShow(vm: OrderDetailsViewModel) {
        vm.setOrderPreview(orderPreview)
    }

}
