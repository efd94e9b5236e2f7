/*
 * Bundles a section's bonuses and offers with optional pagination data.
 */
package ru.cynetro.syrovel.domain.entities

data class PartnersSectionDetails(val bonuses: List<Bonus>, val offers: List<Offer>, val pagination: Pagination?) : Entity
