/*
 * Shows a list of order summary cards, each filled from up to three optional title/value pairs for
 * the order-number, order-date and bonus-total rows. Assigning fields goes through FieldsDelegate,
 * whose afterChange passes the old and new lists with FieldsComparator to dispatchListDiff.
 * FieldsViewHolder.bind fills one inflated card per entry and hides each row whose pair is null.
 * Taps on a card's details area are published through clicks.
 */
package app.di.members

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.dispatchListDiff
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.melrano.syrovel.R
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class BrivoZoFieldsAdapter : RecyclerView.Adapter<BrivoZoFieldsAdapter.FieldsViewHolder>() {

    /**
     * Exposed only as the Observable below, so outside code can subscribe but cannot emit.
     */
    private val clicksSubject = PublishSubject.create<Unit>()
    val clicks: Observable<Unit> = clicksSubject

    /**
     * Defaults to a function object that does nothing, and the private setter keeps it read-only
     * outside the adapter.
     */
    var clickAction: () -> Unit = NoOpClickAction
        private set

    private object NoOpClickAction : () -> Unit {
        override fun invoke() {}
    }
    /**
     * Starts empty, so getItemCount returns zero until fields is assigned.
     */
    private val fieldsDelegate = FieldsDelegate(emptyList(), this)
    var fields: List<Triple<Pair<String?, String?>?, Pair<String?, String?>?, Pair<String?, String?>?>> by fieldsDelegate

    inner class FieldsViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(fields: Triple<Pair<String?, String?>?, Pair<String?, String?>?, Pair<String?, String?>?>) {
            // All three rows get a visibility on every bind because holders are recycled and a
            // null pair leaves its text views untouched. For example, Triple(Pair("Order", "123"),
            // null, Pair("Bonuses", "50")) shows the number and bonus rows and hides the date row.
            itemView.findViewById<LinearLayout>(ViewIds.llOrderNumberContent).visibility = if (fields.first != null) View.VISIBLE else View.GONE
            itemView.findViewById<LinearLayout>(ViewIds.llOrderDateContent).visibility = if (fields.second != null) View.VISIBLE else View.GONE
            itemView.findViewById<LinearLayout>(ViewIds.llTotalBonusesPriceContent).visibility = if (fields.third != null) View.VISIBLE else View.GONE

            fields.first?.let {
                // Each pair gives the title first and the value second.
                val (first, second) = it
                itemView.findViewById<TextView>(ViewIds.tvOrderNumberTitle).text = first
                itemView.findViewById<TextView>(ViewIds.tvOrderNumberValue).text = second
            }
            fields.second?.let {
                val (first, second) = it
                itemView.findViewById<TextView>(ViewIds.tvOrderDateTitle).text = first
                itemView.findViewById<TextView>(ViewIds.tvOrderDateValue).text = second
            }
            fields.third?.let {
                val (first, second) = it
                itemView.findViewById<TextView>(ViewIds.tvTotalBonusesPriceTitle).text = first
                itemView.findViewById<AppCompatTextView>(ViewIds.tvTotalBonusesPriceValue).text = second
            }
            itemView.findViewById<LinearLayout>(ViewIds.viewDetails).setOnClickListener(::onDetailsClick)
            // Sends each tap on the details area into clicksSubject as one Unit. A new
            // subscription is made on every bind.
            itemView.findViewById<LinearLayout>(ViewIds.viewDetails).clicks().subscribe(clicksSubject)
        }

        private fun onDetailsClick(view: View) {
            clickAction()
        }
    }

    override fun onBindViewHolder(holder: FieldsViewHolder, position: Int) {
        holder.bind(fields[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldsViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself, while parent
        // still supplies the layout parameters.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_brivozo_field, parent, false)
        return FieldsViewHolder(view)
    }

    override fun getItemCount(): Int {
        return fields.size
    }

    private class FieldsDelegate(
            initialValue: List<Triple<Pair<String?, String?>?, Pair<String?, String?>?, Pair<String?, String?>?>>,
            private val adapter: BrivoZoFieldsAdapter
    ) : ObservableProperty<List<Triple<Pair<String?, String?>?, Pair<String?, String?>?, Pair<String?, String?>?>>>(initialValue) {
        override fun afterChange(
                property: KProperty<*>,
                oldValue: List<Triple<Pair<String?, String?>?, Pair<String?, String?>?, Pair<String?, String?>?>>,
                newValue: List<Triple<Pair<String?, String?>?, Pair<String?, String?>?, Pair<String?, String?>?>>
        ) {
            // Runs after every assignment to fields, even one with an equal list, once the new
            // list is stored.
            adapter.dispatchListDiff(oldValue, newValue, FieldsComparator)
        }
    }

    private object FieldsComparator : (
            Triple<Pair<String?, String?>?, Pair<String?, String?>?, Pair<String?, String?>?>,
            Triple<Pair<String?, String?>?, Pair<String?, String?>?, Pair<String?, String?>?>
    ) -> Boolean {
        override fun invoke(
                o: Triple<Pair<String?, String?>?, Pair<String?, String?>?, Pair<String?, String?>?>,
                n: Triple<Pair<String?, String?>?, Pair<String?, String?>?, Pair<String?, String?>?>
        ): Boolean {
            // Triple and Pair are data classes, so == compares them component by component.
            // Entries with the same titles and values therefore match even when they are different
            // instances.
            return o == n
        }
    }
}
