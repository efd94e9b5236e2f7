/*
 * Keeps the order item list for the selector, makes sure one item is selected and exposes every
 * row click through one shared subject. setItems replaces the list, then ensureSelection picks the
 * first item when none is flagged and emits it on clicks as if it had been tapped.
 */
package app.order.certificate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.OrderItem
import ru.melrano.syrovel.R

class OrderItemsAdapter : RecyclerView.Adapter<OrderItemViewHolder>() {

    private val items = mutableListOf<OrderItem>()

    private val clickSubject = PublishSubject.create<OrderItem>()

    val clicks: Observable<OrderItem> = clickSubject

    fun setItems(newItems: List<OrderItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
        ensureSelection()
    }

    // Selects the first item when nothing is selected yet
    private fun ensureSelection() {
        val selectedIndex = items.indexOfFirst { it.isSelected }
        if (selectedIndex == -1) {
            items.firstOrNull()?.let {
                selectionHandler.invoke(it)
                // Emitting here lets clicks subscribers react to the default selection. An empty
                // list selects and emits nothing.
                clickSubject.onNext(it)
            }
        }
    }

    /**
     * Throws NoSuchElementException when no item is selected, for example right after setItems
     * with an empty list.
     */
    fun getSelectedIndex() = items.indexOf(items.first { it.isSelected })

    /**
     * Clears every flag and then sets one. With A selected and B not, a click on B leaves only B
     * selected and rebinds all rows.
     */
    private val selectionHandler: (OrderItem) -> Unit = {
        items.forEach { it.isSelected = false }
        it.isSelected = true
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: OrderItemViewHolder, position: Int) {
        holder.bind(items[position], clickSubject, selectionHandler, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderItemViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_order_gift_certificate_selector, parent, false)
        return OrderItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
