package app.operations

import android.view.View
import bottomsheet.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R

/** The behavior of the sheet's container, or null while the sheet has no dialog or container. */
val BaseBottomSheetFragment.bottomSheetBehavior: BottomSheetBehavior<View>?
    get() = dialog?.findViewById<View>(R.id.super_bottom_sheet)?.let { BottomSheetBehavior.from(it) }
