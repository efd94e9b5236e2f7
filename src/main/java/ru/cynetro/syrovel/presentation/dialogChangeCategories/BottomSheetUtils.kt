package ru.cynetro.syrovel.presentation.dialogChangeCategories

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import i1.k_2
import ru.melrano.syrovel.R

fun k_2.findBottomSheetBehavior(): BottomSheetBehavior<View> = createBottomSheetBehavior(this)

private fun createBottomSheetBehavior(fragment: k_2): BottomSheetBehavior<View> = BottomSheetBehavior.from(findSheetContainer(fragment))

/**
 * Throws when q3() returns null. The sheet layout must contain super_bottom_sheet.
 */
private fun findSheetContainer(fragment: k_2): View = requireNotNull(fragment.q3()).findViewById(R.id.super_bottom_sheet)
