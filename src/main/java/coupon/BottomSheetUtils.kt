package coupon

import android.view.View
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R

private fun requireBehavior(sheet: SuperBottomSheetFragment): BottomSheetBehavior<*> {
    val view = findSheetView(sheet)
    return BottomSheetBehavior.from(view!!)
}

private fun findSheetView(sheet: SuperBottomSheetFragment): View? {
    // The cast to non-null View throws when dialog or the lookup yields null, so callers never
    // receive null.
    return sheet.dialog?.findViewById<View>(R.id.super_bottom_sheet) as View
}

fun contentViewOf(sheet: SuperBottomSheetFragment): View? = findSheetView(sheet)

fun behaviorOf(sheet: SuperBottomSheetFragment): BottomSheetBehavior<*>? = requireBehavior(sheet)
