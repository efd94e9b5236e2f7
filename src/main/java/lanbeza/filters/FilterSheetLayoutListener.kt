/*
 * Waits until the filter sheet's content has a nonzero measured size, then removes itself so that
 * it runs only once, and sizes the surrounding bottom sheet to that content.
 */
package lanbeza.filters

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class FilterSheetLayoutListener(
    private val view: View,
    private val fragment: FiltersBottomSheetFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    // Once the content is measured, opens the sheet expanded to the content's height.
    override fun onGlobalLayout() {
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // The cast throws ClassCastException unless the observed view is a FrameLayout.
            val sheet: FrameLayout = view as FrameLayout

            fragment.getSheetContainer().minimumHeight = sheet.height
            // Because the peek height equals the content height, the collapsed position also shows
            // the whole content.
            fragment.getBehavior().peekHeight = sheet.height
            fragment.getBehavior().state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

}
