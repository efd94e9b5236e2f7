/*
 * A bottom sheet that shows a filter list. newInstance puts the filters and a flag into the
 * arguments, and onViewCreated reads them back and places a WhiteLabelFilterFragment into the
 * container. A global layout listener sizes the sheet to the container once it has been measured,
 * then expands it. Views are found through a cache that onDestroyView empties. showFilters and
 * showCategoryFilters pass selections up to the parent WhiteLabelFragment.
 */
package filterlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import ru.cynetro.syrovel.domain.entities.whiteLabel.FilterWhiteLabel
import ru.melrano.syrovel.R
import whitelabel.WhiteLabelFragment

class WhiteLabelFilterSheet : SuperBottomSheetFragment() {

    companion object {

        fun newInstance(
            filters: List<FilterWhiteLabel>,
            isFilterChoose: Boolean
        ): WhiteLabelFilterSheet {
            return WhiteLabelFilterSheet().apply {
                // Keys here must match those read back in onViewCreated.
                arguments = bundleOf("filters" to filters, "isFilterChoose" to isFilterChoose)
            }
        }
    }

    /**
     * Maps view ids to views already found in the current layout, so repeated lookups skip
     * findViewById.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()


    override fun getCornerRadius(): Float {
        return requireContext().resources.getDimension(R.dimen.bottom_sheet_corner_radius)
    }

    /**
     * Returning false reports the sheet as not cancelable; setupViews wires the close button to
     * dismiss instead.
     */
    override fun isSheetCancelable(): Boolean {
        return false
    }

    override fun isSheetAlwaysExpanded(): Boolean {
        return true
    }

    override fun animateCornerRadius(): Boolean {
        return false
    }

    override fun animateStatusBar(): Boolean {
        return true
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // With a non-null container and no attachToRoot argument, LayoutInflater attaches the
        // layout to the container and returns the container.
        return inflater.inflate(
            R.layout.bottom_sheet_common_filters,
            container
        )
    }

    // Once the content has been laid out, sizes the sheet to it and expands it.
    class SizeListener(
        private val view: View,
        private val sheet: WhiteLabelFilterSheet
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Early layout passes can report a zero size, so the listener stays registered until
            // both dimensions are positive, and the peek height is never set to zero.
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                // Removed first so that the resizing below, which triggers another layout pass,
                // does not run this again.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val frame = view as FrameLayout
                val sheetView = sheet.dialog!!.findViewById<View>(R.id.super_bottom_sheet)
                // Minimum height and peek height both take the container height; for example, a
                // 600 px container gives a 600 px peek before the sheet expands.
                sheetView.minimumHeight = frame.height
                BottomSheetBehavior.from(sheetView).setPeekHeight(frame.height)
                BottomSheetBehavior.from(sheetView).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Must run after the view exists, because findCachedView searches getView(); each cast fails
     * if its id is not found.
     */
    private fun setupViews() {
        (findCachedView(R.id.container) as FrameLayout).apply {
            viewTreeObserver.addOnGlobalLayoutListener(
                SizeListener(
                    this,
                    this@WhiteLabelFilterSheet
                )
            )
        }

        (findCachedView(R.id.close_bt)
                as ImageView).setOnClickListener {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // Reads the key written by newInstance; the unchecked cast fails if the arguments or the
        // filters entry are missing.
        val filters = arguments?.getSerializable("filters") as List<FilterWhiteLabel>
        // Falls back to false when there are no arguments.
        val isFilterChoose = arguments?.getBoolean("isFilterChoose") ?: false
        val fragment = WhiteLabelFilterFragment.create(
            filters,
            isFilterChoose
        )
        childFragmentManager.beginTransaction().replace(
            R.id.container, fragment,
            fragment.javaClass.name
        ).addToBackStack(null).commit()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        I3()
    }

    fun I3() {
        viewCache.clear()
    }

    /**
     * Returns the cached view or searches the current view; a miss returns null and is not cached,
     * so a later call searches again.
     */
    open fun findCachedView(id: Int) : View? {
        var view: View? = viewCache[id]

        if (view == null) {
            view = getView()?.findViewById<View>(id)
            if (view == null) {
                return view
            }
            viewCache[id] = view
        }
        return view
    }

    /**
     * parentFragment must be a WhiteLabelFragment, otherwise the cast throws ClassCastException.
     */
    fun showFilters(filters: List<String>, filterChoose: Boolean) {
        (parentFragment as WhiteLabelFragment).applyFilters(filters, filterChoose)
    }

    /**
     * Passes the category list, its flag and the chosen name with its flag to the parent, with the
     * same cast requirement as showFilters.
     */
    fun showCategoryFilters(filters: List<String>, isChoose: Boolean, chooseCategoryName: String, isChooseName: Boolean) {
        (parentFragment as WhiteLabelFragment).applyCategory(
            filters,
            isChoose,
            chooseCategoryName,
            isChooseName
        )
    }
}
