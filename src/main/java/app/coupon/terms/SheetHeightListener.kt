/*
 * Runs once, as soon as the sheet content has a non-zero measured size. It then unregisters
 * itself, sets the container's minimum height and the peek height to the content height, and
 * expands the sheet.
 */
package app.coupon.terms

import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class SheetHeightListener(
    private val sheetView: View,
    private val sheet: CouponTermsBottomSheet,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (sheetView.measuredWidth > 0 && sheetView.measuredHeight > 0) {
            sheetView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // The cast throws ClassCastException if sheetView is not a RelativeLayout.
            val h = (sheetView as RelativeLayout).height
            sheet.sheetContainer().minimumHeight = h
            sheet.bottomSheetBehavior().peekHeight = h
            sheet.bottomSheetBehavior().state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
