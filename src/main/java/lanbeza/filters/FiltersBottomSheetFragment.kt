/*
 * The sheet is built from the arguments that newInstance packs. In onViewCreated it installs the
 * child filters screen and a one-shot layout listener that sizes the sheet. The configuration
 * overrides make the base sheet hideable, skip its collapsed state and stop it from fitting to
 * contents. Child code sends its results upward through updateFilters and updateSort.
 */
package lanbeza.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.os.bundleOf
import bottomsheet.BaseBottomSheetFragment
import ru.cynetro.syrovel.domain.entities.LanbeZaPartnersFilter
import ru.cynetro.syrovel.domain.entities.LanbeZaPartnersSort
import ru.melrano.syrovel.R
import app.home3.LanbeZaFragment
import ru.melrano.syrovel.R.id as ViewIds

/**
 * Bottom sheet that hosts LanbeZaFiltersFragment as a child. It forwards the chosen filters and
 * sort to the parent, which must be a LanbeZaFragment.
 */
class FiltersBottomSheetFragment : BaseBottomSheetFragment() {

    companion object {

        /**
         * These keys are shared by newInstance and onViewCreated, so renaming one means changing
         * both.
         */
        const val KEY_TAB = "tab"
        const val KEY_FILTERS = "filters"
        const val KEY_SORT = "SORT_TYPE"

        fun newInstance(
            tabId: String,
            filters: List<LanbeZaPartnersFilter>,
            currentSort: LanbeZaPartnersSort.FieldsSort?
        ): FiltersBottomSheetFragment {
            return FiltersBottomSheetFragment().apply {
                // bundleOf stores the list and the sort as Serializable entries, which is why
                // onViewCreated reads them with getSerializable. A null sort becomes a null entry.
                arguments = bundleOf(
                    KEY_TAB to tabId,
                    KEY_FILTERS to filters,
                    KEY_SORT to currentSort
                )
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Because container is passed as root, a non-null container gets the layout attached and
        // is itself the returned view.
        return inflater.inflate(R.layout.bottom_sheet_lanbeza_filters, container)
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun isSkipCollapsed(): Boolean {
        return true
    }

    override fun getCornerRadius(): Float {
        return requireContext().resources.getDimension(R.dimen.bottom_sheet_corner_radius)
    }

    override fun isHideable(): Boolean {
        return true
    }

    override fun isFitToContents(): Boolean {
        return false
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs before the child transaction, so the layout listener is registered before the
        // child content is laid out.
        initViews()

        // A missing tab falls back to an empty string.
        val tab = arguments?.getString(KEY_TAB) ?: ""
        // The filters entry is required, since the cast to a non-null List fails when it is
        // absent.
        val filters = arguments?.getSerializable(KEY_FILTERS) as List<LanbeZaPartnersFilter>
        // The safe cast yields null when no sort was passed, and the child then receives null.
        val sortType = arguments?.getSerializable(KEY_SORT) as? LanbeZaPartnersSort.FieldsSort

        val fragment = LanbeZaFiltersFragment.create(tab, filters, sortType)
        // The child is tagged with its class name and is placed into R.id.container inside this
        // sheet's layout.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment, fragment::class.java.name)
            .addToBackStack(null)
            .commit()
    }


    private fun initViews() {
        // requireView means this may only run after onCreateView has returned a view, which is why
        // it is called from onViewCreated.
        val sheet: FrameLayout = requireView().findViewById(ViewIds.bottomSheetContainer)
        sheet.viewTreeObserver.addOnGlobalLayoutListener(FilterSheetLayoutListener(sheet, this))

        val closeButton: ImageView = requireView().findViewById(ViewIds.closeButton)
        closeButton.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Throws ClassCastException if this sheet is not shown from a LanbeZaFragment.
     */
    fun updateFilters(list: List<LanbeZaPartnersFilter>) {
        (parentFragment as LanbeZaFragment).applyPartnerFilters(list)
    }

    /**
     * Like updateFilters, this requires a LanbeZaFragment parent. A null sort is passed through
     * unchanged.
     */
    fun updateSort(sort: LanbeZaPartnersSort?) {
        (parentFragment as LanbeZaFragment).applyPartnersSort(sort)
    }

}
