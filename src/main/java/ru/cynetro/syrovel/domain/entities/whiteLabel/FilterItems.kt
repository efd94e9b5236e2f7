/*
 * Serializable Entity for one filter option, with a value, a name and a mutable isSelected flag
 * that defaults to false.
 */
package ru.cynetro.syrovel.domain.entities.whiteLabel

import java.io.Serializable

import ru.cynetro.syrovel.domain.entities.Entity

/**
 * isSelected is a constructor var, so it takes part in equals and hashCode, and toggling it
 * changes equality.
 */
data class FilterItems(
    val value: String,
    val name: String,
    var isSelected: Boolean = false
) : Entity, Serializable
