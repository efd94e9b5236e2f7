/*
 * Shows city search results as rows that can be expanded to show a line naming the city's country
 * and a nested list of that city's airports. setSearchResults stores the cities, airports and
 * countries from one SearchCity and redraws the list. The expanded flag switches the country line
 * and the nested lists for all rows at once. Airports are matched to a city by city code and
 * countries by country code, by a linear scan on each bind. City taps go to onCityClick, and
 * airport taps go to onAirportClick through a nested AirportAdapter.
 */
package app.flight.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.melrano.syrovel.R.id as ViewIds
import app.ui.helpers.setThrottleClickListener
import ru.cynetro.syrovel.domain.entities.Airport
import ru.cynetro.syrovel.domain.entities.Country
import ru.cynetro.syrovel.domain.entities.FlightCity
import ru.cynetro.syrovel.domain.entities.SearchCity
import ru.melrano.syrovel.R

class FlightCityAdapter(
    private val onCityClick: (FlightCity) -> Unit,
    private val onAirportClick: (Airport) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    var expanded: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private var cities: List<FlightCity> = emptyList()
    private var airports: List<Airport> = emptyList()
    private var countries: List<Country> = emptyList()

    /**
     * Compares by content, so a city with code "MOW" gets every airport whose cityCode is "MOW",
     * or an empty list if none match.
     */
    private fun findAirportsByCityCode(cityCode: String) = airports.filter { cityCode contentEquals it.cityCode }

    /**
     * Returns the name of the first country with that code, or an empty string if none matches, so
     * the expanded line then ends with the title and a space.
     */
    private fun findCountryName(code: String): String{
        countries.forEach {
            if (code contentEquals it.value) return it.countryName
        }
        return ""
    }

    override fun getItemCount(): Int = cities.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CityViewHolder).bind(cities[position], expanded)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CityViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_list_search_city, parent, false))
    }


    fun setSearchResults(result: SearchCity) {
        // Assigning expanded to itself runs its setter, which redraws before the data is replaced,
        // and the call below redraws again.
        expanded = expanded
        cities = result.cities
        airports = result.airports
        countries = result.countries
        notifyDataSetChanged()
    }

    inner class CityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private fun bindAirports(cityAirports: List<Airport>) {
            // A new nested adapter is built on every bind, and a collapsed row gets an empty list,
            // which clears airports left over from a recycled row.
            AirportAdapter(this@FlightCityAdapter.onAirportClick).also {
                it.airports = cityAirports
            }.also { adapter ->
                itemView.findViewById<RecyclerView>(ViewIds.airportsRecyclerView).also { rv ->
                    rv.layoutManager = LinearLayoutManager(rv.context)
                    rv.adapter = adapter
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: FlightCity, expanded: Boolean) {
            itemView.findViewById<TextView>(ViewIds.cityNameTextView).text = item.cityName
            itemView.findViewById<TextView>(ViewIds.cityCodeTextView).text = item.value
            // Reads the adapter's flag rather than the parameter, but onBindViewHolder passes that
            // same flag, so both agree.
            if (this@FlightCityAdapter.expanded) {
                itemView.findViewById<TextView>(ViewIds.searchAllAirports).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.searchAllAirports).text =
                    "${itemView.context.resources.getString(R.string.search_all_airports_title)} ${findCountryName(item.countryCode)}"
            } else
                itemView.findViewById<TextView>(ViewIds.searchAllAirports).visibility = View.GONE

            itemView.setThrottleClickListener {
                this@FlightCityAdapter.onCityClick(item)
            }

            bindAirports(if (expanded) findAirportsByCityCode(item.value) else emptyList())
        }

    }


}
