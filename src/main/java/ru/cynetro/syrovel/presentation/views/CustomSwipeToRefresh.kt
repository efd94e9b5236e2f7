package ru.cynetro.syrovel.presentation.views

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

import logging.Logger

import ru.melrano.syrovel.R

/**
 * Expects its child at index 1 to be a NestedScrollView and descendants with ids dummmyLoader and
 * progress, the latter an AppCompatImageView; the lookups below assume all of them exist.
 */
class CustomSwipeToRefresh @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    override fun onFinishInflate() {
        super.onFinishInflate()

        Logger.log("onFinishInflate()")
        // The drawable must be an AnimatedVectorDrawable or the cast throws; its animation starts
        // once, at inflation.
        if (grayLoader) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_progress_main_animated_gray) as AnimatedVectorDrawable
            getProgressView().setImageDrawable(drawable)
            drawable.start()
        } else {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_progress_main_animated) as AnimatedVectorDrawable
            getProgressView().setImageDrawable(drawable)
            drawable.start()
        }
    }

    // Высота нашего лоадера в dp
    private val maxDragDp = 200

    // Пороговая высота нашего лоадера
    //  в dp. По достижении этой высоты
    //  инициируем процесс "обновления"
    private val triggerDp = 60

    // Индекс  скролящейся View
    private val scrolledViewIndex = 1

    // id Layout-а в котором содержится наш лоадер
    //  со старта его высота равна нулю и после того как
    //  пользователь свайпнет вниз, его высота растет
    //  до установленной пороговой, после чего происходит "обновление"
    //  id View, которая скрывает наш лоадер, она Invisible со старта
    //  и становится visibile, когда свайп вниз достигает порогового
    //  значения
    private val progressLayoutId = R.id.dummmyLoader
    private val progressViewId = R.id.progress

    // y-координата нашего касания
    private var startY = 0F

    // Применяем свой layout изменяя в нем высоту
    //  анимированного лоадера
    private lateinit var marginParams: MarginLayoutParams

    // Лилсенер, который вызвается с целью
    // сообщить о том, что пользоваетль
    // свайпнул view до порогового значения
    private var refreshListener: SwipeRefreshLayout.OnRefreshListener? = null

    // Для этого изначально будем считать, что
    //  пользователь всегда на верхней части листа
    private var onTopReached = true

    // Для корректной работы начального значения
    //  Лоадера, будем устанавливать значения его высоту
    //  условно
    private var startScrollPosition = 0

    fun setIsRefreshing(refreshing: Boolean) {
        // Acts only on a change of state: turning on opens the loader at trigger height with the
        // progress shown, turning off animates it closed from its current height.
        when {
            refreshing && !isRefreshing -> {
                getProgressLayoutView().apply {
                    marginParams = layoutParams as MarginLayoutParams
                    marginParams.height = triggerPx
                    layoutParams = marginParams
                }
                getProgressView().visibility = View.VISIBLE
            }
            !refreshing && isRefreshing -> {
                collapseLoader(getProgressLayoutView().height)
            }
        }
        isRefreshing = refreshing
    }

    private var isRefreshing = false

    // Анимация с последующим обнулением
    //  высоты Лоадера и скрытием самого
    //  анимированного лоадера
    private var animator: ValueAnimator? = null

    /**
     * At density 2.0, 200 dp gives 400 px; the 60 dp trigger below gives 120 px.
     */
    private val maxDragPx: Int = dpToPx(maxDragDp, context.resources)

    private val triggerPx: Int = dpToPx(triggerDp, context.resources)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        Logger.log("scroll:${getScrolledView().scrollY} startScrollPosition:$startScrollPosition onTopReached:$onTopReached onInterceptTouchEvent(): $event ")
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startY = event.y
                startScrollPosition = getScrolledView().scrollY
            }
            MotionEvent.ACTION_MOVE -> {
                // A finger moving down (y growing) while the content was at the top on ACTION_DOWN
                // is taken over and handled in onTouchEvent; any other move stays with the
                // children.
                return when {
                    // Если пользоваетль скроллит вниз
                    //  Делегируем обработку HTML представлению
                    (event.y - startY < 0) -> false
                    // Если пользоваетль скроллит вверх и
                    //  находится на самом верху
                    //  Переносим обработку в onTouchEvent
                    ((event.y - startY > 0) && startScrollPosition == 0) -> true
                    // В остальнх случаях отдаем касания HTML представлению
                    else -> false
                }
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    private fun getProgressView(): AppCompatImageView =
        findViewById(progressViewId)

    private fun getProgressLayoutView(): View =
        findViewById(progressLayoutId)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        Logger.log("scroll:${getScrolledView().scrollY} onTouchEvent(): $event")
        val distance = (event.y - startY).toInt()

        // Если состояние refreshing то выходим
        if (isRefreshing) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // Height follows the drag up to maxDragPx; past it the last height set is kept.
                // The progress view shows only once the drag exceeds triggerPx.
                if (distance <= maxDragPx) {
                    getProgressLayoutView().apply {
                        marginParams = layoutParams as MarginLayoutParams
                        marginParams.height = distance.coerceAtLeast(0)
                        layoutParams = marginParams
                        getProgressView().visibility =
                            if (distance <= triggerPx) View.GONE else View.VISIBLE
                    }
                }
                this.startScrollPosition = 0
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                when {
                    // Если дистанция касания не преодолела
                    //  порог, эмулируем отмену действия
                    //  ("убираем обратно лоадер" при помощи анимации)
                    distance < triggerPx -> {
                        collapseLoader(distance.coerceAtLeast(0))
                        isRefreshing = false
                    }
                    else -> {
                        // Если дистанция свайпа превысила
                        //  пороговую, то инициируем загрузку данных
                        rollbackLoader(if (distance >= maxDragPx) maxDragPx else distance)
                        // Set before notifying, so a listener that calls setIsRefreshing(false)
                        // right away passes the state check and collapses the loader.
                        isRefreshing = true
                        Logger.log("swipeListener.onRefresh()()")
                        refreshListener?.onRefresh()
                    }
                }
            }
            else -> return super.onTouchEvent(event)
        }
        return super.onTouchEvent(event)
    }

    private fun getScrolledView(): NestedScrollView =
        getChildAt(scrolledViewIndex) as NestedScrollView

    /**
     * Animates from the release height, capped at maxDragPx, back to triggerPx: with a 120 px
     * trigger and a 400 px cap, a release at 500 px runs 400 to 120.
     */
    private fun rollbackLoader(lastValue: Int) {
        Logger.log("rollbackLoaderWithAnimation()")
        // Обнуляем начальное значение, чтобы новый сбор можно было
        //  начинать с круглым числом
        startY = 0F
        // С этим значением начнем обработку анимации
        animator = ValueAnimator.ofInt(lastValue, triggerPx).apply {
            addUpdateListener { valueAnimator ->
                getProgressLayoutView().apply {
                    val params = layoutParams as MarginLayoutParams
                    params.height = valueAnimator.animatedValue as Int
                    layoutParams = params
                }
            }
        }
        getProgressView().visibility = View.VISIBLE
        animator?.start()
    }

    private fun collapseLoader(lastValue: Int) {
        Logger.log("collapseLoaderWithAnimation()")
        startY = 0F
        animator = ValueAnimator.ofInt(lastValue, 0).apply {
            addUpdateListener { valueAnimator ->
                getProgressLayoutView().apply {
                    val params = layoutParams as MarginLayoutParams
                    params.height = valueAnimator.animatedValue as Int
                    layoutParams = params
                }
            }
        }
        // The progress view is hidden at once, before the height animation starts.
        getProgressView().visibility = View.GONE

        animator?.start()
    }

    /**
     * Truncates toward zero: 60 dp at density 2.625 is 157.5, giving 157 px.
     */
    private fun dpToPx(dp: Int, resources: Resources): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        ).toInt()

    /**
     * Declared before the init block, so this false is assigned first and the styled attribute
     * then overrides it; moved below init, it would reset the value.
     */
    private var grayLoader = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomSwipeToRefresh)
        // Reads the first attribute of the CustomSwipeToRefresh styleable; onFinishInflate reads
        // the result after construction.
        grayLoader = typedArray.getBoolean(R.styleable.CustomSwipeToRefresh_swipeGrayLoader, false)
        typedArray.recycle()
    }

    /**
     * Passing null removes the listener; a drag past the threshold then only shows the loader.
     */
    fun setOnRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener?) {
        this.refreshListener = listener
    }
}
