/*
 * Lets an adapter hand holder state off for saving on recycle and detach, and for restoring on
 * bind.
 */
package app.viewstate

import androidx.recyclerview.widget.RecyclerView

interface AdapterDelegate {
    fun restoreHolderState(holder: StatefulHolder, position: Int)
    fun saveHolderState(holder: StatefulHolder)
    fun saveStatesUpTo(recyclerView: RecyclerView, items: Int)
}
