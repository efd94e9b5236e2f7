/*
 * Base adapter that passes holder state to an AdapterDelegate. State is restored after each bind,
 * saved when a holder is recycled, and saved for every laid-out position on detach. Subclasses
 * supply the items and the binding.
 */
package app.viewstate

import androidx.recyclerview.widget.RecyclerView

abstract class DelegatingAdapter<T, VH : StatefulViewHolder>(
    delegate: AdapterDelegate,
)
    : RecyclerView.Adapter<VH>() {

    private val items: MutableList<T> = mutableListOf()
    private val delegate = delegate

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Runs before super, while the holders are still attached, so they can still be found by
        // position.
        delegate.saveStatesUpTo(recyclerView, this.getItems().size)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    abstract fun getItems(): List<T>

    override fun onBindViewHolder(holder: VH, position: Int) {
        bindItem(holder, position)
        // Restoring after bindItem lets saved state overwrite the values the fresh bind set.
        delegate.restoreHolderState(holder, position)
    }

    abstract fun bindItem(holder: VH, position: Int)

    override fun onViewRecycled(holder: VH) {
        delegate.saveHolderState(holder)
        super.onViewRecycled(holder)
    }
}
