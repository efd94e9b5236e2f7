/*
 * Bottom sheet that shows an order preview's details by placing a child screen chosen from the
 * preview into its container. create stores the preview in the arguments; onViewCreated wires the
 * close button, reads the preview back and, when there is no saved state, commits a child
 * transaction for the matching details screen, or dismisses the sheet when no kind matches. The
 * sheet is not full screen and takes its corner radius from a dimension resource.
 */
package orderdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import ru.melrano.syrovel.R.id as ViewIds
import bottomsheet.BaseBottomSheetFragment
import app.order.OrderCouponDetailsFragment
import app.order.certificate.OrderGiftCertificateDetailsFragment
import app.orders.OrderDetailsFragment
import ru.cynetro.syrovel.domain.entities.OrderPreview
import ru.cynetro.syrovel.domain.entities.OrderPreviewType
import ru.melrano.syrovel.R

class OrderDetailsBottomSheet : BaseBottomSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_order_details, container)
    }

    override fun isFullScreen(): Boolean = false

    fun isAnimated(): Boolean = false

    /**
     * Resolved to pixels from the resource each time it is asked for.
     */
    override fun getCornerRadius() = requireActivity().resources.getDimension(R.dimen.bottom_sheet_corner_radius)

    fun hasCloseButton(): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the close image dismisses the whole sheet, including any child screen.
        requireView().findViewById<ImageView>(ViewIds.imageViewClose).setOnClickListener { dismiss() }

        // Must be present: the cast throws if the sheet was not built with create or the key is
        // absent.
        val orderPreview = arguments?.getSerializable("orderPreview") as OrderPreview

        // A recreated sheet keeps the child screen the fragment manager restored.
        if (savedInstanceState != null) return
        // The details screen shown inside the sheet depends on the kind of order
        when {
            // Checked first, so a preview with this flag set gets the general details screen
            // whatever its itemType.
            orderPreview.lanbeZaOrder -> {

                val childFragmentManager: FragmentManager = childFragmentManager
                val orderDetailsFragment = OrderDetailsFragment.newInstance(
                    arguments?.getSerializable(
                        "orderPreview"
                    ) as OrderPreview
                )
                // Replacing rather than adding keeps a single child in the container; the tag
                // identifies it in the child fragment manager.
                val transaction: FragmentTransaction = childFragmentManager.beginTransaction().replace(
                    R.id.container, orderDetailsFragment,
                    "OrderDetailsSheetDialog"
                )
                transaction.addToBackStack(null)
                transaction.commit()

            }
            // Both BRIVOZO types share the members details screen, a different class from the one
            // imported as OrderDetailsFragment.
            orderPreview.itemType == OrderPreviewType.BRIVOZO || orderPreview.itemType == OrderPreviewType.BRIVOZO_LEVELS -> {

                val childFragmentManager: FragmentManager = childFragmentManager
                val membersOrderDetailsFragment = app.di.members.OrderDetailsFragment.create(
                    arguments?.getSerializable(
                        "orderPreview"
                    ) as OrderPreview
                )
                val transaction: FragmentTransaction = childFragmentManager.beginTransaction().replace(
                    R.id.container, membersOrderDetailsFragment,
                    "OrderDetailsSheetDialog"
                )
                transaction.addToBackStack(null)
                transaction.commit()
            }
            orderPreview.itemType == OrderPreviewType.GIFT_CERTIFICATE -> {
                val childFragmentManager: FragmentManager = childFragmentManager
                val orderGiftCertificateDetailsFragment = OrderGiftCertificateDetailsFragment.newInstance(
                    arguments?.getSerializable(
                        "orderPreview"
                    ) as OrderPreview
                )
                // Gift certificate and coupon screens use their own tags, unlike the two branches
                // above, which share one.
                val transaction: FragmentTransaction = childFragmentManager.beginTransaction().replace(
                    R.id.container, orderGiftCertificateDetailsFragment,
                    "OrderGiftCertificateDetailsSheetDialog"
                )
                transaction.addToBackStack(null)
                transaction.commit()
            }
            orderPreview.itemType == OrderPreviewType.COUPONS -> {
                val childFragmentManager: FragmentManager = childFragmentManager
                val orderCouponDetailsFragment = OrderCouponDetailsFragment.newInstance(
                    arguments?.getSerializable(
                        "orderPreview"
                    ) as OrderPreview
                )
                val transaction: FragmentTransaction = childFragmentManager.beginTransaction().replace(
                    R.id.container, orderCouponDetailsFragment,
                    "OrderCouponDetailsSheetDialog"
                )
                transaction.addToBackStack(null)
                transaction.commit()
            }
            else -> {
                // Any other item type has no details screen, so the sheet closes right away.
                dismiss()
            }
        }
    }

    companion object {
        /**
         * The preview travels in the arguments under the key onViewCreated reads, so it survives
         * recreation of the fragment.
         */
        fun create(orderPreview: OrderPreview) = OrderDetailsBottomSheet().apply {
            arguments = bundleOf("orderPreview" to orderPreview)
        }
    }
}
