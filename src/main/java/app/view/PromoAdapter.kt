/*
 * An item decoration that reserves header space above items and paints the section headers.
 * Callers set the header layout, and optionally a background colour, before the list draws. Until
 * setHeaderLayout runs, no offset is added and nothing is drawn. Sections are consecutive runs of
 * adapter positions, and getItemWidth gives each run's length.
 */
package app.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Section headers over a horizontal list whose adapter is a DecorationSource: every item gets room
 * above it, and each section's text (a TextView header layout) is drawn over the section's items
 * that are on screen, on the given background colour.
 */
class PromoAdapter(private val context: Context) : RecyclerView.ItemDecoration() {

    @ColorRes
    private var backgroundColor = android.R.color.transparent
    private var header: TextView? = null

    fun setBackgroundColor(@ColorRes color: Int) {
        backgroundColor = color
    }

    fun setHeaderLayout(@LayoutRes layout: Int) {
        header = LayoutInflater.from(context).inflate(layout, null) as TextView
    }

    private fun measuredHeader(parent: RecyclerView): TextView? = header?.apply {
        measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.adapter !is DecorationSource) return
        // Every item gets the header height on top, not just a section's first item, so the header
        // fits over whichever items are visible.
        outRect.top = measuredHeader(parent)?.measuredHeight ?: 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val source = parent.adapter as? DecorationSource ?: return
        val header = measuredHeader(parent) ?: return
        val children = (0 until parent.childCount).map { parent.getChildAt(it) }
        var first = 0
        for (section in 0 until source.getSectionCount()) {
            val end = first + source.getItemWidth(section)
            // Example: widths 3 and 2 give positions 0 to 2 for section 0 and 3 to 4 for section
            // 1, so a child at position 4 belongs to section 1.
            val views = children.filter { parent.getChildAdapterPosition(it) in first until end }
            first = end
            if (views.isEmpty()) continue
            val left = views.minOf { it.left }
            val right = views.maxOf { it.right }
            // The header spans the section's visible items horizontally and sits directly above
            // the highest of them. The clip keeps it inside that span.
            val top = views.minOf { it.top } - header.measuredHeight
            // One TextView is reused for every section, so its text and colour are set again
            // before each section is drawn.
            header.text = source.getItemText(section)
            header.setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
            header.layout(0, 0, header.measuredWidth, header.measuredHeight)
            c.save()
            c.clipRect(left, top, right, top + header.measuredHeight)
            c.translate(left.toFloat(), top.toFloat())
            header.draw(c)
            c.restore()
        }
    }
}
