/*
 * Reports keyboard visibility by watching layout passes of the contentContainer view tree.
 * setKeyboardListener must run once the view lifecycle exists; it adds a global layout listener
 * and removes it on ON_DESTROY. On each layout, notifyKeyboardHeight compares the visible frame
 * with the root height.
 */
package app.support

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import ru.melrano.syrovel.R.id as ViewIds

interface KeyboardHeightListener {
    fun onKeyboardHeightChanged(height: Int)

    fun Fragment.setKeyboardListener() {
        val hostActivity = activity
        val content = hostActivity?.findViewById<FrameLayout>(ViewIds.contentContainer)
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // 100 is the offset handed to dpToPxRounded before it is subtracted from the visible
            // bottom.
            notifyKeyboardHeight(this@KeyboardHeightListener, 100)
        }
        content?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        if (content != null) {
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    content.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                }
            })
        }
    }

    private fun Fragment.notifyKeyboardHeight(
        listener: KeyboardHeightListener,
        heightDiff: Int
    ) {
        val r = Rect()
        activity?.findViewById<FrameLayout>(ViewIds.contentContainer)?.getWindowVisibleDisplayFrame(r)
        // Root height minus visible frame height. Root 2000 with a visible frame of 0..1200 gives
        // 800, which is above 2000/4 = 500, so the keyboard counts as shown.
        activity?.findViewById<FrameLayout>(ViewIds.contentContainer)?.rootView?.height?.minus(r.bottom - r.top)
            ?.let {
                if (it > (activity?.findViewById<FrameLayout>(ViewIds.contentContainer)?.rootView?.height ?: 0) / 4) {
                    // if more than 1/4 of screen, determine keyboard is visible
                    listener.onKeyboardHeightChanged(r.bottom - heightDiff.dpToPxRounded())
                } else {
                    // -1 signals that the keyboard is hidden.
                    listener.onKeyboardHeightChanged(-1)
                }
            }
    }
}
