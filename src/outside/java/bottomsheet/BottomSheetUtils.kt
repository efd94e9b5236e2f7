/*
 * Finds the bottom sheet container view in a fragment's dialog and gets the Material
 * BottomSheetBehavior attached to it. Both public helpers go through findSheetContainer.
 */
package bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dialogs.BaseSheetFragment
import ru.melrano.syrovel.R

fun getBottomSheetBehavior(fragment: BaseSheetFragment): BottomSheetBehavior<View> {
    return createBottomSheetBehavior(fragment)
}

fun getSheetContainer(fragment: BaseSheetFragment): View {
    return findSheetContainer(fragment)
}

private fun createBottomSheetBehavior(fragment: BaseSheetFragment): BottomSheetBehavior<View> {
    val sheetContainer = findSheetContainer(fragment)
    return BottomSheetBehavior.from<View>(sheetContainer)
}

private fun findSheetContainer(fragment: BaseSheetFragment): View {
    val dialog = fragment.dialog
    // requireNotNull throws IllegalArgumentException when the fragment has no dialog yet.
    return requireNotNull(dialog).findViewById(R.id.super_bottom_sheet)
}
