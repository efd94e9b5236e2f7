/*
 * Extension properties expose a SuperBottomSheetFragment's sheet view and its BottomSheetBehavior.
 * Both look the view up through the dialog, so the dialog must already exist.
 */
package app.di.members

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import ru.melrano.syrovel.R

private fun SuperBottomSheetFragment.createBehavior(): BottomSheetBehavior<View> =
    BottomSheetBehavior.from(sheetContainer)

val SuperBottomSheetFragment.sheetContainer: View
    get() = requireNotNull(dialog).findViewById(R.id.super_bottom_sheet)

val SuperBottomSheetFragment.behavior: BottomSheetBehavior<View>
    get() = createBehavior()
