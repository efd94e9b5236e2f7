package coupon

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.di.screens.BaseBottomSheetFragment
import ru.melrano.syrovel.R

private fun requireBehavior(sheet: BaseBottomSheetFragment<*>): BottomSheetBehavior<*> {
    val view = findSheetView(sheet)
    return BottomSheetBehavior.from(view!!)
}

private fun findSheetView(sheet: BaseBottomSheetFragment<*>): View? {
    // The cast to non-null View throws when q3() or the lookup yields null, so callers never
    // receive null.
    return sheet.q3()?.findViewById<View>(R.id.super_bottom_sheet) as View
}

fun contentViewOf(sheet: BaseBottomSheetFragment<*>): View? = findSheetView(sheet)

fun behaviorOf(sheet: BaseBottomSheetFragment<*>): BottomSheetBehavior<*>? = requireBehavior(sheet)
