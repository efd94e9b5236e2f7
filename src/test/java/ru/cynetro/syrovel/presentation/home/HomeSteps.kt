package ru.cynetro.syrovel.presentation.home

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.cynetro.syrovel.presentation.StartHarness
import ru.cynetro.syrovel.presentation.tapAsUser

/** The texts [fragment]'s view shows. */
fun StartHarness.textsOf(fragment: Fragment) = texts(fragment.requireView())

/** Taps the view [id] of [fragment], then lets the program run. */
fun StartHarness.tap(fragment: Fragment, id: Int, millis: Long = 1500) {
    fragment.requireView().findViewById<View>(id).tapAsUser()
    settle(millis)
}

/** Taps what shows [text] in [root] (the text itself or the nearest row or card around it that takes taps). */
fun StartHarness.tapText(root: View, text: String, millis: Long = 1500) {
    fun find(v: View): View? = when {
        v.visibility != View.VISIBLE -> null
        v is TextView && v.text?.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    var target: View = find(root) ?: throw AssertionError("no \"$text\" in " + texts(root))
    while (!target.hasOnClickListeners()) target = target.parent as View
    target.tapAsUser()
    settle(millis)
}

/** A finger down at ([x], [y0]), moved to [y1], and up there (a pull, or a tap when they are equal). */
fun touch(view: View, x: Float, y0: Float, y1: Float = y0) {
    val t = SystemClock.uptimeMillis()
    fun send(action: Int, y: Float) = view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0))
    send(MotionEvent.ACTION_DOWN, y0)
    if (y1 != y0) listOf(y0 + 10, y1).forEach { send(MotionEvent.ACTION_MOVE, it) }
    send(MotionEvent.ACTION_UP, y1)
}

/** Lets the program run in short steps until [root] shows [text] (a message shows only for a while). */
fun StartHarness.awaitText(root: View, text: String) {
    repeat(40) { if (text in texts(root)) return else settle(50) }
    throw AssertionError("no \"$text\" in " + texts(root))
}
