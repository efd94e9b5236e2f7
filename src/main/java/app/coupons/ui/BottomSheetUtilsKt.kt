/*
 * Resolves the super_bottom_sheet view from a BaseBottomSheetFragment's dialog and builds a
 * BottomSheetBehavior for it. Both public functions go through the private lookup, so each one
 * needs the dialog to exist.
 */
package app.coupons.ui

import android.view.View
import app.di.screens.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R

fun getBottomSheetView(baseBottomSheetFragment: BaseBottomSheetFragment<*>): View {
    return findBottomSheetView(baseBottomSheetFragment)
}

private fun findBottomSheetView(baseBottomSheetFragment: BaseBottomSheetFragment<*>): View {
    // If dialog is null, requireNotNull throws IllegalArgumentException.
    return requireNotNull(baseBottomSheetFragment.dialog).findViewById(R.id.super_bottom_sheet)
}

fun getBottomSheetBehavior(baseBottomSheetFragment: BaseBottomSheetFragment<*>): BottomSheetBehavior<View> {
    return createBehavior(baseBottomSheetFragment)
}

private fun createBehavior(baseBottomSheetFragment: BaseBottomSheetFragment<*>): BottomSheetBehavior<View> {
    // BottomSheetBehavior.from throws IllegalArgumentException unless the view's layout params are
    // CoordinatorLayout params that carry a BottomSheetBehavior.
    return BottomSheetBehavior.from(findBottomSheetView(baseBottomSheetFragment))
}
