/*
 * Section data holding PartnersAndOfferSection entries, with type and totalCount passed up to
 * PartnerAndOfferSectionData.
 */
package ru.cynetro.syrovel.domain.entities.partners

data class AllSection(
    override val type: String,
    override val totalCount: Int,
    val section: List<PartnersAndOfferSection>
) : PartnerAndOfferSectionData(type, totalCount)
