/*
 * Finds the sheet container inside the fragment's dialog by id and wraps it in a
 * BottomSheetBehavior.
 */
package app.orders

import android.view.View
import app.di.screens.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R

internal fun BaseBottomSheetFragment<*>.getBottomSheetBehavior(): BottomSheetBehavior<View> {
    return createBehavior()
}

private fun BaseBottomSheetFragment<*>.createBehavior(): BottomSheetBehavior<View> =
    BottomSheetBehavior.from(getSheetContainer())

internal fun BaseBottomSheetFragment<*>.getSheetContainer(): View {
    // requireNotNull throws IllegalArgumentException when the dialog is not created yet or is
    // already gone.
    return requireNotNull(dialog).findViewById(R.id.super_bottom_sheet)
}
