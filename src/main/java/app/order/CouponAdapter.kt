/*
 * Shows a single-choice list of coupon order items and publishes the chosen item on an Rx stream.
 * setItems replaces the list, redraws it, and selects the first item if none is selected, emitting
 * that item as if it were clicked. Each bound row gets the shared subject and the selection
 * lambda. A tap clears isSelected on every item, sets it on the tapped one, redraws, and emits the
 * item through clicks.
 */
package app.order

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.OrderItem
import ru.melrano.syrovel.R

class CouponAdapter : RecyclerView.Adapter<CouponItemViewHolder>() {

    private val items = mutableListOf<OrderItem>()
    private val clickSubject = PublishSubject.create<OrderItem>()
    private val clickEvents: Observable<OrderItem> = clickSubject

    /**
     * After this runs, only the given item is selected. The full redraw is what refreshes the
     * highlighted state of every visible row.
     */
    private val onItemClick: (OrderItem) -> Unit = {
        for (j in items) j.isSelected = false
        it.isSelected = true
        notifyDataSetChanged()
    }

    // Selects the first item when nothing is selected yet
    private fun ensureSelection() {
        if (!items.any { it.isSelected }) {
            val firstItem = items.firstOrNull()
            firstItem?.let {
                onItemClick(it)
                // Emits after onItemClick, so subscribers get an item already marked selected. An
                // empty list emits nothing.
                clickSubject.onNext(it)
            }
        }
    }

    val clicks: Observable<OrderItem>
        get() = clickEvents

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CouponItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_order_coupon_selector, parent, false)
    )

    override fun onBindViewHolder(holder: CouponItemViewHolder, position: Int) {
        holder.bind(items[position], clickSubject, onItemClick, position)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(items: List<OrderItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
        // This runs after the swap, so the default pick comes from the new items; a list arriving
        // with a selected item keeps that choice.
        this.ensureSelection()
    }
}
