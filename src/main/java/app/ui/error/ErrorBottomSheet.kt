/*
 * Shows an error as a bottom sheet: create stores an ErrorIndication and an optional serializable
 * payload in the fragment arguments, onViewCreated fills the header, message and button text from
 * the indication, and either button dismisses. On dismissal the parent fragment, if it implements
 * DismissListener, gets the same indication and payload read back from the arguments.
 */
package app.ui.error

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.button.MaterialButton
import java.io.Serializable
import ru.cynetro.syrovel.domain.entities.ErrorIndication
import ru.melrano.syrovel.R

class ErrorBottomSheet<T : Serializable> : FullHeightBottomSheet() {

    companion object {
        private const val ERROR_INDICATION_PARAM = "ERROR_INDICATION_PARAM"
        private const val PAYLOAD_PARAM = "PAYLOAD_PARAM"

        fun <T : Serializable> create(indication: ErrorIndication?, payload: T?): ErrorBottomSheet<T> {
            return ErrorBottomSheet<T>().apply {
                // Keeping both values in arguments rather than fields lets them survive the
                // fragment being recreated; either may be null.
                arguments = bundleOf(
                    ERROR_INDICATION_PARAM to indication,
                    PAYLOAD_PARAM to payload
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base view is created but its result is discarded; the returned view comes from
        // inflating the error layout into container.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_error_common, container)
    }

    override fun animateCornerRadius() = false
    override fun animateStatusBar() = false
    override fun getExpandedBehaviour() = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

    /**
     * Taps outside the sheet don't close it, so it closes through its buttons.
     */
    override fun isSheetCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val errorIndication = getErrorIndication()
        view.run {
            val textViewHeader = findViewById<TextView>(R.id.textViewHeader)
            val textViewMessage = findViewById<TextView>(R.id.textViewMessage)
            val buttonOk = findViewById<MaterialButton>(R.id.buttonOk)
            val buttonCancel = findViewById<ImageButton>(R.id.buttonClose)

            // With no indication the layout's own texts stay; the OK label changes only when the
            // button and its title are both present.
            errorIndication?.run {
                textViewHeader.text = title
                textViewMessage.text = description
                button?.title?.let {
                    buttonOk.text = it
                }
            }

            buttonCancel.setOnClickListener(this@ErrorBottomSheet::onCloseClicked)
            buttonOk.setOnClickListener(this@ErrorBottomSheet::onOkClicked)
        }
    }

    fun getErrorIndication() = arguments?.getSerializable(ERROR_INDICATION_PARAM) as? ErrorIndication

    fun getPayload() = arguments?.getSerializable(PAYLOAD_PARAM) as? T

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onOkClicked(view: View) {
        dismiss()
    }

    interface DismissListener<in T> {
        fun onSheetDismissed(indication: ErrorIndication?, payload: T?)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // After the base dismissal, a parent that isn't a DismissListener is simply not notified;
        // the same path runs for close, OK and any other dismissal.
        super.onDismiss(dialog)
        (parentFragment as? DismissListener<T?>)?.onSheetDismissed(getErrorIndication(), getPayload())
    }
}
