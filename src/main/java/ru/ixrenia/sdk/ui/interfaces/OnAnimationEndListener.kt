package ru.ixrenia.sdk.ui.interfaces

/** Told when a show or hide animation of the form has finished. */
interface OnAnimationEndListener {
    fun onAnimationEnd()
}
