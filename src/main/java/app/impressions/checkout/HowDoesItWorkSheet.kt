/*
 * A draggable bottom sheet that explains how paying with currencies works. It fills an HTML help
 * text, then builds a terms line whose tail is a tappable span. Both the help icon and the done
 * button dismiss it. A tap on the span opens the rules link through the host activity, or closes
 * the sheet when the activity cannot route.
 */
package app.impressions.checkout

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.analytics3.CustomTabLink
import app.support.fromHtml
import bottomsheet.BaseBottomSheetFragment
import kotlinx.android.synthetic.main.fragment_bottom_sheet_how_does_it_work.*
import router.ApplicationRouteHandler
import ru.melrano.syrovel.R

class HowDoesItWorkSheet : BaseBottomSheetFragment() {

    companion object {
        fun create() = HowDoesItWorkSheet()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_bottom_sheet_how_does_it_work, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun isFullScreen(): Boolean = false

    override fun isHalfExpandedAllowed(): Boolean = false

    override fun isDraggable(): Boolean = true

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both controls only close the sheet.
        helpIcon.setOnClickListener { dismiss() }
        doneButton.setOnClickListener { dismiss() }
        val helpText: TextView = howItWorksText

        // The string resource holds HTML markup, which is converted to styled text here.
        helpText.text = getString(R.string.impressions_checkout_how_does_it_work_2).fromHtml()

        // Opens the rules through the host activity when it can route links, otherwise closes the sheet
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Throws if the fragment is no longer attached when the span is tapped.
                val activity = requireActivity()
                if (activity is ApplicationRouteHandler) {
                    activity.forward(
                        CustomTabLink(getString(R.string.impressions_checkout_how_does_it_work_rules))
                    )
                } else {
                    dismiss()
                }
            }

            // Replaces the default link look with an unlined, lavender-coloured span.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(requireContext(), R.color.bright_lavender)
            }
        }
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan.onClick.
        termsText.movementMethod = LinkMovementMethod.getInstance()
        val termsTextView: TextView = termsText
        val builder = SpannableStringBuilder()
        builder.append(getString(R.string.impressions_checkout_how_does_it_work_4_1))
        builder.append(" ")
        // Captured after the space, so the span covers only the clickable phrase and not the
        // leading text.
        val termsStart = builder.length
        val terms = getString(R.string.impressions_checkout_how_does_it_work_4_clickable_part)
        builder.append(terms)
        // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start would join it, while text
        // appended after its end would not.
        builder.setSpan(
            clickableSpan,
            termsStart,
            builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        termsTextView.text = builder
    }
}
