/*
 * Extension properties that find a BaseBottomSheetFragment's sheet container in its dialog and the
 * BottomSheetBehavior attached to that container.
 */
package app.di.base

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R
import bottomsheet.BaseBottomSheetFragment

val BaseBottomSheetFragment.behavior: BottomSheetBehavior<View>
    get() = BottomSheetBehavior.from(sheetContainer)
/**
 * Throws while the fragment has no dialog.
 */
val BaseBottomSheetFragment.sheetContainer: View
    get() = requireNotNull(dialog).findViewById<View>(R.id.super_bottom_sheet)
