/*
 * Shows the details of a gift certificate order: one tab per item in the order, plus an "all" tab
 * when there is more than one item. The preview passed to newInstance is sent to the view model in
 * onShow. onAttach routes the view model's streams into the consumers declared here. The loaded
 * order fills the tab selector through bind, and each selected item is drawn by itemBindObserver.
 * The download, share and use buttons send the current order or item back to the view model or
 * open a bottom sheet. Files and links that arrive from the view model are opened or shared
 * through a FileProvider URI.
 */
package app.order.certificate

import android.content.Intent
import android.view.View
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import app.analytics3.BaseVmFragment
import app.analytics3.AnalyticsViewModel as BaseViewModel
import app.garsalia.GiftCertificateUseSheet
import app.support.DateFormatter
import app.support.DatePattern
import app.support.dpToPx
import app.support.loadImage
import app.support.numberToPlainString
import app.support.resolveMediaUrl
import app.support.showToast
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import androidx.core.os.bundleOf
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.android.synthetic.main.fragment_order_gift_certificate_details.*
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.Order
import ru.cynetro.syrovel.domain.entities.OrderDetailType
import ru.cynetro.syrovel.domain.entities.OrderItem
import ru.cynetro.syrovel.domain.entities.OrderPreview
import ru.melrano.syrovel.R
import java.io.File
import java.util.concurrent.TimeUnit

class OrderGiftCertificateDetailsFragment : BaseVmFragment<OrderDetailViewModel>() {

    companion object Factory {
        /**
         * Stores the preview in the arguments bundle, because the lazy orderPreview property reads
         * it from there. A fragment created without this factory has no such argument, and that
         * read fails.
         */
        fun newInstance(orderPreview: OrderPreview): OrderGiftCertificateDetailsFragment =
            OrderGiftCertificateDetailsFragment().apply {
                setArguments(bundleOf(Args.ORDER_PREVIEW to orderPreview))
            }
    }

    private object Args {
        const val ORDER_PREVIEW = "orderPreview"
    }

    override val viewModel: OrderDetailViewModel by lazy { obtainViewModel(OrderDetailViewModel::class.java) }
    /**
     * The cast is non-null, so a missing arguments bundle or key throws when the property is first
     * read, in onShow or when an item is bound.
     */
    private val orderPreview: OrderPreview by lazy { arguments?.getSerializable(Args.ORDER_PREVIEW) as OrderPreview }

    override fun getScreenName(): String = "OrderGiftCertificateDetailsFragment"
    override fun getAnalyticsEventName(): String = "Order detail"

    /**
     * Both adapters are lateinit and are read in initViews and onAttach, so they must be assigned
     * before those run or the access throws UninitializedPropertyAccessException.
     */
    lateinit var fieldAdapter: OrderCouponFieldAdapter
    lateinit var orderSelectorAdapter: OrderItemsAdapter

    private var useDialog: GiftCertificateUseSheet? = null

    override fun getLayoutId(): Int = R.layout.fragment_order_gift_certificate_details

    fun viewModel(): OrderDetailViewModel = viewModel

    override fun initViews(view: View) {
        recyclerViewFields.adapter = fieldAdapter
        recyclerViewOrders.adapter = orderSelectorAdapter
    }

    override fun onShow(vm: OrderDetailViewModel) {
        vm.setOrderPreview(orderPreview)
    }

    /**
     * Selector clicks go to the view model as orderItemClick, and orderItemSelected comes back
     * into itemBindObserver, which redraws the screen for the chosen tab.
     */
    override fun onAttach(vm: OrderDetailViewModel) {
        vm.orderState.getData().bindStateConsumer(orderObserver)
        vm.orderState.state.bindStateConsumer(loadingObserver)
        vm.orderState.error.bindObservable(errorConsumer())
        orderSelectorAdapter.clicks.bindTrigger(vm.orderItemClick)
        vm.orderItemSelected.bindObservable(itemBindObserver)
        vm.deeplinkEvent.bindObservable(textShareObserver)
        vm.sharedFileEvent.bindObservable(pdfShareObserver)
        vm.downloadedFileEvent.bindObservable(pdfObserver)
        vm.errorMessageEvent.bindObservableFn {
            showToast(it)
        }
    }

    private val orderObserver = Consumer<Order> {
        bind(it)
    }

    private val pdfObserver = Consumer<File> {
        openPdf(it)
    }

    private val pdfShareObserver = Consumer<File> {
        sharePdf(it)
    }

    private val textShareObserver = Consumer<String> {
        shareText(it)
    }

    /**
     * Only the first item's fields decide whether the field list shows; a null fields value counts
     * as empty, and an empty item list hides both lists.
     */
    private fun bind(order: Order) {
        val orderItem = order.items.firstOrNull()
        recyclerViewFields.visibility =
            if (orderItem?.fields?.isNotEmpty() ?: false) View.VISIBLE else View.GONE
        orderSelectorAdapter.setItems(order.items.withAllTabItem())
        recyclerViewOrders.visibility =
            if (order.items.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun openPdf(file: File) {
        // The authority is the package name plus ".provider", so a FileProvider with that
        // authority must cover the file's directory. The read grant lets the receiving viewer open
        // the content URI.
        val target = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(
                FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", file),
                "application/pdf"
            )
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        startActivity(target)
    }

    private fun sharePdf(file: File) {
        // Uses the same provider authority as openPdf; the chooser offers targets for the PDF
        // stream.
        ShareCompat.IntentBuilder(requireContext())
            .setType("application/pdf")
            .setChooserTitle(R.string.orders_order_share)
            .setStream(FileProvider.getUriForFile(requireContext(), requireContext().packageName + ".provider", file))
            .startChooser()
    }

    private fun shareText(text: String) {
        ShareCompat.IntentBuilder(requireContext())
            .setType("text/plain")
            .setChooserTitle(R.string.orders_order_share)
            .setText(resolveMediaUrl(text, context))
            .startChooser()
    }

    // With more than one order an extra "all" tab is put in front of the list
    private fun List<OrderItem>.withAllTabItem(): List<OrderItem> {
        // Works on a copy, so the caller's list is unchanged. For example, three items give four
        // entries with the tab item first, while one item stays a one-entry list. The tab item
        // copies the first item with pin and pdf cleared and tabAll set.
        val items = ArrayList(this)
        if (items.size > 1) {
            val allTabItem: OrderItem = ArrayList(items).first().copy(
                pin = null,
                pdf = null
            ).apply {
                tabAll = true
            }
            items.add(0, allTabItem)
        }
        return items
    }

    private val itemBindObserver = Consumer<OrderItem> { item ->
        with(orderPreview) {
            item.eventDateAndTime = getString(
                R.string.orders_order_date_and_time,
                DateFormatter.format(eventDate, DatePattern.ORDER_DATE_YEAR),
                DateFormatter.format(eventDate, DatePattern.ORDER_TIME)
            )
        }
        orderDetailsProductTitle.text = orderPreview.title
        llOrderField.visibility = if (!orderPreview.title.isBlank()) View.VISIBLE else View.GONE
        // Subtracts one row for the leading "all" tab: with three orders the adapter holds four
        // rows and totalCount becomes "3".
        item.totalCount = orderSelectorAdapter.itemCount.minus(1).numberToPlainString()
        // The "all" tab hides the picture, shows download and share only when a deeplink exists,
        // and passes no index. A single item shows the preview image, gates the buttons on its pdf
        // link and passes its selector index.
        val order = if (item.tabAll) {
            flPicture.visibility = View.GONE
            val deeplinkLinkExists = !item.deeplink.isNullOrBlank()
            viewDownloadPdf.visibility = if (deeplinkLinkExists) View.VISIBLE else View.GONE
            viewShare.visibility = if (deeplinkLinkExists) View.VISIBLE else View.GONE

            item.getOrder(item.deeplink, null)
        } else {
            flPicture.visibility = if (!orderPreview.preview.isBlank()) View.VISIBLE else View.GONE
            imageViewPicture.loadImage(
                orderPreview.preview,
                placeholderRes = R.drawable.bg_gift_certificates_image_placeholder,
                transformations = listOf(
                    CenterCrop(),
                    RoundedCorners(13.dpToPx())
                )
            )
            val pdfLinkExists = !item.pdf.isNullOrBlank()
            viewDownloadPdf.visibility = if (pdfLinkExists) View.VISIBLE else View.GONE
            viewShare.visibility = if (pdfLinkExists) View.VISIBLE else View.GONE
            // When the "all" tab is present it already shifts the selector index by one
            val itemsWithoutAllTab: Int = orderSelectorAdapter.itemCount.minus(1)
            // Worked values: three orders give four rows and itemsWithoutAllTab 3, so the selector
            // index is used as is. Two orders give three rows and 2, also used as is. One order
            // gives one row and 0, so selected index 0 becomes 1.
            val selectedIndex = if (itemsWithoutAllTab > 1) orderSelectorAdapter.getSelectedIndex() else orderSelectorAdapter.getSelectedIndex() + 1
            item.getOrder(item.pdf, selectedIndex)
        }
        // throttleFirst passes the first click and drops further clicks for five seconds. Each
        // passed click emits the order built above for this item into the view model's consumer.
        viewDownloadPdf.clicks()
            .throttleFirst(5000L, TimeUnit.MILLISECONDS)
            .map { order }
            .subscribe(viewModel.downloadOrderClick.consumer)
        viewShare.clicks()
            .throttleFirst(5000L, TimeUnit.MILLISECONDS)
            .map { order }
            .subscribe(viewModel.shareOrderClick.consumer)
        viewUseButton.clicks()
            .throttleFirst(5000L, TimeUnit.MILLISECONDS)
            .map { item }
            .subscribe(useObserver)
        // The use button is hidden on the "all" tab, so the use sheet only ever opens for a single
        // item.
        viewUseButton.visibility = if (item.tabAll) View.GONE else View.VISIBLE
        item.orderDetailType = OrderDetailType.GIFT_CERTIFICATES
        fieldAdapter.fields = item.giftCertificateFields()
    }

    private fun openUseDialog(orderItem: OrderItem) {
        useDialog = null
        // The sheet's partner-link and close streams feed the view model's linkClick and
        // chatClick. The sheet is shown through childFragmentManager, which ties it to this
        // fragment.
        useDialog = GiftCertificateUseSheet.newInstance(orderItem)
        useDialog?.let {
            it.getPartnerLinkSubject().subscribe(viewModel.linkClick.consumer)
            it.getCloseSubject().subscribe(viewModel.chatClick.consumer)
            it.show(childFragmentManager, "GiftCertificateOrderUseBottomSheetDialogFragment")
        }
    }

    private val loadingObserver = Consumer<BaseViewModel.LoadState> {
        // The overlay is visible only in the LOADING state; every other state hides it.
        viewLoading.visibility = if (it == BaseViewModel.LoadState.LOADING) View.VISIBLE else View.GONE
    }

    private val useObserver = Consumer<OrderItem> {
        openUseDialog(it)
    }
}
