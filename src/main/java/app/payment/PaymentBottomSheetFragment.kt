/*
 * Hosts the payment web page in a bottom sheet that sizes itself to its content and cannot be
 * dragged or hidden. newInstance packs the order id, payment link and seance manifest into the
 * arguments. On first creation, onViewCreated places a PaymentWebFragment built from those
 * arguments into the container; on recreation, the restored child is kept instead. As a
 * DismissibleDialog, this sheet is the parent the web fragment calls to close itself or to show a
 * message.
 */
package app.payment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.support.showSnackbar
import bottomsheet.BaseBottomSheetFragment
import filters.DismissibleDialog
import kotlinx.android.synthetic.main.bottom_sheet_impressions_container.*
import di.jwt.EventSeanceManifest as EventSeanceSelectionManifest
import ru.melrano.syrovel.R

class PaymentBottomSheetFragment : BaseBottomSheetFragment(), DismissibleDialog {

    companion object {

        fun newInstance(
            paymentLink: String,
            orderId: String,
            eventSeanceSelectionManifest: EventSeanceSelectionManifest
        ): PaymentBottomSheetFragment {
            return PaymentBottomSheetFragment().apply {
                arguments = bundleOf(
                    "KEY_ORDER_ID" to orderId,
                    "KEY_PAYMENT_LINK" to paymentLink,
                    "KEY_EVENT_SEANCE_MANIFEST" to eventSeanceSelectionManifest
                )
            }
        }

    }

    /**
     * These getters read the arguments bundle on every access and throw if there are no arguments.
     * The !! on the strings throws if a key is missing, and newInstance always sets all three
     * keys.
     */
    private val eventSeance: EventSeanceSelectionManifest
        get() = requireArguments().getSerializable("KEY_EVENT_SEANCE_MANIFEST") as EventSeanceSelectionManifest

    private val orderId: String
        get() = requireArguments().getString("KEY_ORDER_ID")!!

    private val paymentLink: String
        get() = requireArguments().getString("KEY_PAYMENT_LINK")!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_impressions_container, container)
    }

    override fun dismiss() {
        // The qualified super picks BaseBottomSheetFragment's dismiss explicitly.
        super<BaseBottomSheetFragment>.dismiss()
    }

    override fun isFitToContents(): Boolean = true
    override fun isHideable(): Boolean = false
    override fun isDraggable(): Boolean = false

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        closeButton.setOnClickListener { onCloseClick(it) }

        // When state is restored, the child fragment manager already holds the web fragment, so
        // adding it again would put a second copy on top.
        if (savedInstanceState != null) return
        childFragmentManager.beginTransaction().apply {
            PaymentWebFragment.newInstance(
                orderId, paymentLink,
                eventSeance
            ).let { replace(R.id.container, it, it::class.java.name).addToBackStack(null) }
        }.commit()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        // The message is also shown as a snackbar on the parent fragment's view, so it appears
        // outside the sheet; nothing extra is shown when there is no parent fragment or that
        // fragment has no view.
        parentFragment?.view?.showSnackbar(message)
    }
}
