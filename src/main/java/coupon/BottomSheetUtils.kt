package coupon

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R

private fun requireBehavior(sheet: i1.k_2): BottomSheetBehavior<*> {
    val view = findSheetView(sheet)
    return BottomSheetBehavior.from(view!!)
}

private fun findSheetView(sheet: i1.k_2): View? {
    // The cast to non-null View throws when q3() or the lookup yields null, so callers never
    // receive null.
    return sheet.q3()?.findViewById<View>(R.id.super_bottom_sheet) as View
}

fun contentViewOf(sheet: i1.k_2): View? = findSheetView(sheet)

fun behaviorOf(sheet: i1.k_2): BottomSheetBehavior<*>? = requireBehavior(sheet)
