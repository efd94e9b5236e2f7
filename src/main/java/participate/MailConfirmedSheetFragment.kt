/*
 * Shows a bottom sheet from the mail-confirmed layout whose close icon and done button both only
 * dismiss it. After onViewCreated wires those clicks, a one-shot global layout listener sets the
 * dialog's sheet container minimum height and BottomSheetBehavior peek height from a dimension
 * resource. Found views are cached by id until onDestroyView clears the cache.
 */
package participate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.annotation.IdRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import bottomsheet.BaseBottomSheetFragment
import ru.melrano.syrovel.R.id as ViewIds
import ru.melrano.syrovel.R

class MailConfirmedSheetFragment : BaseBottomSheetFragment() {

    /**
     * Cache from view id to found view, valid only for the current fragment view, hence cleared in
     * onDestroyView.
     */
    private val cachedViews = mutableMapOf<Int, View>()

    override fun isFullScreen() = false

    override fun isNestedScrollEnabled() = false

    override fun isExpandedOnShow() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val layoutId = R.layout.fragment_participate_mail_confirmed_es
        return inflater.inflate(layoutId, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedView(ViewIds.imageViewClose) as ImageView).setOnClickListener(::onCancelClick)
        (findCachedView(ViewIds.buttonDone) as MaterialButton).setOnClickListener(::onDoneClick)
        view.viewTreeObserver.addOnGlobalLayoutListener(
            MailConfirmedLayoutListener(
                view = view,
                fragment = this
            )
        )
    }

    override fun clearViewCache() {
        cachedViews.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onDoneClick(v: View) {
        dismiss()
    }

    /**
     * Returns the cached view for id, else looks it up in the fragment's view and caches it;
     * yields null when there is no view or no such id, which makes the casts in onViewCreated
     * throw.
     */
    fun findCachedView(
        @IdRes id: Int
    ): View? = cachedViews[id] ?: view?.findViewById<View>(id)?.also { view -> cachedViews[id] = view }

    private class MailConfirmedLayoutListener(
        private val view: View,
        private val fragment: MailConfirmedSheetFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Runs at most once: it waits for a measured, non-empty view, then unregisters before
            // resizing.
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val sheetHeightIntrinsic = view.resources.getDimensionPixelSize(R.dimen.mail_confirmed_sheet_dialog_height)
                fragment.getSheetContainer().minimumHeight = sheetHeightIntrinsic
                fragment.getBehavior().setPeekHeight(sheetHeightIntrinsic)
            }
        }
    }

    companion object
}

/**
 * BottomSheetBehavior.from throws IllegalArgumentException unless the container's layout params
 * carry a BottomSheetBehavior.
 */
private fun BaseBottomSheetFragment.getBehavior(): BottomSheetBehavior<View> {
    val sheetContainer = getSheetContainer()
    return BottomSheetBehavior.from(sheetContainer)
}

private fun BaseBottomSheetFragment.getSheetContainer(): View {
    // requireNotNull throws IllegalArgumentException when dialog is null.
    val dialog = requireNotNull(this.dialog)
    return dialog.findViewById(R.id.super_bottom_sheet)
}
