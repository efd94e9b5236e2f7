package app.analytics3

import androidx.recyclerview.widget.RecyclerView

/**
 * A simple adapter class that manages a list of data items and displays
 * them using view binding in a `RecyclerView`.
 *
 * @param T The type of data item that the adapter will manage.
 * @param B The view binding type that corresponds to the layout used to display the data item.
 */
abstract class BindingListAdapter<T, B : androidx.viewbinding.ViewBinding> : RecyclerView.Adapter<BindingListAdapter.BindingViewHolder<T, B>>() {

    private var items: List<T> = listOf()

    /**
     * Replacing the list redraws every row through notifyDataSetChanged; there is no diffing, so
     * no item animations.
     */
    private fun setItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun updateItems(newData: List<T>) {
        setItems(newData)
    }
    override fun onBindViewHolder(holder: BindingViewHolder<T, B>, position: Int) {
        // RecyclerView passes only positions below getItemCount, so indexing stays in range.
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = items.size

    /**
     * binding.root becomes itemView.
     */
    abstract class BindingViewHolder<in T, out B : androidx.viewbinding.ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(item: T)
    }
}
