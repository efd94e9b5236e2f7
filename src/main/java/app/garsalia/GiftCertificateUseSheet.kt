/*
 * Shows a purchased order item's redemption details in a bottom sheet: promo code, QR code,
 * barcode, PIN, partner button, terms row and payment-rule rows. The item arrives through
 * newInstance as a serializable argument and is read on first access by the argument delegate.
 * onViewCreated sizes the sheet and then binds each block. For items flagged tabAll, only the
 * terms and payment-rule blocks are bound. User choices leave through two relays:
 * partnerLinkSubject carries strings picked from several rows and child sheets, and closeSubject
 * fires when the info sheet is confirmed.
 */
package app.garsalia

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.support.Quadruple
import app.support.setBarcodeImage
import app.support.copyBitmapTo
import app.support.dpToPxRounded
import app.support.getColorCompat
import app.support.loadImage
import app.support.showTooltip
import bottomsheet.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.zxing.BarcodeFormat
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import contexts.ArgumentDelegate
import contexts.withArgs
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import kotlin.reflect.KProperty
import kotlinx.android.synthetic.main.bottom_sheet_gift_certificate_use.*
import kotlinx.android.synthetic.main.dialog_qr_code.imageViewQrCode
import kotlinx.android.synthetic.main.dialog_qr_code.qr_code_dialog_tv
import ru.cynetro.syrovel.domain.entities.CurrencyType
import ru.cynetro.syrovel.domain.entities.OrderItem
import ru.melrano.syrovel.R

class GiftCertificateUseSheet : BaseBottomSheetFragment() {

    /**
     * Serialized so that accept() from the many click streams and child-sheet callbacks feeding it
     * is thread-safe. It carries the partner link and also the raw rules, oferta and write-off
     * texts from the payment rows.
     */
    private val partnerLinkSubject: Relay<String> = PublishRelay.create<String>().toSerialized()
    fun getPartnerLinkSubject(): Observable<String> = partnerLinkSubject

    /**
     * Emits once each time the GarsaLiaSheet opened by onInfoRequest is confirmed.
     */
    private val closeSubject: Relay<Unit> = PublishRelay.create<Unit>().toSerialized()
    fun getCloseSubject(): Observable<Unit> = closeSubject

    // Reads the order item from the fragment arguments, failing on a missing or mistyped value
    private val orderItem: OrderItem by ArgumentDelegate { thisRef: Fragment, _: KProperty<*> ->
        val value = thisRef.arguments?.get("ARG_ITEM")
        if (value != null && value !is OrderItem) {
            throw ClassCastException("Property for ARG_ITEM has different class type")
        }
        // A missing argument passes the check above but fails here, because null cannot be cast to
        // the non-null OrderItem.
        value as OrderItem
    }

    /**
     * Wrapped as an Rx Consumer so the terms-row click stream can subscribe to onTermsResult
     * directly.
     */
    private val termsConsumer = Consumer<Quadruple<String, String, String, Boolean>> { onTermsResult(it) }

    private val infoRequestConsumer = Consumer<Unit> { onInfoRequest(it) }

    /**
     * Keeps only the most recently shown child sheets; each new request overwrites the reference.
     */
    private var termsSheet: TermsBottomSheet? = null
    private var infoSheet: GarsaLiaSheet? = null

    /**
     * Set in onPause and consumed in onResume, so re-expansion happens only after a real pause and
     * not on the first resume.
     */
    private var needsSheetSetup = false

    override fun getCornerRadius(): Float {
        return resources.getDimension(R.dimen.bottom_sheet_corner_radius)
    }

    override fun isDraggable(): Boolean {
        return false
    }

    override fun isSkipCollapsed(): Boolean {
        return false
    }

    fun isFullHeightDisabled(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_gift_certificate_use, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSheet()

        // When tabAll is true, the code, QR, barcode, PIN and partner views are not touched and
        // keep whatever visibility the layout gives them.
        if (!orderItem.tabAll) {
            bindPromocode(orderItem)
            bindQrCode(orderItem)
            bindBarcode(orderItem)
            bindPinInfo(orderItem)
            bindPartnerButton(orderItem)
        }
        bindTermsAndWhereToUse(orderItem)
        bindPaymentRules(orderItem)
    }

    // Remembers that the sheet has to be expanded again once the user comes back
    override fun onPause() {
        super.onPause()
        needsSheetSetup = true
    }

    override fun onResume() {
        super.onResume()
        if (needsSheetSetup) {
            // The first expansion comes from the layout listener in setupSheet; this path only
            // restores the expanded state after returning.
            expandSheet()
            needsSheetSetup = false
        }
    }

    /**
     * Starts the sheet at MATCH_PARENT with a huge minimum height so it lays out at full size. A
     * one-shot layout listener then replaces both the minimum height and the peek height with the
     * content's real height and expands it.
     */
    private fun setupSheet() {
        sheet_container.apply {
            // Once the content is measured, its height becomes the sheet's height
            viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Layout passes with zero size are ignored and the listener stays
                        // registered until a measured pass arrives.
                        if (measuredWidth > 0 && measuredHeight > 0) {
                            // Removed first so the height adjustment below runs only once.
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                            getSheetView().minimumHeight = height
                            getBehavior().peekHeight = height
                            getBehavior().state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                }
            )

            getSheetView().layoutParams = getSheetView().layoutParams.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            // A minimum this large makes the sheet take all the available height until the
            // listener lowers it to the content height.
            getSheetView().minimumHeight = Integer.MAX_VALUE - 1
        }

        back_button.setOnClickListener {
            dismiss()
        }
    }

    private fun expandSheet() {
        // With skipCollapsed set, the behavior goes straight from expanded to hidden without
        // stopping at the collapsed peek state.
        getBehavior().skipCollapsed = true
        getBehavior().state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun bindPromocode(orderItem: OrderItem) {
        val promoCode = orderItem.getCode()
        // The holder is hidden for a null or blank code, but the texts and copy tooltip are still
        // assigned below.
        promocodeHolder.isVisible = !promoCode.isNullOrBlank()
        promocode_header_text.text = getText(R.string.thanks_your_promocode)
        promocode_text.text = orderItem.getCode()
        tooltip.show(
            copyText = orderItem.getCode(),
            text = getString(R.string.promo_code_copied),
            anchorView = promocode_copy_button
        )
    }

    /**
     * Chooses the QR source in order: a server-provided qrCode image is loaded; otherwise the
     * promo code is rendered locally as a 320×320 dp QR image; if both are absent, the view is
     * hidden. For example, qrCode null with code "A1" renders "A1" locally.
     */
    private fun bindQrCode(orderItem: OrderItem) {
        if (orderItem.qrCode.isNullOrBlank()) {
            orderItem.getCode()?.let { promo ->
                imageViewQrCodeMain.apply {
                    setBarcodeImage(
                        content = promo,
                        height = 320.dpToPxRounded(),
                        width = 320.dpToPxRounded(),
                        barcodeFormat = BarcodeFormat.QR_CODE
                    )
                }
                bindQrPreviewClick(orderItem)
            }
                ?: run {
                    imageViewQrCodeMain.visibility = GONE
                }
        } else {
            imageViewQrCodeMain.apply {
                loadImage(orderItem.qrCode)
            }
            bindQrPreviewClick(orderItem)
        }
    }

    /**
     * Shared by both QR sources so either one becomes visible and opens the enlarged dialog on
     * tap.
     */
    private fun bindQrPreviewClick(orderItem: OrderItem) {
        imageViewQrCodeMain.apply {
            visibility = VISIBLE
            setOnClickListener {
                showQrDialog(orderItem, it)
            }
        }
    }

    private fun showQrDialog(orderItem: OrderItem, view: View) {
        val dialog = AlertDialog.Builder(view.context)
            .setView(R.layout.dialog_qr_code)
            .create()
        // The dialog's views are looked up only after show(), when its content view has been
        // installed; the transparent background leaves only the layout's own drawing visible.
        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (orderItem.qrCode.isNullOrBlank()) {
            // The code was rendered locally, so the dialog reuses the rendered bitmap
            imageViewQrCodeMain.copyBitmapTo(dialog.imageViewQrCode)
        } else {
            dialog.imageViewQrCode.apply {
                loadImage(orderItem.qrCode)
            }
        }
        // The code text is shown under the enlarged image whichever way the image was produced.
        dialog.qr_code_dialog_tv.text = orderItem.getCode()
    }

    /**
     * Follows the same priority as the QR code: a server barCode image, else a locally rendered
     * CODE_128 of the promo code at 343×112 dp, else hidden. Unlike the QR code, it has no tap
     * action.
     */
    private fun bindBarcode(orderItem: OrderItem) {
        val barCode = orderItem.barCode
        if (barCode.isNullOrBlank()) {
            orderItem.getCode()?.let { pin ->
                imageViewBarcode.apply {
                    visibility = VISIBLE
                    setBarcodeImage(
                        content = pin,
                        height = 112.dpToPxRounded(),
                        width = 343.dpToPxRounded(),
                        barcodeFormat = BarcodeFormat.CODE_128
                    )
                }
            }
                ?: run {
                    imageViewBarcode.visibility = GONE
                }
        } else {
            imageViewBarcode.apply {
                loadImage(orderItem.barCode)
                visibility = VISIBLE
            }
        }
    }

    private fun bindPartnerButton(orderItem: OrderItem) {
        // The click listener below is attached even when the button is hidden.
        buttonToPartnerSite.visibility = if (orderItem.partnerLink.isBlank()) {
            GONE
        } else {
            VISIBLE
        }

        buttonToPartnerSite.setOnClickListener {
            // Emits the link before dismissing so subscribers receive it while the sheet is
            // closing.
            partnerLinkSubject.accept(orderItem.partnerLink)
            dismiss()
        }
    }

    private fun bindPinInfo(orderItem: OrderItem) {
        llPinInfoContent.isVisible = !orderItem.pin.isNullOrBlank()
        // A null pinTitle falls back to the default verification caption; a blank but non-null
        // title is shown as is.
        pin_header_text.text = orderItem.pinTitle ?: getString(R.string.thanks_pin_code_for_verification)
        pin_text.text = orderItem.pin
        ivPinInfo.setOnClickListener { view ->
            view.showTooltip(
                message = getString(R.string.thanks_coupon_pin_info),
                outsideTouch = true,
                onFinish = { ivPinInfo.setIconActive(it) }
            )
        }
    }

    private fun bindTermsAndWhereToUse(orderItem: OrderItem) {
        // Both conditionsText and rulesText must be non-blank, otherwise the row keeps its layout
        // visibility and gets no click handler.
        if (orderItem.conditionsText.isBlank() || orderItem.rulesText.isBlank()) return

        rlTermsAndWhereToUseContent.visibility = VISIBLE
        // Each click snapshots the item into a Quadruple. Its last value is true if any payment
        // currency equals the RUB name, and false when payments is null.
        rlTermsAndWhereToUseContent.clicks()
            .map {
                 Quadruple(
                     orderItem.conditionsText,
                     orderItem.rulesText,
                     orderItem.partnerLink,
                     orderItem.payments?.any { it.currency == CurrencyType.RUB.name } ?: false
                 )
            }
            .subscribe(termsConsumer)
    }

    /**
     * Reached from the terms sheet's return action; confirming the opened sheet signals
     * closeSubject for the host to react.
     */
    private fun onInfoRequest(x: Unit) {
        infoSheet = null
        infoSheet = GarsaLiaSheet.newInstance().apply {
            setOnConfirmListener { closeSubject.accept(Unit) }
            show(this@GiftCertificateUseSheet.childFragmentManager, GiftCertificateUseSheet::class.java.name)
        }
    }

    /**
     * Opens the terms sheet with two fixed section titles plus the item texts. Its item clicks
     * (second element) and selected items both go to partnerLinkSubject, and its return action
     * chains into onInfoRequest.
     */
    private fun onTermsResult(v: Quadruple<String, String, String, Boolean>) {
        val (termsText, whereToUse, partnerLink, paymentByCash) = v
        termsSheet = null
        termsSheet = TermsBottomSheet.newInstance(
            getString(R.string.gift_certificate_detail_terms),
            getString(R.string.gift_certificate_detail_where_to_use),
            termsText,
            whereToUse,
            partnerLink,
            paymentByCash
        ).apply {
            itemsClicks().map { it.second }.subscribe(partnerLinkSubject)
            setOnReturnClick { infoRequestConsumer.accept(Unit) }
            setOnItemSelected { partnerLinkSubject.accept(it) }
            show(
                this@GiftCertificateUseSheet.childFragmentManager,
                "GiftCertificateTermsAndWhereToUseBottomSheetDialogFragment"
            )
        }
    }

    /**
     * With payments present, each payment adjusts rows in list order, so later ones win. For [BON,
     * RUB] the rules row ends up hidden; for [RUB, BON] it ends up shown if rules is non-blank.
     * Currencies other than RUB and BON change nothing.
     */
    private fun bindPaymentRules(orderItem: OrderItem) {
        if (orderItem.payments != null) {
            orderItem.payments?.forEach {
                when (CurrencyType.parse(it.currency)) {
                    CurrencyType.RUB -> {
                        rlRulesContent.visibility = GONE
                        rlOfertaContent.isVisible = !orderItem.oferta.isBlank()
                        rlWriteOffRulesContent.isVisible = !orderItem.writeOffRules.isBlank()
                    }
                    CurrencyType.BON -> rlRulesContent.isVisible = !orderItem.rules.isBlank()
                    else -> {
                    }
                }
            }
        } else {
            rlRulesContent.isVisible = !orderItem.rules.isBlank()
        }

        // Each row emits its own text, not a separate URL, into the shared relay.
        rlRulesContent.clicks().map { orderItem.rules }.subscribe(partnerLinkSubject)

        rlOfertaContent.clicks().map { orderItem.oferta }.subscribe(partnerLinkSubject)

        rlWriteOffRulesContent.clicks().map { orderItem.writeOffRules }.subscribe(partnerLinkSubject)
    }

    /**
     * SRC_ATOP keeps the icon's shape and replaces its colour: shamrock while active, apollo grey
     * otherwise.
     */
    private fun AppCompatImageView.setIconActive(active: Boolean) {
        setColorFilter(
            resources.getColorCompat(if (active) R.color.shamrock else R.color.apollo_grey),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    companion object {

        fun newInstance(orderItem: OrderItem): GiftCertificateUseSheet {
            // Stores the item under the same ARG_ITEM key the orderItem delegate reads, so the
            // item survives fragment recreation.
            return GiftCertificateUseSheet().withArgs {
                putSerializable("ARG_ITEM", orderItem)
            }
        }
    }
}
