/*
 * Holds city search results: countries, flight cities, airports and OfList entries.
 */
package ru.cynetro.syrovel.domain.entities

data class SearchCity(
    val countries: List<Country>,
    val cities: List<FlightCity>,
    val airports:List<Airport>,
    val list: List<OfList>
)
