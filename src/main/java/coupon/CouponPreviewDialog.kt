/*
 * Bottom sheet that shows one coupon as a promo code, a barcode or a QR code, plus an info link
 * and an optional buy button. newInstance packs four values into the arguments. onCreate reads
 * them back into fields, and onViewCreated uses those fields to build the content. The sheet is
 * sized by a one-shot global layout listener on contentContainer. That listener is registered when
 * the view is created, and again by onResume after every pause. The owner reacts to link, buy,
 * tooltip and destroy events through four lambda properties that default to doing nothing.
 */
package coupon

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import app.analytics4.Analytics
import app.support.copyBitmapTo
import app.support.dpToPxRounded
import app.support.loadImage
import app.support.setBarcodeImage
import app.support.showSnackbar
import bottomsheet.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.google.zxing.BarcodeFormat
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.android.synthetic.main.bottom_sheet_coupon_preview.*
import kotlinx.android.synthetic.main.dialog_qr_code.imageViewQrCode
import kotlinx.android.synthetic.main.dialog_qr_code.textViewCoupon
import io.reactivex.disposables.CompositeDisposable
import ru.cynetro.syrovel.domain.entities.Product
import ru.melrano.syrovel.R

class CouponPreviewDialog : BaseBottomSheetFragment() {
  /**
   * Last content height given to the behavior as peek height; stays 0 until the first layout with
   * a measured content size.
   */
  private var peekHeight = 0

    private var isFirstPurchase: Boolean = false
    /**
     * Filled in onCreate from the arguments; reading these before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var generatedFileCoupon: Product.GeneratedFileCoupon
    lateinit var mechanicType: Product.OfferMechanicType
    lateinit var buyUrl: String

    companion object {
        private const val ARG_COUPON_IS_FIRST_PURCHASE = "ARG_COUPON_IS_FIRST_PURCHASE"
        private const val ARG_GENERATED_FILE_COUPON = "ARG_GENERATED_FILE_COUPON"
        private const val ARG_COUPON_MECHANIC_TYPE = "ARG_COUPON_MECHANIC_TYPE"
        private const val ARG_COUPON_BUY_URL = "ARG_COUPON_BUY_URL"

        /**
         * The arguments bundle is restored with the fragment, so onCreate can read these values
         * again after recreation. The coupon and mechanic type are read back with getSerializable,
         * so they must be Serializable.
         */
        fun newInstance(
            isFirstPurchase: Boolean,
            generatedFileCoupon: Product.GeneratedFileCoupon,
            mechanicType: Product.OfferMechanicType,
            buyUrl: String
        ): CouponPreviewDialog = CouponPreviewDialog().apply {
            arguments = bundleOf(
                ARG_COUPON_IS_FIRST_PURCHASE to isFirstPurchase,
                ARG_GENERATED_FILE_COUPON to generatedFileCoupon,
                ARG_COUPON_MECHANIC_TYPE to mechanicType,
                ARG_COUPON_BUY_URL to buyUrl
            )
        }
    }

    @JvmField
    @Inject
    var helper: Analytics? = null

    /**
     * Cleared in onDestroy.
     */
    private val disposables = CompositeDisposable()

    /**
     * Plain fields, not saved in the arguments: after the fragment is recreated they fall back to
     * these no-op defaults unless the owner sets them again.
     */
    var onLinkClick: () -> Unit = {}
    var onBuyClick: (String) -> Unit = { }
    var onTooltipAction: () -> Unit = {}
    var onDestroyAction: () -> Unit = {}

    // Set on pause so the sheet is measured again when the screen resumes
    private var needsSheetSetup = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before anything reads the injected field.
        AndroidSupportInjection.inject(this)
        isFirstPurchase = arguments?.getBoolean(ARG_COUPON_IS_FIRST_PURCHASE) ?: false
        // With no arguments the cast of null throws, so the fragment has to be built through
        // newInstance.
        generatedFileCoupon = arguments?.getSerializable(ARG_GENERATED_FILE_COUPON) as Product.GeneratedFileCoupon
        mechanicType = arguments?.getSerializable(ARG_COUPON_MECHANIC_TYPE) as Product.OfferMechanicType
        // A missing URL becomes an empty string, which setupBuyButton treats as "hide the button".
        buyUrl = arguments?.getString(ARG_COUPON_BUY_URL) ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_coupon_preview, container, false)
    }


  /**
   * Does nothing once the view is gone, because of the safe call.
   */
  fun showError(error: String) {
    view?.showSnackbar(error, Snackbar.LENGTH_SHORT)
  }

  override fun onDestroy() {
        // onDestroyAction runs before disposables.clear() and the base teardown.
        onDestroyAction.invoke()
        disposables.clear()
        super.onDestroy()
    }

  fun takeCustomWidth(): Boolean = false

    fun enableCornerRadius(): Boolean = false

    override fun getCornerRadius(): Float = resources.getDimension(R.dimen.bottom_sheet_corner_radius)

    override fun onPause() {
        super.onPause()
        // Marks that onResume must size the sheet again.
        needsSheetSetup = true
    }

  override fun isCancelableOnTouchOutside(): Boolean = false

    /**
     * The first resume skips setupBottomSheet: sizing for the first layout comes from the listener
     * registered in setupListeners.
     */
    override fun onResume() {
        super.onResume()
        if (needsSheetSetup) {
            setupBottomSheet()
            needsSheetSetup = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupInfoText(
            resources.getString(R.string.coupon_preview_dialog_bottom_info), 
            resources.getString(R.string.coupon_preview_dialog_bottom_info_spannable)
        )
        setupBuyButton()
        showCouponByMechanic()
    }

    /**
     * skipCollapsed makes a downward drag from expanded go straight to hidden instead of stopping
     * at collapsed, when the sheet is hideable. Every getBottomSheetBehavior call looks the
     * behavior up in the dialog again.
     */
    private fun setupBottomSheet() {
        BottomSheetHelper.getBottomSheetBehavior(this).skipCollapsed = true
        BottomSheetHelper.getBottomSheetBehavior(this).state = BottomSheetBehavior.STATE_EXPANDED
        
        val contentContainer = contentContainer
        contentContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Global layout can fire before the content has a size. The listener stays
                // registered until both dimensions are positive, then removes itself so it applies
                // the size only once.
                if (contentContainer.measuredWidth > 0 && contentContainer.measuredHeight > 0) {
                    contentContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // The sheet's minimum height and the behavior's peek height are both set to the
                    // measured content height, which is also kept in peekHeight.
                    BottomSheetHelper.getSheetView(this@CouponPreviewDialog).minimumHeight = contentContainer.height
                    BottomSheetHelper.getBottomSheetBehavior(this@CouponPreviewDialog).peekHeight = contentContainer.height
                    peekHeight = contentContainer.height
                    // Expands again after the peek height change, so the sheet opens at full
                    // content height.
                    BottomSheetHelper.getBottomSheetBehavior(this@CouponPreviewDialog).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })
    }

    private fun setupBuyButton() {
        // Blank or whitespace-only URLs hide the button; the click passes the URL unchanged to
        // onBuyClick.
        buttonAction.isVisible = buyUrl.isNotBlank()
        buttonAction.setOnClickListener { onBuyClick(buyUrl) }
    }

    /**
     * Runs the same one-shot sizing as setupBottomSheet for the first layout after view creation,
     * then wires the close button to dismiss.
     */
    private fun setupListeners() {
        val contentContainer = contentContainer
        contentContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (contentContainer.measuredWidth > 0 && contentContainer.measuredHeight > 0) {
                    contentContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    BottomSheetHelper.getSheetView(this@CouponPreviewDialog).minimumHeight = contentContainer.height
                    BottomSheetHelper.getBottomSheetBehavior(this@CouponPreviewDialog).peekHeight = contentContainer.height
                    peekHeight = contentContainer.height
                    BottomSheetHelper.getBottomSheetBehavior(this@CouponPreviewDialog).state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })
        
        close_button.setOnClickListener { this.dismiss() }
    }

    /**
     * Only the first occurrence of linkText is made clickable, and linkText must occur in text.
     * For example, text "Terms apply, see rules" with linkText "rules" gives start 17 and end 22.
     */
    private fun setupInfoText(text: String, linkText: String) {
        val spannable = SpannableString(text)
        val linkSpan = createLinkSpan(linkText)
        val start = text.indexOf(linkText)
        spannable.setSpan(linkSpan, start, linkText.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textViewBottomInfo.setText(spannable, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod, taps on the ClickableSpan would not reach onClick.
        textViewBottomInfo.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun createLinkSpan(text: String) = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onLinkClick.invoke()
        }

        // Draws the link in shamrock colour without the default underline.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = resources.getColor(R.color.shamrock)
            ds.isUnderlineText = false
        }
    }

    /**
     * The branch on mechanicType covers every enum value. For UNKNOWN it falls back to comparing
     * generatedFileCoupon.type with the LanbeZaCouponType type values. A type matching none of
     * them shows nothing, and UNKNOWN.type shows the backend error snackbar.
     */
    private fun showCouponByMechanic() {
        when (mechanicType) {
            Product.OfferMechanicType.PROMO_QR -> {
                showPromoCode()
                showQrCode()
            }
            Product.OfferMechanicType.PROMO_SHTRIX -> {
                showPromoCode()
                showBarcode()
            }
            Product.OfferMechanicType.PROMO_CODE -> {
                showPromoCode()
            }
            Product.OfferMechanicType.UNKNOWN -> {
                when (generatedFileCoupon.type) {
                    Product.LanbeZaCouponType.PROMOCODE.type, Product.LanbeZaCouponType.SINGLE_PROMOCODE.type -> {
                        showPromoCode()
                    }
                    Product.LanbeZaCouponType.BARCODE.type -> {
                        showPromoCode()
                        showBarcode()
                    }
                    Product.LanbeZaCouponType.UNKNOWN.type -> {
                        showError(getString(R.string.common_backend_error))
                    }
                }
            }
        }
    }


  /**
   * Uses the bar image URL when present. Otherwise it generates a CODE_128 barcode of 343×112 dp
   * from the coupon text. With neither, the view is hidden.
   */
  private fun showBarcode() {
        val barcode = generatedFileCoupon.bar
        when {
          !barcode.isNullOrBlank() -> {
                imageViewBarcode.isVisible = true
                imageViewBarcode.loadImage(generatedFileCoupon.bar)
            }
            generatedFileCoupon.coupon != null -> {
                imageViewBarcode.apply {
                    isVisible = true
                    setBarcodeImage(
                        generatedFileCoupon.coupon!!,
                        343.dpToPxRounded(),
                        112.dpToPxRounded(),
                        BarcodeFormat.CODE_128
                    )
                }
            }
            else -> imageViewBarcode.isVisible = false
        }
    }

    /**
     * Uses the qr image URL when present. Otherwise it generates a 320×320 dp QR code from the
     * coupon text. Both cases make the image visible and clickable; with neither, the view is
     * hidden.
     */
    private fun showQrCode() {
        val qrCode = generatedFileCoupon.qr
        when {
            !qrCode.isNullOrBlank() -> {
                imageViewQrCodeMain.loadImage(generatedFileCoupon.qr)
                imageViewQrCodeMain.showQrImage()
            }
            generatedFileCoupon.coupon != null -> {
                imageViewQrCodeMain.apply {
                    setBarcodeImage(
                        generatedFileCoupon.coupon!!,
                        320.dpToPxRounded(),
                        320.dpToPxRounded(),
                        BarcodeFormat.QR_CODE
                    )
                }
                imageViewQrCodeMain.showQrImage()
            }
            else -> imageViewQrCodeMain.isVisible = false
        }
    }

  private fun showPromoCode() {
        val promoCode = generatedFileCoupon.coupon
        when {
            // Together these two checks hide the block for null, empty and whitespace-only codes.
            promoCode.isNullOrEmpty() || promoCode.isBlank() -> {
                layoutPromoCode.isVisible = false
            }
            else -> {
                promo_code.text = generatedFileCoupon.coupon
                layoutPromoCode.isVisible = true
                // The copy icon depends on isCopyPromocode, but the tooltip below is still
                // attached to it whenever a code is shown.
                imageViewCopy.isVisible = generatedFileCoupon.isCopyPromocode
                imageViewCopy.setImageResource(R.drawable.ic_copy_green)
                showCopyTooltip()
            }
        }
    }

    /**
     * Reads the code back from promo_code, so it must run after showPromoCode has set that text.
     * The tooltip animates only on a first purchase.
     */
    private fun showCopyTooltip() {
        val promocode = promo_code.text.toString()
        tooltip.show(
          anchorView = imageViewCopy,
          text = getString(R.string.promo_code_copied),
          copyText = promocode,
          animated = isFirstPurchase,
          onClick = { onTooltipAction.invoke() }
        )
    }

    private fun ImageView.showQrImage() {
        isVisible = true
        // Making the image clickable here is what lets onQrClick open the enlarged view.
        setOnClickListener { onQrClick(it) }
    }

    // Shows the code enlarged in a separate dialog
    private fun onQrClick(view: View) {
        val dialog = AlertDialog.Builder(view.context)
            .setView(R.layout.dialog_qr_code)
            .create()
        // show() comes first because the dialog's content view, and so imageViewQrCode and
        // textViewCoupon, exist only once the dialog is created. The transparent background is set
        // on the window afterwards.
        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val qrCode = generatedFileCoupon.qr
        // With no qr URL the main image holds a bitmap generated locally, so that bitmap is
        // copied; otherwise the URL is loaded again.
        if (qrCode.isNullOrBlank()) {
            imageViewQrCodeMain.copyBitmapTo(dialog.imageViewQrCode)
        } else {
            dialog.imageViewQrCode.loadImage(generatedFileCoupon.qr)
        }
        dialog.textViewCoupon.text = generatedFileCoupon.coupon
    }
}
