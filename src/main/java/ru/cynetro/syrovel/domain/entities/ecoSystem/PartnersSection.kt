/*
 * Partner section entity whose selection flag lives outside the constructor.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import ru.cynetro.syrovel.domain.entities.Entity

/**
 * Раздел партнеров
 */
data class PartnersSection(
    val id: String,
    val title: String,
    val code: String?
) : Entity {
    /**
     * Not part of equals, hashCode or copy.
     */
    var isSelected: Boolean = false
}
