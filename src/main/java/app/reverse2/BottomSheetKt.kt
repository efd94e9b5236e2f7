/*
 * Finds the sheet view inside a bottom-sheet fragment's dialog and gets its BottomSheetBehavior.
 */
package app.reverse2

import android.view.View
import bottomsheet.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R

fun BaseBottomSheetFragment.getBottomSheetBehavior(): BottomSheetBehavior<View> {
    return BottomSheetBehavior.from(getSheetContainer())
}

fun BaseBottomSheetFragment.getSheetContainer(): View {
    // Throws IllegalArgumentException while the dialog is null.
    return requireNotNull(dialog)
        .findViewById(R.id.super_bottom_sheet)
}
