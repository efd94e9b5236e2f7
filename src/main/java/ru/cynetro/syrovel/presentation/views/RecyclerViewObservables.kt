package ru.cynetro.syrovel.presentation.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ie.k_2

/**
 * Adding a ScrollTrigger subclass breaks compilation here until it gets a branch.
 */
fun RecyclerView.scrollEvents(
    method: ScrollTrigger = ScrollTrigger.Default,
): k_2<IntRange> {
    return when (method) {
        ScrollTrigger.Default -> RecyclerScrollObservable(this)
    }
}

/**
 * A null anchorView yields an observable that never emits.
 */
fun RecyclerView.firstLastVisibleItems(anchorView: View?): k_2<IntRange> {
    return FirstLastVisibleObservable(this, anchorView)
}
