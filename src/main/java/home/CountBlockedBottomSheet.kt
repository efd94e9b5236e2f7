/*
 * Shows a fixed bottom sheet with an optional title and text from its arguments, a button that
 * opens the phone dialer and a close button. Both the call and close handlers dismiss the sheet.
 * Build it through newInstance so the arguments exist. The title and text are read lazily in
 * onViewCreated, after the layout is inflated. Once the first layout pass gives the view a real
 * size, the behaviour's peek height is set to that height.
 */
package home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import ru.melrano.syrovel.R.id as ViewIds
import app.operations.bottomSheetBehavior
import bottomsheet.BaseBottomSheetFragment
import com.google.android.material.button.MaterialButton
import ru.melrano.syrovel.R

class CountBlockedBottomSheet : BaseBottomSheetFragment() {
    /**
     * Read lazily on first use. The value is null when there are no arguments or when null was
     * stored under the key. In that case the view keeps the layout's own text.
     */
    private val title: String? by lazy { arguments?.getString("DIALOG_TITLE_KEY") }
    private val text: String? by lazy { arguments?.getString("DIALOG_TEXT_KEY") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base result is discarded, so the returned view is the inflated
        // bottom_sheet_count_blocked layout.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_count_blocked, container)
    }

    /**
     * Both hooks return false, so the base class is told that dragging and the half-expanded state
     * are off.
     */
    override fun isDraggable() = false
    override fun isHalfExpandedAllowed() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Once the content is measured, the sheet's peek height is set to the full content height
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Global layout can fire before the view has a size. The check waits for a
                // non-zero size. Removing the listener first means the peek height is set once
                // rather than on every later layout pass.
                if (view.measuredWidth > 0 && view.measuredHeight > 0) {

                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    // If bottomSheetBehavior is null, no peek height is set.
                    bottomSheetBehavior?.apply {
                        peekHeight = view.height
                    }
                }
            }
        })

        title?.let { view.findViewById<AppCompatTextView>(ViewIds.dialogTitle).text = it }
        text?.let { view.findViewById<AppCompatTextView>(ViewIds.dialogText).text = it }
        view.findViewById<MaterialButton>(ViewIds.callButton).setOnClickListener(::onCallClicked)
        view.findViewById<ImageButton>(ViewIds.closeButton).setOnClickListener(::onCloseClicked)
    }

    private fun onCallClicked(view: View) {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still places
        // the call. The flag keeps the dialer's task out of the recent apps list.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:900")).apply {
            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        }
        startActivity(intent)
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss();
    }

    companion object {
        fun newInstance(
            title: String?,
            text: String?
        ): CountBlockedBottomSheet {
            // A null title or text is stored as null in the bundle, which makes the lazy readers
            // return null.
            return CountBlockedBottomSheet().apply {
                arguments = bundleOf(
                    "DIALOG_TITLE_KEY" to title,
                    "DIALOG_TEXT_KEY" to text,
                )
            }
        }
    }
}
