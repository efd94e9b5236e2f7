/*
 * Wraps the dialog's sheet container, found by resource id, in a BottomSheetBehavior, and exposes
 * both as extensions on BaseBottomSheetFragment.
 */
package app.coupon.terms

import android.view.View
import bottomsheet.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R

private fun behaviorOf(f: BaseBottomSheetFragment): BottomSheetBehavior<View> =
    BottomSheetBehavior.from(findSheetContainer(f))

/**
 * requireNotNull throws IllegalArgumentException when the fragment has no dialog, so call this
 * only after the dialog exists.
 */
private fun findSheetContainer(f: BaseBottomSheetFragment): View =
    requireNotNull(f.dialog)
        .findViewById<View>(R.id.super_bottom_sheet)

fun BaseBottomSheetFragment.bottomSheetBehavior(): BottomSheetBehavior<View> =
    behaviorOf(this)

fun BaseBottomSheetFragment.sheetContainer(): View =
    findSheetContainer(this)
