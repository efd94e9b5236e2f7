/*
 * Extension helpers that find the fragment dialog's super_bottom_sheet view and its
 * BottomSheetBehavior; both throw if called before the dialog exists.
 */
package brivozo.categories

import android.view.View
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R

fun SuperBottomSheetFragment.getBottomSheetBehavior(): BottomSheetBehavior<View> {
    return BottomSheetBehavior.from(getSheetContainer())
}

fun SuperBottomSheetFragment.getSheetContainer(): View {
    return requireNotNull(dialog).findViewById(R.id.super_bottom_sheet)
}
