package app.support

import android.view.View

/**
 * Sets the view's minimum height in pixels.
 */
fun View.applyMinHeight(minHeightPx: Int) {
    minimumHeight = minHeightPx
}
