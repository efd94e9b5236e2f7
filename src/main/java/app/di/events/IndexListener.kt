/*
 * Callback contract that reports a selected position index to whoever implements it.
 */
package app.di.events

interface IndexListener {
    fun onPositionSelected(index: Int)
}
