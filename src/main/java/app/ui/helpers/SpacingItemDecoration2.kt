/*
 * Spaces RecyclerView items evenly by giving each item half the configured dimension on both sides
 * along one axis, so neighbours end up a full dimension apart.
 */
package app.ui.helpers

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R

class SpacingItemDecoration2(
    context: Context,
    @DimenRes space: Int = R.dimen.indent_small,
    @RecyclerView.Orientation private val orientation: Int = RecyclerView.VERTICAL,
    private val includeEdge: Boolean = true
) : RecyclerView.ItemDecoration() {

    /**
     * Half the dimension, truncated: a 9 px dimension gives 4 px per side and 8 px between
     * neighbours.
     */
    private val spacing = (context.resources.getDimensionPixelSize(space) / 2f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter?.itemCount ?: 1
        if (orientation == RecyclerView.VERTICAL) {
            // In VERTICAL mode only the left and right insets are set. When includeEdge is false,
            // position 0 loses its left inset and the last position loses its right, and with no
            // adapter one item counts as both.
            outRect.left = if (position == 0 && !includeEdge) 0 else spacing
            outRect.right = if (position == itemCount - 1 && !includeEdge) 0 else spacing
        } else {
            outRect.top = if (position == 0 && !includeEdge) 0 else spacing
            outRect.bottom = if (position == itemCount - 1 && !includeEdge) 0 else spacing
        }
    }

}
