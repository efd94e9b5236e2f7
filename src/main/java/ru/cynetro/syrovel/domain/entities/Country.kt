/*
 * Country entity that pairs two forms of the name with a separate value string.
 */
package ru.cynetro.syrovel.domain.entities

data class Country(
    val countryName: String,
    val countryNameInt: String,
    val value: String
) : Entity
