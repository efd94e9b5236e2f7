package ru.cynetro.syrovel.presentation.views

import android.view.View
import android.view.ViewGroup
import ie.k_2

/**
 * Each subscription polls its own copy of viewsToSeekFor.
 */
fun ViewGroup.visibleViews(
    viewsToSeekFor: List<View>,
    seekAll: Boolean = true,
): k_2<View> {
    return VisibleViewsObservable(this, viewsToSeekFor, seekAll)
}
