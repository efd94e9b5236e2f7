package ru.ixrenia.sdk.ui.interfaces

/** Told when the shown campaign page has been closed. */
interface OnPageCloseListener {
    fun onPageClose()
}
