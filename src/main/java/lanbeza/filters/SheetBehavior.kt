/*
 * Extension helpers that find a SuperBottomSheetFragment's sheet view inside its dialog, and that
 * view's BottomSheetBehavior. Each call repeats the lookup, and it throws while the fragment has
 * no dialog.
 */
package lanbeza.filters

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import ru.melrano.syrovel.R

private fun SuperBottomSheetFragment.createBehavior(): BottomSheetBehavior<View> =
    BottomSheetBehavior.from(this.findSheetContainer())

public fun SuperBottomSheetFragment.getSheetContainer(): View = this.findSheetContainer()

public fun SuperBottomSheetFragment.behaviorOf(): BottomSheetBehavior<View> = this.createBehavior()

/**
 * requireNotNull throws IllegalArgumentException when dialog is null.
 */
private fun SuperBottomSheetFragment.findSheetContainer(): View =
    requireNotNull(this.dialog)
        .findViewById(R.id.super_bottom_sheet)
