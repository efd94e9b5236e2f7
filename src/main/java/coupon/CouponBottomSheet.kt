/*
 * Shows one generated coupon in a bottom sheet. onCreate reads the coupon, its type and a buy URL
 * from the arguments, and onViewCreated fills the order, expiry and either the barcode or the
 * promo-code views, then wires the close, link, copy and buy clicks. Sizing uses one-shot
 * global-layout listeners: once the root layout has a non-zero measured size, its height goes into
 * the sheet container's minimum height and the behavior's peek height, and the sheet is expanded.
 * One listener is added when the view is created, and another each time onResume follows an
 * onPause.
 */
package coupon

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics4.Analytics
import app.support.DateFormatter
import app.support.DatePattern
import app.support.setupCopyOnClick
import app.support.loadImage
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import bottomsheet.BaseBottomSheetFragment
import io.reactivex.disposables.CompositeDisposable
import ru.cynetro.syrovel.domain.entities.Product
import ru.cynetro.syrovel.domain.entities.Product.GeneratedFileCoupon
import ru.cynetro.syrovel.domain.entities.Product.LanbeZaCouponType
import ru.melrano.syrovel.R
import dagger.android.support.AndroidSupportInjection

class CouponBottomSheet : BaseBottomSheetFragment() {
    /**
     * Holds the last root height measured by either layout listener; it stays 0 until a layout
     * pass with a non-zero size.
     */
    private var contentHeight = 0

    lateinit var viewModel: Analytics

    private var needsLayout = false

    /**
     * These three fields are assigned in onCreate, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fileCoupon: Product.GeneratedFileCoupon
    lateinit var couponType: Product.LanbeZaCouponType
    lateinit var buyUrl: String
    /**
     * Invoked when the highlighted span in the info text is tapped.
     */
    val onLinkClick: () -> Unit = {}
    /**
     * Receives buyUrl when the action button is tapped.
     */
    private val onPurchase: (String) -> Unit = {}

    /**
     * Cleared in onDestroy.
     */
    private val subscriptions = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // Both casts are to non-null types, so a missing arguments bundle or key throws here; the
        // sheet must be created with both serializable arguments set.
        fileCoupon = arguments?.getSerializable(ARGUMENT_COUPON_DATA) as GeneratedFileCoupon
        couponType = arguments?.getSerializable(ARGUMENT_COUPON_TYPE) as LanbeZaCouponType
        // A missing URL becomes an empty string rather than null.
        buyUrl = arguments?.getString(ARGUMENT_COUPON_BUY_URL) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the dialog attaches the returned view itself.
        return inflater.inflate(R.layout.bottom_sheet_coupon, container, false)
    }

    override fun onDestroy() {
        // clear disposes every held subscription but leaves the container usable.
        subscriptions.clear()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun animateCornerRadius(): Boolean {
        return false
    }

    override fun animateStatusBar(): Boolean {
        return false
    }

    /**
     * getDimension returns the resource value converted to pixels.
     */
    override fun getCornerRadius(): Float {
        return resources.getDimension(R.dimen.bottom_sheet_corner_radius)
    }

    override fun onPause() {
        super.onPause()

        // Expansion is deferred to onResume and runs once per onPause call; clearing the flag there keeps
        // later onResume calls from expanding again.
        needsLayout = true
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        // The flag is false on the first resume, so the first expansion comes only from the
        // listener that setupListeners adds.
        if (needsLayout) {
            expandSheet()
            needsLayout = false
        }
    }

    /**
     * bindCouponDetails runs after setupBuyButton, so showBarcode can still hide the action button
     * even though a click listener is already set on it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        val text = resources.getString(R.string.coupon_bottom_info)
        val spannableText = resources.getString(R.string.coupon_bottom_info_spannable)
        showLinkText(text, spannableText)
        setupBuyButton()
        bindCouponDetails()
    }

    /**
     * skipCollapsed makes a downward drag hide the sheet instead of stopping at the peek height.
     * The state is set to expanded at once, and the listener repeats the sizing after the next
     * layout pass.
     */
    private fun expandSheet() {
        behaviorOf(this)?.skipCollapsed = true
        behaviorOf(this)?.state = BottomSheetBehavior.STATE_EXPANDED
        val contentView = requireView().findViewById<ConstraintLayout>(R.id.couponRootLayout)
        contentView.viewTreeObserver?.addOnGlobalLayoutListener(
            ExpandSheetLayoutListener(
                contentView, this
            )
        )
    }

    private fun setupListeners() {
        val contentView = requireView().findViewById<ConstraintLayout>(R.id.couponRootLayout)
        contentView.viewTreeObserver?.addOnGlobalLayoutListener(
            SheetHeightLayoutListener(
                contentView, this
            )
        )

        // The close button dismisses the sheet the same way a swipe or outside tap does.
        requireView().findViewById<AppCompatImageButton>(R.id.couponCloseButton).setOnClickListener {
            dismiss()
        }
    }

    /**
     * The span ignores its argument: it always calls onLinkClick and takes its look from
     * updateDrawState.
     */
    private fun spanLinkText(linkText: String): ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onLinkClick.invoke()
        }

        // super applies the default link color and underline first, and the next two lines
        // override both.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = resources.getColor(R.color.shamrock)
            ds.isUnderlineText = false
        }
    }

    private fun showLinkText(text: String, linkText: String) {
        val spannableString = SpannableString(text)
        val linkSpan = spanLinkText(linkText)
        // Only the first occurrence is used. For example, text "Read the terms" with linkText
        // "terms" gives start 9 and end 14. The link text must occur in the text for the span
        // range to be valid.
        val startIndex = text.indexOf(linkText)
        val endIndex = startIndex + linkText.length
        // With EXCLUSIVE_EXCLUSIVE, characters inserted at either edge do not extend the span.
        spannableString.setSpan(linkSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.couponInfoText)
            .setText(spannableString, TextView.BufferType.SPANNABLE)
        // ClickableSpan only receives taps when the TextView has LinkMovementMethod.
        requireView().findViewById<TextView>(R.id.couponInfoText)
            .movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showBarcode() {
        requireView().findViewById<AppCompatTextView>(R.id.couponBottomTitle)
            .setText(getString(R.string.coupon_bottom_title_barcode))

        // The barcode block stays as laid out when bar is null or empty; the code text comes from
        // coupon, not bar.
        if (fileCoupon.bar.isNullOrEmpty().not()) {
            requireView().findViewById<ImageView>(R.id.imageViewBarcode)
                .loadImage(fileCoupon.bar)

            requireView().findViewById<TextView>(R.id.couponBarcodeText).text = fileCoupon.coupon
            requireView().findViewById<LinearLayout>(R.id.layoutBarcode).visibility =
                View.VISIBLE
        }
        // Hidden for barcode coupons whether or not an image was loaded.
        requireView().findViewById<MaterialButton>(R.id.buttonAction).visibility =
            View.GONE
    }

    private fun setupCopyButton() {
        val promocodeTextView = requireView().findViewById<TextView>(R.id.couponPromocodeText)
        // The code is read from the view rather than from fileCoupon, so this must run after
        // showPromocode has set the text. With an empty coupon, it copies whatever text the layout
        // holds.
        val couponCode = promocodeTextView.text.toString()

        requireView().findViewById<ImageView>(R.id.imageViewCopy)
            .setupCopyOnClick(copyText = couponCode, longDelay = true)
    }

    private fun bindCouponDetails() {
        requireView().findViewById<TextView>(R.id.couponOrderId).text = String.format(
            resources.getString(R.string.coupon_bottom_order_id_formatted),
            fileCoupon.itemId.toString()
        )

        requireView().findViewById<TextView>(R.id.couponOrderTitle).text = fileCoupon.itemName

        // couponEnd is null when couponsEnd is null or fails to parse with COUPON_END; the date is
        // then reformatted with ORDER_DATE_YEAR.
        val couponEnd = fileCoupon.couponsEnd?.let { endText ->
            DateFormatter.parseDate(endText, DatePattern.COUPON_END)
                ?.let {
                    DateFormatter.formatDate(
                        it,
                        DatePattern.ORDER_DATE_YEAR
                    )
                }
        }

        // With no end date, both date views keep their visibility from the layout.
        if (couponEnd != null) {
            requireView().findViewById<TextView>(R.id.textViewDate).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.textViewDateExample).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.textViewDateExample).text = String.format(
                resources.getString(R.string.coupon_bottom_date_end), couponEnd
            )
        }

        // Any other type leaves the title and both code blocks as laid out.
        when (couponType) {
            LanbeZaCouponType.BARCODE -> showBarcode()
            LanbeZaCouponType.PROMOCODE, LanbeZaCouponType.SINGLE_PROMOCODE -> showPromocode()
            else -> {}
        }
    }

    private fun showPromocode() {
        requireView().findViewById<AppCompatTextView>(R.id.couponBottomTitle)
            .setText(getString(R.string.coupon_bottom_title_promocode))

        // The promo-code block is shown only for a non-empty code.
        if (fileCoupon.coupon.isNullOrEmpty().not()) {
            requireView().findViewById<TextView>(R.id.couponPromocodeText).text = fileCoupon.coupon

            requireView().findViewById<ConstraintLayout>(R.id.layoutPromoCode).visibility =
                View.VISIBLE
        }
        // Called even when the code is empty, so the copy icon always gets a click handler.
        setupCopyButton()
    }

    private fun setupBuyButton() {
        requireView().findViewById<MaterialButton>(R.id.buttonAction).setOnClickListener {
            onPurchase.invoke(buyUrl)
        }
    }

    private class ExpandSheetLayoutListener(
        private val layout: View, private val sheet: CouponBottomSheet
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Global layout fires on every pass. This guard skips passes before the layout is
            // measured, and removing the listener makes the sizing run once per listener.
            if (layout.measuredWidth > 0 && layout.measuredHeight > 0) {
                layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The cast holds because both callers pass the couponRootLayout ConstraintLayout.
                val contentView = layout as ConstraintLayout
                // The sheet container's minimum height and the behavior's peek height both take the
                // measured content height before the sheet is expanded.
                contentViewOf(sheet)?.minimumHeight = contentView.height
                behaviorOf(sheet)?.peekHeight = contentView.height
                sheet.contentHeight = contentView.height
                behaviorOf(sheet)?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Same steps as ExpandSheetLayoutListener, but installed from onViewCreated through setupListeners rather
     * than on expansion.
     */
    private class SheetHeightLayoutListener(
        private val layout: View, private val sheet: CouponBottomSheet
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (layout.measuredWidth > 0 && layout.measuredHeight > 0) {
                layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val contentView = layout as ConstraintLayout
                contentViewOf(sheet)?.minimumHeight = contentView.height
                behaviorOf(sheet)?.peekHeight = contentView.height
                sheet.contentHeight = contentView.height
                behaviorOf(sheet)?.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Argument keys for the Bundle that creates the sheet; DATA and TYPE must be stored as
     * Serializable.
     */
    companion object {
        const val ARGUMENT_COUPON_DATA = "ARGUMENT_COUPON_DATA"
        const val ARGUMENT_COUPON_TYPE = "ARGUMENT_COUPON_TYPE"
        const val ARGUMENT_COUPON_BUY_URL = "ARGUMENT_COUPON_BUY_URL"
    }
}
