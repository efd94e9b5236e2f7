/*
 * Bonuses and offers of a section, with optional pagination data.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem

import ru.cynetro.syrovel.domain.entities.Entity

data class PartnersSectionDetails(
    val bonuses: List<Bonus>,
    val offers: List<Offer>,
    val pagination: Pagination?
) : Entity
