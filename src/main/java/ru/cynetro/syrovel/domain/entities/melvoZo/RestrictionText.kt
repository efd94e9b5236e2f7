/*
 * Pairs a text with its type string; equality compares both fields.
 */
package ru.cynetro.syrovel.domain.entities.melvoZo

data class RestrictionText(
    val text: String,
    val type: String,
)
