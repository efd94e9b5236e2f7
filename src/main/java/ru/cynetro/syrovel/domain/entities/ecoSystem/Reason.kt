/*
 * Reason entry with fixed text, order and flags; only explanation and isChecked change after
 * creation.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import ru.cynetro.syrovel.domain.entities.Entity

/**
 * The mutable explanation and isChecked take part in equals and hashCode, so changing them changes
 * equality.
 */
data class Reason(
    val id: Long,
    val text: String,
    val active: Boolean,
    val sort: Int,
    val isAdditional: Boolean,
    var explanation: String? = null,
    var isChecked: Boolean = false
) : Entity
