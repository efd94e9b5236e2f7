/*
 * Builds a flat, sectioned list of airport filters for a multi-leg trip. Each leg gets a
 * departure-city title, that city's airport rows, a divider, an arrival-city title and the arrival
 * airport rows, with a divider between legs. Each row kind maps to its own view type and holder,
 * picked in getItemViewType and created in onCreateViewHolder. Airport rows hold the caller's
 * DefaultFilter objects, so ticking a checkbox writes checked straight into them and then calls
 * onCheckItem.
 */
package app.flight.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import ui.binding.AirportsFilterTitleBinding
import ui.binding.ItemDefaultFiltersBinding
import app.flights.filters.DefaultFilter
import app.flights.filters.LegAirportFilters
import ru.cynetro.syrovel.domain.entities.Flight
import ru.melrano.syrovel.R
import app.support.formatWithSpaces

/**
 * Адаптер для списка фильтров аэропортов с разделением по городам отправления-прилета.
 */
internal class AirportsFiltersAdapter(

    private val onCheckItem: () -> Unit

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rebuilt as a whole by setLegAirportsFilters; adapter positions index directly into it.
     */
    private var items: List<DataItem> = mutableListOf()

    override fun getItemCount() = items.size

    /**
     * Unknown view types throw, so every DataItem subtype needs a constant both here and in
     * getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        ITEM_TYPE_TITLE -> TitleViewHolder.create(parent)
        ITEM_TYPE_AIRPORT -> AirportFilterViewHolder.create(parent)
        ITEM_TYPE_DIVIDER -> DividerViewHolder.create(parent)
        else -> throw ClassCastException("Unknown viewType $viewType")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Divider holders fall through, as they have nothing to bind.
        when (holder) {
            is TitleViewHolder -> {
                // The cast holds because getItemViewType chose this holder type from the item at
                // the same position.
                val item = items[position] as DataItem.TitleItem
                holder.bindTitle(item)
            }
            is AirportFilterViewHolder -> {
                val item = items[position] as DataItem.LegAirportsFiltersItem
                holder.bindAirport(item, onCheckItem)
            }
        }
    }

    /**
     * На вход принимает все аэропорты отправления и прилета с флагом выбран/не выбран и
     * минимальной ценой.
     */
    fun setLegAirportsFilters(legAirportsFilters: List<LegAirportFilters>) {
        // Example: two legs, each with two origin airports and one destination airport, give T A A
        // D T A D T A A D T A. That is thirteen items, with no trailing divider.
        val newItems = mutableListOf<DataItem>()
        legAirportsFilters.forEachIndexed { index, item ->
            newItems.add(DataItem.TitleItem(item.departureCity, true))

            // Each map entry becomes an airport-to-filter pair, and row order follows the map's
            // iteration order.
            item.originAirportFilters.forEach {
                newItems.add(DataItem.LegAirportsFiltersItem(it.key to it.value))
            }

            newItems.add(DataItem.DividerItem)
            newItems.add(DataItem.TitleItem(item.arrivalCity, false))

            item.destinationAirportFilters.forEach {
                newItems.add(DataItem.LegAirportsFiltersItem(it.key to it.value))
            }

            // Adds a divider between legs only, so none follows the last leg.
            if (index < legAirportsFilters.size - 1) {
                newItems.add(DataItem.DividerItem)
            }
        }
        items = newItems
        notifyDataSetChanged()
    }

    /**
     * Sealed class для представления данных в списке.
     */
    sealed class DataItem {

        data class TitleItem(
            val title: String,
            val isDeparture: Boolean
        ) : DataItem()

        data class LegAirportsFiltersItem(
            val legAirportsFilterPair: Pair<Flight.Airport, DefaultFilter>
        ) : DataItem()

        /**
         * A single instance, since dividers carry no data.
         */
        object DividerItem : DataItem()
    }

    /**
     * The when is exhaustive over the sealed class, so a new subtype does not compile until it
     * gets a view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is DataItem.TitleItem -> ITEM_TYPE_TITLE
            is DataItem.LegAirportsFiltersItem -> ITEM_TYPE_AIRPORT
            is DataItem.DividerItem -> ITEM_TYPE_DIVIDER
        }
    }

    /**
     * Holder для заголовков городов отправления и прилета
     */
    internal class TitleViewHolder private constructor(
        private val binding: AirportsFilterTitleBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindTitle(item: DataItem.TitleItem) {
            // isDeparture picks either the "departure from" or the "arrive in" string, each
            // formatted with the city name.
            val titleText = if (item.isDeparture) {
                binding.root.resources.getString(
                    R.string.flight_order_filters_departure_from,
                    item.title
                )
            } else {
                binding.root.resources.getString(
                    R.string.flight_order_filters_arrive_in,
                    item.title
                )
            }
            binding.titleText.text = titleText
        }

        companion object {
            fun create(parent: ViewGroup): TitleViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = AirportsFilterTitleBinding.inflate(inflater, parent, false)
                return TitleViewHolder(binding)
            }
        }
    }

    /**
     * Holder для фильтра по одному аэропорту
     */
    internal class AirportFilterViewHolder private constructor(
        private val binding: ItemDefaultFiltersBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindAirport(
            item: DataItem.LegAirportsFiltersItem,
            checkListener: () -> Unit
        ) {
            val context = binding.root.resources
            val priceText = context.getString(
                R.string.placeholder_price_starts_at,
                item.legAirportsFilterPair.second.minPrice.formatWithSpaces()
            )

            // Checkbox state is read from the shared DefaultFilter, so a recycled row shows the
            // stored selection.
            binding.filterCheckBox.isChecked = item.legAirportsFilterPair.second.checked
            binding.filterCheckBox.text = item.legAirportsFilterPair.first.name
            binding.filterMinPrice.text = priceText

            // Attached after isChecked is set so the assignment above does not reach this
            // listener. A listener from a previous bind is kept out by the isPressed guard.
            binding.filterCheckBox.setOnCheckedChangeListener { checkBox, isChecked ->
                onFilterToggled(item, checkListener, checkBox, isChecked)
            }
        }

        private fun onFilterToggled(
            item: DataItem.LegAirportsFiltersItem,
            checkListener: () -> Unit,
            checkBox: CompoundButton,
            isChecked: Boolean
        ) {
            // Ignores programmatic toggles, such as those made while binding.
            if (!checkBox.isPressed) {
                return
            }
            // Changes the filter object held in the caller's LegAirportFilters, which is how the
            // selection reaches the caller.
            item.legAirportsFilterPair.second.checked = isChecked
            checkListener.invoke()
        }

        companion object {
            fun create(parent: ViewGroup): AirportFilterViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemDefaultFiltersBinding.inflate(inflater, parent, false)
                return AirportFilterViewHolder(binding)
            }
        }
    }

    /**
     * Holder для разделителя.
     */
    internal class DividerViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        companion object {
            /**
             * Inflates a fixed divider layout directly, without a binding class.
             */
            fun create(parent: ViewGroup): RecyclerView.ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(
                    R.layout.item_filters_divider,
                    parent,
                    false
                )
                return DividerViewHolder(view)
            }
        }
    }

    companion object {
        /**
         * View type constants; they must stay distinct and match both getItemViewType and
         * onCreateViewHolder.
         */
        private const val ITEM_TYPE_TITLE = 0
        private const val ITEM_TYPE_AIRPORT = 1
        private const val ITEM_TYPE_DIVIDER = 2
    }
}
