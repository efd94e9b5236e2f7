/*
 * Shows a promo code in a bottom sheet, using a Received value stored in the fragment arguments
 * under "promoCode". newInstance writes that argument and the property delegate reads it back.
 * onViewCreated then fills the layout: the code text, a copy tooltip or barcode image chosen by
 * feature type, and a bottom line containing a clickable link. Taps on the action button and on
 * the link go to the onActionClick and onLinkClick callbacks, which the host assigns; the close
 * button dismisses the sheet.
 */
package promocode

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import bottomsheet.BaseBottomSheetFragment

import com.google.android.material.button.MaterialButton

import ru.melrano.syrovel.R.id as ViewIds

import contexts.ArgumentDelegate

import kotlin.reflect.KProperty

import ru.cynetro.syrovel.domain.entities.whiteLabel.Received
import ru.cynetro.syrovel.presentation.views.TooltipView
import ru.melrano.syrovel.R

import app.support.loadImage

class PromoCodeFragment : BaseBottomSheetFragment() {

    // Reads the promo code from the fragment arguments
    private val promoCode: Received by ArgumentDelegate { thisRef: Fragment, _: KProperty<*> ->
        val key = "promoCode"
        val value = thisRef.arguments?.get(key)
        // A stored value of another type fails here, with a message naming the key.
        if (value != null && value !is Received) {
            throw ClassCastException("Property for $key has different class type")
        }
        // A missing or null argument makes this non-null cast throw, so the sheet must be created
        // through newInstance with a promo code.
        value as Received
    }

    /**
     * These are plain properties, not saved in the arguments, so a recreated fragment starts with
     * these no-op defaults until the host assigns them again.
     */
    var onActionClick: () -> Unit = {}
    var onLinkClick: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class result is not used; the view returned is the layout inflated here.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_promo_code, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<AppCompatTextView>(ViewIds.textViewPromoCode).text = promoCode.code

        // Feature types other than the three below are ignored. The qr and bar types both target
        // the same image view.
        for (f in promoCode.features) {
            when (f.type) {
                "can-copy" -> showCopyTooltip(promoCode.code)
                "qr" -> showBarcode(f.url)
                "bar" -> showBarcode(f.url)
            }
        }

        // setupBottomInfo turns a fixed character range of the first string into a link.
        val bottomInfoText = resources.getString(R.string.coupon_bottom_info)
        val linkText = resources.getString(R.string.coupon_bottom_info_spannable)
        setupBottomInfo(bottomInfoText, linkText)

        requireView().findViewById<AppCompatImageButton>(ViewIds.buttonClose).setOnClickListener { dismiss() }

        requireView().findViewById<MaterialButton>(ViewIds.buttonAction).apply {
            setOnClickListener { onActionClick() }
        }
    }

    private fun setupBottomInfo(text: String, linkText: String) {
        val spannable = SpannableString(text)
        // Characters 25 through 34 become the link, so the bottom-info text must be at least 35
        // characters long or setSpan throws IndexOutOfBoundsException.
        spannable.setSpan(
            createCodeSpan(linkText),
            25,
            35,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        requireView().findViewById<TextView>(ViewIds.textViewBottomInfo).setText(spannable, TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        requireView().findViewById<TextView>(ViewIds.textViewBottomInfo).movementMethod = LinkMovementMethod.getInstance()
    }

    private fun createCodeSpan(text: String): ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            onLinkClick()
        }

        override fun updateDrawState(drawingState: TextPaint) {
            super.updateDrawState(drawingState)
            // Applied after super, so the resource color and the removed underline replace the
            // default link styling.
            drawingState.color = resources.getColor(R.color.partner_banner_call_to_action_color)
            drawingState.isUnderlineText = false
        }
    }

    private fun showCopyTooltip(code: String) {
        // Anchors the tooltip on the copy icon and passes it the code as copyText.
        requireView().findViewById<TooltipView>(ViewIds.tooltip).show(
            anchorView = requireView().findViewById<ImageView>(ViewIds.imageViewCopy),
            text = getString(R.string.promo_code_copied),
            copyText = code
        )
    }

    private fun showBarcode(formatDetails: String) {
        // An empty URL hides the image view. When no qr or bar feature is present, the view keeps
        // its visibility from the layout.
        requireView().findViewById<ImageView>(ViewIds.imageViewBarcode).isVisible = formatDetails.isNotEmpty()

        requireView().findViewById<ImageView>(ViewIds.imageViewBarcode).loadImage(formatDetails)
    }

    companion object {

        /**
         * Stores the value under the same key the delegate reads; because it lives in the
         * arguments bundle, it survives fragment recreation.
         */
        fun newInstance(promoCode: Received?): PromoCodeFragment {
            val f = PromoCodeFragment()
            f.arguments = bundleOf("promoCode" to promoCode)
            return f
        }
    }
}
