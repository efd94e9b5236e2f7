/*
 * Looks up the BottomSheetBehavior of a SuperBottomSheetFragment through the sheet container view
 * inside the fragment's dialog.
 */
package cardcategories

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import ru.melrano.syrovel.R

object BottomSheetUtils {

    fun getBehavior(fragment: SuperBottomSheetFragment): BottomSheetBehavior<View> = fragment.behavior
    @get:JvmName("behaviorOf")
    private val SuperBottomSheetFragment.behavior: BottomSheetBehavior<View>
        get() = BottomSheetBehavior.from(sheetContainer)

    /**
     * requireNotNull throws if the dialog does not exist yet, so only call this after the dialog
     * has been created.
     */
    private val SuperBottomSheetFragment.sheetContainer: View
        get() = requireNotNull(dialog).findViewById(R.id.super_bottom_sheet)
}
