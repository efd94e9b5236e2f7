package lanbeza.filters

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import i1.k_2
import ru.melrano.syrovel.R

/**
 * BottomSheetBehavior.from throws if the view's layout params carry no BottomSheetBehavior.
 */
private fun k_2.createBehavior(): BottomSheetBehavior<View> =
    BottomSheetBehavior.from(this.findSheetContainer())

public fun k_2.getSheetContainer(): View = this.findSheetContainer()

public fun k_2.behaviorOf(): BottomSheetBehavior<View> = this.createBehavior()

/**
 * requireNotNull throws IllegalArgumentException when q3() is null.
 */
private fun k_2.findSheetContainer(): View =
    requireNotNull(this.q3())
        .findViewById(R.id.super_bottom_sheet)
