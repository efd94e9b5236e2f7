package ru.cynetro.syrovel.domain.entities.travel.flight

import java.io.Serializable

/**
 * A country a passenger can hold citizenship of: its code (the key of the countries map, e.g.
 * "RU") and its shown name.
 */
data class Country(val code: String, val name: String) : Serializable
