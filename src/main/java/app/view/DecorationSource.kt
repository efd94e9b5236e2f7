/*
 * Supplies a section count plus a width and text for each position.
 */
package app.view

interface DecorationSource {
    fun getSectionCount(): Int

    fun getItemWidth(position: Int): Int
    fun getItemText(position: Int): String

}
