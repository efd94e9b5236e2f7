/*
 * Per-leg airport filter: the city codes plus, per origin and destination airport, a DefaultFilter
 * with its checked state and cheapest price, which matches tests a leg's abbreviations against.
 */
package app.flights.filters

import ru.cynetro.syrovel.domain.entities.Flight

class LegAirportFilters(
    val departureCity: String,
    val arrivalCity: String,
    val originAirportFilters: MutableMap<Flight.Airport, DefaultFilter> = mutableMapOf<Flight.Airport, DefaultFilter>(),
    val destinationAirportFilters: MutableMap<Flight.Airport, DefaultFilter> = mutableMapOf<Flight.Airport, DefaultFilter>()
) {

    fun matches(origin: String, destination: String): Boolean {
        // With any origin checked, an origin fails only if it equals an unchecked airport;
        // unlisted abbreviations pass.
        if (originAirportFilters.values.any { it.checked }) {
            originAirportFilters.forEach { (airport, filter) ->
                if (airport.airportAbbreviation == origin && !filter.checked) {
                    return false
                }
            }
        }
        if (destinationAirportFilters.values.any { it.checked }) {
            destinationAirportFilters.forEach { (airport, filter) ->
                if (airport.airportAbbreviation == destination && !filter.checked) {
                    return false
                }
            }
        }
        return true
    }
}
