/*
 * Gives bottom sheet fragments their sheet view and its BottomSheetBehavior, both looked up again
 * on every read.
 */
package app.di.filters

import android.view.View
import bottomsheet.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R

val BaseBottomSheetFragment.behavior: BottomSheetBehavior<View>
get() = BottomSheetBehavior.from(sheetView)

/**
 * Throws when the dialog is null.
 */
val BaseBottomSheetFragment.sheetView: View
get() = requireNotNull(dialog).findViewById(R.id.super_bottom_sheet)
