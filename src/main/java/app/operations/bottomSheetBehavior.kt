package app.operations

import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R

/**
 * The behaviour of this sheet's bottom-sheet container; null while the dialog is not shown.
 */
val DialogFragment.bottomSheetBehavior: BottomSheetBehavior<View>?
    get() = dialog
        ?.findViewById<View>(R.id.super_bottom_sheet)
        ?.let { BottomSheetBehavior.from(it) }
