/*
 * Value with optional percent and description plus a personal flag; not an Entity.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

data class Rule(
    val percent: String?,
    val isPersonal: Boolean,
    val description: String?
)
