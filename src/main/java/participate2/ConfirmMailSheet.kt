/*
 * Shows a fixed-height bottom sheet that cannot be expanded or dragged and offers to open an email
 * app. The view setup wires a close icon and an open-mail button, then registers a layout listener
 * that sizes the sheet once it has been measured. Opening mail starts an email app through
 * openEmailClient with request code 800, tells the parent that participation was clicked if that
 * parent is an OfferFragment2, and dismisses the sheet. A returning result for code 800 repeats
 * the parent call and the dismiss.
 */
package participate2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.Toast
import com.google.android.material.button.MaterialButton
import bottomsheet.BaseBottomSheetFragment
import ru.melrano.syrovel.R.id as ViewIds
import ru.melrano.syrovel.R
import app.offer.OfferFragment2
import app.operations.bottomSheetBehavior

class ConfirmMailSheet : BaseBottomSheetFragment() {

    override fun isFullScreen(): Boolean = false

    override fun isExpandable(): Boolean = false

    override fun isDraggable(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // When the container is non-null, the two-argument inflate attaches the layout to it and
        // returns the container. When the container is null, it returns the inflated layout
        // itself.
        return inflater.inflate(R.layout.fragment_participate_confirm_mail, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireView()) {
            findViewById<ImageView>(ViewIds.closeImage).setOnClickListener { onCloseClick(it) }
            findViewById<MaterialButton>(ViewIds.openMailButton).setOnClickListener { onOpenMailClick(it) }
        }

      // The listener sizes the sheet, so it needs the dialog and its bottom sheet view to exist
      // when it first runs with a measured size.
      view.viewTreeObserver.addOnGlobalLayoutListener(ConfirmMailLayoutListener(view, this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // This branch matches only the literal 800 that openEmailClient passes, and the result
            // code and data are never read.
            EMAIL_CLIENT_REQUEST -> {
                (parentFragment as? OfferFragment2)?.onParticipateClicked()
                dismiss()
            }
        }
    }

    // Applies the fixed sheet height once the view has been measured.
    private class ConfirmMailLayoutListener(private val view: View,
                                    private val sheet: ConfirmMailSheet):
        ViewTreeObserver.OnGlobalLayoutListener {

      override fun onGlobalLayout() {
        // Layout passes where the width or height is zero are skipped, so the listener stays
        // registered until the view has a real size. Then it removes itself and runs only once.
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
          view.viewTreeObserver.removeOnGlobalLayoutListener(this)
          val dialogHeight = view.resources.getDimensionPixelSize(R.dimen.confirm_mail_sheet_dialog_height)
          // The minimum height and the peek height both get the same dimension, so the sheet opens
          // at that height.
          sheet.bottomSheetView.minimumHeight = dialogHeight
          sheet.bottomSheetBehavior?.apply { setPeekHeight(dialogHeight) }
        }
      }
    }

    companion object {

        private const val EMAIL_CLIENT_REQUEST = 800

        private fun ConfirmMailSheet.onOpenMailClick(view: View) {
            openEmailClient()
            (parentFragment as? OfferFragment2)?.onParticipateClicked()
            dismiss()
        }

        private fun ConfirmMailSheet.onCloseClick(view: View) {
            dismiss()
        }
    }

}

/**
 * requireNotNull throws IllegalArgumentException when the fragment currently has no dialog.
 */
private val BaseBottomSheetFragment.bottomSheetView: View
  get() = requireNotNull(dialog).findViewById(R.id.super_bottom_sheet)

fun BaseBottomSheetFragment.openEmailClient() {
    try {
        // Builds an ACTION_MAIN intent whose selector picks an app in CATEGORY_APP_EMAIL, which
        // opens that app's main screen rather than a compose screen.
        val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        startActivityForResult(intent, 800)

    } catch (e: ActivityNotFoundException) {
        // If no app can handle the intent, a long toast is shown instead, and the caller still
        // goes on with its own steps.
        Toast.makeText(requireContext(), R.string.no_email_client, Toast.LENGTH_LONG).show()
    }
}
