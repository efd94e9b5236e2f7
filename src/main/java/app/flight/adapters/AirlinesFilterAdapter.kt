/*
 * Shows one checkbox row per airline of a Flight, labelled with the cheapest price among the
 * flight's price variants whose every segment is flown by that airline. setFlight fills two
 * parallel lists from flight.airlines in the same order, so position i in airlines matches
 * position i in priceByAirline. Ticked rows are kept as a list of row positions. The holders add
 * and remove positions in that same list and then call onCheckItem, and getCheckedAirlines returns
 * that list to the caller.
 */
package app.flight.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemDefaultFiltersBinding
import ru.cynetro.syrovel.domain.entities.Flight
import ru.melrano.syrovel.R
import app.support.formatWithSpaces
import kotlin.math.min

internal class AirlinesFilterAdapter(

    private val onCheckItem: () -> Unit

) : RecyclerView.Adapter<AirlinesFilterAdapter.AirlineViewHolder>() {

    /**
     * Cheapest price per airline, index-aligned with airlines; Int.MAX_VALUE means no qualifying
     * route was found.
     */
    private var priceByAirline: List<Int> = listOf()
    private var airlines: List<Flight.Airlines> = listOf()
    /**
     * Positions of ticked rows, not airline identifiers; holders change this very list through the
     * reference passed to bind.
     */
    private var checkedAirlines: MutableList<Int> = mutableListOf()

    /**
     * Возвращает минимальную цену для каждой авиакомпании из переданного списка [flight]
     * Варианты маршрута, в котором хотя бы одно плечо совершается другой авиакомпанией не учитываются.
     */
    private fun cheapestPricePerAirline(flight: Flight): List<Int> {
        // Example: for airline SU with variants 5000 (all segments SU) and 3000 (one leg on
        // another carrier), the 3000 variant fails the leg check, so the result is 5000.
        return flight.airlines.map { airline ->
            var cheapestPriceOfAirlineOneWay = Int.MAX_VALUE
            flight.prices.forEach { price ->
                if (price.price < cheapestPriceOfAirlineOneWay) {
                    val correctRoute = price.route.legs.all { leg ->
                        isCarrierOnAllSegments(airline.airlineAbbreviation, leg.segments)
                    }
                    if (correctRoute) {
                        cheapestPriceOfAirlineOneWay = min(cheapestPriceOfAirlineOneWay, price.price)
                    }
                }
            }
            // Stays Int.MAX_VALUE when no variant qualifies, and the holder then shows an empty
            // price.
            cheapestPriceOfAirlineOneWay
        }
    }

    /**
     * Возвращает true если для всех сегментов в [segments] авиаперевозчик равен [carrier]
     */
    private fun isCarrierOnAllSegments(carrier: String, segments: List<Flight.Price.Legs.Segment>): Boolean {
        // An empty segment list yields true, since all() on an empty collection is true.
        return segments.all { segment -> segment.carrier == carrier }
    }

    override fun onBindViewHolder(holder: AirlineViewHolder, position: Int) {
        holder.bind(airlines[position], priceByAirline[position], checkedAirlines, position, onCheckItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AirlineViewHolder =
        AirlineViewHolder.create(parent)

    fun setFlight(flight: Flight) {
        airlines = flight.airlines.toList()
        priceByAirline = cheapestPricePerAirline(flight)
        notifyDataSetChanged()
    }

    /**
     * Список позиций выбранных авиакомпаний
     */
    fun getCheckedAirlines(): List<Int> = checkedAirlines

    fun setCheckedAirlines(checkList: List<Int>) {
        // сохраняем изменяемую копию переданного списка
        checkedAirlines = checkList.toMutableList()
        // Rebinds every row so the checkboxes reflect the new positions.
        notifyDataSetChanged()
    }

    override fun getItemCount() = airlines.size

    internal class AirlineViewHolder(
        private val binding: ItemDefaultFiltersBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: Flight.Airlines,
            price: Int,
            checkList: List<Int>,
            position: Int,
            onCheckItem: () -> Unit
        ) {
            val context = binding.root.resources

            val priceText = context.getString(
                R.string.placeholder_price_starts_at,
                price.formatWithSpaces()
            )

            // Hides the price when the airline has no single-carrier route.
            binding.filterMinPrice.text = if (price == Int.MAX_VALUE) "" else priceText
            binding.filterCheckBox.text = item.name
            binding.filterCheckBox.isChecked = checkList.contains(position)

            // Attached after isChecked is set. A listener left from an earlier bind still fires on
            // that assignment, but the isPressed guard ignores it.
            binding.filterCheckBox.setOnCheckedChangeListener { checkBox, isChecked ->
                updateCheckedList(checkList, position, onCheckItem, checkBox, isChecked)
            }
        }

        private fun updateCheckedList(
            checkList: List<Int>,
            position: Int,
            onCheckItem: () -> Unit,
            checkBox: CompoundButton,
            isChecked: Boolean
        ) {
            // The cast holds because the adapter passes its own MutableList, so changes land
            // directly in the adapter's checkedAirlines.
            val list = checkList as MutableList

            // Only user taps count; programmatic isChecked changes during binding leave the list
            // untouched.
            if (!checkBox.isPressed) {
                return
            }

            if (isChecked) {
                list.add(position)
            } else {
                // Removes the value position, not the element at that index, because Kotlin's
                // remove takes an element.
                list.remove(position)
            }
            onCheckItem.invoke()
        }

        companion object {

            fun create(parent: ViewGroup): AirlineViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemDefaultFiltersBinding.inflate(inflater, parent, false)
                return AirlineViewHolder(binding)
            }
        }
    }
}
