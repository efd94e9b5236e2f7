/*
 * A bottom sheet that wraps the checkout screen for one order. newInstance stores the order id and
 * the seance manifest in the arguments. onViewCreated reads them back, closes the sheet when the
 * id is null or empty, and otherwise puts an ImpressionsCheckoutFragment into the container on
 * first creation. Messages raised through DismissibleDialog are shown as a snackbar on the parent
 * fragment's view.
 */
package app.impressions.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.support.showSnackbar
import bottomsheet.BaseBottomSheetFragment
import filters.DismissibleDialog
import di.jwt.EventSeanceManifest as EventSeanceSelectionManifest
import ru.melrano.syrovel.R

class OrderSheet : BaseBottomSheetFragment(), DismissibleDialog {

    companion object {
        const val KEY_ORDER_ID = "KEY_ORDER_ID"

        /**
         * The manifest is read back with getSerializable, so it must be Serializable to survive in
         * the bundle.
         */
        fun newInstance(orderId: String, eventSeanceSelectionManifest: EventSeanceSelectionManifest): OrderSheet =
            OrderSheet().apply {
                arguments = bundleOf(
                    KEY_ORDER_ID to orderId,
                    KEY_EVENT_MANIFEST to eventSeanceSelectionManifest
                )
            }

        const val KEY_EVENT_MANIFEST: String = "KEY_EVENT_MANIFEST"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_container, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun closeDialog() = dismiss()

    override fun isFullScreen(): Boolean = false

    override fun isHalfExpandedAllowed(): Boolean = false

    override fun isDraggable(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the sheet was created without arguments, for example not
        // through newInstance.
        val orderId = requireArguments().getString(KEY_ORDER_ID)

        // Without an order id there is nothing to check out
        if (orderId.isNullOrEmpty()) {
            closeDialog()
            return
        }

        val eventSeanceSelectionManifest: EventSeanceSelectionManifest =
            requireArguments().getSerializable(KEY_EVENT_MANIFEST) as EventSeanceSelectionManifest

        // The child fragment is built before the restore check, so on recreation it is created but
        // not used.
        val fragment = ImpressionsCheckoutFragment.newInstance(orderId, eventSeanceSelectionManifest)
        // After recreation the child fragment manager restores the earlier child, and adding
        // another would duplicate it.
        if (savedInstanceState != null) return
        childFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment, fragment.javaClass.name)
            .addToBackStack(null)
            .commit()
    }

    /**
     * Does nothing when there is no parent fragment or it has no view.
     */
    override fun showMessage(message: String) {
        parentFragment?.view?.showSnackbar(message)
    }
}
