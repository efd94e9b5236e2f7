/*
 * Shows a row of tabs with one tab per flight leg, labelled with the first segment's origin and
 * destination, and a final penalties tab. Tapping a leg tab sends its index to tariffRulesClick,
 * and tapping the penalties tab sends the marker 100. The tab that matches selectedPosition is
 * drawn highlighted. Callers set legs, selectedPosition and tariffRulesClick and then call refresh
 * to redraw. tariffRulesClick is lateinit, so it must be assigned before any tab is clicked.
 */
package app.flight.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.support.setTextColorRes
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.functions.Consumer
import ru.cynetro.syrovel.domain.entities.DormeTor.Leg
import ru.melrano.syrovel.R

class FlightRulesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var legs: List<Leg> = emptyList()
    var selectedPosition = 0
    lateinit var tariffRulesClick: Consumer<Int>

    /**
     * With 3 legs, positions 0 to 2 are legs with the default view type, and position 3 gets
     * PENALTIES_TYPE.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == legs.size) PENALTIES_TYPE else super.getItemViewType(position)

    // One extra trailing item for the penalties rules
    override fun getItemCount(): Int = legs.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Picks the holder by position, which matches getItemViewType because only position
        // legs.size is marked as penalties.
        if (position == legs.size) (holder as PenaltiesViewHolder).bind()
        else (holder as LegViewHolder).bind(legs[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType ==  PENALTIES_TYPE) PenaltiesViewHolder(
            inflater.inflate(
                R.layout.item_flight_rules_segment,
                parent,
                false
            )
        ) else LegViewHolder(
            inflater.inflate(
                R.layout.item_flight_rules_segment,
                parent,
                false
            )
        )
    }

    fun refresh() {
        notifyDataSetChanged()
    }


    inner class LegViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(model: Leg, position: Int){
            // Labels the leg by its first segment only, and first() requires every leg to have at
            // least one segment.
            itemView.findViewById<TextView>(ViewIds.destinationTextView).text = "${model.segments.first().origin} - ${model.segments.first().destination}"
            itemView.findViewById<TextView>(ViewIds.destinationTextView).clicks().subscribe {
                tariffRulesClick.accept(position)
            }

            // A leg is highlighted when its index equals selectedPosition, so the default 0
            // highlights the first leg.
            if (position == selectedPosition) {
                itemView.findViewById<TextView>(ViewIds.destinationTextView).setBackgroundResource(R.drawable.bg_rectangle_black)
                itemView.findViewById<TextView>(ViewIds.destinationTextView).setTextColorRes(R.color.white)
            } else {
                itemView.findViewById<TextView>(ViewIds.destinationTextView).setBackgroundResource(R.drawable.bg_rectangle_white)
                itemView.findViewById<TextView>(ViewIds.destinationTextView).setTextColorRes(R.color.grey_dusty)
            }

        }

    }

    inner class PenaltiesViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind() {
            itemView.findViewById<TextView>(ViewIds.destinationTextView).setText(R.string.flight_rules_penalties_title)
            itemView.findViewById<TextView>(ViewIds.destinationTextView).clicks().subscribe {
                // Sends 100 instead of its position, so the consumer can tell penalties apart from
                // leg indexes 0 to legs.size - 1.
                tariffRulesClick.accept(PENALTIES_TYPE)
            }
            if (selectedPosition == PENALTIES_TYPE) {
                itemView.findViewById<TextView>(ViewIds.destinationTextView).setBackgroundResource(R.drawable.bg_rectangle_black)
                itemView.findViewById<TextView>(ViewIds.destinationTextView).setTextColorRes(R.color.white)
            } else {
                itemView.findViewById<TextView>(ViewIds.destinationTextView).setBackgroundResource(R.drawable.bg_rectangle_white)
                itemView.findViewById<TextView>(ViewIds.destinationTextView).setTextColorRes(R.color.grey_dusty)
            }
        }
    }

    companion object {
        /**
         * Used as the penalties view type, as the value sent on click, and as the selectedPosition
         * value that highlights the penalties tab.
         */
        private const val PENALTIES_TYPE = 100
    }

}
