/*
 * Shows a bottom sheet that hosts the gift order checkout in its container. newInstance packs the
 * event info, gift variant and amount into the arguments. onViewCreated reads them back, wires the
 * close button and places a GiftOrderCheckoutFragment through the child fragment manager. Without
 * a usable gift variant, the sheet dismisses itself straight away. Outside touches and dragging
 * are turned off, so it is closed through close(), which the button and the DismissibleDialog
 * interface both reach.
 */
package app.injection.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import bottomsheet.BaseBottomSheetFragment
import ru.melrano.syrovel.R.id as ViewIds
import filters.DismissibleDialog
import ru.cynetro.syrovel.domain.entities.detailed_events.EventCommonInfo
import ru.cynetro.syrovel.domain.entities.impressions.gifts.GiftVariant
import ru.melrano.syrovel.R

class ImpressionsBottomSheet : BaseBottomSheetFragment(), DismissibleDialog {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view: View = inflater.inflate(R.layout.bottom_sheet_impressions_container, container)
        return view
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

    override fun close() {
        dismiss()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatImageView>(ViewIds.closeButton).setOnClickListener { onCloseClick(it) }

        // A missing or wrong-typed gift variant dismisses the sheet and returns before any child
        // fragment is added.
        val giftVariant = (requireArguments().getSerializable(KEY_GIFT_VARIANT) as? GiftVariant) ?: run {
            close()
            return
        }
        // Bundle.getInt yields 0 when the key is absent.
        val amountSelected = requireArguments().getInt(KEY_AMOUNT_SELECTED)
        // Unlike the gift variant, this is a hard cast: a missing or other-typed value throws here
        // instead of closing the sheet.
        val eventInfoCommon = requireArguments().getSerializable(KEY_EVENT_COMMON_INFO) as EventCommonInfo

        val manager = childFragmentManager
        val newFragment = GiftOrderCheckoutFragment.newInstance(eventInfoCommon, giftVariant, amountSelected)
        // The checkout's class name becomes its fragment tag in childFragmentManager.
        val name = newFragment.javaClass.name
        manager.beginTransaction()
            .replace(R.id.container, newFragment, name)
            .addToBackStack(null)
            .commit()
    }

    /**
     * When user clicks on the close button.
     */
    private fun onCloseClick(view: View) {
        close()
    }

    companion object Factory {

        /**
         * The keys are shared by newInstance, which writes them, and onViewCreated, which reads
         * them.
         */
        private const val KEY_EVENT_COMMON_INFO = "KEY_EVENT_COMMON_INFO"
        private const val KEY_GIFT_VARIANT = "KEY_GIFT_VARIANT"
        private const val KEY_AMOUNT_SELECTED = "KEY_AMOUNT_SELECTED"

        /**
         * Factory method. Puts the event info, gift variant and selected amount into the arguments.
         */
        fun newInstance(
            eventCommonInfo: EventCommonInfo,
            giftVariant: GiftVariant,
            amountSelected: Int
        ): ImpressionsBottomSheet {
            return ImpressionsBottomSheet().apply {
                // The amount is stored as an Int, which onViewCreated reads back with getInt.
                arguments = bundleOf(
                    KEY_EVENT_COMMON_INFO to eventCommonInfo,
                    KEY_GIFT_VARIANT to giftVariant,
                    KEY_AMOUNT_SELECTED to amountSelected
                )
            }
        }
    }
}
