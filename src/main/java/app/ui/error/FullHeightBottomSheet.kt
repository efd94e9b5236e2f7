/*
 * Bottom sheet base that, once started, sets the dialog's sheet container height to match its
 * parent and then, after layout, uses its own measured height as the sheet's peek height.
 */
package app.ui.error

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.melrano.syrovel.R

open class FullHeightBottomSheet : SuperBottomSheetFragment() {

    override fun onStart() {
        super.onStart()
        dialog?.run {
            val bottomSheet = findViewById<View>(R.id.design_bottom_sheet)
            val layoutParams = bottomSheet?.layoutParams
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        view?.let { sheetView ->
            sheetView.post { adjustBottomSheetHeight(sheetView) }
        }
    }

    // Uses the measured content height as the sheet's peek height.
    private fun adjustBottomSheetHeight(view: View) {
        // Both casts assume the parent is a CoordinatorLayout child with a BottomSheetBehavior and
        // throw otherwise; a 900 px tall view gives a 900 px peek.
        val parent = view.parent as View
        val layoutParams = parent.layoutParams as CoordinatorLayout.LayoutParams
        (layoutParams.behavior as BottomSheetBehavior<*>).peekHeight = view.measuredHeight
    }
}
