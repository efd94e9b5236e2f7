// Stand-in: SuperBottomSheetFragment of the bottom-sheet library com.andrefrsousa:SuperBottomSheet (not served by
// any registry): an open bottom-sheet dialog fragment on Material's BottomSheetDialogFragment.
// Its option hooks: animateCornerRadius, animateStatusBar, getCornerRadius, getBackgroundColor, getExpandedBehaviour,
// isSheetAlwaysExpanded, isSheetCancelable, isSheetCancelableOnTouchOutside.
// The stand-in draws no corner, background or status-bar animation; animateCornerRadius, animateStatusBar, getCornerRadius
// and getBackgroundColor are kept as hooks only.
// The sheet (the view carrying the BottomSheetBehavior) has the library's id super_bottom_sheet, which
// the app's sheet helpers look up.
package com.andrefrsousa.superbottomsheet

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.melrano.syrovel.R

open class SuperBottomSheetFragment : BottomSheetDialogFragment() {

    open fun animateCornerRadius(): Boolean = true

    open fun animateStatusBar(): Boolean = true

    open fun getCornerRadius(): Float = 0f

    open fun getExpandedBehaviour(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    open fun isSheetAlwaysExpanded(): Boolean = false

    open fun isSheetCancelable(): Boolean = true

    open fun getBackgroundColor(): Int = android.graphics.Color.WHITE

    open fun isSheetCancelableOnTouchOutside(): Boolean = true

    /** The sheet carries its id once the dialog holds the view, so the subclasses' onViewCreated finds it. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.id = R.id.super_bottom_sheet
    }

    override fun onStart() {
        super.onStart()
        if (!isSheetCancelable()) isCancelable = false
        dialog?.setCanceledOnTouchOutside(isCancelable && isSheetCancelableOnTouchOutside())
        val sheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.also { it.id = R.id.super_bottom_sheet }
            ?: dialog?.findViewById<View>(R.id.super_bottom_sheet) ?: return
        // An always-expanded sheet takes the expanded height and never rests collapsed.
        if (isSheetAlwaysExpanded()) {
            sheet.layoutParams = sheet.layoutParams.apply { height = getExpandedBehaviour() }
            BottomSheetBehavior.from(sheet).apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
