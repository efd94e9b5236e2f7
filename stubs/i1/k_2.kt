// Stand-in: minified name of SuperBottomSheetFragment (not served by any registry): an open bottom-sheet
// dialog fragment on Material's BottomSheetDialogFragment; q3() is the dialog (getDialog()).
// Its option hooks under their minified names: J3 = animateCornerRadius, K3 = animateStatusBar, M3 = getCornerRadius,
// L3 = getBackgroundColor, O3 = getExpandedBehaviour, V3 = isSheetAlwaysExpanded, W3 = isSheetCancelable, X3 = isSheetCancelableOnTouchOutside.
// The stand-in draws no corner or status-bar animation; J3, K3 and M3 are kept as hooks only.
// The sheet (the view carrying the BottomSheetBehavior) has the library's id super_bottom_sheet, which
// the app's sheet helpers look up.
package i1

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.melrano.syrovel.R

open class k_2 : BottomSheetDialogFragment() {

    fun q3(): Dialog? = dialog

    open fun J3(): Boolean = true

    open fun K3(): Boolean = true

    open fun M3(): Float = 0f

    open fun O3(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    open fun V3(): Boolean = false

    open fun W3(): Boolean = true

    open fun L3(): Int = android.graphics.Color.WHITE

    open fun X3(): Boolean = true

    /** The sheet carries its id once the dialog holds the view, so the subclasses' onViewCreated finds it. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.id = R.id.super_bottom_sheet
    }

    override fun onStart() {
        super.onStart()
        if (!W3()) isCancelable = false
        dialog?.setCanceledOnTouchOutside(isCancelable && X3())
        val sheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.also { it.id = R.id.super_bottom_sheet }
            ?: dialog?.findViewById<View>(R.id.super_bottom_sheet) ?: return
        // An always-expanded sheet takes the expanded height and never rests collapsed.
        if (V3()) {
            sheet.layoutParams = sheet.layoutParams.apply { height = O3() }
            BottomSheetBehavior.from(sheet).apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
