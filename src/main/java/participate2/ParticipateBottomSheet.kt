/*
 * Shows a bottom sheet that cannot be dragged, skips the collapsed state and stays expanded, and
 * hosts a ParticipateFragment built from its own "offer_id" argument. The close icon hides the
 * keyboard before dismissing. The child fragment calls dismissAndNotify on success, which closes
 * the sheet and asks a parent OfferFragment2 to retry.
 */
package participate2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.offer.OfferFragment2
import app.support.hideKeyboard
import bottomsheet.BaseBottomSheetFragment
import kotlinx.android.synthetic.main.bottom_sheet_participate.*
import ru.melrano.syrovel.R

class ParticipateBottomSheet : BaseBottomSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_participate, container)
    }

    override fun isDraggable(): Boolean = false

    override fun isSkipCollapsed(): Boolean = true

    override fun isAlwaysExpanded(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        iconClose.setOnClickListener {
            hideKeyboard(view)
            dismiss()
        }

        // On recreation the child fragment manager restores the fragment added earlier, so
        // replacing again would add a second copy to the back stack.
        if (savedInstanceState != null) return
        // requireNotNull throws only when there is no arguments bundle; a bundle without
        // "offer_id" yields 0 from getLong.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, ParticipateFragment.newInstance(requireNotNull(arguments?.getLong("offer_id"))), "ParticipateFragment")
            .addToBackStack(null)
            .commit()
    }

    /**
     * If the parent is not an OfferFragment2, the sheet is only dismissed and nothing is notified.
     */
    fun dismissAndNotify() {
        dismiss()
        parentFragment?.let {
            (it as? OfferFragment2)?.onRetryClicked()
        }
    }

    companion object
}
