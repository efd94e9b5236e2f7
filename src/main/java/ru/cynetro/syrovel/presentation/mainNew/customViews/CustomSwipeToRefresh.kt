/*
 * Pull-to-refresh container built on LinearLayout. A downward drag that starts while the
 * NestedScrollView at child index 1 is at the top is intercepted, and the drag distance becomes
 * the height of the progress layout. On release, a pull of at least the threshold animates that
 * height to the threshold, marks the view refreshing and calls the listener; a shorter pull
 * animates the height to zero. While refreshing, drags are ignored until the host calls
 * setIsRefreshing(false), which collapses the loader. startTouchY is shared by the intercept,
 * touch and animation code.
 */
package ru.cynetro.syrovel.presentation.mainNew.customViews

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.AnimatedVectorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import ru.melrano.syrovel.R

import timber.log.Timber

class CustomSwipeToRefresh @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val maxPullDp = 200
    private val refreshThresholdDp = 60
    private val scrolledViewIndex = 1
    private val progressLayoutId = R.id.dummmyLoader
    private val progressViewId = R.id.progress
    /**
     * Becomes true on a release past the threshold or on setIsRefreshing(true), and stays true
     * until setIsRefreshing(false); while it is true, onTouchEvent does not handle drags.
     */
    private var isRefreshing: Boolean = false
    private var onTopReached = true
    private var onRefreshListener: SwipeRefreshLayout.OnRefreshListener? = null
    /**
     * scrollY of the content at ACTION_DOWN; only a gesture that starts at 0 is intercepted.
     */
    private var startScrollPosition: Int = 0
    /**
     * Y of the last ACTION_DOWN seen by onInterceptTouchEvent. deltaY in onTouchEvent is measured
     * from it, and both animations reset it to 0.
     */
    private var startTouchY = 0f
    private var collapseAnimator: ValueAnimator? = null
    /**
     * Both limits are converted to pixels once, at construction. At density 2.0 they are 400 px
     * and 120 px, and toInt truncates, so 60 dp at density 2.625 gives 157 px.
     */
    private val maxPullPx: Int = dpToPx(maxPullDp, context.resources)
    private val refreshThresholdPx: Int = dpToPx(refreshThresholdDp, context.resources)
    private lateinit var marginParams: MarginLayoutParams
    private var useGrayProgress = false

    init {
        // Reads the progressGrayLoader flag, false by default, which onFinishInflate uses to
        // choose the gray or the normal animated drawable; recycle must come after the read.
        val arr = context.obtainStyledAttributes(attrs, R.styleable.progress)
        useGrayProgress = arr.getBoolean(R.styleable.progress_progressGrayLoader, false)
        arr.recycle()
    }

    /**
     * Animates the loader height from its current value to 0 and hides the image at once. Each
     * frame writes the height back through layoutParams, so the layout is redone on every frame.
     */
    private fun collapseLoaderWithAnimation2(animatedValueLast: Int) {
        Timber.d("collapseLoaderWithAnimation()")
        startTouchY = 0f
        collapseAnimator = ValueAnimator.ofInt(animatedValueLast, 0)
        collapseAnimator?.addUpdateListener { animator ->
            with(progressLayoutView) {
                layoutParams =
                    (layoutParams as MarginLayoutParams).apply {
                        height = animator.animatedValue as Int
                    }
            }
        }
        progressView.visibility = GONE
        collapseAnimator?.start()
    }

    private fun dpToPx(dp: Int, resources: Resources): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics
        ).toInt()
    }

    /**
     * Settles the loader at the refresh height, animating from the release height to
     * refreshThresholdPx (for example, 150 px down to 120 px), and keeps the image visible while
     * the refresh runs.
     */
    private fun rollbackLoaderWithAnimation2(animatedValueLast: Int) {
        Timber.d("rollbackLoaderWithAnimation()")
        startTouchY = 0f
        collapseAnimator = ValueAnimator.ofInt(animatedValueLast, refreshThresholdPx)
        collapseAnimator?.addUpdateListener { animator ->
            with(progressLayoutView) {
                layoutParams =
                    (layoutParams as MarginLayoutParams).apply {
                        height = animator.animatedValue as Int
                    }
            }

        }
        progressView.visibility = VISIBLE
        collapseAnimator?.start()
    }

    /**
     * Looked up on every access. The !! throws if the layout lacks dummmyLoader or progress, so
     * these can only be used once the children are inflated.
     */
    private val progressLayoutView get() = findViewById<View>(progressLayoutId)!!
    private val progressView: AppCompatImageView
        get() {
            return findViewById<AppCompatImageView>(progressViewId)!!
        }

    /**
     * The child at index 1 must be a NestedScrollView; otherwise the cast throws on the first
     * touch.
     */
    private val scrolledView get() = getChildAt(scrolledViewIndex) as NestedScrollView

    /**
     * Children exist only from this point, so the drawable is attached and started here; the cast
     * requires the resource to be an AnimatedVectorDrawable.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        Timber.d("onFinishInflate()")
        if (useGrayProgress) {
            val vectorDrawable = ContextCompat.getDrawable(
                context,
                R.drawable.ic_progress_main_animated_gray
            ) as AnimatedVectorDrawable
            progressView.setImageDrawable(vectorDrawable).also {
                vectorDrawable.start()
            }
        } else {
            val vectorDrawable = ContextCompat.getDrawable(
                context,
                R.drawable.ic_progress_main_animated
            ) as AnimatedVectorDrawable
            progressView.setImageDrawable(vectorDrawable).also {
                vectorDrawable.start()
            }
        }
    }

    // Takes over downward drags that started while the content was scrolled to the top.
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Read on each event; on ACTION_DOWN it is stored so that a later move can tell whether
        // the gesture began at the top.
        val scroll = scrolledView.scrollY
        Timber.d("scroll:${scroll} startScrollPosition:$startScrollPosition onTopReached:$onTopReached onInterceptTouchEvent(): ${event} ")
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startTouchY = event.y
                startScrollPosition = scroll
            }
            MotionEvent.ACTION_MOVE -> {
                // Upward or zero movement stays with the child so that the content scrolls
                // normally. Returning true on a downward move whose start position is 0 sends the
                // rest of the gesture to onTouchEvent.
                if (event.y - startTouchY < 0) return false
                return ((event.y - startTouchY > 0) && startScrollPosition == 0)
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        Timber.d("scroll:${scrolledView.scrollY} onTouchEvent(): ${event}")
            with(event) {
                // Distance pulled since ACTION_DOWN; it is negative when the finger has moved
                // above its start point.
                val deltaY = y - startTouchY
                // While a refresh is running, drags neither resize the loader nor start another
                // refresh.
                if (isRefreshing) return super.onTouchEvent(event)
                when (action) {
                    MotionEvent.ACTION_MOVE -> {
                        // Beyond maxPullPx the height stays at its last value. Below it, the
                        // height follows the finger, clamped at 0, and the image appears only once
                        // the pull exceeds refreshThresholdPx.
                        if (deltaY.toInt() <= maxPullPx) {
                            progressLayoutView.also {
                                marginParams = (it.layoutParams as MarginLayoutParams)
                                    .apply { height = deltaY.toInt().coerceAtLeast(0) }
                                it.layoutParams = marginParams
                                progressView.visibility =
                                    if (deltaY.toInt() <= refreshThresholdPx) GONE else VISIBLE

                            }
                        }
                        startScrollPosition = 0
                        return super.onTouchEvent(event)
                    }
                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        // At density 2.0, a release at 80 px collapses the loader from 80 to 0. At
                        // 150 px it settles from 150 to 120 and onRefresh fires. At 500 px the
                        // animation starts from the 400 px cap. ACTION_CANCEL counts as a release,
                        // so a cancelled pull past the threshold also refreshes.
                        if (deltaY.toInt() < refreshThresholdPx) {
                            collapseLoaderWithAnimation2(deltaY.toInt().coerceAtLeast(0))
                            isRefreshing = false
                        } else {
                            rollbackLoaderWithAnimation2(if (deltaY.toInt() >= maxPullPx) maxPullPx else deltaY.toInt())
                            isRefreshing = true
                            Timber.d("swipeListener.onRefresh()()")
                            onRefreshListener?.onRefresh()
                        }
                        return super.onTouchEvent(event)
                    }
                    else -> Unit
                }
            }
        return super.onTouchEvent(event)
    }

    fun setIsRefreshing(refreshing: Boolean) {
        // Only a change of state acts. Turning refreshing on snaps the loader to
        // refreshThresholdPx with the image visible and no animation, which covers refreshes the
        // host starts itself. Turning it off animates from the current measured height to 0.
        if (refreshing && !isRefreshing) {
            progressLayoutView.also {
                marginParams = (it.layoutParams as MarginLayoutParams)
                    .apply { height = refreshThresholdPx }
                it.layoutParams = marginParams
                progressView.visibility = VISIBLE
            }
        }
        if (!refreshing && isRefreshing) {
                collapseLoaderWithAnimation2(progressLayoutView.height)
        }
        isRefreshing = refreshing
    }

    /**
     * The listener is called once for each release past the threshold; with a null listener, the
     * call is skipped.
     */
    fun setOnRefreshListener(swipeListener: SwipeRefreshLayout.OnRefreshListener?) {
        this.onRefreshListener = swipeListener
    }
}
