/*
 * Resolves the super_bottom_sheet view from a SuperBottomSheetFragment's dialog, and its
 * BottomSheetBehavior, anew on every call. The dialog must already exist, because requireNotNull
 * throws IllegalArgumentException while it is null.
 */
package coupon

import android.view.View
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R

object BottomSheetHelper {

    fun getBottomSheetBehavior(fragment: SuperBottomSheetFragment) = fragment.resolveBehavior()

    fun getSheetView(fragment: SuperBottomSheetFragment) = findSheetView(fragment)

    private fun findSheetView(fragment: SuperBottomSheetFragment): View = requireNotNull(fragment.dialog).findViewById(R.id.super_bottom_sheet)

    private fun SuperBottomSheetFragment.resolveBehavior(): BottomSheetBehavior<View> = BottomSheetBehavior.from(findSheetView(this))
}
