/*
 * Holds an airport's codes and names; displayName uses airportNameInt whenever airportName is null
 * or empty.
 */
package ru.cynetro.syrovel.domain.entities

data class Airport(
    val airportNameInt: String,
    val airportName: String?,
    val countryCode: String,
    val cityCode: String,
    val value: String
) : Entity {

    val displayName: String
        get() = if (airportName.isNullOrEmpty()) airportNameInt else airportName

}
