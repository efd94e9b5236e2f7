/*
 * Shows label/value pairs as rows. Assigning fields goes through a delegate whose afterChange
 * hands the old and new lists to dispatchListDiff, with pair equality as the item comparison,
 * instead of redrawing everything.
 */
package app.order

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.support.dispatchListDiff
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import ru.melrano.syrovel.R

class FieldAdapter : RecyclerView.Adapter<FieldViewHolder>() {

    /**
     * Keeps a reference to the adapter so afterChange can push updates to it. Every assignment
     * triggers the diff, even one with an equal list.
     */
    private val fieldsProperty = FieldsObservableProperty(emptyList(), this)

    var fields: List<Pair<String, String>> by fieldsProperty

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FieldViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_order_coupon_field, parent, false)
    )

    override fun onBindViewHolder(holder: FieldViewHolder, position: Int) {
        holder.bind(fields[position])
    }

    override fun getItemCount(): Int {
        return fields.size
    }

    private class FieldsObservableProperty(initialValue: List<Pair<String, String>>, private val adapter: FieldAdapter)
        : ObservableProperty<List<Pair<String, String>>>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: List<Pair<String, String>>, newValue: List<Pair<String, String>>) {
            adapter.dispatchListDiff(oldValue, newValue, FieldEqualityCheck)
        }
    }

    /**
     * Pair equality compares both label and value, so a row with the same label but a new value
     * counts as a different item.
     */
    private object FieldEqualityCheck : (Pair<String, String>, Pair<String, String>) -> Boolean {

        override fun invoke(oldItem: Pair<String, String>, newItem: Pair<String, String>): Boolean = oldItem == newItem
    }
}
