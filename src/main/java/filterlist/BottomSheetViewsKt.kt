package filterlist

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import i1.k_2
import ru.melrano.syrovel.R

val k_2.behavior: BottomSheetBehavior<View>
    get() =
        BottomSheetBehavior.from<View>(sheetView)


/**
 * Throws IllegalArgumentException when the sheet has no dialog.
 */
val k_2.sheetView: View
    get() = requireNotNull(dialog).findViewById(R.id.super_bottom_sheet)
