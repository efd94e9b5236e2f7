/*
 * Bottom sheet that shows a title and a message, with buttons to dial a number, confirm, or close.
 * newInstance stores an optional title and text in the fragment arguments. Lazy properties read
 * them back, and onViewCreated falls back to string resources when either is null. A global layout
 * listener waits until the content has a measured size, then sizes and expands the sheet using the
 * getSheetView and getBehavior helpers. Each button dismisses the sheet after its own action.
 */
package app.garsalia

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import ru.melrano.syrovel.R.id as ViewIds
import app.support.setHtmlText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import ru.melrano.syrovel.R

class GarsaLiaSheet : SuperBottomSheetFragment() {

    /**
     * Read once, on first access. The value is null when there are no arguments or the key was
     * stored as null.
     */
    private val title: String? by lazy { arguments?.getString(DIALOG_TITLE_KEY) }
    private val text: String? by lazy { arguments?.getString(DIALOG_TEXT_KEY) }
    /**
     * Stays null until setOnConfirmListener is called; with no callback set, confirm only
     * dismisses the sheet.
     */
    private var confirmCallback: (() -> Unit)? = null

    companion object {
        private const val DIALOG_TITLE_KEY = "DIALOG_TITLE_KEY"
        private const val DIALOG_TEXT_KEY = "DIALOG_TEXT_KEY"

        /**
         * Both values may be null; bundleOf stores the nulls as given, so the lazy getters return
         * null and the resource defaults are shown.
         */
        fun newInstance(
            title: String? = null,
            text: String? = null
        ): GarsaLiaSheet {
            return GarsaLiaSheet().apply {
                setArguments(
                    bundleOf(
                        DIALOG_TITLE_KEY to title,
                        DIALOG_TEXT_KEY to text
                    )
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_return_order_gift_certificate, container)
    }

    override fun animateCornerRadius(): Boolean = false

    override fun animateStatusBar(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener gets this layout to measure and the sheet to resize.
        view!!.findViewById<ConstraintLayout>(ViewIds.bg_bottom_sheet).apply {
            viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, this@GarsaLiaSheet))
        }

        view!!.findViewById<AppCompatTextView>(ViewIds.order_return_title).text =
            title ?: getString(R.string.orders_order_return_certificate_title)
        view!!.findViewById<AppCompatTextView>(ViewIds.messageText).apply {
            setHtmlText(this@GarsaLiaSheet.text ?: getString(R.string.orders_order_return_certificate_description))
        }

        // Handlers are bound as function references; each one ends by dismissing the sheet.
        view!!.findViewById<MaterialButton>(ViewIds.btn_call).setOnClickListener(::onCallClick)
        view!!.findViewById<MaterialButton>(ViewIds.btn_confirm).setOnClickListener(::onConfirmClick)
        view!!.findViewById<ImageButton>(ViewIds.btn_close).setOnClickListener(::onCloseClick)
    }

    fun setOnConfirmListener(listener: () -> Unit) {
        confirmCallback = listener
    }

    // Once the content is measured, sizes the sheet to it and expands it.
    private class LayoutListener(
        private val view: View,
        private val sheet: GarsaLiaSheet
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Global layout can fire before measurement; zero sizes are skipped, so the listener
            // stays registered until a real size arrives.
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                // Removed first so that later layout passes do not resize or re-expand the sheet.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Minimum height and peek height both take the content height, so 600 px of
                // content gives a 600 px peek before the state is set to expanded.
                sheet.getSheetView().minimumHeight = view.height
                sheet.getBehavior().setPeekHeight(view.height)
                sheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }

    private fun onCallClick(view: View) {
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:900"))
        // The dialer opens with the number already filled in and is kept out of the recent tasks
        // list; the sheet is dismissed right after it starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        startActivity(intent)
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // The callback runs before dismiss; when none is set, only the dismiss happens.
        confirmCallback?.invoke()
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
