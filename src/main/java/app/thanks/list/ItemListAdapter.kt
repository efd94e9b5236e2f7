/*
 * Base RecyclerView adapter that keeps a replaceable item list and reports taps through relays.
 * Subclasses supply a layout and a view holder. setItems swaps the data and triggers a full
 * rebind. onBindViewHolder hands each holder its item, its index and the last index. Holders push
 * tapped items into the protected relays, and callers read those relays through the click getters.
 */
package app.thanks.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class ItemListAdapter<ItemType, VH : ItemViewHolder<ItemType>> :
    RecyclerView.Adapter<VH>() {

    protected val items = mutableListOf<ItemType>()
    /**
     * toSerialized makes concurrent accept calls deliver one at a time, and a PublishRelay gives
     * each subscriber only the taps made after it subscribed.
     */
    protected val itemSubject: com.jakewharton.rxrelay2.Relay<ItemType> = com.jakewharton.rxrelay2.PublishRelay.create<ItemType>().toSerialized()
    protected val secondarySubject: com.jakewharton.rxrelay2.Relay<ItemType> = com.jakewharton.rxrelay2.PublishRelay.create<ItemType>().toSerialized()

    fun getItemClicks(): io.reactivex.Observable<ItemType> = itemSubject

    fun getSecondaryClicks(): io.reactivex.Observable<ItemType> = secondarySubject

    @LayoutRes
    abstract fun getLayoutRes(): Int

    fun inflateItem(parent: ViewGroup): View = LayoutInflater.from(parent.context)
        .inflate(getLayoutRes(), parent, false)

    /**
     * A null list just clears the adapter.
     */
    fun setItems(items: List<ItemType>?) {
        this.items.clear()
        items?.let { this.items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        // lastPosition is the final index, so with 3 items it is 2, and a holder can tell whether
        // it is the last row.
        holder.bind(items[position], position, itemCount - 1)
    }

    override fun getItemCount() = items.size
}
