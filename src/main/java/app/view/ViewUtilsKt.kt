/*
 * Small extension helpers: appending to a list-valued map without mutating it, walking a
 * ViewGroup's children as a lazy sequence, and resolving a color resource through ContextCompat.
 */
package app.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

fun <R, T> Map<R, List<T>>.plusValue(key: R, value: T): Map<R, List<T>> {
    val newMap = toMutableMap()
    // An absent key starts a new list. For example, {a=[1]} with (a, 2) gives {a=[1, 2]}, and the
    // receiver is unchanged.
    newMap[key] = (get(key) ?: listOf()) + value
    return newMap
}

fun ViewGroup.children(): Sequence<View> = ChildViewsIterable(this)

fun Context.getColor(@ColorRes colorId: Int): Int {
    return ContextCompat.getColor(this, colorId)
}

private class ChildViewsIterable(private val group: ViewGroup): Sequence<View> {
    override fun iterator(): Iterator<View> = ChildViewIterator()

    private inner class ChildViewIterator: Iterator<View> {
        private var index = 0
        private var current: View? = null
        private var done = false

        override fun hasNext(): Boolean {
            if (current == null && !done) {
                // getChildAt returns null past the last child, which ends iteration. Children are
                // read live, so adding or removing them mid-walk shifts indices.
                current = group.getChildAt(index)
                index++
                if (current == null) done = true
            }
            return current != null
        }
        override fun next(): View {
            if (!hasNext()) throw NoSuchElementException()
            val result = current
            current = null
            return result!!
        }
    }
}
