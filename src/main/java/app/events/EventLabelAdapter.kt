/*
 * Shows a list of label strings in a RecyclerView, one row per string.
 */
package app.events

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R

class EventLabelAdapter : RecyclerView.Adapter<EventLabelAdapter.LabelViewHolder>() {

    private var labels: List<String> = emptyList()

    override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
        holder.bindLabel(label = labels[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_event_label, parent, false)
        return LabelViewHolder(view)
    }

    /**
     * Replaces the whole list and redraws every row, since no per-item change is reported.
     */
    fun setLabels(value: List<String>) {
        this.labels = value
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = labels.count()

    class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Casts the row's root view, so item_event_label must have a TextView as its root.
        fun bindLabel(label: String) {
            (itemView as TextView).text = label
        }
    }
}
