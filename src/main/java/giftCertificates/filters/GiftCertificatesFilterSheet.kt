/*
 * Shows a bottom sheet that hosts the gift-certificate filters screen. It takes a filter list and
 * an optional sort from its arguments and places a GiftCertificatesFiltersFragment built from them
 * in its child container. Once the content frame has a measured size, a one-shot layout listener
 * sizes the sheet to that height and expands it. Choices come back through applyFilters and
 * applySort, which forward them to the parent GiftCertificatesFragment. The private extensions at
 * the end reach the dialog's sheet view and its BottomSheetBehavior.
 */
package giftCertificates.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.os.bundleOf
import app.home2.GiftCertificatesFragment
import bottomsheet.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.cynetro.syrovel.domain.entities.giftCertificates.Filter
import ru.cynetro.syrovel.domain.entities.giftCertificates.GiftCertificatesSort
import ru.melrano.syrovel.R

class GiftCertificatesFilterSheet : BaseBottomSheetFragment() {

    companion object {
        /**
         * The keys "filters" and "SORT_TYPE" must match the ones read in onViewCreated; a null
         * sort is stored and later read back as null.
         */
        fun newInstance(filters: List<Filter>, sort: GiftCertificatesSort.FieldsSort?): GiftCertificatesFilterSheet {
            return GiftCertificatesFilterSheet().apply {
                arguments = bundleOf("filters" to filters, "SORT_TYPE" to sort)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_common_filters, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The unchecked cast fails if the "filters" argument is absent, so the sheet has to be
        // built through newInstance; the safe cast lets a missing sort pass as null.
        val filters = arguments?.getSerializable("filters") as List<Filter>
        val sort = arguments?.getSerializable("SORT_TYPE") as? GiftCertificatesSort.FieldsSort

        childFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                GiftCertificatesFiltersFragment.newInstance(filters, sort),
                GiftCertificatesFiltersFragment::class.java.name
            )
            .addToBackStack(null)
            .commit()
    }

    private fun initViews() {
        val bottomSheetContainer = requireView().findViewById<FrameLayout>(R.id.brand_filters_sheet)
        // Once the content is measured, size the sheet to it and expand it
        bottomSheetContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout passes before the frame has a size are skipped, and the listener removes
                // itself so the sizing runs once; for a 640 px frame, the minimum height and the
                // peek height both become 640 and the sheet opens fully expanded.
                if (bottomSheetContainer.measuredWidth > 0 && bottomSheetContainer.measuredHeight > 0) {
                    bottomSheetContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    sheetContainer.minimumHeight = bottomSheetContainer.height
                    behavior.peekHeight = bottomSheetContainer.height
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })
        requireView().findViewById<ImageView>(R.id.close)
            .setOnClickListener {
                dismiss()
            }
    }

    /**
     * The cast fails at runtime unless this sheet is shown as a child of a
     * GiftCertificatesFragment; applySort relies on the same cast.
     */
    fun applyFilters(filters: List<Filter>) {
        (parentFragment as GiftCertificatesFragment).applyFilters(filters)
    }

    fun applySort(sort: GiftCertificatesSort?) {
        (parentFragment as GiftCertificatesFragment).applySort(sort)
    }

    override fun isHideable(): Boolean = false

    override fun isDraggable() = true

    override fun getCornerRadius() = requireContext().resources.getDimension(R.dimen.bottom_sheet_corner_radius)

    override fun isExpandable() = true

    fun shouldTrackScreen() = false
}

/**
 * Looks up the view with id super_bottom_sheet on every access; requireNotNull throws once the
 * dialog is gone, so these extensions only work while the dialog exists.
 */
private val BaseBottomSheetFragment.behavior: BottomSheetBehavior<View>
    get() = BottomSheetBehavior.from(sheetContainer)

private val BaseBottomSheetFragment.sheetContainer: View
    get() = requireNotNull(dialog).findViewById(R.id.super_bottom_sheet)
