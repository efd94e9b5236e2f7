/*
 * A bottom sheet announcing a finished transfer with a message passed through newInstance. Both
 * buttons only dismiss it. The follow-up work sits in onDismiss, which empties the parent
 * SyrovelTransferFragment's amount field and pops it off its back stack. Sizing works as in
 * ConfirmTransferSheet: a one-shot listener applies a fixed dimension to the super_bottom_sheet
 * container and to the peek height.
 */
package app.sheets

import android.content.DialogInterface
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

class ConfirmedTransferSheet : SuperBottomSheetFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view =  inflater.inflate(R.layout.fragment_confirmed_transfer_sheet_dialog, container)

        view.findViewById<TextView>(ViewIds.textViewMessage).apply {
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

    /**
     * onDismiss runs for every way the dialog goes away (close icon, confirm button, back press or
     * outside touch), so the parent is cleared and navigated back in each of these cases, not only
     * on confirm.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as? SyrovelTransferFragment)?.apply {
            clearAmountInput()
            navigateBack()
        }
    }

    private fun onCloseClick(v: View) = dismiss()

    /**
     * This only dismisses; the reset of the parent is left to onDismiss, so it happens exactly
     * once per dismissal.
     */
    private fun onConfirmClick(v: View) {
        dismiss()
    }

    class LayoutListener(private val view: View, private val sheet: ConfirmedTransferSheet) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // This uses the same height resource as ConfirmTransferSheet, applied here to the
                // super_bottom_sheet container.
                val height = view.resources.getDimensionPixelSize(R.dimen.confirm_transfer_sheet_dialog_height)
                sheet.dialog?.findViewById<View>(R.id.super_bottom_sheet)?.minimumHeight = height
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
         * The text is stored under "messageText", the key onCreateView reads.
         */
        fun newInstance(messageText: String): ConfirmedTransferSheet {
            return ConfirmedTransferSheet().apply {
               arguments = bundleOf(
                    "messageText" to  messageText
                )
            }
        }
    }
}
