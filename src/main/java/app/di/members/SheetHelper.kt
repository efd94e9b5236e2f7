package app.di.members

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import i1.k_2
import ru.melrano.syrovel.R

/**
 * BottomSheetBehavior.from throws unless the view's layout params carry a BottomSheetBehavior
 * inside a CoordinatorLayout.
 */
private fun k_2.createBehavior(): BottomSheetBehavior<View> =
    BottomSheetBehavior.from(sheetContainer)

/**
 * Throws while the dialog is null.
 */
val k_2.sheetContainer: View
    get() = requireNotNull(dialog).findViewById(R.id.super_bottom_sheet)

/**
 * Looks up the behavior again on every access rather than caching it.
 */
val k_2.behavior: BottomSheetBehavior<View>
    get() = createBehavior()
