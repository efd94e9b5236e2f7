/*
 * Pairs a title with a file value, both kept as plain strings.
 */
package ru.cynetro.syrovel.domain.entities.melvoZo

data class OffersRules(
    val file: String,
    val title: String,
)
