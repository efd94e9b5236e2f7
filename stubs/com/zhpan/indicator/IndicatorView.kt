// Stand-in: zhpan's ViewPager indicator (com.zhpan.indicator, JitPack only, no registry serves it),
// under the minified member names the app calls: f = setSliderColor, h = setSliderWidth,
// g = setSliderHeight, e = setSlideMode, c = setIndicatorStyle, a = notifyDataChanged.
// Draws one dot per page of the attached ViewPager2 and marks the current one.
package com.zhpan.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var normalColor = 0
    private var checkedColor = 0
    private var normalWidth = 0f
    private var checkedWidth = 0f
    private var sliderHeight = 0f
    private var gap = 0f
    private var pageCount = 0
    private var current = 0
    private var pager: ViewPager2? = null

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            current = position
            invalidate()
        }
    }

    fun f(normal: Int, checked: Int) = apply { normalColor = normal; checkedColor = checked }

    fun h(normal: Float, checked: Float) = apply { normalWidth = normal; checkedWidth = checked }

    fun g(height: Float) = apply { sliderHeight = height }

    /** Slide animation mode; the stand-in draws without animation. */
    fun e(mode: Int) = this

    /** Indicator shape; the stand-in always draws rounded bars. */
    fun c(style: Int) = this

    fun setIndicatorGap(value: Float) = apply { gap = value }

    fun setupWithViewPager(viewPager: ViewPager2) {
        pager?.unregisterOnPageChangeCallback(pageCallback)
        pager = viewPager
        viewPager.registerOnPageChangeCallback(pageCallback)
        a()
    }

    /** Re-reads the page count and the current page from the attached pager. */
    fun a() {
        pageCount = pager?.adapter?.itemCount ?: 0
        current = pager?.currentItem ?: 0
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (pageCount == 0) 0f else (pageCount - 1) * (normalWidth + gap) + checkedWidth
        setMeasuredDimension(width.toInt(), sliderHeight.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        var left = 0f
        for (i in 0 until pageCount) {
            val w = if (i == current) checkedWidth else normalWidth
            paint.color = if (i == current) checkedColor else normalColor
            canvas.drawRoundRect(left, 0f, left + w, sliderHeight, sliderHeight / 2, sliderHeight / 2, paint)
            left += w + gap
        }
    }
}
