/*
 * Keeps holder state bundles in memory, keyed by adapter position. They are filled on recycle and
 * detach and handed back when a holder is bound.
 */
package app.viewstate

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import java.util.HashMap

class StateRestoreDelegate : AdapterDelegate {
    private val states = HashMap<Int, Bundle?>()

    override fun restoreHolderState(holder: StatefulHolder, position: Int) {
        // Looks up by the holder's own reported position; a position with no saved bundle yields
        // null, which is passed on as is.
        holder.restoreState(states[holder.getHolderPosition()])
    }

    override fun saveHolderState(holder: StatefulHolder) {
        val position = holder.getHolderPosition()
        val state = holder.saveState()
        // Replaces any earlier bundle stored for the same position.
        states.set(position, state)
    }

    // Stores the state of every holder still present for positions 0..items
    override fun saveStatesUpTo(recyclerView: RecyclerView, items: Int) {
        for (i in 0..items) {
            // Positions that are not laid out return null here, so those rows keep whatever bundle
            // was saved for them earlier.
            val existing = recyclerView.findViewHolderForAdapterPosition(i)
            if (existing is StatefulHolder) {
                states[i] = (existing.saveState())
            }
        }
    }
}
