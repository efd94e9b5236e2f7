/*
 * Spaces cells in a grid filled three per column: every cell gets a right gap, and each cell below
 * a column's first gets a top gap.
 */
package impressions.blocks

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R

internal class EventVenuesItemDecoration(resources: Resources) : RecyclerView.ItemDecoration() {
    private val topOffset = resources.getDimensionPixelOffset(R.dimen.indent_small)
    private val rightOffset = resources.getDimensionPixelOffset(R.dimen.indent_20dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Positions 0, 3 and 6 start a column and get no top gap; positions 1, 2, 4 and 5 do.
        if (parent.getChildAdapterPosition(view) % 3 != 0) {
            outRect.top = topOffset
        }
        outRect.right = rightOffset
    }
}
