package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import ic.c_2
import ic.d_2
import ie.k_2

abstract class BaseListAdapter<ItemType, VH : BaseViewHolder<ItemType>> : RecyclerView.Adapter<VH>() {

    /**
     * Holds its own copy of the entries, so later changes to a passed list show only after
     * setItems runs again.
     */
    private val items = ArrayList<ItemType>()
    protected val clickSubject: d_2<ItemType> =
        c_2.b1<ItemType>().Z0()

    private val itemSelections: d_2<ItemType> =
        c_2.b1<ItemType>().Z0()

    @LayoutRes
    abstract fun getLayoutId(): Int

    fun inflateItem(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context)
            .inflate(getLayoutId(), parent, false)
    }

    fun observeClicks(): k_2<ItemType> = clickSubject

    override fun onBindViewHolder(holder: VH, position: Int) {
        // With three items, lastPosition is 2, so only the row at position 2 matches it.
        holder.bind(items[position], position, itemCount - 1)
    }

    /**
     * A null list leaves the adapter empty. The whole list is redrawn rather than diffed.
     */
    fun setItems(list: List<ItemType>?) {
        items.clear()
        list?.also { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
}
