/*
 * Finds the BottomSheetBehavior of a SuperBottomSheetFragment by looking up the super_bottom_sheet
 * view inside the fragment's dialog and handing it to BottomSheetBehavior.from.
 */
package ru.cynetro.syrovel.presentation.dialogChangeCategories

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import ru.melrano.syrovel.R

fun SuperBottomSheetFragment.findBottomSheetBehavior(): BottomSheetBehavior<View> = createBottomSheetBehavior(this)

/**
 * BottomSheetBehavior.from throws if the found view's layout params carry no BottomSheetBehavior.
 */
private fun createBottomSheetBehavior(fragment: SuperBottomSheetFragment): BottomSheetBehavior<View> = BottomSheetBehavior.from(findSheetContainer(fragment))

/**
 * Throws when dialog is null. The sheet layout must contain super_bottom_sheet.
 */
private fun findSheetContainer(fragment: SuperBottomSheetFragment): View = requireNotNull(fragment.dialog).findViewById(R.id.super_bottom_sheet)
