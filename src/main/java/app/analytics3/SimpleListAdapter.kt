/*
 * Base RecyclerView adapter that binds items from a replaceable list. Subclasses create the
 * holders, and each holder gets the item at its position.
 */
package app.analytics3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class SimpleListAdapter<T> : RecyclerView.Adapter<SimpleListAdapter.ItemViewHolder<T>>() {
    open var items: List<T> = emptyList()
        set(value) {
            field = value
            // Every assignment, even of the same list, redraws all rows.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ItemViewHolder<T>, position: Int) = holder.bind(items[position])

    /**
     * Inflates into the parent without attaching, since RecyclerView attaches holder views itself.
     */
    open class ItemViewHolder<T>(parent: ViewGroup, @LayoutRes layoutRes: Int) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                layoutRes,
                parent, false
            )
        ) {
        // The default does nothing, so subclasses override it to fill the inflated view.
        open fun bind(item: T) {}
    }
}
