package bottomsheet

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.zxing.BarcodeFormat
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.Relay

import app.garsalia.GarsaLiaSheet
import app.garsalia.TermsBottomSheet

import app.support.Quadruple
import app.support.copyBitmapTo
import app.support.dpToPxRounded
import app.support.getColorCompat
import app.support.loadImage
import app.support.setBarcodeImage
import app.support.showTooltip

import contexts.ArgumentDelegate
import contexts.withArgs

import bottomsheet.BaseBottomSheetFragment
import app.garsalia.getBehavior
import app.garsalia.getSheetView

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import kotlin.reflect.KProperty

import kotlinx.android.synthetic.main.bottom_sheet_gift_certificate_use.*
import kotlinx.android.synthetic.main.dialog_qr_code.imageViewQrCode
import kotlinx.android.synthetic.main.dialog_qr_code.tvCode

import ru.cynetro.syrovel.domain.entities.CurrencyType
import ru.cynetro.syrovel.domain.entities.Invoice

import ru.melrano.syrovel.R

/**
 * Shows how to redeem one gift certificate: promo code, QR code, barcode, PIN and partner button,
 * plus the terms, rules, oferta and write-off rules rows. Link taps go out through
 * partnerLinkClicks, and a confirm in the help sheet goes out through closeClicks, so the host can
 * act on them.
 */
class GiftCertificateUseSheet : BaseBottomSheetFragment() {

    companion object {
        /**
         * Stores the certificate as a Serializable under "ARG_ITEM", the same key the invoice
         * delegate reads back.
         */
        fun newInstance(invoice: Invoice.GiftCertificate) = GiftCertificateUseSheet().withArgs {
            putSerializable("ARG_ITEM", invoice)
        }
    }

    /**
     * Each show method sets this reference to null and then to the new sheet, so it only holds the
     * most recently shown instance.
     */
    private var termsSheet: TermsBottomSheet? = null
    private var helpSheet: GarsaLiaSheet? = null
    /**
     * Carries link strings from the partner button, the rules, oferta and write-off rows, and the
     * terms sheet items; toSerialized makes accept calls from these several sources deliver one at
     * a time.
     */
    val partnerLinkClicks: Relay<String> = PublishRelay.create<String>().toSerialized()
    /**
     * Emits only when the help sheet's confirm listener fires.
     */
    val closeClicks: Relay<Unit> = PublishRelay.create<Unit>().toSerialized()

    // Reads the certificate passed under "ARG_ITEM" from the fragment arguments
    private val invoice by ArgumentDelegate<Invoice.GiftCertificate> { thisRef: Fragment, _: KProperty<*> ->
        val key = "ARG_ITEM"
        val value = thisRef.arguments?.get(key)
        // A stored value of another type raises ClassCastException naming the key; a missing value
        // reaches the cast as null, which also throws, so the sheet cannot be built without the
        // argument.
        if (value != null && value !is Invoice.GiftCertificate) {
            throw ClassCastException("Property for $key has different class type")
        }
        value as Invoice.GiftCertificate
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The base view is ignored; the layout is inflated with attachToRoot false so the fragment
        // manager attaches it.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_gift_certificate_use, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupLayout needs the inflated views, which is why it runs here and not in onCreateView.
        setupLayout()
        // When tabAll is true, only the terms and rules rows are bound; the code, QR, barcode, PIN
        // and partner views keep their layout defaults.
        if (!invoice.tabAll) {
            bindPromocode(invoice)
            bindQrCode(invoice)
            bindBarcode(invoice)
            bindPin(invoice)
            bindPartnerButton(invoice)
        }
        bindTerms(invoice)
        bindRules(invoice)
    }

    private fun bindTerms(certificate: Invoice.GiftCertificate) {
        val conditions = certificate.conditions
        // The terms row is shown only when both conditions and whereToUse are non-blank; in any
        // other case it keeps its layout visibility and gets no click handler.
        if (!conditions.isNullOrBlank()) {
            if (!certificate.whereToUse.isNullOrBlank()) {
                rlTermsAndWhereToUseContent.visibility = View.VISIBLE
                // Each click builds a Quadruple at that moment: conditions, whereToUse,
                // partnerLink, and whether any payment's currency equals the RUB name. For
                // example, payments in "BON" and "RUB" give true, and null payments give false.
                rlTermsAndWhereToUseContent.clicks()
                    .map {
                        val whereToUse = certificate.whereToUse
                        val partnerLink = certificate.partnerLink
                        val showPayWithRuble =
                            certificate.payments?.any { it.currency == CurrencyType.RUB.name }
                                ?: false
                        Quadruple(certificate.conditions, whereToUse, partnerLink, showPayWithRuble)
                    }
                    .subscribe { v -> showTermsSheet(v) }
            }
        }
    }

    private fun bindPartnerButton(certificate: Invoice.GiftCertificate) {
        // The button is hidden when partnerLink is null or blank, but its listener is attached in
        // either case.
        buttonToPartnerSite.visibility =
            if (certificate.partnerLink.isNullOrBlank()) View.GONE else View.VISIBLE
        buttonToPartnerSite.setOnClickListener { v -> onPartnerButtonClicked(certificate, v) }
    }

    private fun onPartnerButtonClicked(certificate: Invoice.GiftCertificate, v: View) {
        // A null link is sent as an empty string, and the sheet dismisses itself only after
        // emitting.
        partnerLinkClicks.accept(certificate.partnerLink.orEmpty())
        dismiss()
    }

    private fun bindPin(certificate: Invoice.GiftCertificate) {
        llPinInfoContent.visibility =
            if (certificate.pin.isNullOrBlank()) View.GONE else View.VISIBLE
        // The fallback string is used only when pinTitle is null; an empty pinTitle is shown as it
        // is.
        tvPinTitle.text = certificate.pinTitle
            ?: getString(R.string.thanks_pin_code_for_verification)
        tvPinCode.text = certificate.pin
        ivPinInfo.setOnClickListener { onPinInfoClicked(it) }
    }

    private fun onPinInfoClicked(v: View) {
        val text = getString(R.string.thanks_coupon_pin_info)
        // When the tooltip finishes, the pin icon is tinted shamrock if hasDismissTimer is true
        // and apollo_grey otherwise.
        v.showTooltip(message = text, onFinish = { hasDismissTimer ->
            ivPinInfo.tintPinIcon(hasDismissTimer)
        })
    }

    private fun bindPromocode(certificate: Invoice.GiftCertificate) {
        promocodeHolder.visibility =
            if (certificate.code.isNullOrBlank()) View.GONE else View.VISIBLE
        tvTitlePromocode.text = getText(R.string.thanks_your_promocode)
        tvCodeCoupon.text = certificate.code
        // The copy tooltip is tied to ivCopyCoupon with the code as its copy text, even when the
        // promo code holder is hidden.
        tooltip.show(
            anchorView = ivCopyCoupon,
            text = getString(R.string.promo_code_copied),
            copyText = certificate.code
        )
    }

    private fun bindQrCode(certificate: Invoice.GiftCertificate) {
        // Source order: a non-blank qr link is loaded as an image; otherwise a non-null code is
        // drawn as a 320×320 dp QR code; otherwise the image is hidden. A blank but non-null code
        // is still drawn.
        if (certificate.qr.isNullOrBlank()) {
            certificate.code?.let { code ->
                imageViewQrCodeMain.setBarcodeImage(
                    code,
                    320.dpToPxRounded(),
                    320.dpToPxRounded(),
                    BarcodeFormat.QR_CODE
                )
                setQrClickListener(certificate)
            } ?: run {
                imageViewQrCodeMain.visibility = View.GONE
            }
        } else {
            imageViewQrCodeMain.loadImage(link = certificate.qr)
            setQrClickListener(certificate)
        }
    }

    private fun setQrClickListener(certificate: Invoice.GiftCertificate) {
        // Both the generated and the loaded paths rely on this to make the image visible, and a
        // click only opens the dialog when an image exists.
        imageViewQrCodeMain.visibility = View.VISIBLE
        imageViewQrCodeMain.setOnClickListener { showQrDialog(certificate, it) }
    }

    private fun showQrDialog(certificate: Invoice.GiftCertificate, v: View) {
        val dialog = AlertDialog.Builder(v.context).setView(R.layout.dialog_qr_code).create()
        dialog.show()
        // The dialog's window background is made transparent, so only the dialog_qr_code layout's
        // own drawing shows around the code.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This mirrors bindQrCode: without a qr link, the dialog copies the bitmap already drawn
        // in the main image instead of drawing it again; with a link, it loads the link itself.
        if (certificate.qr.isNullOrBlank()) {
            imageViewQrCodeMain.copyBitmapTo(dialog.imageViewQrCode)
        } else {
            dialog.imageViewQrCode.loadImage(link = certificate.qr)
        }
        dialog.tvCode.text = certificate.code
    }

    private fun bindBarcode(certificate: Invoice.GiftCertificate) {
        // Same order as the QR code: a bar link is loaded; otherwise a non-null code is drawn as a
        // 343×112 dp CODE_128 barcode; otherwise the barcode is hidden.
        if (certificate.bar.isNullOrBlank()) {
            certificate.code?.let { code ->
                imageViewBarcode.visibility = View.VISIBLE
                imageViewBarcode.setBarcodeImage(
                    code,
                    343.dpToPxRounded(),
                    112.dpToPxRounded(),
                    BarcodeFormat.CODE_128
                )
            } ?: run {
                imageViewBarcode.visibility = View.GONE
            }
        } else {
            imageViewBarcode.loadImage(link = certificate.bar)
            imageViewBarcode.visibility = View.VISIBLE
        }
    }

    private fun bindRules(certificate: Invoice.GiftCertificate) {
        // Each payment sets visibility by its currency, and later payments overwrite earlier ones.
        // For example, payments [BON, RUB] end with the rules row GONE, while [RUB, BON] show it
        // if rules is non-blank. Other currencies and an empty list change nothing.
        certificate.payments?.map { order ->
            when (CurrencyType.Companion.parse(order.currency)) {
                CurrencyType.BON -> {
                    rlRulesContent.visibility =
                        if (certificate.rules.isNullOrBlank()) View.GONE else View.VISIBLE
                }
                CurrencyType.RUB -> {
                    rlRulesContent.visibility = View.GONE
                    rlOfertaContent.visibility =
                        if (certificate.oferta.isNullOrBlank()) View.GONE else View.VISIBLE
                    rlWriteOffRulesContent.visibility = if (certificate.writeOffRules.isNullOrBlank()) View.GONE else View.VISIBLE
                }
                else -> {}
            }
        } ?: run {
            rlRulesContent.visibility =
                if (certificate.rules.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        // Each row click emits that row's link through partnerLinkClicks, the same as the partner
        // button, but the sheet is not dismissed.
        rlRulesContent.clicks().map { certificate.rules }.subscribe(partnerLinkClicks)
        rlOfertaContent.clicks().map { certificate.oferta }.subscribe(partnerLinkClicks)
        rlWriteOffRulesContent.clicks().map { certificate.writeOffRules }.subscribe(partnerLinkClicks)
    }

    private fun showTermsSheet(termsData: Quadruple<String?, String?, String?, Boolean>) {
        val (terms: String?, whereToUse: String?, linkPartner: String?, showPayWithRuble: Boolean) = termsData
        val termsTitle = getString(R.string.gift_certificate_detail_terms)
        val whereToUseTitle = getString(R.string.gift_certificate_detail_where_to_use)

        termsSheet = null

        // Null texts become empty strings. Item clicks (the second element) and item selections
        // both feed partnerLinkClicks, and a return click opens the help sheet through
        // dismissEvents.
        TermsBottomSheet.newInstance(termsTitle, whereToUseTitle, terms.orEmpty(), whereToUse.orEmpty(), linkPartner.orEmpty(), showPayWithRuble)
            .also { termsSheet = it }?.apply {
                itemsClicks().map { it.second }.subscribe(partnerLinkClicks)
                // dismissEvents is declared further down, but it is only read when the return
                // click happens, long after construction.
                setOnReturnClick { dismissEvents.accept(Unit) }
                setOnItemSelected { partnerLink -> partnerLinkClicks.accept(partnerLink) }
            }?.show(childFragmentManager, "GiftCertificateTermsAndWhereToUseBottomSheetDialogFragment")
    }

    /**
     * Adapts showHelpSheet to an Rx Consumer so the terms sheet's return click can call it.
     */
    private val dismissEvents = Consumer<Unit> { showHelpSheet(it) }

    private fun showHelpSheet(unit: Unit) {
        helpSheet = null

        // Confirming in the help sheet emits on closeClicks. The help sheet is shown as a child
        // using this class name as its tag.
        helpSheet = GarsaLiaSheet.newInstance().apply {
            setOnConfirmListener { closeClicks.accept(Unit) }
        }

        helpSheet?.show(childFragmentManager, GiftCertificateUseSheet::class.java.name)
    }

    /**
     * Returns the relay typed as an Observable for subscribers.
     */
    fun getCloseClicks(): Observable<Unit> = closeClicks

    fun getPartnerLinkClicks(): Observable<String> = partnerLinkClicks

    private fun setupLayout() {
        val content = rlContainer
        content.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Waits for the first measured layout, then fits the sheet to the content height
                if (content.measuredWidth > 0 && content.measuredHeight > 0) {
                    // The listener removes itself on the first layout with a non-zero size, so the
                    // fit happens once. It uses the content height as both the minimum and peek
                    // height, then expands the sheet.
                    content.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    getSheetView().minimumHeight = content.height
                    getBehavior().peekHeight = content.height
                    getBehavior().state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })

        val container = getSheetView()
        val layoutParams = container.layoutParams
        // Until that first layout, the sheet view is stretched to MATCH_PARENT with a near-maximal
        // minimum height; the global layout listener later replaces that minimum with the content
        // height.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        container.layoutParams = layoutParams
        container.minimumHeight = Int.MAX_VALUE - 1
        btnCloseContainer.setOnClickListener { dismiss() }
    }

    override fun onPause() {
        super.onPause()
        // The first onResume sees false, so the sheet is re-expanded only when it comes back after
        // a pause.
        pendingExpand = true
    }

    private var pendingExpand = false

    override fun onResume() {
        super.onResume()
        if (pendingExpand) {
            setupBottomSheet()
            pendingExpand = false
        }
    }

    private fun setupBottomSheet() {
        // This sets skip-collapsed directly on the behavior, independent of what isSkipCollapsed
        // returns.
        getBehavior().setSkipCollapsed(true)
        getBehavior().state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun getCornerRadius(): Float {
        // getDimension returns the radius already converted to pixels.
        return resources.getDimension(R.dimen.bottom_sheet_corner_radius)
    }

    override fun isSkipCollapsed(): Boolean = false
    fun isFullHeightDisabled(): Boolean = false
    override fun isDraggable(): Boolean = false

    /**
     * The tint uses SRC_ATOP, so the icon's shape is kept and only its color changes.
     */
    private fun AppCompatImageView.tintPinIcon(hasDismissTimer: Boolean) {
        val colorInt =
            this.resources.getColorCompat(if (hasDismissTimer) R.color.shamrock else R.color.apollo_grey)
        setColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP)
    }

}
