/*
 * Lifts the attached view by however much of a Snackbar is on screen, follows it as it slides, and
 * animates the view back down once the Snackbar is removed.
 */
package ru.cynetro.syrovel.presentation.extensions

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.snackbar.Snackbar
import kotlin.math.min

/**
 * A [CoordinatorLayout.Behavior] that could help view objects move above the Snackbar.
 * */
@Keep
class MoveUpwardBehavior(context: Context?, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs) {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is Snackbar.SnackbarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // For a Snackbar 120 high, translation 0 gives -120 and halfway in (60) gives -60, while
        // min keeps the view from ever dropping below its rest spot.
        val translationY = min(0f, ViewCompat.getTranslationY(dependency) - dependency.height)
        ViewCompat.setTranslationY(child, translationY)

        return true
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: View, dependency: View) {
        ViewCompat.animate(child).translationY(0f).start()
    }
}
