package brivozo.categories

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R

fun i1.k_2.getBottomSheetBehavior(): BottomSheetBehavior<View> {
    return BottomSheetBehavior.from(getSheetContainer())
}

fun i1.k_2.getSheetContainer(): View {
    // Throws while the fragment has no dialog, so call only while the dialog exists.
    return requireNotNull(dialog).findViewById(R.id.super_bottom_sheet)
}
