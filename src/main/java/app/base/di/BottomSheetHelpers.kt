package app.base.di

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import i1.k_2
import ru.melrano.syrovel.R

/**
 * Reads the same sheet view, so it also needs a non-null dialog.
 */
fun k_2.getBottomSheetBehavior(): BottomSheetBehavior<View> {
    return BottomSheetBehavior.from(getSheetView())
}

/**
 * Throws IllegalArgumentException when dialog is null.
 */
fun k_2.getSheetView(): View {
    return requireNotNull(dialog).findViewById(R.id.super_bottom_sheet)
}
