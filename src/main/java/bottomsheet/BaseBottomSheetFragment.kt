package bottomsheet

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R

/**
 * Base of the sheets without a view model: a SuperBottomSheetFragment whose behaviour (full
 * screen, dragging, collapsing, hiding, outside taps, corner radius) is set by overriding hooks.
 * The hooks are applied each time the sheet starts.
 */
abstract class BaseBottomSheetFragment : SuperBottomSheetFragment() {

    override fun getCornerRadius(): Float = 0f

    open fun isFullScreen(): Boolean = false

    open fun isCancelableOnTouchOutside(): Boolean = true

    open fun isDraggable(): Boolean = true

    open fun isSkipCollapsed(): Boolean = false

    open fun isHideable(): Boolean = true

    open fun isFitToContents(): Boolean = true

    open fun isExpandedOnShow(): Boolean = false

    /**
     * A sheet that is not expandable stays at its peek height.
     */
    open fun isExpandable(): Boolean = true

    open fun isNestedScrollEnabled(): Boolean = true

    /** An always expanded sheet opens expanded and never rests collapsed. */
    open fun isAlwaysExpanded(): Boolean = false

    /** Opens the sheet expanded instead of at its peek height. */
    open fun shouldExpandFully(): Boolean = false

    open fun shouldFitToContents(): Boolean = true

    /** Without the half-expanded state the sheet fits its contents. */
    open fun isHalfExpandedAllowed(): Boolean = true

    /** Peek height in pixels; a negative value leaves it to the behavior. */
    open fun getPeekHeight(): Float = -1f

    /**
     * Called when the view is destroyed, so subclasses can drop views they keep.
     */
    open fun clearViewCache() {}

    /** The sheet view, the one carrying the BottomSheetBehavior; the dialog must exist. */
    val sheetContainer: View
        get() = requireNotNull(
            dialog?.findViewById<View>(R.id.super_bottom_sheet)
                ?: dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        )

    override fun isSheetAlwaysExpanded(): Boolean = isFullScreen() || isAlwaysExpanded()

    override fun isSheetCancelableOnTouchOutside(): Boolean = isCancelableOnTouchOutside()

    override fun onStart() {
        super.onStart()
        val sheet = dialog?.findViewById<View>(R.id.super_bottom_sheet) ?: return
        sheet.isNestedScrollingEnabled = isNestedScrollEnabled()
        val radius = getCornerRadius()
        if (radius > 0f) {
            sheet.background = GradientDrawable().apply {
                setColor(Color.WHITE)
                cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
            }
        }
        if (isFullScreen()) {
            sheet.layoutParams = sheet.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
        }
        BottomSheetBehavior.from(sheet).apply {
            isDraggable = this@BaseBottomSheetFragment.isDraggable()
            skipCollapsed = isSkipCollapsed() || isAlwaysExpanded()
            isHideable = this@BaseBottomSheetFragment.isHideable()
            isFitToContents = this@BaseBottomSheetFragment.isFitToContents() && (shouldFitToContents() || !isHalfExpandedAllowed())
            val peek = getPeekHeight()
            if (peek >= 0f) peekHeight = peek.toInt()
            if (isFullScreen() || isExpandedOnShow() || shouldExpandFully() || isAlwaysExpanded()) state = BottomSheetBehavior.STATE_EXPANDED
            if (!isExpandable()) state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
