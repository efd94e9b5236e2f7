/*
 * Shows a list of rows, each with an optional order-number section and an optional order-date
 * section, both given as title/value pairs. A null pair hides its section. Assigning a new
 * `fields` list passes the old and new lists to dispatchListDiff, which compares items with plain
 * equality. Taps on a row's details view go to the `onViewDetailsClick` callback and also to the
 * shared `clicks` stream.
 */
package app.orders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import kotlinx.android.synthetic.main.item_order_lanbeza_field.view.*
import kotlin.properties.Delegates
import ru.melrano.syrovel.R
import app.support.dispatchListDiff

class LanbezaFieldsAdapter : RecyclerView.Adapter<LanbezaFieldsAdapter.FieldsViewHolder>() {

    /**
     * Backs `clicks`. Every bound row subscribes its details-view taps into it, so one Unit is
     * emitted per tap from any row, and no position is given.
     */
    private val clicksSubject: PublishSubject<Unit> = PublishSubject.create<Unit>()

    val clicks: Observable<Unit> = clicksSubject

    /**
     * Its setter is private, so outside code can only read it. It defaults to a no-op.
     */
    var onViewDetailsClick: () -> Unit = {}
        private set

    /**
     * `first` fills the order-number section and `second` the order-date section. Update by
     * assigning a new list, since the diff runs only when the property is reassigned.
     */
    var fields: List<Pair<Pair<String, String>?, Pair<String, String>?>> by Delegates.observable(emptyList()) { _, old, new ->
        dispatchListDiff(old, new, { l, r -> l == r })
    }

    override fun onBindViewHolder(holder: FieldsViewHolder, position: Int) {
        holder.bind(fields[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_order_lanbeza_field, parent, false)
        return FieldsViewHolder(view)
    }

    override fun getItemCount(): Int = fields.size

    inner class FieldsViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        fun bind(fields: Pair<Pair<String, String>?, Pair<String, String>?>) {
            // Visibility is set on every bind, so a recycled holder whose pair is now null hides
            // the text left over from its previous row.
            itemView.llOrderNumberContent.visibility = if (fields.first != null) View.VISIBLE else View.GONE
            itemView.llOrderDateContent.visibility = if (fields.second != null) View.VISIBLE else View.GONE

            fields?.first?.let { (title, value) ->
                itemView.tvOrderNumberTitle.text = title
                itemView.tvOrderNumber.text = value
            }

            fields?.second?.let { (title, value) ->
                itemView.tvOrderDateTitle.text = title
                itemView.tvOrderDate.text = value
            }

            itemView.viewDetails.setOnClickListener { onViewDetailsClick() }
            // Pipes this row's taps into the adapter-wide subject.
            itemView.viewDetails.clicks().subscribe(clicksSubject)
        }
    }
}
