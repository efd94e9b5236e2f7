package app.operations

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R

/** The behavior of the sheet's container, or null while the sheet has no dialog or container. */
val i1.k_2.bottomSheetBehavior: BottomSheetBehavior<View>?
    get() = dialog?.findViewById<View>(R.id.super_bottom_sheet)?.let { BottomSheetBehavior.from(it) }
