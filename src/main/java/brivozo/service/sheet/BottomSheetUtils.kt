package brivozo.service.sheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R

fun i1.k_2.getBottomSheetBehavior(): BottomSheetBehavior<View> =
    BottomSheetBehavior.from(getSheetContainer())

fun i1.k_2.getSheetContainer(): View {
    // Throws IllegalArgumentException if the dialog has not been created yet or is already gone.
    val dialog = requireNotNull(dialog)
    return dialog.findViewById(R.id.super_bottom_sheet)
}
