/*
 * Hosts CouponsFiltersFragment in a non-hideable, draggable bottom sheet and passes the child's
 * filter selection up to the parent CouponsFragment. onViewCreated first sets up the sheet sizing
 * and the close button, then hands the "filters" argument to the child it places in
 * R.id.container. After the first layout in which the sheet has a size, the sheet is held open at
 * its measured height.
 */
package app.coupons.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.os.bundleOf
import bottomsheet.BaseBottomSheetFragment
import app.di.filters.behavior
import app.di.filters.sheetView
import app.injection.coupons.CouponsFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.cynetro.syrovel.domain.entities.Search
import ru.cynetro.syrovel.domain.entities.coupons.CurrencyToggle
import ru.melrano.syrovel.R

class CouponsFiltersSheetDialog : BaseBottomSheetFragment() {

    private fun setupBottomSheet() {
        val sheet = requireView().findViewById<FrameLayout>(R.id.bottom_sheet)
        sheet.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout can run before the sheet has a size, and returning early keeps the
                // listener registered for the next pass.
                if (sheet.measuredWidth <= 0 || sheet.measuredHeight <= 0) return
                // Removed before the work is done, so the sizing runs only once.
                sheet.viewTreeObserver.removeOnGlobalLayoutListener(this)
                sheetView.minimumHeight = sheet.height
                // Peek height equals the full sheet height (600 px for both, for example), so
                // collapsing yields the same height as expanding.
                behavior.peekHeight = sheet.height
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        })
        requireView().findViewById<ImageView>(R.id.btnClose).setOnClickListener { onCloseClick(it) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_common_filters, container)
    }

    /**
     * Together with isCancelableOnTouchOutside returning false, the sheet cannot be swiped away or
     * closed by a tap outside it. It closes through dismiss(), called from the close button or
     * from the child's show button.
     */
    override fun isHideable(): Boolean {
        return false
    }

    override fun isDraggable(): Boolean {
        return true
    }

    override fun getCornerRadius(): Float {
        return requireContext().resources.getDimension(R.dimen.bottom_sheet_corner_radius)
    }

    override fun isFitToContents(): Boolean {
        return true
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomSheet()
        @Suppress("UNCHECKED_CAST")
        val pair = arguments?.getSerializable("filters") as Pair<List<Search.Filter>, List<CurrencyToggle>>
        childFragmentManager.beginTransaction().apply {
            val fragment = CouponsFiltersFragment.newInstance(pair)
            // Tagged with the class name and recorded on the child fragment manager's back stack.
            replace(R.id.container, fragment, fragment.javaClass.name)
            addToBackStack(null)
            commit()
        }
    }

    /**
     * The parent fragment must be a CouponsFragment, or this cast throws.
     */
    fun applyFilters(filters: Pair<List<Search.Filter>, List<CurrencyToggle>>) {
        (parentFragment as CouponsFragment).onFiltersChanged(filters)
    }

    companion object {

        fun newInstance(filters: Pair<List<Search.Filter>, List<CurrencyToggle>>): CouponsFiltersSheetDialog {
            val couponsFiltersSheetDialog = CouponsFiltersSheetDialog()
            couponsFiltersSheetDialog.arguments = (bundleOf(
                "filters" to filters
            ))
            return couponsFiltersSheetDialog
        }
    }
}
