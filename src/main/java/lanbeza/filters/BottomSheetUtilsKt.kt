/*
 * Extension helpers that find the sheet container view inside the fragment's dialog and return it
 * or its BottomSheetBehavior, repeating the lookup on every call.
 */
package lanbeza.filters

import android.view.View
import bottomsheet.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R

fun BaseBottomSheetFragment.getBehavior(): BottomSheetBehavior<View> {
    return createBehavior()
}

fun BaseBottomSheetFragment.getSheetContainer(): View {
    return findSheetContainer()
}

private fun BaseBottomSheetFragment.createBehavior(): BottomSheetBehavior<View> {
    val sheetContainer = findSheetContainer()
    return BottomSheetBehavior.from<View>(sheetContainer)
}

private fun BaseBottomSheetFragment.findSheetContainer(): View {
    // The dialog must already exist, because requireNotNull throws IllegalArgumentException when
    // it is null.
    val sheetContainer: View = requireNotNull(dialog).findViewById(R.id.super_bottom_sheet)
    return sheetContainer
}
