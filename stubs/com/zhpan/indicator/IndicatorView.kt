// Stand-in: the page-indicator library com.zhpan.indicator (not served): a row of dots, one per page
// of the attached ViewPager2, the current one in the checked colour. Its setters under the minified
// names the app calls: f = setSliderColor(normal, checked), h = setSliderWidth(normal, checked),
// g = setSliderHeight, e = setIndicatorStyle, c = setSlideMode, a = notifyDataChanged.
package com.zhpan.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

class IndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var pager: ViewPager2? = null
    private var normalColor = Color.LTGRAY
    private var checkedColor = Color.DKGRAY
    private var normalWidth = 8f
    private var checkedWidth = 8f
    private var sliderHeight = 8f
    private var gap = 8f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun f(normal: Int, checked: Int) { normalColor = normal; checkedColor = checked }
    fun h(normal: Float, checked: Float) { normalWidth = normal; checkedWidth = checked }
    fun g(height: Float) { sliderHeight = height }
    /**
     * The style argument is ignored here, as is c's mode below; in the library they choose the
     * indicator's shape and how it moves between pages.
     */
    fun e(@Suppress("UNUSED_PARAMETER") style: Int) = Unit
    fun c(@Suppress("UNUSED_PARAMETER") mode: Int) = Unit
    fun setIndicatorGap(value: Float) { gap = value }
    fun a() { requestLayout(); invalidate() }

    fun setupWithViewPager(viewPager: ViewPager2) = attachTo(viewPager)

    fun attachTo(viewPager: ViewPager2) {
        pager = viewPager
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = invalidate()
        })
        a()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = pager?.adapter?.itemCount ?: 0
        val width = (count * (checkedWidth + gap)).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(sliderHeight.toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        val count = pager?.adapter?.itemCount ?: return
        var x = (width - count * (checkedWidth + gap) + gap) / 2
        for (page in 0 until count) {
            val checked = page == pager?.currentItem
            val w = if (checked) checkedWidth else normalWidth
            paint.color = if (checked) checkedColor else normalColor
            canvas.drawRoundRect(x, 0f, x + w, sliderHeight, sliderHeight / 2, sliderHeight / 2, paint)
            x += w + gap
        }
    }
}
