/*
 * Puts lastSpacing to the right of the final adapter item and spacing to the right of every other
 * item.
 */
package impressions.blocks

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LastItemSpacingDecoration(private val spacing: Int,
                                private val lastSpacing: Int)
    : RecyclerView.ItemDecoration() {
    @SuppressLint("RtlHardcoded")
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter the comparison is against null and fails, so every item gets spacing.
        if (position == parent.adapter?.itemCount?.minus(1)) {
            outRect.right = lastSpacing
        } else {
            outRect.right = spacing
        }
    }

}
