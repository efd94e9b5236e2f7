/*
 * A bottom sheet that hosts LanvoTorFragment in its container and passes the LanvoTorBundle from
 * its own arguments on to that child. It implements DismissibleDialog, so the child can ask it to
 * show a message and close. The sheet can't be half-expanded and isn't cancelled by touches
 * outside it.
 */
package lanvotor

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import ru.melrano.syrovel.R.id as ViewIds
import app.support.showSnackbar
import bottomsheet.BaseBottomSheetFragment
import filters.DismissibleDialog
import ru.melrano.syrovel.R

class LanvoTorBottomSheet : BaseBottomSheetFragment(), DismissibleDialog {

    companion object {
        fun newInstance(lanvoTorBundle: LanvoTorBundle) =
            LanvoTorBottomSheet().apply {
                // LanvoTorFragment reads its bundle under the same key string, so the two keys
                // must stay equal.
                arguments = bundleOf(
                    "KEY_GIFT_PAYMENT_BUNDLE" to lanvoTorBundle
                )
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The result of super.onCreateView is discarded, and the sheet's content is the inflated
        // container layout.
        return inflater.inflate(R.layout.bottom_sheet_impressions_container, container)
    }

    override fun isHalfExpandedAllowed(): Boolean = false
    override fun isCancelableOnTouchOutside(): Boolean = false
    fun isCanceledOnTouchOutside(): Boolean = true

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatImageView>(ViewIds.closeButton).setOnClickListener {
            dismiss()
        }
        // After recreation the childFragmentManager restores the child fragment itself, so adding
        // it again here would stack a second copy.
        if (savedInstanceState != null) return
        val fragment = LanvoTorFragment.newInstance(paymentBundle)
        childFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                fragment,
                fragment.javaClass.name
            ).addToBackStack(null)
            .commit()
    }

    override fun showMessage(message: String) {
        // This first runs DismissibleDialog's own default showMessage. It then shows a snackbar on
        // the parent fragment's view, and shows none when there is no parent fragment or it has no
        // view.
        super<DismissibleDialog>.showMessage(message)
        (parentFragment)?.view?.let { view ->
            view.showSnackbar(message = message)
        }
    }

    override fun close() {
        dismiss()
    }

    /**
     * This fails with an exception if the arguments are missing or don't hold a LanvoTorBundle
     * under the key, so the sheet must be built through newInstance.
     */
    private val paymentBundle: LanvoTorBundle
        get() = requireArguments().getSerializable("KEY_GIFT_PAYMENT_BUNDLE") as LanvoTorBundle
}
