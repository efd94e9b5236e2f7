/*
 * Callback contract reporting a new width and height pair.
 */
package app.support

interface SizeChangeListener {
    fun onSizeChanged(width: Int, height: Int)
}
