/*
 * Shows a bottom-sheet dialog built from a WelcomeData passed in the arguments bundle. It also
 * holds an activation callback that is kept only in memory. Create it with newInstance.
 * onViewCreated reads the data back and dismisses the dialog if the data is missing or of the
 * wrong type. The activate button is enabled only while the checkbox is ticked. A one-shot global
 * layout listener waits until the content is measured, then sets the sheet's minimum and peek
 * heights to the content height and expands it.
 */
package welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import app.support.loadImage
import app.support.setHtmlText
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.andrefrsousa.superbottomsheet.SuperBottomSheetFragment
import ru.melrano.syrovel.R
import ui.binding.WelcomeGiftSheetBinding

class WelcomeDialog : SuperBottomSheetFragment() {

    lateinit var binding: WelcomeGiftSheetBinding

    /**
     * Not stored in the bundle, so after the fragment is recreated it is uninitialized, and the
     * activate button falls back to dismissing the dialog.
     */
    private lateinit var activateAction: () -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = WelcomeGiftSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val data = getDialogData()
        if (data == null) {
            dismiss()
            return
        }

        binding.content.run {
            // Sheet sizing depends on the dialog's container, so it runs on a later layout pass
            // rather than here.
            viewTreeObserver.addOnGlobalLayoutListener(BottomSheetLayoutListener(this, this@WelcomeDialog))
        }
        binding.closeButton.setOnClickListener { dismiss() }
        binding.activateButton.setOnClickListener {
            if (::activateAction.isInitialized) activateAction.invoke() else dismiss()
        }

        // The button starts disabled and follows the checkbox state from then on.
        binding.checkBox.isChecked = false
        binding.activateButton.isEnabled = false
        binding.checkBox.setOnCheckedChangeListener { _, checked -> binding.activateButton.isEnabled = checked }

        binding.image.loadImage(link = data.imageUrl)
        binding.titleText.text = data.title
        binding.subtitleText.text = data.subtitle

        binding.checkBox.setHtmlText(data.checkBoxText)
        binding.activateButton.text = data.activateText
    }

    override fun animateCornerRadius(): Boolean = false
    override fun isSheetAlwaysExpanded(): Boolean = false
    override fun animateStatusBar(): Boolean = false

    fun setDismissOnTouch(dismissOnTouch: Boolean) {}

    override fun getCornerRadius(): Float = resources.getDimension(R.dimen.bottom_sheet_corner_radius)

    companion object Factory {
        fun newInstance(data: WelcomeData, activateAction: () -> Unit): WelcomeDialog = WelcomeDialog()
            .apply {
                // The key must match the one in getDialogData. The data is read back with
                // getSerializable and a safe cast, so anything that is not a WelcomeData ends up
                // as null and the dialog dismisses itself.
                arguments = bundleOf(Pair("DIALOG_DATA", data))
                this.activateAction = activateAction
            }
    }

    private fun getDialogData(): WelcomeData? = arguments?.getSerializable("DIALOG_DATA") as? WelcomeData

    /**
     * requireNotNull throws IllegalArgumentException if the fragment has no dialog.
     */
    private fun findSheetContainer(fragment: SuperBottomSheetFragment): View = requireNotNull(fragment.dialog).findViewById(R.id.super_bottom_sheet)

    /**
     * BottomSheetBehavior.from throws if the container's layout params do not hold a
     * BottomSheetBehavior.
     */
    private fun findBottomSheetBehavior(fragment: SuperBottomSheetFragment): BottomSheetBehavior<View> = BottomSheetBehavior.from(findSheetContainer(fragment))

    // Once the content has been measured, sizes the sheet to it and expands it.
    private class BottomSheetLayoutListener(private val content: View, private val dialog: WelcomeDialog) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Global layout can fire before measurement finishes. Waiting for non-zero size and
            // then removing the listener means the sizing runs exactly once.
            if (content.measuredWidth > 0 && content.measuredHeight > 0) {
                content.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The content view must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                val v = content as ConstraintLayout
                dialog.findSheetContainer(dialog)
                    .apply {
                        minimumHeight = v.height
                    }

                dialog.findBottomSheetBehavior(dialog)
                    .apply {
                        // Setting the peek height to the full content height and expanding the
                        // sheet shows all of the content.
                        peekHeight = v.height
                        state = BottomSheetBehavior.STATE_EXPANDED
                    }
            }
        }
    }
}
