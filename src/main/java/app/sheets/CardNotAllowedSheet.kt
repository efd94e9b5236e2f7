/*
 * A bottom sheet with a fixed message that closes from its close icon or its confirm button, and
 * calls openStorePage when the message is tapped. onViewCreated wires the clicks, colours the end
 * of the message and registers a one-shot layout listener that sizes the sheet to the laid-out
 * view.
 */
package app.sheets

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.melrano.syrovel.R.id as ViewIds
import app.operations.bottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import ru.cynetro.syrovel.presentation.zaltafen.SberbankIdActivity
import ru.melrano.syrovel.R

class CardNotAllowedSheet : SuperBottomSheetFragment() {
    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // With a non-null container as root, inflate attaches the layout to it and returns the
        // container itself; only with a null container is the layout's own root returned. The view
        // from super.onCreateView is not used.
        return inflater.inflate(R.layout.fragment_card_not_allowed_sheet_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(ViewIds.imageViewClose).setOnClickListener(::onCloseClick)
        view.findViewById<MaterialButton>(ViewIds.buttonConfirm)
            .setOnClickListener(::onDismissClick)
        view.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(view, this))
        val sberbankIdText = view.findViewById<TextView>(ViewIds.textViewMessage)
        // buildHighlightedText reads the message through requireView(), which only works once
        // onCreateView has returned.
        sberbankIdText.text = buildHighlightedText()
        sberbankIdText.setOnClickListener(::onSberbankIdClick)
    }

    // Colours the trailing "Sberbank" part of the message text.
    private fun buildHighlightedText(): SpannableString {
        val original = requireView().findViewById<TextView>(ViewIds.textViewMessage).text
        val sberbankString = requireContext().getText(R.string.sberbank)
        return SpannableString(original).apply {
            // The span covers the last N characters, N being the resource string's length: a
            // 40-character message and a 9-character string colour positions 31 to 40. If the
            // string is longer than the message, the start is negative and setSpan throws.
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.shamrock)),
                original.length - sberbankString.length,
                original.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun onCloseClick(v: View) = dismiss()

    private fun onDismissClick(v: View) = dismiss()

    private fun onSberbankIdClick(v: View) {
        SberbankIdActivity.openStorePage(requireContext())
    }

    /**
     * The size check skips layout passes that happen before measurement, and removing the listener
     * first means the resizing below runs only once.
     */
    class LayoutListener(private val view: View, private val sheet: CardNotAllowedSheet) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The null-safe calls make this a no-op when the dialog or its super_bottom_sheet
                // view is absent.
                sheet.dialog?.findViewById<View>(R.id.super_bottom_sheet)?.minimumHeight = view.height
                val bsBehavior = sheet.bottomSheetBehavior
                // The peek height equals the view height, so the collapsed sheet shows the whole
                // layout.
                bsBehavior?.peekHeight = view.height
            }
        }
    }

    /**
     * These overrides turn off the corner and status-bar animations and the always-expanded mode,
     * which leaves the height to the listener.
     */
    override fun animateCornerRadius(): Boolean = false

    override fun animateStatusBar(): Boolean = false

    override fun isSheetAlwaysExpanded(): Boolean = false
}
