package brivozo.categories

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R

/**
 * Returns null instead of throwing when there is no dialog yet or any more.
 */
fun i1.k_2.getBehaviorOrNull(): BottomSheetBehavior<View>? {
    return createBehaviorOrNull()
}

fun i1.k_2.getSheetContainerOrNull(): View? {
    return findSheetContainerOrNull()
}

private fun i1.k_2.createBehaviorOrNull(): BottomSheetBehavior<View>? {
    // Only the missing-dialog case yields null; from() still throws if the container has no
    // BottomSheetBehavior.
    val container = findSheetContainerOrNull() ?: return null
    return BottomSheetBehavior.from(container)
}

private fun i1.k_2.findSheetContainerOrNull(): View? {
    val dialog = dialog ?: return null
    return dialog.findViewById(R.id.super_bottom_sheet)
}
