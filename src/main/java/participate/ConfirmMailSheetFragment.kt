/*
 * Shows a bottom sheet whose close icon dismisses it and whose open-mail button launches an e-mail
 * client, tells a parent OfferEsFragment to requestParticipate, and dismisses. onActivityResult
 * repeats that notify-and-dismiss step for request code 800. After the first real layout, a
 * one-shot listener sizes the dialog's sheet container and its BottomSheetBehavior peek height
 * from a dimension resource. Found views are cached by id until onDestroyView empties the cache.
 */
package participate

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.IdRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import bottomsheet.BaseBottomSheetFragment
import ru.melrano.syrovel.R.id as ViewIds
import app.di.offers.OfferEsFragment
import ru.melrano.syrovel.R

class ConfirmMailSheetFragment : BaseBottomSheetFragment() {

    /**
     * Maps a view id to the view found for it, so each id is searched once per fragment view; it
     * must be emptied when that view is destroyed, or views from the old layout would be returned.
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
        val layoutId = R.layout.fragment_participate_confirm_mail_es
        return inflater.inflate(layoutId, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedView(ViewIds.imageViewClose) as ImageView).setOnClickListener(::onCancelClick)
        (findCachedView(ViewIds.buttonOpenMail) as MaterialButton).setOnClickListener(::onOpenMailClick)
        view.viewTreeObserver.addOnGlobalLayoutListener(
            ConfirmMailLayoutListener(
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

    private fun onOpenMailClick(v: View) {
        launchEmailApp()
        val parentFragment = parentFragment as? OfferEsFragment
        parentFragment?.requestParticipate()
        dismiss()
    }

    fun findCachedView(
        @IdRes id: Int
    ): View? = cachedViews[id] ?: view?.findViewById<View>(id)?.also { view -> cachedViews[id] = view }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 800 is the request code launchEmailApp passes; results with other codes are ignored.
        if (requestCode == 800) {
            val parentFragment = parentFragment as? OfferEsFragment
            parentFragment?.requestParticipate()
            dismiss()
        }
    }

    private class ConfirmMailLayoutListener(
        private val view: View,
        private val fragment: ConfirmMailSheetFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Layout passes can run before measurement, so the listener acts only on a positive
            // width and height, then unregisters itself so the resize happens once.
            if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val sheetHeightIntrinsic = view.resources.getDimensionPixelSize(R.dimen.confirm_mail_sheet_dialog_height)
                // Minimum height and peek height get the same value, e.g. a 300px dimension gives
                // a collapsed sheet that peeks 300px and a container never shorter than that.
                fragment.getSheetContainer().minimumHeight = sheetHeightIntrinsic
                fragment.getBehavior().setPeekHeight(sheetHeightIntrinsic)
            }
        }
    }

    companion object
}

private fun BaseBottomSheetFragment.getBehavior(): BottomSheetBehavior<View> {
    val sheetContainer = getSheetContainer()
    return BottomSheetBehavior.from(sheetContainer)
}

private fun BaseBottomSheetFragment.getSheetContainer(): View {
    // Fails while the fragment has no dialog, so call this only while the sheet is shown.
    val dialog = requireNotNull(this.dialog)
    return dialog.findViewById(R.id.super_bottom_sheet)
}

// Opens the e-mail client; the result is delivered to onActivityResult with request code 800.
fun BaseBottomSheetFragment.launchEmailApp() {
    try {
        // The main-selector intent opens the launcher entry of an app in the e-mail category, not
        // a compose screen; the flag keeps that launch out of the recents list.
        val intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        startActivityForResult(intent, 800)
    } catch (e: ActivityNotFoundException) {
        // With no matching app only this toast appears; callers such as onOpenMailClick still
        // carry on after this returns.
        Toast.makeText(requireContext(), R.string.no_email_client, Toast.LENGTH_LONG).show()
    }
}
