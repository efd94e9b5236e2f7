/*
 * Groups flight reference lookups, some keyed by string and some as ordered lists, into one
 * Serializable value, where each entry is a Dict of name, hint and data strings.
 */
package ru.cynetro.syrovel.domain.entities.travel.flight

import java.io.Serializable

data class FlightDictionary(
    val passengers: Map<String, Dict>?,
    val cabinClasses: Map<String, Dict>?,
    val documentTypes: Map<String, Dict>?,
    val refundTypes: Map<String, Dict>?,
    val changeTypes: Map<String, Dict>?,
    val stopTypes: List<Dict>?,
    val baggageUnits: Map<String, Dict>?,
    val baggageTypes: List<Dict>?,
    val carryOnTypes: List<Dict>?,
    val reasonTypes: Map<String, Dict>?,
    val insuranceTypes: Map<String, Dict>?
) : Serializable {

    data class Dict(
        val name: String?,
        val hint: String?,
        val data: List<String>?
    ) : Serializable

    companion object {
        /**
         * EMPTY fills every field with an empty map or list instead of null, so anyone reading it
         * finds no entries.
         */
        val EMPTY = FlightDictionary(
            mapOf(), mapOf(), mapOf(), mapOf(), mapOf(), listOf(),
            mapOf(), listOf(), listOf(),
            mapOf(), mapOf()
        )
    }
}
