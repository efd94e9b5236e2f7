package support

import android.view.View

/**
 * Sets the same start and end padding on the view, keeping its top and bottom padding.
 */
fun View.updateOffsets(offset: Int) {
    setPaddingRelative(offset, paddingTop, offset, paddingBottom)
}
