/*
 * Extension entry points that return RecyclerView position-range streams, driven either by scroll
 * events or by polling children against an anchor.
 */
package ru.cynetro.syrovel.presentation.views

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable

fun RecyclerView.scrollEvents(
    method: ScrollTrigger = ScrollTrigger.Default,
): Observable<IntRange> {
    // This when is exhaustive, so a new ScrollTrigger subtype needs a branch here.
    return when (method) {
        ScrollTrigger.Default -> RecyclerScrollObservable(this)
    }
}

fun RecyclerView.firstLastVisibleItems(anchorView: View?): Observable<IntRange> {
    return FirstLastVisibleObservable(this, anchorView)
}
