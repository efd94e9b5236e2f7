/*
 * Shows a full-screen bottom sheet that cannot be dragged or swiped away, with a ToursFragment as
 * its single child. The close button and the sheet's own dismissal both call
 * toursFragment.onBackPressed(). That call registers, on this sheet as a DismissibleDialog, a
 * listener that fires the tours dismissal signal. showMessage and close let the child reach the
 * host.
 */
package injection

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.showSnackbar
import bottomsheet.BaseBottomSheetFragment
import filters.DismissibleDialog
import ru.melrano.syrovel.R

class ImpressionsBottomSheetFragment : BaseBottomSheetFragment(), DismissibleDialog {

    /**
     * Created once per sheet instance, so the close button, onDismiss and the child transaction
     * all refer to the same fragment.
     */
    private val toursFragment = ToursFragment.create()

    override fun isDraggable(): Boolean = false

    override fun isHideable(): Boolean = false

    override fun isFullScreen(): Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The superclass result is discarded. With a non-null container, the two-argument inflate
        // attaches the layout to it and returns the container rather than the inflated root.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_impressions_container, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatImageView>(ViewIds.closeButton)
            .setOnClickListener { toursFragment.onBackPressed() }
        // Tagged with the child's class name and added to the child back stack.
        val transaction = childFragmentManager
            .beginTransaction()
            .replace(R.id.container, toursFragment, toursFragment::class.java.name)
            .addToBackStack(null)
        transaction.commit()
    }

    override fun showMessage(message: String) {
        // Does nothing when there is no parent fragment or it has no view yet.
        parentFragment?.view?.showSnackbar(message)
    }

    override fun close() {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before the superclass dismissal so the child can register its dismiss listener on
        // this sheet.
        toursFragment.onBackPressed()
        super.onDismiss(dialog)
    }

    companion object {

    }
}
