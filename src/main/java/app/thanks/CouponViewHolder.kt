/*
 * Fills one coupon row on the thanks screen and turns its taps into relay events. bind renders the
 * coupon through couponConsumer, then sets the help text, partner button, PIN block and prices
 * once. It also subscribes the same consumer to the adapter's selections until the view detaches.
 * A newly selected coupon therefore redraws only the bindItem part: order id, PIN text,
 * description, expiry, promocode, QR and barcode. QR and barcode images come from the coupon's qr
 * and bar values when present, and are otherwise generated from its code.
 */
package app.thanks

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.di.download.InvoiceSelectionAdapter
import app.support.DatePattern
import app.support.applyLinkStyle
import app.support.copyBitmapTo
import app.support.dpToPxRounded
import app.support.formatWithSpaces
import app.support.fromHtml
import app.support.getColorCompat
import app.support.loadImage
import app.support.renderText
import app.support.setBarcodeImage
import app.support.showTooltip
import com.google.android.material.button.MaterialButton
import com.google.zxing.BarcodeFormat
import com.jakewharton.rxbinding3.view.detaches
import com.jakewharton.rxrelay2.PublishRelay
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.CurrencyType
import ru.cynetro.syrovel.domain.entities.Invoice.Coupon
import ru.cynetro.syrovel.presentation.views.TooltipView
import ru.melrano.syrovel.R

/**
 * goToOrdersClicksRelay fires from the help link and goToSiteClicksRelay with the partner link;
 * email is the fallback address.
 */
internal class CouponViewHolder(
        itemView: View,
        private val goToOrdersClicksRelay: PublishRelay<Unit>,
        private val goToSiteClicksRelay: PublishRelay<String>,
        private val itemsCounterAdapter: InvoiceSelectionAdapter,
        private val email: String
) : RecyclerView.ViewHolder(itemView) {

    private val orderIdView = itemView.findViewById<TextView>(ViewIds.orderIdView)
    private val priceBonusView = itemView.findViewById<TextView>(ViewIds.priceBonusView)
    private val priceRubView = itemView.findViewById<TextView>(ViewIds.priceRubView)
    private val helpView = itemView.findViewById<TextView>(ViewIds.helpView)
    private val promocodesRecycler = itemView.findViewById<RecyclerView>(ViewIds.promocodesRecycler)
    private val descriptionView = itemView.findViewById<TextView>(ViewIds.descriptionView)
    private val expirationView = itemView.findViewById<TextView>(ViewIds.expirationView)
    private val promocodeHolder = itemView.findViewById<View>(ViewIds.promocodeHolder)
    private val qrCodeView = itemView.findViewById<ImageView>(ViewIds.qrCodeView)
    private val promocodeTitleView = itemView.findViewById<TextView>(ViewIds.promocodeTitleView)
    private val promocodeView = itemView.findViewById<TextView>(ViewIds.promocodeView)
    private val copyIconView = itemView.findViewById<ImageView>(ViewIds.copyIconView)
    private val tooltipView = itemView.findViewById<TooltipView>(ViewIds.tooltipView)
    private val barcodeView = itemView.findViewById<ImageView>(ViewIds.barcodeView)
    private val actionButton = itemView.findViewById<MaterialButton>(ViewIds.actionButton)
    private val pinInfoContent = itemView.findViewById<LinearLayout>(ViewIds.pinInfoContent)
    private val pinTitleView = itemView.findViewById<TextView>(ViewIds.pinTitleView)
    private val pinInfoIcon = itemView.findViewById<AppCompatImageView>(ViewIds.pinInfoIcon)
    private val pinView = itemView.findViewById<TextView>(ViewIds.pinView)

    /**
     * Wraps bindItem in one Consumer, so the first render and later selection events run the same
     * code.
     */
    private val couponConsumer = Consumer<Coupon> { item -> bindItem(item) }

    fun bind(item: Coupon) {
        couponConsumer.accept(item)

        // Uses the coupon's own email unless it is null or empty, in which case the constructor
        // email goes into the help text.
        val itemEmail = item.email
        val orderEmail = when {
            itemEmail.isNullOrEmpty() -> email
            itemEmail == null -> email
            else -> itemEmail
        }
        bindHelp(orderEmail)
        bindAction(item.partnerLink)
        bindPinInfo(item.pin, item.pinTitle)

        promocodesRecycler.adapter = itemsCounterAdapter

        // Each BON or RUB payment shows its own price view, and other currencies are ignored. Both
        // views are hidden first and shown only for a matching payment.
        priceBonusView.visibility = View.GONE
        priceRubView.visibility = View.GONE
        val payments = item.payments
        if (payments != null) {
            payments.forEach { paymentsOrder ->
                when (CurrencyType.parse(paymentsOrder.currency)) {
                    CurrencyType.BON -> {
                        priceBonusView.visibility = View.VISIBLE
                        priceBonusView.text = paymentsOrder.amount.formatWithSpaces()
                    }
                    CurrencyType.RUB -> {
                        priceRubView.visibility = View.VISIBLE
                        priceRubView.text = paymentsOrder.amount.formatWithSpaces()
                    }
                    else -> Unit
                }
            }
        } else {
            // Without payments, the bonus view shows the unit price times the adapter's item
            // count. For example, 3 items at price 150 give 450, with the product computed as a
            // Long.
            val discountedPrice = itemsCounterAdapter.itemCount * item.price.toLong()
            priceBonusView.visibility = View.VISIBLE
            priceBonusView.text = discountedPrice.formatWithSpaces()
        }

        // Each selection is cast to Coupon, which throws if anything else arrives, and is
        // re-rendered through bindItem. takeUntil ends the subscription when the row's view
        // detaches.
        itemsCounterAdapter.selections
                .map { it as Coupon }
                .takeUntil(itemView.detaches())
                .subscribe(couponConsumer)
    }

    private fun bindItem(item: Coupon) {
        val resources = itemView.resources
        // The selection list appears only when there is more than one item, so a single coupon
        // shows no picker.
        promocodesRecycler.visibility = if (itemsCounterAdapter.itemCount > 1) View.VISIBLE else View.GONE

        orderIdView.text = item.orderId

        pinView.text = item.pin

        descriptionView.text = item.description.fromHtml()

        // When couponsEnd is null, the expiry text is left as it was.
        item.couponsEnd?.let {
            // Formats in UTC with a Russian locale, so the shown day does not shift with the
            // device's time zone.
            val format = SimpleDateFormat(DatePattern.ORDER_DATE_YEAR.pattern, Locale("ru")).apply { timeZone = TimeZone.getTimeZone("UTC") }
            expirationView.text = resources.getString(R.string.thanks_expiration_date_to, format.format(it))
        }

        bindPromocode(item)
        bindQrCode(item)
        bindBarcode(item)
    }

    private fun bindPromocode(item: Coupon) {
        // A null or blank code hides the whole promocode block. Otherwise the tooltip on the copy
        // icon carries the code as its copy text.
        if (!item.code.isNullOrBlank()) {
            promocodeHolder.visibility = View.VISIBLE
            promocodeTitleView.text = promocodeTitleView.context.getText(R.string.thanks_your_promocode)
            promocodeView.text = item.code
            tooltipView.show(copyIconView, text = tooltipView.context.getString(R.string.promo_code_copied), copyText = item.code)
        } else {
            promocodeHolder.visibility = View.GONE
        }
    }

    private fun bindBarcode(item: Coupon) {
        // A non-blank bar value is loaded as a ready-made image. Otherwise a CODE_128 image of 343
        // by 112 dp is drawn from the code.
        if (!item.bar.isNullOrBlank()) {
            barcodeView.visibility = View.VISIBLE
            barcodeView.loadImage(item.bar)
        } else {
            val code = item.code
            // Only a null code hides the barcode here, so a blank code still goes to the
            // generator.
            if (code != null) {
                barcodeView.visibility = View.VISIBLE
                barcodeView.setBarcodeImage(code, 343.dpToPxRounded(), 112.dpToPxRounded(), BarcodeFormat.CODE_128)
            } else {
                barcodeView.visibility = View.GONE
            }
        }
    }

    private fun bindQrCode(item: Coupon) {
        // Same priority as the barcode: a loaded qr image first, else a 320 by 320 dp QR_CODE
        // generated from the code, else hidden.
        if (!item.qr.isNullOrBlank()) {
            qrCodeView.loadImage(item.qr)
            showQrCode(item)
        } else {
            val code = item.code
            if (code != null) {
                qrCodeView.setBarcodeImage(code, 320.dpToPxRounded(), 320.dpToPxRounded(), BarcodeFormat.QR_CODE)
                showQrCode(item)
            } else {
                qrCodeView.visibility = View.GONE
            }
        }
    }

    private fun showQrCode(item: Coupon) {
        qrCodeView.visibility = View.VISIBLE
        qrCodeView.setOnClickListener {
            val dialog = AlertDialog.Builder(it.context)
                    .setView(R.layout.dialog_qr_code)
                    .create()
            // The dialog's views are looked up only after show(), because the view given to
            // setView is inflated when the dialog is shown.
            dialog.show()
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (item.qr.isNullOrBlank()) {
                // The code was rendered locally, so reuse the bitmap already shown in the list
                qrCodeView.copyBitmapTo(dialog.findViewById<ImageView>(ViewIds.qrCodeView))
            } else {
                // The !! makes a layout without qrCodeView fail here with an exception.
                dialog.findViewById<ImageView>(ViewIds.qrCodeView)!!
                        .loadImage(item.qr)
            }
            dialog.findViewById<TextView>(ViewIds.titleCodeView)!!.text = item.code
        }
    }

    private fun bindAction(link: String?) {
        // The button is hidden for a null or blank link, and the listener's !! relies on clicks
        // coming only while it is visible.
        actionButton.visibility = if (link.isNullOrBlank()) View.GONE else View.VISIBLE
        actionButton.setOnClickListener { goToSiteClicksRelay.accept(link!!) }
    }

    private fun bindPinInfo(pin: String?, pinTitle: String?) {
        // The PIN block is hidden for a null or blank pin, but the title and pin text are set
        // either way.
        pinInfoContent.visibility = if (pin.isNullOrBlank()) View.GONE else View.VISIBLE
        pinTitleView.text = pinTitle
        pinView.text = pin
        // The tooltip closes on an outside touch, and onFinish recolours the icon from the active
        // flag it reports.
        pinInfoIcon.setOnClickListener {
            val infoText = it.context.getString(R.string.thanks_coupon_pin_info)
            it.showTooltip(
                    outsideTouch = true,
                    message = infoText,
                    onFinish = { isActive -> applyPinInfoTint(pinInfoIcon, isActive) }
            )
        }
    }

    private fun applyPinInfoTint(view: AppCompatImageView, isActive: Boolean) {
        // Shamrock when active, apollo_grey otherwise; SRC_ATOP paints the colour over the icon's
        // opaque pixels only.
        val color = if (isActive) view.getColorCompat(R.color.shamrock) else view.getColorCompat(R.color.apollo_grey)
        view.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    private fun bindHelp(email: String) {
        // LinkMovementMethod is needed for the clickable span below to receive taps.
        helpView.movementMethod = LinkMovementMethod.getInstance()
        // Builds the help text from the thanks_help array with the mail label and email, then
        // turns the thanks_my_orders phrase into a link that emits on goToOrdersClicksRelay.
        helpView.renderText(R.array.thanks_help, helpView.context.getString(R.string.thanks_mail), email) { spannable ->
            spannable.applyLinkStyle(helpView.resources, R.string.thanks_my_orders) {
                goToOrdersClicksRelay.accept(Unit)
            }
        }
    }
}
