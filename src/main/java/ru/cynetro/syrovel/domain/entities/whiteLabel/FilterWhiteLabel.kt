/*
 * Serializable Entity that groups FilterItems options under an id, name and type, with a multiple
 * flag.
 */
package ru.cynetro.syrovel.domain.entities.whiteLabel

import java.io.Serializable

import ru.cynetro.syrovel.domain.entities.Entity

/**
 * Serializing it also serializes every FilterItems in items, including each one's current
 * isSelected state.
 */
data class FilterWhiteLabel(
    val id: String,
    val name: String,
    val type: String,
    val multiple: Boolean,
    val items: List<FilterItems>
) : Entity, Serializable
