/*
 * Shows a fixed-height bottom sheet that cannot be expanded or dragged and confirms that the mail
 * was confirmed. Both the close icon and the done button only dismiss the sheet. A layout listener
 * sets the sheet's height once it has been measured, using this sheet's own dimension resource.
 */
package participate2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.google.android.material.button.MaterialButton
import bottomsheet.BaseBottomSheetFragment
import ru.melrano.syrovel.R.id as ViewIds
import ru.melrano.syrovel.R
import app.operations.bottomSheetBehavior

class MailConfirmedSheet : BaseBottomSheetFragment() {

    override fun isFullScreen(): Boolean = false

    override fun isExpandable(): Boolean = false

    override fun isDraggable(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // When the container is non-null, the two-argument inflate attaches the layout and returns
        // the container. When it is null, it returns the layout itself.
        return inflater.inflate(R.layout.fragment_participate_mail_confirmed, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(requireView()) {
            findViewById<ImageView>(ViewIds.closeImage).setOnClickListener { onCloseClick(it) }
            findViewById<MaterialButton>(ViewIds.doneButton).setOnClickListener { onDoneClick(it) }
        }

      // The listener runs only after the view is measured, and by then the dialog's bottom sheet
      // view can be looked up.
      view.viewTreeObserver.addOnGlobalLayoutListener(MailConfirmedLayoutListener(view, this))
    }

    // Applies the fixed sheet height once the view has been measured.
    private class MailConfirmedLayoutListener(private val view: View,
                                    private val sheet: MailConfirmedSheet):  ViewTreeObserver.OnGlobalLayoutListener {

      override fun onGlobalLayout() {
        // Zero-size passes are skipped, so the listener stays registered until the first measured
        // pass. It then removes itself, so the height is applied only once.
        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
          view.viewTreeObserver.removeOnGlobalLayoutListener(this)
          val dialogHeight = view.resources.getDimensionPixelSize(R.dimen.mail_confirmed_sheet_dialog_height)
          // The same pixel size goes to both the minimum height and the peek height, so the sheet
          // opens at that fixed height.
          sheet.bottomSheetView.minimumHeight = dialogHeight
          sheet.bottomSheetBehavior?.apply { setPeekHeight(dialogHeight) }
        }
      }
    }

    companion object {

        private fun MailConfirmedSheet.onDoneClick(view: View) {
            dismiss()
        }

        private fun MailConfirmedSheet.onCloseClick(view: View) {
            dismiss()
        }
    }
}

/**
 * requireNotNull throws IllegalArgumentException when the fragment has no dialog at the moment of
 * access.
 */
private val BaseBottomSheetFragment.bottomSheetView: View
  get() = requireNotNull(dialog).findViewById(R.id.super_bottom_sheet)
