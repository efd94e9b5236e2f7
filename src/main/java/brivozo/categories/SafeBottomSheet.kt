/*
 * Gives nullable access to the sheet container and its BottomSheetBehavior on a
 * SuperBottomSheetFragment. Both public functions go through findSheetContainerOrNull and return
 * null when the dialog does not exist yet or the container view is not found.
 */
package brivozo.categories

import android.view.View
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R

fun SuperBottomSheetFragment.getBehaviorOrNull(): BottomSheetBehavior<View>? {
    return createBehaviorOrNull()
}

fun SuperBottomSheetFragment.getSheetContainerOrNull(): View? {
    return findSheetContainerOrNull()
}

/**
 * Only a missing view becomes null here; BottomSheetBehavior.from throws if the container has no
 * BottomSheetBehavior.
 */
private fun SuperBottomSheetFragment.createBehaviorOrNull(): BottomSheetBehavior<View>? {
    val container = findSheetContainerOrNull() ?: return null
    return BottomSheetBehavior.from(container)
}

private fun SuperBottomSheetFragment.findSheetContainerOrNull(): View? {
    val dialog = dialog ?: return null
    return dialog.findViewById(R.id.super_bottom_sheet)
}
