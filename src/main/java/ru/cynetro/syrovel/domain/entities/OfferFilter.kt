/*
 * Pairs a shown label with its filter value and mutable selection.
 */
package ru.cynetro.syrovel.domain.entities

class OfferFilter (
    val visibleNaming: String,
    val filterValue: String,
    var isSelected: Boolean = false
)
