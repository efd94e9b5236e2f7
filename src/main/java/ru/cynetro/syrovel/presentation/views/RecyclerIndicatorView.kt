/*
 * Draws one dot per item in an attached RecyclerView's adapter. The dot at the snapped position is
 * outlined as a ring and the rest are filled. setupWithRecyclerView stores the list and hooks a
 * PagerSnapHelper through a listener that updates selectedPosition and redraws. It then asks the
 * parent to relayout, so onMeasure can size the view from the item count. Until a list with an
 * adapter is attached, the view measures by default View rules and draws nothing.
 */
package ru.cynetro.syrovel.presentation.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.support.OrderCouponsSelectorAdapter
import app.support.SizeChangeListener
import app.support.SnapOnScrollListener
import ru.melrano.syrovel.R
import kotlin.math.roundToInt

class RecyclerIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    private val dotColor: Int =
        ContextCompat.getColor(context, R.color.black_50)
    private val dotRadius: Float = resources.getDimension(R.dimen.recycler_indicator_dot_radius)
    private val selectedDotRadius: Float =
        resources.getDimension(R.dimen.recycler_indicator_circle_radius)
    private val dotSpacing: Int =
        resources.getDimensionPixelSize(R.dimen.recycler_indicator_dot_center_spacing)
    private val selectedDotStrokeWidth: Float =
        resources.getDimension(R.dimen.recycler_indicator_circle_stroke_width)

    private var selectedPosition = 0
    private var recyclerView: RecyclerView? = null
    private val scrollTracker = PagerSnapHelper()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val indicatorColors: MutableList<Int> = mutableListOf()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without an adapter, the default measurement is used and the method returns early.
        val count: Int = recyclerView?.adapter?.itemCount ?: run {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // The width spans the centre spacing between the first and last dot plus one ring diameter
        // including stroke. With 5 items, spacing 20, radius 8 and stroke 2, that is 20*4 + 20 =
        // 100 px.
        val desiredWidth = dotSpacing
            .times(count - 1)
            .plus((selectedDotRadius + selectedDotStrokeWidth) * 2f)
        val desiredHeight = (selectedDotRadius + selectedDotStrokeWidth) * 2f
        setMeasuredDimension(
            desiredWidth.roundToInt(),
            desiredHeight.roundToInt()
        )
    }

    override fun onDraw(canvas: Canvas?) {
        if (canvas == null) return
        if (recyclerView == null) return
        val count: Int = recyclerView?.adapter?.itemCount ?: return
        val centerY = measuredHeight / 2f
        for (i in 0 until count) {
            paint.color =
                if (indicatorColors.isNotEmpty() && indicatorColors.size > i) indicatorColors[i] else dotColor
            // Centres are offset by ring radius plus stroke, so the first ring touches the left
            // edge. Each later dot steps right by dotSpacing.
            val centerX = dotSpacing * i + selectedDotRadius + selectedDotStrokeWidth
            if (i == selectedPosition) {
                paint.style = Paint.Style.STROKE
                paint.strokeWidth = selectedDotStrokeWidth
                canvas.drawCircle(centerX, centerY, selectedDotRadius, paint)
            } else {
                paint.style = Paint.Style.FILL
                canvas.drawCircle(centerX, centerY, dotRadius, paint)
            }
        }
    }

    fun setIndicatorColors(@ColorRes vararg colors: Int) {
        indicatorColors.clear()
        // Resource ids are resolved to colours once, here. No redraw is requested, so the new
        // colours appear on the next draw.
        indicatorColors.addAll(colors.map { ContextCompat.getColor(context, it) })
    }

    fun setupWithRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        val sizeChangeListener = object : SizeChangeListener {
            override fun onSizeChanged(recyclerSize: Int, scrollPos: Int) {
                // Only the scroll position is kept, and invalidate redraws the ring at it.
                selectedPosition = scrollPos
                invalidate()
            }
        }
        OrderCouponsSelectorAdapter.attachSnapHelperWithListener(
            recyclerView,
            scrollTracker,
            SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL,
            sizeChangeListener
        )
        // Relaying out the parent reruns onMeasure, which now has an item count. This requires the
        // view to already have a parent.
        parent.requestLayout()
    }
}
