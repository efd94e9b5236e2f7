package brivozo.service.sheet

import android.view.View
import app.di.screens.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R

fun BaseBottomSheetFragment<*>.getBottomSheetBehavior(): BottomSheetBehavior<View> =
    BottomSheetBehavior.from(getSheetContainer())

fun BaseBottomSheetFragment<*>.getSheetContainer(): View {
    // Throws IllegalArgumentException if the dialog has not been created yet or is already gone.
    val dialog = requireNotNull(dialog)
    return dialog.findViewById(R.id.super_bottom_sheet)
}
