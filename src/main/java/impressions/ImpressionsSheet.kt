/*
 * A bottom sheet that holds a container and places GiftVariantsFragment in it for the event passed
 * to newInstance. The event and amount travel in the arguments. onViewCreated reads them,
 * dismisses the sheet when the event is missing and otherwise commits the child fragment. The
 * close icon calls dismiss.
 */
package impressions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import ru.melrano.syrovel.R.id as ViewIds
import filters.DismissibleDialog
import bottomsheet.BaseBottomSheetFragment
import ru.cynetro.syrovel.domain.entities.detailed_events.EventCommonInfo
import ru.melrano.syrovel.R

class ImpressionsSheet : BaseBottomSheetFragment(), DismissibleDialog {

    companion object {
        const val KEY_EVENT_COMMON_INFO = "KEY_EVENT_COMMON_INFO"
        const val KEY_AMOUNT_SELECTED = "KEY_AMOUNT_SELECTED"
        const val KEY_APPMETRICA_DATA = "KEY_APPMETRICA_DATA"

        fun newInstance(eventCommonInfo: EventCommonInfo, amountSelected: Int): ImpressionsSheet {
            return ImpressionsSheet().also {
                it.setArguments(
                    bundleOf(
                        KEY_EVENT_COMMON_INFO to eventCommonInfo,
                        KEY_AMOUNT_SELECTED to amountSelected,
                        KEY_APPMETRICA_DATA to amountSelected
                    )

                )
            }
        }
    }

    override fun isSheetAlwaysExpanded() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_impressions_container, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun animateStatusBar() = false

    override fun animateCornerRadius() = false

    override fun dismiss() = super.dismiss()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatImageView>(ViewIds.imageViewClose).setOnClickListener(::onCloseClick)

        // as? yields null both for a missing key and for a value of another type, and in either
        // case the sheet closes instead of crashing.
        val eventCommonInfo = requireArguments().getSerializable(KEY_EVENT_COMMON_INFO) as? EventCommonInfo
        if (eventCommonInfo == null) {
            dismiss()
            return
        }

        // The amount is passed on to the child, and a missing key reads as 0 here, not the 1 that
        // the child falls back to.
        val fragment = GiftVariantsFragment.newInstance(eventCommonInfo, requireArguments().getInt(KEY_AMOUNT_SELECTED))
        // replace leaves at most one variants fragment in the container, tagged by its class name,
        // and addToBackStack lets back pop it from the child stack.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment, fragment.javaClass.name)
            .addToBackStack(null)
            .commit()
    }

    private fun onCloseClick(v: View) = dismiss()
}
