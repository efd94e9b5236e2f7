/*
 * One-shot layout listener that sets the bottom sheet's peek height to the view's height.
 */
package app.ui.dialog

import android.view.View
import android.view.ViewTreeObserver
import app.reverse2.getBottomSheetBehavior

class PeekHeightListener(private val view: View, private val dialog: CountBlockedBottomSheet) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            // Waits until the view has a nonzero size, then removes itself so it runs only once.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            dialog.getBottomSheetBehavior()?.run {
                peekHeight = view.height
            }
        }
    }
}
