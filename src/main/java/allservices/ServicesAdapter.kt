/*
 * Renders ServiceListItem rows for a RecyclerView and publishes the item behind each tapped row
 * through itemClicks. setItems replaces the whole list and redraws every row, and each bind hides
 * the divider on the final row.
 */
package allservices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import ru.melrano.syrovel.R.id as ViewIds
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ServiceListItem
import ru.melrano.syrovel.R

class ServicesAdapter : RecyclerView.Adapter<ServicesAdapter.ServiceViewHolder>() {

    private var items = mutableListOf<ServiceListItem>()

    /**
     * A relay never terminates, so clicks keep flowing. toSerialized makes concurrent accept calls
     * deliver one at a time, and subscribers see only clicks made after they subscribe.
     */
    private val itemSubject = PublishRelay.create<ServiceListItem>().toSerialized()

    val itemClicks: Observable<ServiceListItem> get() = itemSubject

    /**
     * isLast compares against the current size, so with three items only position 2 drops its
     * divider.
     */
    override fun onBindViewHolder(holder: ServiceViewHolder, position: Int) =
        holder.bind(items[position], position == itemCount - 1)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceViewHolder =
        ServiceViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_service, parent, false))

    /**
     * The items are copied into the adapter's own list, so later changes to newItems are not seen.
     * A null leaves the list empty.
     */
    fun setItems(newItems: List<ServiceListItem>?) {
        items.clear()
        newItems?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int =  items.size

    inner class ServiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(listItem: ServiceListItem, isLast: Boolean) {
            itemView.apply {
                findViewById<TextView>(ViewIds.titleTextView).setText(listItem.titleTextRes)
                findViewById<TextView>(ViewIds.subtitleTextView).setText(listItem.subTitleTextRes)
                findViewById<ImageView>(ViewIds.iconImageView).setImageResource(listItem.iconRes)
                // The listener is replaced on every bind, so a recycled view reports the item it
                // currently shows.
                setOnClickListener { onItemClick(listItem, it) }
                findViewById<View>(ViewIds.divider).visibility = if (isLast) View.GONE else View.VISIBLE
            }
        }

        private fun onItemClick(listItem: ServiceListItem, view: View) {
            itemSubject.accept(listItem)
        }
    }

}
