/*
 * Bundles a type and airport, city and country codes with lists of airports and FlightCity
 * entries.
 */
package ru.cynetro.syrovel.domain.entities

data class OfList (
    val type: String,
    val airportCode: String,
    val cityCode: String,
    val airports: List<Airport>,
    val countryCode: String,
    val cities: List<FlightCity>
) : Entity
