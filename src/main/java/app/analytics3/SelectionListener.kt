/*
 * Callback fired when a selection changes, reporting it as a list of strings.
 */
package app.analytics3

interface SelectionListener{
    fun onSelectionChanged(selection: List<String>)
}
