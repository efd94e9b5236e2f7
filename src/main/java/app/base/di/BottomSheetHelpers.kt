/*
 * Extension helpers that reach the SuperBottomSheetFragment's sheet view inside its dialog and the
 * BottomSheetBehavior attached to it.
 */
package app.base.di

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import ru.melrano.syrovel.R

fun SuperBottomSheetFragment.getBottomSheetBehavior(): BottomSheetBehavior<View> {
    return BottomSheetBehavior.from(getSheetView())
}

/**
 * requireNotNull throws IllegalStateException when called before the dialog exists or after it is
 * gone, so callers need a live dialog.
 */
fun SuperBottomSheetFragment.getSheetView(): View {
    return requireNotNull(dialog).findViewById(R.id.super_bottom_sheet)
}
