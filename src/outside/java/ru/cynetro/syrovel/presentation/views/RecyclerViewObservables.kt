package ru.cynetro.syrovel.presentation.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bg.f_2
import ie.k_2

/**
 * Adding a ScrollTrigger subclass breaks compilation here until it gets a branch.
 */
fun RecyclerView.scrollEvents(
    method: ScrollTrigger = ScrollTrigger.Default,
): k_2<f_2> {
    return when (method) {
        ScrollTrigger.Default -> RecyclerScrollObservable(this)
    }
}

/**
 * A null anchorView yields an observable that never emits.
 */
fun RecyclerView.firstLastVisibleItems(anchorView: View?): k_2<f_2> {
    return FirstLastVisibleObservable(this, anchorView)
}
