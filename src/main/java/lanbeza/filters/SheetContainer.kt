package lanbeza.filters

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R

/** The view of the sheet's dialog that carries the BottomSheetBehavior; needs the dialog to exist. */
internal fun i1.k_2.getSheetContainer(): View = requireNotNull(dialog).findViewById(R.id.super_bottom_sheet)

/** The BottomSheetBehavior of the sheet container. */
internal fun i1.k_2.behaviorOf(): BottomSheetBehavior<View> = BottomSheetBehavior.from(getSheetContainer())
