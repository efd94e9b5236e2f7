/*
 * Helpers that find the sheet's view inside the fragment's dialog and get its BottomSheetBehavior.
 */
package app.garsalia

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import ru.melrano.syrovel.R

/**
 * requireNotNull throws IllegalArgumentException when dialog is null.
 */
internal fun SuperBottomSheetFragment.getSheetView() =
    requireNotNull(dialog).findViewById<View>(R.id.super_bottom_sheet)

/**
 * Looks the view up again on every call; from throws if that view has no BottomSheetBehavior.
 */
internal fun SuperBottomSheetFragment.getBehavior() =
    BottomSheetBehavior.from(getSheetView())
