/*
 * Binds a gift-certificate invoice into a list row showing help text, paid prices, certificate
 * dates, a counter, an image and PDF, share and use buttons. bind sets the help text and prices
 * once, attaches the shared selection adapter, and subscribes to its selections until the row view
 * detaches. Each selection, and the first bind itself, runs bindRelay, which refreshes the detail
 * views and rewires the button clicks. Clicks travel out through the relays passed to the
 * constructor. The use button opens a bottom sheet whose partner-link and close clicks are
 * forwarded to the site and chat relays.
 */
package app.thanks

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.material.imageview.ShapeableImageView
import ru.melrano.syrovel.R.id as ViewIds
import app.di.download.InvoiceSelectionAdapter
import app.support.DatePattern
import app.support.DateFormatter
import app.support.applyLinkStyle
import app.support.dpToPxRounded
import app.support.formatWithSpaces
import app.support.fromHtml
import app.support.loadImage
import app.support.numberToPlainString
import app.support.renderText
import bottomsheet.GiftCertificateUseSheet
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.CurrencyType
import ru.cynetro.syrovel.domain.entities.Invoice
import ru.cynetro.syrovel.domain.entities.Order
import ru.cynetro.syrovel.presentation.SyrovelActivity
import ru.melrano.syrovel.R
import java.util.concurrent.TimeUnit

/**
 * The relays and the adapter come from outside, so every emission here reaches whoever subscribed
 * to them; the holder only pushes values in.
 */
class GiftCertificateViewHolder(
    itemView: View,
    private val goToOrdersClicksRelay: PublishRelay<Unit>,
    private val goToSiteClicksRelay: PublishRelay<String>,
    private val goToChatClicksRelay: PublishRelay<Unit>,
    private val openPdfClicksRelay: PublishRelay<Order>,
    private val openPdfShareClicksRelay: PublishRelay<Order>,
    private val itemsCounterAdapter: InvoiceSelectionAdapter,
    private val email: String,
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Holds the most recently created use sheet; each open replaces it with a new instance.
     */
    private var useDialog: GiftCertificateUseSheet? = null

    private val orderIdText: TextView = itemView.findViewById(ViewIds.tvOrderId)
    private val priceBonusText: TextView = itemView.findViewById(ViewIds.tvPriceBon)
    private val priceRubText: TextView = itemView.findViewById(ViewIds.tvPriceRub)
    private val textViewHelp: TextView = itemView.findViewById(ViewIds.textViewHelp)
    private val recyclerCertificates: RecyclerView = itemView.findViewById(ViewIds.recyclerCertificates)
    private val descriptionText: TextView = itemView.findViewById(ViewIds.tvDescription)

    private val imageViewGiftsBig: ShapeableImageView = itemView.findViewById(ViewIds.imageViewGiftsBig)

    private val llOrderDateStartTime: LinearLayout = itemView.findViewById(ViewIds.llOrderDateStartTimeContent)
    private val orderDateStartTimeText: TextView = itemView.findViewById(ViewIds.tvOrderDateStartTime)
    private val llOrderCounter: LinearLayout = itemView.findViewById(ViewIds.llOrderCounterContent)
    private val orderCounterText: TextView = itemView.findViewById(ViewIds.tvOrderCounter)
    private val llOrderDateEnd: LinearLayout = itemView.findViewById(ViewIds.llOrderDateEndContent)
    private val expirationDateText: TextView = itemView.findViewById(ViewIds.tvExpirationDate)

    private val viewDownloadPdf: FrameLayout = itemView.findViewById(ViewIds.viewDownloadPdf)
    private val viewShare: FrameLayout = itemView.findViewById(ViewIds.viewShare)
    private val viewUseButton: FrameLayout = itemView.findViewById(ViewIds.viewUseButton)

    /**
     * Help text and prices are set only here, from the item passed in; later adapter selections
     * rerun bindRelay alone, so those views keep the values from this call.
     */
    fun bind(item: Invoice.GiftCertificate) {
        bindHelpText(item.email)

        recyclerCertificates.adapter = itemsCounterAdapter

        val payments = item.payments
        priceBonusText.visibility = View.GONE
        priceRubText.visibility = View.GONE
        when {
            // Only BON and RUB payments are shown and other currencies are ignored. If several
            // payments share a currency, the last one's amount stays on screen. Both views are
            // hidden first and shown only for a matching payment.
            payments != null -> payments.forEach { order ->
                when (CurrencyType.parse(order.currency)) {
                    CurrencyType.BON -> {
                        priceBonusText.visibility = View.VISIBLE
                        priceBonusText.text = order.amount.formatWithSpaces()
                    }
                    CurrencyType.RUB -> {
                        priceRubText.visibility = View.VISIBLE
                        priceRubText.text = order.amount.formatWithSpaces()
                    }
                    else -> Unit
                }
            }
            else -> {
                // With no payments list, the shown bonus total is the adapter's item count times
                // the unit price, so 3 items at price 500 show 1500. A null price throws at this
                // point.
                val sum = itemsCounterAdapter.itemCount * item.price!!.toDouble()
                priceBonusText.visibility = View.VISIBLE
                priceBonusText.text = sum.formatWithSpaces()
            }
        }

        // Each bind call adds one subscription, and all of them end when itemView detaches. A
        // selection that is not a GiftCertificate fails the cast inside map.
        itemsCounterAdapter.selections
            .map { it as Invoice.GiftCertificate }
            .takeUntil(itemView.detaches())
            .subscribe(bindRelay)

        // Renders the passed item at once rather than waiting for the adapter's first selection.
        bindRelay.accept(item)
    }

    /**
     * A new sheet is built on every open and shown only when the row's context is a
     * SyrovelActivity; otherwise it is created and wired but never displayed.
     */
    private fun openUseBottomSheet(certificate: Invoice.GiftCertificate) {
        useDialog = null

        useDialog = GiftCertificateUseSheet.newInstance(certificate)
        // The sheet's partner-link and close streams feed the site and chat relays, so those
        // clicks leave through this holder's constructor relays.
        useDialog?.partnerLinkClicks?.subscribe(goToSiteClicksRelay)
        useDialog?.closeClicks?.subscribe(goToChatClicksRelay)

        (itemView.context as? SyrovelActivity)?.supportFragmentManager
            ?.let { useDialog?.show(it, "GiftCertificateUseBottomSheetDialogFragment") }
    }

    /**
     * Both branches link the "my orders" fragment to goToOrdersClicksRelay. Only the string array
     * differs, and with an email it gets the mail label and the address as arguments.
     */
    private fun bindHelpText(email: String?) {
        if (email != null) {
            // Without LinkMovementMethod, the clickable span made by applyLinkStyle would not
            // receive taps.
            textViewHelp.movementMethod = LinkMovementMethod.getInstance()
            textViewHelp.renderText(
                R.array.thanks_help,
                textViewHelp.context.getString(R.string.thanks_mail),
                email,
            ) { spannable ->
                spannable.applyLinkStyle(
                    resources = textViewHelp.resources,
                    stringRes = R.string.thanks_my_orders,
                ) {
                    goToOrdersClicksRelay.accept(Unit)
                }
            }
        } else {
            textViewHelp.movementMethod = LinkMovementMethod.getInstance()
            textViewHelp.renderText(R.array.thanks_help_without_email) { spannable ->
                spannable.applyLinkStyle(
                    resources = textViewHelp.resources,
                    stringRes = R.string.thanks_my_orders,
                ) {
                    goToOrdersClicksRelay.accept(Unit)
                }
            }
        }
    }

    /**
     * Runs once from bind and again for each adapter selection, refreshing every view that depends
     * on the selected certificate.
     */
    private val bindRelay = Consumer<Invoice.GiftCertificate> {
        val res = itemView.resources

        // The certificate list is shown only when the adapter holds more than one item.
        recyclerCertificates.visibility =
            if (itemsCounterAdapter.itemCount > 1) View.VISIBLE else View.GONE

        // Номер заказа
        orderIdText.text = it.orderId

        // Описание
        descriptionText.text = it.description.fromHtml()

        // Дата и время
        val couponsStart = it.couponsStart
        // The start row is shown for a start date and hidden when the start date is null.
        if (couponsStart != null) {
            val dateDate =
                DateFormatter.format(couponsStart, DatePattern.ORDER_DATE_YEAR)
            val dateTime = DateFormatter.format(couponsStart, DatePattern.ORDER_TIME)
            orderDateStartTimeText.text =
                res.getString(R.string.orders_order_date_and_time, dateDate, dateTime)
            llOrderDateStartTime.visibility = View.VISIBLE
        } else {
            llOrderDateStartTime.visibility = View.GONE
        }

        // Дата окончания
        val couponsEnd = it.couponsEnd
        // As with the start date, a null end date hides this row.
        if (couponsEnd != null) {
            val dateEnd = DateFormatter.format(couponsEnd, DatePattern.ORDER_DATE_YEAR)
            expirationDateText.text = res.getString(R.string.thanks_expiration_date_to, dateEnd)
            llOrderDateEnd.visibility = View.VISIBLE
        } else {
            llOrderDateEnd.visibility = View.GONE
        }

        // Счетчик
        llOrderCounter.visibility = if (it.tabAll) View.VISIBLE else View.GONE
        // The counter is the item count minus one, so 4 items show 3. It is shown only on the
        // tabAll row.
        orderCounterText.text = (itemsCounterAdapter.itemCount - 1).numberToPlainString()

        // Assigned exactly once in each branch and then captured by the PDF and share click
        // mappings below.
        val order: Order
        when {
            // Все
            it.tabAll -> {
                imageViewGiftsBig.visibility = View.GONE

                // On the tabAll row, the PDF and share buttons depend on the deeplink, and the
                // order is built from it with no position.
                val hasDeeplink = !it.deeplink.isNullOrBlank()
                viewDownloadPdf.visibility = if (hasDeeplink) View.VISIBLE else View.GONE
                viewShare.visibility = if (hasDeeplink) View.VISIBLE else View.GONE

                order = it.getOrder(it.deeplink, null)
            }

            else -> {
                imageViewGiftsBig.visibility = View.VISIBLE

                // The product image is center-cropped and given rounded corners of 13 dp,
                // converted to pixels.
                imageViewGiftsBig.loadImage(
                    link = it.prodImg,
                    placeholderRes = R.drawable.bg_gift_certificates_image_placeholder,
                    transformations = listOf(CenterCrop(), RoundedCorners(13.dpToPxRounded()))
                )

                // A single certificate shows the PDF and share buttons only for a non-blank pdf
                // link.
                val hasPdf = !it.pdf.isNullOrBlank()
                viewDownloadPdf.visibility = if (hasPdf) View.VISIBLE else View.GONE
                viewShare.visibility = if (hasPdf) View.VISIBLE else View.GONE

                // With 3 or more items, selectedPosition is used as is; with fewer, it is shifted
                // by one. For example, 2 items with selectedPosition 0 give position 1, and 4
                // items with selectedPosition 2 give 2.
                val position = when {
                    (itemsCounterAdapter.itemCount - 1) > 1 -> itemsCounterAdapter.selectedPosition
                    else -> itemsCounterAdapter.selectedPosition + 1
                }

                order = it.getOrder(it.pdf, position)
            }
        }

        // throttleFirst passes the first click and drops further clicks within the next 5 seconds.
        // Each emission carries the order computed in this run.
        viewDownloadPdf.clicks()
            .throttleFirst(5000, TimeUnit.MILLISECONDS)
            .map { order }
            .subscribe(openPdfClicksRelay)

        // Share uses the same 5-second throttle and the same captured order as the download
        // button, but goes to the share relay.
        viewShare.clicks()
            .throttleFirst(5000, TimeUnit.MILLISECONDS)
            .map { order }
            .subscribe(openPdfShareClicksRelay)

        // The use button exists only for single-certificate rows, not for the tabAll row.
        viewUseButton.visibility = if (!it.tabAll) View.VISIBLE else View.GONE

        // Each click emits the bound certificate
        viewUseButton.clicks()
            .map { _ -> it }
            .subscribe(useCertificateRelay)

    }

    /**
     * bindRelay's lambda reads this property only when it runs, which is after construction, so
     * declaring it later than bindRelay is fine.
     */
    private val useCertificateRelay = Consumer<Invoice.GiftCertificate> {
        openUseBottomSheet(it)
    }

    companion object
}
