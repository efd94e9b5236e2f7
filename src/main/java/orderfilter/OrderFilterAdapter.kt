/*
 * Shows order preview types as selectable filter chips in a RecyclerView, keeping one selected at
 * a time. Clicks come from each holder, which first runs the shared selection handler and then
 * emits the item into clicks. setItems merges new types into the current list, and select marks
 * one type by ordinal.
 */
package orderfilter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ui.binding.OrdersFilterBinding
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.OrderPreviewType
import io.reactivex.subjects.PublishSubject

class OrderFilterAdapter : RecyclerView.Adapter<OrderFilterViewHolder>() {

    val items = mutableListOf<OrderPreviewType>()

    private var strokeEnabled: Boolean = true

    private val clicksSubject = PublishSubject.create<OrderPreviewType>()

    val clicks: Observable<OrderPreviewType> = clicksSubject

    /**
     * Clears every flag before setting the clicked one, so only one item stays selected. The whole
     * list is redrawn because any row may change.
     */
    private val selectionHandler: (OrderPreviewType) -> Unit = { selectedItem: OrderPreviewType ->
        items.forEach { it.isSelected = false }
        selectedItem.isSelected = true
        notifyDataSetChanged()
    }

    fun setItems(newItems: List<OrderPreviewType>) {
        val incomingItems = newItems.toMutableList().distinct()
        val allMenuItem = incomingItems.find { it.type == OrderPreviewType.ALL.type }
        // "All" stays selected only while no other filter is selected
        allMenuItem?.run {
            // This is checked against the current list before merging, so on the first call, with
            // an empty list, All becomes selected.
            isSelected = this@OrderFilterAdapter.items.none {
                it.isSelected && it.type != OrderPreviewType.ALL.type
            }
        }
        // The set keeps the current items in their order and appends only incoming items that are
        // not equal to one already present.
        val mergedItems = this@OrderFilterAdapter.items.toMutableSet()
        mergedItems.addAll(incomingItems)
        val mergedList = mergedItems.toList()
        this@OrderFilterAdapter.items.clear()
        this@OrderFilterAdapter.items.addAll(mergedList)
        notifyDataSetChanged()
    }

    fun select(type: OrderPreviewType) {
        items.forEach { it.isSelected = false }
        // Throws NoSuchElementException when no item has that ordinal.
        items.first { it.ordinal == type.ordinal }.isSelected = true
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderFilterViewHolder {
        // The binding is inflated through its static factory method, looked up by name
        val binding = OrdersFilterBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as OrdersFilterBinding
        return OrderFilterViewHolder(binding, strokeEnabled)
    }

    override fun onBindViewHolder(holder: OrderFilterViewHolder, position: Int) =
        holder.bind(items[position], clicksSubject, selectionHandler)

    override fun getItemCount(): Int = items.size
}
