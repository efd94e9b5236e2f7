/*
 * Builds and shows a city list for a RecyclerView: a section of top cities, then one header per
 * first letter followed by that letter's cities, or a single no-results row when the current list
 * is empty. setCities builds cityItems, and filter fills searchResults and records the query.
 * currentItems picks one of the two lists, and every count, view-type and bind call reads from it.
 * A click on a city row is pushed into a relay and exposed as cityClicks2. The caller has to call
 * notifyDataSetChanged after setCities or filter, because neither one notifies.
 */
package app.di.cities

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable
import ru.melrano.syrovel.R.id as ViewIds
import app.di.cities.CitiesAdapter.CityItem.ItemType
import ru.cynetro.syrovel.domain.entities.City
import ru.melrano.syrovel.R

class CitiesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Serialized, so accept calls coming from any thread are delivered one at a time. The holders
     * push clicked cities here, and cityClicks2 exposes the relay only as an Observable.
     */
    private val cityClicks: Relay<City> = PublishRelay.create<City>().toSerialized()

    /**
     * Full list from setCities: top items, then for each letter a LETTER header followed by its
     * NORMAL items.
     */
    private var cityItems: List<CityItem> = listOf()
    /**
     * NORMAL items from cityItems whose names matched the last filter value. setCities does not
     * rebuild it.
     */
    private var searchResults: List<CityItem> = listOf()

    /**
     * When empty, no search is active and currentItems returns cityItems.
     */
    private var query: String = ""

    val cityClicks2: Observable<City>
        get() = cityClicks

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_TOP -> TopHolder(inflater.inflate(R.layout.item_cities_top, parent, false))
            TYPE_NORMAL -> NormalHolder(inflater.inflate(R.layout.item_cities_normal, parent, false))
            TYPE_LETTER -> LetterHolder(inflater.inflate(R.layout.item_cities_letter, parent, false))
            TYPE_NO_RESULTS -> EmptyHolder(inflater.inflate(R.layout.item_cities_empty, parent, false))

            else -> error("Unknown view type: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // TYPE_NO_RESULTS has no branch, because the empty row has nothing to bind.
        when (holder.itemViewType) {
            TYPE_TOP -> (holder as TopHolder).bind(cityAt(position), isSelectedAt(position))
            TYPE_NORMAL -> (holder as NormalHolder).bind(cityAt(position), isSelectedAt(position))
            TYPE_LETTER -> (holder as LetterHolder).bind(letterAt(position))
        }
    }

    /**
     * An empty current list still counts as one row so the no-results view can show. For example,
     * a query that matches nothing gives a count of 1 and TYPE_NO_RESULTS at position 0.
     */
    override fun getItemCount(): Int = if (currentItems().isEmpty()) 1 else currentItems().size

    override fun getItemViewType(position: Int): Int {
        return if (currentItems().isEmpty()) {
            TYPE_NO_RESULTS
        } else {
            when (currentItems()[position].type) {
                ItemType.TOP -> TYPE_TOP
                ItemType.NORMAL -> TYPE_NORMAL
                ItemType.LETTER -> TYPE_LETTER
            }
        }
    }

    fun setCities(cities: List<City>) {
        val items = mutableListOf<CityItem>()

        // Walks TOP_CITIES_IDS in declared order and keeps the first city with each id. Ids with
        // no matching city are dropped. These cities remain in cities, so they also appear again
        // under their letter.
        val topCities = TOP_CITIES_IDS.mapNotNull { id -> cities.find { it.id == id } }

        // Names compare as plain strings, case-sensitive. Grouping uppercases only the first
        // character, so "omsk" and "Oryol" share the O section. An empty name makes first() throw.
        val sortedCities = cities.sortedWith(CityNameComparator())
        val citiesByLetter = sortedCities
            .groupBy { Character.toUpperCase(it.name.first()) }

        topCities.forEach { items.add(CityItem.Factory.topItem(it)) }
        // Marks the last top city so its divider is hidden. If no top id matched, items is still
        // empty and nothing is marked.
        items.lastOrNull()?.setSelected(true)

        val letters = citiesByLetter.keys.sorted()
        letters.forEach { letter ->
            items.add(CityItem.Factory.letterItem(letter))
            citiesByLetter[letter]?.forEach { items.add(CityItem.Factory.normalItem(it)) }
            // Flags the last city of each letter section so its divider is hidden. Example: Omsk,
            // Oryol, Tula give O, Omsk, Oryol (flagged), T, Tula (flagged).
            items.last().setSelected(true)
        }

        cityItems = items
    }

    fun filter(value: String) {
        // Drops top items and letter headers. The kept items are the same objects, so their flags
        // still hide dividers. Example: "om" keeps Omsk and Tomsk. An empty value sets query to
        // empty, which brings back the full list.
        searchResults = cityItems
            .filter { it.type == ItemType.NORMAL }
            .filter { it.city?.name?.contains(value, ignoreCase = true) ?: false }

        query = value
    }

    /**
     * Throws for a LETTER item, so it is only called for TOP and NORMAL positions.
     */
    private fun cityAt(position: Int): City {
        return currentItems()[position].city ?: error("Unknown city position")
    }

    private fun letterAt(position: Int): Char {
        return currentItems()[position].letter ?: error("Unknown city position")
    }

    private fun isSelectedAt(position: Int): Boolean {
        return currentItems()[position].isSelected()
    }

    private fun currentItems(): List<CityItem> {
        return if (query.isEmpty()) cityItems else searchResults
    }

    inner class TopHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val nameView: TextView = itemView.findViewById(ViewIds.cityName)
        private val divider: View = itemView.findViewById(ViewIds.divider)

        /**
         * A new listener is set on every bind, so a recycled view reports the city it currently
         * shows.
         */
        fun bind(city: City, isSelected: Boolean) {
            nameView.text = city.name
            // Here isSelected means last of its group, not a user choice.
            divider.visibility = if (isSelected) View.GONE else View.VISIBLE

            itemView.setOnClickListener { onItemClick(itemView, city) }
        }

        private fun onItemClick(view: View, city: City) {
            cityClicks.accept(city)
        }
    }

    inner class NormalHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val nameView: TextView = itemView.findViewById(ViewIds.cityName)
        private val divider: View = itemView.findViewById(ViewIds.divider)

        fun bind(city: City, isSelected: Boolean) {
            nameView.text = city.name
            divider.visibility = if (isSelected) View.GONE else View.VISIBLE

            itemView.setOnClickListener { onItemClick(itemView, city) }
        }

        private fun onItemClick(view: View, city: City) {
            cityClicks.accept(city)
        }
    }

    inner class LetterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val letterView: TextView = itemView.findViewById(ViewIds.letter)

        fun bind(letter: Char) {
            letterView.text = letter.toString()
        }
    }

    inner class EmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    internal class CityNameComparator : Comparator<City> {
        override fun compare(o1: City, o2: City): Int {
            return compareValues(o1.name, o2.name)
        }
    }

    /**
     * Built only through Factory, so TOP and NORMAL items carry a city and a null letter, and
     * LETTER items carry a letter and a null city.
     */
    class CityItem private constructor(val type: ItemType, val city: City?, val letter: Char?) {

        /**
         * Set by setCities on the last item of each group and read by the holders to hide the
         * divider.
         */
        private var isSelected: Boolean = false

        fun isSelected(): Boolean {
            return isSelected
        }

        fun setSelected(selected: Boolean) {
            isSelected = selected
        }

        companion object Factory {

            fun topItem(city: City): CityItem {
                return CityItem(ItemType.TOP, city, null)
            }

            fun letterItem(letter: Char): CityItem {
                return CityItem(ItemType.LETTER, null, letter)
            }

            fun normalItem(city: City): CityItem {
                return CityItem(ItemType.NORMAL, city, null)
            }
        }

        enum class ItemType {
            TOP,
            NORMAL,
            LETTER
        }
    }

    companion object {

        /**
         * The iteration order of this set decides the order of the top section.
         */
        private val TOP_CITIES_IDS = setOf(
                "3171",
                "4559",
                "3429",
                "3423",
                "4797",
                "4041",
                "4407",
                "4555",
                "4869"
        )

        /**
         * Returned by getItemViewType and matched in onCreateViewHolder and onBindViewHolder, so
         * each value must stay distinct.
         */
        private const val TYPE_TOP = 0
        private const val TYPE_NORMAL = 1
        private const val TYPE_LETTER = 2
        private const val TYPE_NO_RESULTS = 3
    }
}
