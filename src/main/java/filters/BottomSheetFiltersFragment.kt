/*
 * Bottom sheet that hosts FiltersFragment as a child and passes its own arguments on to it
 * unchanged in onViewCreated. The close button is routed to that child through its clearRequests
 * relay, and the child ends the sheet through the DismissibleDialog interface this class
 * implements. The sheet cannot be dragged or cancelled by touching outside, so the close button
 * and the child's OK button are the ways out.
 */
package filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import bottomsheet.BaseBottomSheetFragment
import ru.melrano.syrovel.R.id as ViewIds
import ru.cynetro.syrovel.domain.entities.impressions.EventCategory
import ru.melrano.syrovel.R

class BottomSheetFiltersFragment : BaseBottomSheetFragment(), DismissibleDialog {
    companion object {
        /**
         * The keys must match the ones onViewCreated and FiltersFragment read back; either
         * argument may be null.
         */
        fun newInstance(category: EventCategory?, selectedFilters: List<FiltersBlock>?): BottomSheetFiltersFragment {
            return BottomSheetFiltersFragment().apply {
                arguments = androidx.core.os.bundleOf(
                        "key_event_category" to category,
                        "key_selected_filters_list" to selectedFilters
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_impressions_filters, container)
    }

    override fun dismiss() {
        // Dismissing with state loss avoids the IllegalStateException that a plain dismiss throws
        // once the host's state has been saved.
        dismissAllowingStateLoss()
    }

    override fun isDraggable(): Boolean {
        return false
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun isSkipCollapsed(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatImageView>(ViewIds.closeButton).setOnClickListener(this::forwardClick)

        val category = arguments?.getSerializable("key_event_category") as EventCategory?
        val selectedFilters = arguments?.getParcelableArrayList<FiltersBlock>("key_selected_filters_list")
        // Runs on every view creation, replacing whatever sits in the container with a fresh
        // FiltersFragment.
        childFragmentManager.beginTransaction()
                .replace(R.id.container, FiltersFragment.newInstance(category, selectedFilters), FiltersFragment::class.java.name)
                .addToBackStack(null)
                .commit()
    }

    private fun forwardClick(view: View) {
        // Looks the child up by type rather than by its tag; if no FiltersFragment is attached,
        // the click does nothing.
        val child = childFragmentManager.fragments.firstOrNull { it is FiltersFragment }
        (child as? FiltersFragment)?.clearRequests?.accept(Unit)
    }
}
