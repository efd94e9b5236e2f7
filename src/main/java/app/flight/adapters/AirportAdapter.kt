/*
 * Shows a list of airports, one row per airport with its display name and code, and passes the
 * tapped airport to onClick. Assigning a new list to airports replaces the data and redraws every
 * row, and each bind sets a throttled click listener on the row.
 */
package app.flight.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.ui.helpers.setThrottleClickListener
import ru.cynetro.syrovel.domain.entities.Airport
import ru.melrano.syrovel.R

class AirportAdapter(val onClick: (Airport) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var airports: List<Airport> = emptyList()
        set(items) {
            field = items
            notifyDataSetChanged()
        }


    override fun getItemCount(): Int = airports.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as AirportViewHolder).bind(airports[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return AirportViewHolder(inflater.inflate(R.layout.item_city_airport, parent, false))
    }

    inner class AirportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(item: Airport) {

            itemView.findViewById<TextView>(ViewIds.airportNameTextView).text = item.displayName
            itemView.findViewById<TextView>(ViewIds.airportCodeTextView).text = item.value

            // The listener is set again on every bind, so a recycled row reports the airport it
            // now shows.
            itemView.setThrottleClickListener {
                onClick(item)
            }

        }
    }


}
