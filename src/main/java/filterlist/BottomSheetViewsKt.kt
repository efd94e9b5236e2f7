/*
 * Extension properties that return the sheet view from a SuperBottomSheetFragment's dialog and
 * that view's BottomSheetBehavior; both throw if the dialog is null.
 */
package filterlist

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import ru.melrano.syrovel.R

val SuperBottomSheetFragment.behavior: BottomSheetBehavior<View>
    get() =
        BottomSheetBehavior.from<View>(sheetView)


val SuperBottomSheetFragment.sheetView: View
    get() = requireNotNull(dialog).findViewById(R.id.super_bottom_sheet)
