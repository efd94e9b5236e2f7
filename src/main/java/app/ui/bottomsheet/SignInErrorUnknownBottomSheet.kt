/*
 * A bottom sheet that shows a fixed title over a message passed through its arguments bundle.
 * newInstance stores the message in the arguments, and onViewCreated reads it back, so the text
 * comes from the bundle rather than a field. The OK button and the close view both only dismiss
 * the sheet.
 */
package app.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.melrano.syrovel.R

/**
 * Sign-in error sheet with the server's message and a button that closes it.
 */
class SignInErrorUnknownBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.bottom_sheet_error_common, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tv_title).setText(R.string.sign_in_error_unknown_title)
        // A sheet created without newInstance has no arguments, so the message falls back to an
        // empty string instead of null.
        view.findViewById<TextView>(R.id.tv_message).text = arguments?.getString(ARG_MESSAGE).orEmpty()
        view.findViewById<Button>(R.id.btn_ok).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.b_close).setOnClickListener { dismiss() }
    }

    companion object {
        private const val ARG_MESSAGE = "ARG_MESSAGE"

        fun newInstance(message: String) = SignInErrorUnknownBottomSheet().apply {
            arguments = bundleOf(ARG_MESSAGE to message)
        }
    }
}
