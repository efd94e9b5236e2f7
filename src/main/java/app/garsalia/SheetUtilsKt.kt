package app.garsalia

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import i1.k_2
import ru.melrano.syrovel.R

/**
 * requireNotNull throws IllegalArgumentException when q3() is null.
 */
internal fun k_2.getSheetView() =
    requireNotNull(q3()).findViewById<View>(R.id.super_bottom_sheet)

/**
 * BottomSheetBehavior.from throws unless the view's parent layout params carry a
 * BottomSheetBehavior.
 */
internal fun k_2.getBehavior() =
    BottomSheetBehavior.from(getSheetView())
