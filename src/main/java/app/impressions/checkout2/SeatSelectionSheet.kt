/*
 * Provides a non-draggable bottom sheet that hosts LegacyPaymentFragment in its container and acts
 * as the DismissibleDialog that fragment calls back into. The manifest passed to newInstance is
 * forwarded to the child. The child reports errors through showMessage and closes the sheet
 * through dismiss.
 */
package app.impressions.checkout2

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import bottomsheet.BaseBottomSheetFragment
import app.support.showSnackbar
import filters.DismissibleDialog
import di.jwt.EventSeanceManifest as EventSeanceSelectionManifest
import ru.melrano.syrovel.R

class SeatSelectionSheet: BaseBottomSheetFragment(), DismissibleDialog {
    companion object Factory {
        private const val KEY_EVENT_SEANCE_MANIFEST = "KEY_EVENT_SEANCE_MANIFEST"

        fun newInstance(eventSeanceSelectionManifest: EventSeanceSelectionManifest) =
            SeatSelectionSheet().apply {
                arguments = bundleOf(
                    KEY_EVENT_SEANCE_MANIFEST to eventSeanceSelectionManifest
                )
            }
    }

    /**
     * Throws if the argument is missing or is not an EventSeanceManifest.
     */
    private val seanceManifest: EventSeanceSelectionManifest
        get() = requireArguments().getSerializable(KEY_EVENT_SEANCE_MANIFEST) as EventSeanceSelectionManifest

    override fun isDraggable(): Boolean = false
    override fun isFullScreen(): Boolean = false
    override fun isCancelableOnTouchOutside(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.bottom_sheet_impressions_container, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun dismiss() {
        // Allows state loss, so callbacks from the web page can close the sheet even after the
        // host's state has been saved.
        dismissAllowingStateLoss()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppCompatImageView>(R.id.images_button_sheet_close).setOnClickListener {
            dismissAllowingStateLoss()
        }

        val manager = childFragmentManager
        // After recreation, the child fragment manager restores the payment fragment itself, so
        // adding it again would stack a second copy.
        if (savedInstanceState != null) return
        val fragment = LegacyPaymentFragment.newInstance(seanceManifest)
        manager
            .beginTransaction()
            .replace(R.id.container,
                fragment,
                fragment.javaClass.name
            )
            .addToBackStack(null)
            .commit()
    }

    override fun showMessage(message: String) {
        super.showMessage(message)
        // Besides the base handling, the message goes to a snackbar on the parent fragment's view.
        // No snackbar appears when there is no parent or it has no view.
        parentFragment
            ?.view
            ?.showSnackbar(message)
    }
}
