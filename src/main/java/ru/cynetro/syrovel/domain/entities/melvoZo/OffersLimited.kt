/*
 * Holds a date range as unparsed strings plus a list of Advantages.
 */
package ru.cynetro.syrovel.domain.entities.melvoZo

data class OffersLimited(
    val fromDate: String,
    val toDate: String,
    val advantagesMP: List<Advantages>
)
