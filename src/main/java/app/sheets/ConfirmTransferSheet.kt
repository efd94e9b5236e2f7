/*
 * A bottom sheet that shows a message built by its caller. On confirm, it calls onRetryClicked on
 * its parent SyrovelTransferFragment and then dismisses. newInstance stores the text under the
 * "messageText" key, and onCreateView reads that key back into the message view. A one-shot layout
 * listener sets the sheet to a fixed dimension-resource height, not to the measured content.
 */
package app.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import ru.melrano.syrovel.R.id as ViewIds
import app.operations.bottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import ru.melrano.syrovel.R

class ConfirmTransferSheet : SuperBottomSheetFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view =  inflater.inflate(R.layout.fragment_confirm_transfer_sheet_dialog, container)

        view.findViewById<TextView>(ViewIds.textViewMessage).apply {
            // A sheet created without newInstance has no arguments, so the text is set to null and
            // the message shows empty.
            text = arguments?.getString("messageText", null)
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(ViewIds.imageViewClose).setOnClickListener(::onCloseClick)
        view.findViewById<MaterialButton>(ViewIds.buttonConfirm)
            .setOnClickListener(::onConfirmClick)
        view.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(view, this))
    }

    private fun onCloseClick(v: View) = dismiss()

    /**
     * The parent is told before the dismiss, so the confirmed transfer is sent to the presenter
     * first. When the parent is not a SyrovelTransferFragment, the safe cast gives null and the
     * sheet only dismisses.
     */
    private fun onConfirmClick(v: View) {
        (parentFragment as? SyrovelTransferFragment)?.onRetryClicked()
        dismiss()
    }

    class LayoutListener(private val view: View, private val sheet: ConfirmTransferSheet) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The measure check only delays this until the first real layout; the height
                // itself always comes from confirm_transfer_sheet_dialog_height. It is applied
                // both as the minimum height of Material's design_bottom_sheet view and as the
                // peek height.
                val height = view.resources.getDimensionPixelSize(R.dimen.confirm_transfer_sheet_dialog_height)
                sheet.dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.minimumHeight = height
                val bsBehavior = sheet.bottomSheetBehavior
                bsBehavior?.peekHeight = height
            }
        }
    }

    override fun animateCornerRadius(): Boolean = false

    override fun animateStatusBar(): Boolean = false

    override fun isSheetAlwaysExpanded(): Boolean = false

    companion object {
        /**
         * The key used here must match the one onCreateView reads, or the message stays empty.
         */
        fun newInstance(messageText: String): ConfirmTransferSheet {
            return ConfirmTransferSheet().apply {
               arguments = bundleOf(
                    "messageText" to  messageText
                )
            }
        }
    }
}
