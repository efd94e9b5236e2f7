/*
 * Draws a speech-bubble tooltip around an inflated layout and controls when it appears and
 * disappears. The constructor reads styled attributes into text, icon, colors, sizes and a hide
 * delay. onSizeChanged rebuilds the shared path from the measured size of min_height, and onDraw
 * fills that path with the shared paint. show puts a click listener on the anchor and touch
 * listeners on outside views: anchor clicks fade the tooltip in, copy text and schedule a hide,
 * while outside touches fade it out. The view is itself the Runnable posted for the delayed hide,
 * and its run calls the callback stored by show.
 */
package ru.cynetro.syrovel.presentation.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.view_tooltip.view.*
import ru.melrano.syrovel.R
import app.support.dpToPx

class TooltipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle), Runnable {

    private var anchorView: View? = null
    /**
     * Held in milliseconds, while setVisibilityDelay takes seconds. At 0 there is no auto-hide,
     * because scheduleHide needs at least 1000.
     */
    private var delayMillis: Long = TimeUnit.SECONDS.toMillis(0)
    private var arrow: Boolean = false
    private var arrowWidth: Int = 24.dpToPx()
    private var arrowHeight: Int = 8.dpToPx()
    private var minHeight: Int = 42.dpToPx()
    /**
     * Half of minHeight makes each end a full semicircle when the bubble is exactly minHeight
     * tall; init replaces this value from attributes.
     */
    private var cornerRadius: Float = minHeight / 2f

    private val paint: Paint = Paint()
    private val path: Path = Path()


    /**
     * Stored by show and invoked only from run, after the delayed hide.
     */
    private var hideCallback: (() -> Unit)? = null

    init {
        inflate(getContext(), R.layout.view_tooltip, this)

        with(context.obtainStyledAttributes(attrs, R.styleable.TooltipView, 0, 0)) {
            setText(getString(R.styleable.TooltipView_tooltipMessage))
            setTextColor(getResourceId(R.styleable.TooltipView_tooltipTextColor, R.color.white))

            setArrow(getBoolean(R.styleable.TooltipView_tooltipArrow, false))
            setIcon(getResourceId(R.styleable.TooltipView_tooltipIcon, R.drawable.ic_accept))

            minHeight = getDimensionPixelSize(R.styleable.TooltipView_tooltipMinHeight, 42)
            // The radius is minHeight divided by the ratio attribute. For example, 84 px with
            // ratio 2 gives 42 px, a fully round end; a larger ratio gives tighter corners.
            cornerRadius = minHeight / getFloat(R.styleable.TooltipView_tooltipCornerRatio, 2f)

            arrowWidth = getDimensionPixelSize(R.styleable.TooltipView_tooltipArrowWidth, 24)
            arrowHeight = getDimensionPixelSize(R.styleable.TooltipView_tooltipArrowHeight, 8)

            // The attribute is read as seconds and multiplied up, so 3 becomes 3000 ms.
            setVisibilityDelay(getInteger(R.styleable.TooltipView_tooltipHideDelay, 0).toLong())

            paint.apply {
                color = ContextCompat.getColor(
                    context,
                    getResourceId(R.styleable.TooltipView_tooltipBackgroundColor, R.color.tooltip_bg)
                )
                style = Paint.Style.FILL
                isAntiAlias = true
            }

            // Must come after every read from the typed array.
            recycle()
        }

        // The inner container's measured size later drives the bubble path, so this sets the
        // smallest bubble height.
        min_height.minimumHeight = minHeight
        // FrameLayout skips onDraw by default; without this the bubble path would never be
        // painted.
        setWillNotDraw(false)
    }

    /**
     * The delay argument goes through setVisibilityDelay, so it is multiplied by 1000 like the
     * attribute.
     */
    fun show(
        anchorView: View?, delayMillis: Long? = null, text: String? = null,
        copyText: String? = null, animated: Boolean = false,
        outsideViews: List<View?>? = null,
        onClick: (() -> Unit)? = null,
        onHide: (() -> Unit)? = null
    ) {
        this.anchorView = anchorView
        // This replaces any earlier click listener on the anchor. Each click uses the copyText and
        // onClick captured by this call.
        anchorView?.setOnClickListener {
            handleClick(this, copyText, onClick, it)
        }
        delayMillis?.let { setVisibilityDelay(it) }
        text?.let { tooltip_text.text = it }

        // Only the animated branch leaves the view VISIBLE, and scheduleHide posts a hide only
        // when it is VISIBLE.
        if (animated) fadeIn(this) else visibility = GONE
        outsideViews?.forEach(::setOnOutsideClickListener)
        scheduleHide()
        hideCallback = onHide
    }

    /**
     * fadeIn runs first so the view is VISIBLE by the time scheduleHide checks it.
     */
    private fun handleClick(
        toolTip: TooltipView, copyText: String?, onClick: (() -> Unit)?,
        view: View
    ) {
        fadeIn(toolTip)
        toolTip.copyToClipboard(toolTip, copyText)
        onClick?.invoke()
        toolTip.scheduleHide()
    }

    private fun copyToClipboard(view: View, copyText: String?) {
        copyText ?: return
        val clipboard =
            view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied text", copyText)
        clipboard.setPrimaryClip(clip)
    }

    // Auto-hide is only scheduled for delays of at least one second.
    private fun scheduleHide() {
        // Removing first keeps at most one pending hide, so every anchor click restarts the
        // countdown.
        if (visibility == VISIBLE && delayMillis >= 1000L) {
            removeCallbacks(this)
            postDelayed(this, delayMillis)
        }
    }

    private fun onOutsideTouch(view: TooltipView, v: View, event: MotionEvent): Boolean {
        fadeOut(view)
        // Returning true consumes the touch, so the outside view does not go on to its own click
        // handling.
        return true
    }

    private fun fadeIn(toolTip: View, time: Long = 300L) {
        // Resetting alpha to 0 makes the fade start from transparent even if the tooltip was
        // already showing.
        toolTip.alpha = 0f
        toolTip.visibility = VISIBLE
        // Clearing the listener drops the one fadeOut attached, which would otherwise set the view
        // GONE when this fade-in ends.
        toolTip.animate().alpha(1f).setDuration(time).setListener(null)
    }

    private fun fadeOut(toolTip: View, time: Long = 300L) {
        toolTip.animate()
            .alpha(0f)
            .setDuration(time)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Hiding only at the end keeps the view laid out while it fades.
                    toolTip.visibility = GONE
                }
            })
    }

    private fun setOnOutsideClickListener(view: View?) {
        view?.setOnTouchListener { v, event -> onOutsideTouch(this, v, event) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The path uses the inner container's size rather than w and h. The arrow tip lies below
        // that container, inside the bottom padding from setArrow.
        buildBubblePath(
            min_height.measuredWidth.toFloat(), min_height.measuredHeight.toFloat(),
            arrow
        )
    }

    // Rounded bubble outline; with an arrow, a curved tip is added below the bottom center.
    private fun buildBubblePath(w: Float, h: Float, hasArrow: Boolean) {
        // Without an arrow, aw and ah are 0, so both cubics collapse onto the bottom center and
        // the bottom edge stays straight.
        val aw = if (hasArrow) arrowWidth else 0
        val ah = if (hasArrow) arrowHeight else 0

        path.rewind()
        // The outline runs clockwise from the top-left corner. For example, with w 200, h 42,
        // radius 21 and arrow 24x8, the base runs from x 112 to 88 (integer 24/2 = 12) and the tip
        // sits at (100, 50).
        path.moveTo(cornerRadius, 0f)
        path.lineTo(w - cornerRadius, 0f)
        // Start angle 270 with a sweep of 90 draws the top-right corner; the later arcs continue
        // clockwise through 0, 90 and 180.
        path.arcTo(w - 2 * cornerRadius, 0f, w, 2 * cornerRadius, 270f, 90f, false)
        path.lineTo(w, h - cornerRadius)
        path.arcTo(w - 2 * cornerRadius, h - 2 * cornerRadius, w, h, 0f, 90f, false)
        path.lineTo(w / 2 + aw / 2, h)
        // Control points at aw/6 from center (4 px for width 24) round the tip instead of making
        // it sharp.
        path.cubicTo(
            w / 2 + aw / 6, h,
            w / 2 + aw / 6, h + ah,
            w / 2, h + ah
        )
        path.cubicTo(
            w / 2 - aw / 6, h + ah,
            w / 2 - aw / 6, h,
            w / 2 - aw / 2, h
        )
        path.lineTo(cornerRadius, h)
        path.arcTo(0f, h - 2 * cornerRadius, 2 * cornerRadius, h, 90f, 90f, false)
        path.lineTo(0f, cornerRadius)
        path.arcTo(0f, 0f, 2 * cornerRadius, 2 * cornerRadius, 180f, 90f, false)
        path.close()
    }

    /**
     * Posted by scheduleHide; this hides the view at once, without the fade.
     */
    override fun run() {
        visibility = GONE
        hideCallback?.invoke()
    }

    fun setArrow(value: Boolean) {
        arrow = value
        // Reserves room for the tip below the bubble, using arrowHeight as it is at call time.
        // Passing false leaves the padding unchanged.
        if (value) setPadding(paddingLeft, paddingTop, paddingRight, arrowHeight)
    }

    fun setBgColor(value: Int) {
        setBackgroundColor(ContextCompat.getColor(context, value))
    }

    fun setIcon(value: Int) {
        tooltip_icon.setImageResource(value)
    }

    fun setText(value: CharSequence?) {
        tooltip_text.text = value
    }

    fun setTextColor(value: Int) {
        tooltip_text.setTextColor(ContextCompat.getColor(context, value))
    }

    fun setVisibilityDelay(value: Long) {
        delayMillis = TimeUnit.SECONDS.toMillis(value)
    }
}
