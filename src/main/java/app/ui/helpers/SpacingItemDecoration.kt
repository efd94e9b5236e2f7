package app.ui.helpers

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R

/**
 * The modifier of the indent that is used in the horizontal or vertical list
 * @param context The context is used to get the specified offset
 * @param startOffsetRes Dimension resource of the beginning offset
 * @param endOffsetRes Dimension resource of the ending offset
 * @param orientation RecyclerView orientation type
 */
class SpacingItemDecoration(
    context: Context,
    @DimenRes startOffsetRes: Int = R.dimen.indent_normal,
    @DimenRes endOffsetRes: Int = R.dimen.indent_normal,
    private val orientation: Int = RecyclerView.VERTICAL
) : RecyclerView.ItemDecoration() {

    /**
     * Read once at construction, so later configuration changes are not picked up.
     */
    private val startOffset: Int = context.resources.getDimensionPixelSize(startOffsetRes)
    private val endOffset: Int = context.resources.getDimensionPixelSize(endOffsetRes)

    public override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call leaves every side at zero, so only the side set below is non-zero.
        super.getItemOffsets(outRect, view, parent, state)

        val itemPosition = parent.getChildAdapterPosition(view)

        // Without an adapter this is 0. With a single item, position 0 takes the first branch, so
        // the end offset is never applied.
        val lastPosition = (parent.adapter?.itemCount ?: 1) - 1

        // VERTICAL pads left and right, and any other value pads top and bottom.
        if (orientation == RecyclerView.VERTICAL) {
            when (itemPosition) {
                0 -> outRect.left = startOffset
                lastPosition -> outRect.right = endOffset
            }
        } else {
            when (itemPosition) {
                0 -> outRect.top = startOffset
                lastPosition -> outRect.bottom = endOffset
            }
        }
    }
}
