/*
 * Holds one integer count for partner filters.
 */
package ru.cynetro.syrovel.domain.entities.partners

data class PartnerFilterCount(
        val count: Int
)
