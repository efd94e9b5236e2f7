package coupon

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R

object BottomSheetBehaviorHelper {

    fun getBottomSheetBehavior(fragment: i1.k_2) = fragment.resolveBehavior()

    fun getSheetView(fragment: i1.k_2) = findSheetView(fragment)

    /**
     * Throws when the fragment has no dialog, so callers run only while the dialog exists.
     */
    private fun findSheetView(fragment: i1.k_2): View = requireNotNull(fragment.dialog).findViewById(R.id.super_bottom_sheet)

    /**
     * BottomSheetBehavior.from throws if the sheet view has no BottomSheetBehavior in its layout
     * params.
     */
    private fun i1.k_2.resolveBehavior(): BottomSheetBehavior<View> = BottomSheetBehavior.from(findSheetView(this))
}
