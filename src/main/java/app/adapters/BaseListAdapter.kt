/*
 * Base for the list adapters. It keeps its own copy of the items, and subclasses supply the layout
 * id and the holder type. onBindViewHolder hands each holder its item, its position and the index
 * of the last row. Holders push taps into clickSubject, which is exposed through observeClicks.
 * setItems replaces the whole list and redraws every row.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable

abstract class BaseListAdapter<ItemType, VH : BaseViewHolder<ItemType>> : RecyclerView.Adapter<VH>() {

    /**
     * Changes to a list passed into setItems do not show here until setItems is called again.
     */
    private val items = ArrayList<ItemType>()
    /**
     * Serialized, so accept calls from different threads are delivered one at a time. A
     * PublishRelay has no replay, so taps made before anyone subscribes are lost.
     */
    protected val clickSubject: Relay<ItemType> =
        PublishRelay.create<ItemType>().toSerialized()

    private val itemSelections: Relay<ItemType> =
        PublishRelay.create<ItemType>().toSerialized()

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * attachToRoot is false because RecyclerView attaches the row itself. The parent is passed
     * only for its layout params.
     */
    fun inflateItem(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(getLayoutId(), parent, false)
    }

    fun observeClicks(): Observable<ItemType> = clickSubject

    override fun onBindViewHolder(holder: VH, position: Int) {
        // The last index is itemCount - 1. For example, 3 items give lastPosition 2. An empty list
        // binds no rows at all.
        holder.bind(items[position], position, itemCount - 1)
    }

    /**
     * Passing null leaves the list empty. notifyDataSetChanged rebinds every visible row, not just
     * the ones that changed.
     */
    fun setItems(list: List<ItemType>?) {
        items.clear()
        list?.also { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}
