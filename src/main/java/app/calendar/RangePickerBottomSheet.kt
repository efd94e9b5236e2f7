/*
 * A draggable bottom sheet that hosts the date selection screen. newInstance stores the optional
 * DateRange in the arguments under "KEY_DATE_RANGE". When the view is created, the range is read
 * back and handed to DateSelectFragment, which goes into the container through the child fragment
 * manager on the back stack. The close icon and every dismiss call go through
 * dismissAllowingStateLoss.
 */
package app.calendar

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import bottomsheet.BaseBottomSheetFragment
import ru.melrano.syrovel.R.id as ViewIds
import filters.DateRange
import filters.DismissibleDialog
import ru.melrano.syrovel.R

class RangePickerBottomSheet : BaseBottomSheetFragment(),
    DismissibleDialog {

    companion object {
        fun newInstance(range: DateRange?): RangePickerBottomSheet {
            return RangePickerBottomSheet().apply {
                arguments = bundleOf(
                    "KEY_DATE_RANGE" to range,
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_impressions_container, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Using dismissAllowingStateLoss lets the sheet close even after the host has saved its state.
     */
    override fun dismiss() {
        dismissAllowingStateLoss()
    }

    fun shouldRoundCorners(): Boolean {
        return false
    }

    fun shouldAutoTintDragHandler(): Boolean {
        return false
    }

    override fun isDraggable(): Boolean =
        true

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<AppCompatImageView>(ViewIds.imageViewClose)
            .setOnClickListener { onCloseClick(it) }

        // The arguments must be set, so the sheet has to be built through newInstance; a missing
        // range arrives as null and is passed on unchanged.
        arguments!!.apply {
            getParcelable<DateRange?>("KEY_DATE_RANGE").let {
                childFragmentManager.commit {
                    with(DateSelectFragment.newInstance(it)) {
                        replace(R.id.container, this, this.javaClass.name)
                    }
                    addToBackStack(null)
                }
            }
        }
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }
}
