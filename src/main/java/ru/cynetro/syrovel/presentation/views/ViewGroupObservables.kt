/*
 * An extension that emits each listed view once, when it reports a visible area inside this
 * ViewGroup.
 */
package ru.cynetro.syrovel.presentation.views

import android.view.View
import android.view.ViewGroup
import io.reactivex.Observable

fun ViewGroup.visibleViews(
    viewsToSeekFor: List<View>,
    seekAll: Boolean = true,
): Observable<View> {
    return VisibleViewsObservable(this, viewsToSeekFor, seekAll)
}
