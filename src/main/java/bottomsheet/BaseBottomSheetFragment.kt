package bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The project's plain bottom sheet: a sheet dialog fragment (i1.k_2) whose subclasses tune the
 * sheet's BottomSheetBehavior through the hooks below; they are applied each time the sheet starts.
 */
open class BaseBottomSheetFragment : i1.k_2() {

    open fun isDraggable(): Boolean = true

    open fun isHideable(): Boolean = true

    open fun isSkipCollapsed(): Boolean = false

    /** An always expanded sheet opens expanded and never rests collapsed. */
    open fun isAlwaysExpanded(): Boolean = false

    /** Opens the sheet expanded instead of at its peek height. */
    open fun shouldExpandFully(): Boolean = false

    open fun shouldFitToContents(): Boolean = true

    /** Without the half-expanded state the sheet fits its contents. */
    open fun isHalfExpandedAllowed(): Boolean = true

    /** Peek height in pixels; a negative value leaves it to the behavior. */
    open fun getPeekHeight(): Float = -1f

    /** Corner radius in pixels; the i1.k_2 stand-in draws no rounded corners. */
    open fun getCornerRadius(): Float = 0f

    override fun V3(): Boolean = isAlwaysExpanded()

    override fun onStart() {
        super.onStart()
        val sheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        BottomSheetBehavior.from(sheet).apply {
            isDraggable = this@BaseBottomSheetFragment.isDraggable()
            isHideable = this@BaseBottomSheetFragment.isHideable()
            skipCollapsed = isSkipCollapsed() || isAlwaysExpanded()
            isFitToContents = shouldFitToContents() || !isHalfExpandedAllowed()
            val peek = getPeekHeight()
            if (peek >= 0f) peekHeight = peek.toInt()
            if (shouldExpandFully() || isAlwaysExpanded()) state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
