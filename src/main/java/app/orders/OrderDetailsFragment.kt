/*
 * Shows one order's details, starting from an OrderPreview that newInstance stores in the
 * arguments. initViews fills the title and picture from that preview and hides the field list,
 * then onAttach binds the view model's order data, load state and error streams, plus field-action
 * pairs that open the terms sheet. onShow hands the preview to the view model, and each Order it
 * emits goes through bindOrder. bindOrder walks the items, shows promo code, QR and barcode views
 * according to the offer mechanic, and wires the partner, terms and rules rows so their clicks
 * feed values back into view-model relays.
 */
package app.orders

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as Request
import ru.melrano.syrovel.R.id as ViewIds
import app.support.DateFormatter
import app.support.DatePattern
import app.support.copyBitmapTo
import app.support.dpToPxRounded
import app.support.loadImage
import app.support.setBarcodeImage
import app.support.setFormattedText
import com.google.android.material.button.MaterialButton
import com.google.zxing.BarcodeFormat
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.Order
import ru.cynetro.syrovel.domain.entities.OrderDetailType
import ru.cynetro.syrovel.domain.entities.OrderItem
import ru.cynetro.syrovel.domain.entities.OrderPreview
import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.presentation.views.TooltipView
import javax.inject.Inject

class OrderDetailsFragment : BaseVmFragment<OrderPreviewViewModel>() {
    /**
     * Sheet currently on screen, or null; showTermsSheet replaces it and onTermsDismissed clears
     * it.
     */
    private var termsSheet: TermsBottomSheet? = null
    /**
     * Injected before use; touching it uninitialised throws, and bindOrder overwrites its fields
     * for every LanbeZa item.
     */
    @Inject
    lateinit var fieldAdapter: LanbezaFieldsAdapter
    private val layoutRes = ru.melrano.syrovel.R.layout.fragment_order_lanbeza_details
    /**
     * Created on the first read of viewModel, which just returns this value.
     */
    private val previewViewModel: OrderPreviewViewModel by lazy {
        obtainViewModel(
            OrderPreviewViewModel::class.java
        )
    }
    /**
     * Read once from the "orderPreview" argument written by newInstance; the non-null cast throws
     * if that argument is missing.
     */
    private val orderPreview: OrderPreview by lazy {
        arguments?.getSerializable("orderPreview") as OrderPreview
    }
    private val orderObserver =
        Consumer<Order> { order -> bindOrder(order) }
    /**
     * The getter builds a new Consumer on every access; only onStart uses it.
     */
    private val termsDismissListener: Consumer<Unit>
        get() = Consumer { n: Unit -> onTermsDismissed(n) }

    /**
     * Clearing the reference after dismissing means a second call does nothing instead of
     * dismissing the same sheet again.
     */
    private fun onTermsDismissed(o: Unit) {
        termsSheet?.dismiss()
        termsSheet = null
    }

    private fun bindOrder(order: Order) {
        val date = order.eventDate
        // With no eventDate the date and time views keep whatever the layout gave them.
        if (date != null) {
            val orderDate =
                requireView().findViewById<TextView>(ViewIds.textViewDate)
            orderDate.setFormattedText(
                ru.melrano.syrovel.R.string.orders_order_date,
                DateFormatter.format(date, DatePattern.ORDER_DAY),
                DateFormatter.format(date, DatePattern.ORDER_DATE)
            )
            (requireView().findViewById<View>(ViewIds.textViewTime) as TextView).text =
                DateFormatter.format(date, DatePattern.ORDER_TIME)
        }
        // initViews hid this list, so it only appears once an order with at least one item
        // arrives.
        requireView().findViewById<View>(ViewIds.recyclerViewFields).visibility =
            if (order.items.isNotEmpty()) View.VISIBLE else View.GONE

        val items: List<OrderItem> = order.items
        // All items write into the same single views, so a later item overrides an earlier one;
        // with two LanbeZa items the adapter ends up holding the second item's fields.
        items.forEach { item ->
            if (item.isLanbeZa) {
                // The detail type is set on the item itself before its LanbeZa fields are read.
                item.orderDetailType = OrderDetailType.LANBEZA
                fieldAdapter.fields = item.lanbeZaFields()
            }
            val offerMechanic = item.offerMechanic
            // PROMO_CODE shows only the text code, PROMO_QR adds a QR, PROMO_SHTRIX adds a
            // barcode, UNKNOWN shows all three, and any other value shows none of them.
            if (offerMechanic == Product.OfferMechanicType.PROMO_CODE.type) {
                showPromoCode(item)
            } else if (offerMechanic == Product.OfferMechanicType.PROMO_QR.type) {
                showPromoCode(item)
                showQrCode(item)
            } else if (offerMechanic == Product.OfferMechanicType.PROMO_SHTRIX.type) {
                showPromoCode(item)
                showBarcode(item)
            } else if (offerMechanic == Product.OfferMechanicType.UNKNOWN.type) {
                showPromoCode(item)
                showQrCode(item)
                showBarcode(item)
            }
            // The button stays hidden for a blank link; each click sends this item's link into
            // screenRoutes.
            if (item.partnerLink.isNotBlank()) {

                val btnMore = requireView().findViewById<MaterialButton>(
                        ViewIds.buttonToPartnerSite
                )
                requireView().findViewById<MaterialButton>(
                        ViewIds.buttonToPartnerSite
                ).visibility = View.VISIBLE

                btnMore.clicks().map { item.partnerLink }.bindTrigger(viewModel.screenRoutes)


            }
            // The terms row appears only when both texts are non-blank; a click emits
            // (conditionsText, rulesText) into fieldClicks.
            if (item.conditionsText.isNotBlank() && item.rulesText.isNotBlank()) {
                requireView().findViewById<View>(ViewIds.rlTermsAndWhereToUseContent).visibility =
                    View.VISIBLE
                requireView().findViewById<View>(ViewIds.rlTermsAndWhereToUseContent).clicks().map {
                        Pair(
                        item.conditionsText, item.rulesText
                    )}.bindTrigger(viewModel.fieldClicks)
            }
            // This row uses rules, not rulesText, and routes that string through screenRoutes.
            if (item.rules.isNotBlank()) {
                requireView().findViewById<View>(ViewIds.rlRulesContent).visibility =
                    View.VISIBLE
                requireView().findViewById<View>(ViewIds.rlRulesContent).clicks().map {
                            item.rules
                        }.bindTrigger(viewModel.screenRoutes)
            }
        }
    }

    private fun showLoading(state: Request.LoadState) {
        requireView().findViewById<ProgressBar>(ViewIds.viewLoading).visibility =
            if (state.isLoading()) View.VISIBLE else View.GONE
    }

    /**
     * A blank barCode URL means a CODE_128 image is drawn from getCode() at 343×112 dp, and the
     * view is hidden when there is no code; otherwise the image is loaded from barCode.
     */
    private fun showBarcode(item: OrderItem) {
        if (item.barCode.isNullOrBlank()) {
            val code = item.getCode()
            if (code != null) {
                requireView().findViewById<View>(ViewIds.imageViewBarcode).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageView>(ViewIds.imageViewBarcode).setBarcodeImage(
                    code, 343.dpToPxRounded(), 112.dpToPxRounded(), BarcodeFormat.CODE_128
                )
            } else {
                requireView().findViewById<View>(ViewIds.imageViewBarcode).visibility = View.GONE
            }
        } else {
            requireView().findViewById<View>(ViewIds.imageViewBarcode).visibility = View.VISIBLE
            (requireView().findViewById<View>(ViewIds.imageViewBarcode) as ImageView).loadImage(
                item.barCode
            )
        }
    }

    /**
     * Nothing changes for a null or blank code, so the holder keeps its layout visibility; the
     * copy icon follows canCopyPromocode, and the tooltip is attached to that icon and given the
     * code.
     */
    private fun showPromoCode(item: OrderItem) {
        if (!item.getCode().isNullOrBlank()) {
            requireView().findViewById<View>(ViewIds.promocodeHolder).visibility =
                View.VISIBLE
            (requireView().findViewById<View>(ViewIds.textViewPromocode) as TextView).text =
                item.getCode()
            requireView().findViewById<View>(ViewIds.imageViewCopy).visibility =
                if (item.canCopyPromocode) View.VISIBLE else View.GONE
            requireView().findViewById<TooltipView>(ViewIds.tooltip).show(
                requireView().findViewById(ViewIds.imageViewCopy), null,
                getString(ru.melrano.syrovel.R.string.promo_code_copied), item.getCode()
            )
        }
    }

    /**
     * With no qrCode URL a 320×320 dp QR is drawn from getCode(); a null code hides the view. Both
     * drawn and loaded paths go through bindQrClick, which makes the view visible.
     */
    private fun showQrCode(item: OrderItem) {
        if (item.qrCode.isNullOrBlank()) {
            val code = item.getCode()
            if (code != null) {
                requireView().findViewById<ImageView>(ViewIds.imageViewQrCodeMain).setBarcodeImage(
                    code, 320.dpToPxRounded(), 320.dpToPxRounded(), BarcodeFormat.QR_CODE
                )
                bindQrClick(item)
            } else {
                requireView().findViewById<View>(ViewIds.imageViewQrCodeMain).visibility = View.GONE
            }
        } else {
            requireView().findViewById<ImageView>(ViewIds.imageViewQrCodeMain).loadImage(item.qrCode)
            bindQrClick(item)
        }
    }

    private fun bindQrClick(item: OrderItem) {
        requireView().findViewById<View>(ViewIds.imageViewQrCodeMain).visibility = View.VISIBLE
        requireView().findViewById<View>(ViewIds.imageViewQrCodeMain)
            .setOnClickListener { view: View -> showQrDialog(item, view) }
    }

    /**
     * show() runs before the lookups below because the dialog's layout from setView is only
     * inflated once the dialog is shown.
     */
    private fun showQrDialog(item: OrderItem, view: View) {
        val qrDialog = AlertDialog.Builder(view.context)
            .setView(ru.melrano.syrovel.R.layout.dialog_qr_code).create()
        qrDialog.show()
        // The window's default background is swapped for a transparent one, so only the layout's
        // own drawing is visible.
        if (qrDialog.window != null) {
            qrDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        if (item.qrCode.isNullOrBlank()) {
            // No QR image URL: reuse the bitmap already drawn on the screen
            (requireView().findViewById<View>(ViewIds.imageViewQrCodeMain) as ImageView).copyBitmapTo(
                qrDialog.findViewById<View>(ViewIds.imageViewQrCode) as ImageView?
            )
        } else {
            (qrDialog.findViewById<View>(ViewIds.imageViewQrCode) as ImageView).loadImage(item.qrCode)
        }
        (qrDialog.findViewById<View>(ViewIds.textViewCode) as TextView).text =
            item.getCode()
    }

    private fun termsObserver(): Consumer<Pair<String, String>> {
        return Consumer { item: Pair<String, String> -> showTermsSheet(item) }
    }

    /**
     * The pair's first and second strings are passed to the sheet after the two localized titles,
     * in that order.
     */
    private fun showTermsSheet(item: Pair<String, String>) {
        val first = item.first
        val second = item.second
        termsSheet = null
        val terms = getString(ru.melrano.syrovel.R.string.coupon_terms)
        val whereToUse = getString(ru.melrano.syrovel.R.string.coupon_where_to_use)
        termsSheet = TermsBottomSheet.newInstance(terms, whereToUse, first, second)
        if (termsSheet != null) {
            // Each item click routes the pair's second value to screenRoutes, and the subscription
            // is kept with the fragment's disposables.
            termsSheet!!.itemsClicks().subscribe { pair: Pair<String, String> ->
                viewModel.screenRoutes
                    .accept(pair.second)
            }.addDisposable()
            // The fixed tag names this sheet inside the child fragment manager.
            termsSheet!!.show(
                childFragmentManager,
                "LanbeZaTermsAndWhereToUseBottomSheetDialogFragment"
            )
        }
    }

    override val viewModel: OrderPreviewViewModel get() {
        return previewViewModel
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Order data, load state and errors come from orderState, field-list clicks drive backClicks,
     * and fieldActions pairs open the terms sheet.
     */
    override fun onAttach(vm: OrderPreviewViewModel) {
        vm.orderState.getData().bindStateConsumer(orderObserver)
        vm.orderState.state.bindStateConsumer(Consumer {
                state: Request.LoadState -> showLoading(state) })
        vm.orderState.error.bindObservable(errorConsumer())
        fieldAdapter.clicks.bindTrigger(vm.backClicks)
        vm.fieldActions.bindObservable(termsObserver())
    }

    /**
     * The same argument preview is handed to the view model each time the screen is shown.
     */
    override fun onShow(vm: OrderPreviewViewModel) {
        vm.setOrderPreview(orderPreview)
    }

    /**
     * A terms sheet still referenced when the fragment starts again is dismissed and forgotten.
     */
    override fun onStart() {
        super.onStart()
        termsDismissListener.accept(Unit)
    }

    override fun getScreenName(): String {
        return "OrderDetailsFragment"
    }

    override fun getAnalyticsEventName(): String {
        return "Order detail"
    }

    /**
     * The list is hidden here and bindOrder decides later whether it appears; the picture falls
     * back to a rounded placeholder.
     */
    override fun initViews(view: View) {
        requireView().findViewById<RecyclerView>(ViewIds.recyclerViewFields).adapter = fieldAdapter
        (requireView().findViewById<View>(ViewIds.textViewTitle) as TextView).text = orderPreview.title
        (requireView().findViewById<View>(ViewIds.imageViewPicture) as ImageView).loadImage(
            orderPreview.preview,
            ru.melrano.syrovel.R.drawable.bg_round_image_placeholder
        )
        requireView().findViewById<RecyclerView>(ViewIds.recyclerViewFields)
            .visibility = View.GONE
    }

    override fun getLayoutId(): Int {
        return layoutRes
    }

    companion object {
        /**
         * The "orderPreview" key must match the one read by the lazy orderPreview property.
         */
        fun newInstance(orderPreview: OrderPreview): OrderDetailsFragment {
            val fragment = OrderDetailsFragment()
            fragment.arguments = bundleOf("orderPreview" to orderPreview)
            return fragment
        }
    }
}
