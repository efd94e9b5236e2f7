/*
 * Spaces the items of a passenger list and draws a divider along the bottom edge of each item's
 * decorated area. The divider is drawn in onDraw, so it lies beneath the item views.
 */
package app.passengers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R

class PassengerDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Resolved once at construction, and throws here if the drawable resource yields null.
     */
    private val dividerDrawable: Drawable = requireNotNull(ContextCompat.getDrawable(context, R.drawable.bg_item_decoration))
    private val sideMargin = context.resources.getDimensionPixelSize(R.dimen.margin_xmedium_large)
    private val bottomMargin = context.resources.getDimensionPixelSize(R.dimen.margin_xxxmedium_large)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Each item gets sideMargin on the left, top and right and bottomMargin below, and the
        // divider sits inside that bottom offset.
        outRect.set(sideMargin, sideMargin, sideMargin, bottomMargin)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only attached children are visited, so dividers are drawn for laid-out rows alone.
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val decoratedChild = Rect()
            parent.getDecoratedBoundsWithMargins(child, decoratedChild)
            // The divider spans the child's own width and ends at the decorated bottom. For
            // example, a bottom of 500 and an intrinsic height of 2 give a divider from 498 to
            // 500.
            dividerDrawable.setBounds(
                child.left,
                decoratedChild.bottom - dividerDrawable.intrinsicHeight,
                child.right,
                decoratedChild.bottom
            )
            dividerDrawable.draw(c)
        }
    }
}
