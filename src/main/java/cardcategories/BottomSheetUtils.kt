package cardcategories

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import i1.k_2
import ru.melrano.syrovel.R

object BottomSheetUtils {

    /**
     * The behavior is looked up anew on every call and never cached.
     */
    fun getBehavior(fragment: k_2): BottomSheetBehavior<View> = fragment.behavior
    @get:JvmName("behaviorOf")
    private val k_2.behavior: BottomSheetBehavior<View>
        get() = BottomSheetBehavior.from(sheetContainer)

    /**
     * Throws if the dialog is null, before it is created or after it is gone.
     */
    private val k_2.sheetContainer: View
        get() = requireNotNull(dialog).findViewById(R.id.super_bottom_sheet)
}
