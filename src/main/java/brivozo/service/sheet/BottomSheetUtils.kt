/*
 * Finds the sheet container inside a SuperBottomSheetFragment's dialog and gets its
 * BottomSheetBehavior; calling this before the dialog exists makes requireNotNull throw.
 */
package brivozo.service.sheet

import android.view.View
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R

fun SuperBottomSheetFragment.getBottomSheetBehavior(): BottomSheetBehavior<View> =
    BottomSheetBehavior.from(getSheetContainer())

fun SuperBottomSheetFragment.getSheetContainer(): View {
    val dialog = requireNotNull(dialog)
    return dialog.findViewById(R.id.super_bottom_sheet)
}
