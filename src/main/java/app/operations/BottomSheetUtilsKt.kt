/*
 * Extension helpers for bottom sheets and money text. Two of them find the sheet view inside the
 * fragment's dialog and wrap it in a BottomSheetBehavior. The other three build signed amount
 * strings from string resources.
 */
package app.operations

import android.content.Context
import android.view.View
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlin.math.abs
import ru.melrano.syrovel.R
import app.support.signPrefix
import app.support.formatWithSpaces

fun SuperBottomSheetFragment.getBottomSheetBehavior(): BottomSheetBehavior<View> {
  return BottomSheetBehavior.from(getBottomSheetView())
}

/**
 * Must be called while the dialog exists and contains super_bottom_sheet, because the cast to a
 * non-null View does not accept null.
 */
fun SuperBottomSheetFragment.getBottomSheetView(): View {
  return dialog?.findViewById<View>(R.id.super_bottom_sheet) as View
}

fun Context.formatBalanceDiffWithSign(balanceDiff: Double): String {
  return this.resources.getString(
      R.string.common_value_with_sign,
      signPrefix(balanceDiff),
      "${abs(balanceDiff).formatWithSpaces()} "
  )
}

/**
 * The cost is negated before signPrefix, so a positive cost gets the prefix of a negative amount,
 * and abs keeps the number itself unsigned. Unlike formatCostWithSpace, no trailing space is
 * added.
 */
fun Context.formatCostInRubles(cost: Double): String {
  return this.resources.getString(
      R.string.operations_cost_in_ruble,
      signPrefix(-cost),
      abs(cost).formatWithSpaces()
  )
}

fun Context.formatCostWithSpace(cost: Double): String {
  return this.resources.getString(
      R.string.operations_cost,
      signPrefix(-cost),
      "${abs(cost).formatWithSpaces()} "
  )
}
