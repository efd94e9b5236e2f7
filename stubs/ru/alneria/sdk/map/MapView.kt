// Stand-in: the bundled map SDK's MapView (ru.alneria.sdk.map): a plain view that owns one Map, made in the
// SDK context from DGis.initialize, and hands it to every getMapAsync callback. It draws nothing; it tells the
// map its size and reports single taps to the TouchEventsObserver.
package ru.alneria.sdk.map

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import ru.alneria.sdk.DGis

class MapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val map: Map by lazy { Map(DGis.initialize(context)) }

    private var touchEventsObserver: TouchEventsObserver? = null

    /** Where the copyright notice sits (Gravity flags). */
    var copyrightGravity: Int = Gravity.BOTTOM or Gravity.START
        private set

    /** Name of the map style theme, e.g. "light" or "dark". */
    var theme: String = "light"
        private set

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            touchEventsObserver?.onTap(ScreenPoint(e.x, e.y))
            return true
        }
    })

    /** Delivers the view's map to [callback]; the stand-in has it ready at once. */
    fun getMapAsync(callback: (Map) -> Unit) {
        callback(map)
    }

    fun setCopyrightGravity(gravity: Int) {
        copyrightGravity = gravity
    }

    fun setTheme(name: String) {
        theme = name
    }

    fun setTouchEventsObserver(observer: TouchEventsObserver?) {
        touchEventsObserver = observer
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        map.size = ScreenSize(w, h)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = tapDetector.onTouchEvent(event)
}
