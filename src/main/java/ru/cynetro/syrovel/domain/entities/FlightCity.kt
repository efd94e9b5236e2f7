/*
 * Groups four required strings, two city names, a country code and a value, into an immutable
 * entity compared by content.
 */
package ru.cynetro.syrovel.domain.entities

data class FlightCity(
    val cityName: String,
    val cityNameInt: String,
    val countryCode: String,
    val value: String
) : Entity
