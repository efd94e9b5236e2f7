/*
 * Section data holding PartnerAndOfferBanner entries, with type and totalCount passed up to
 * PartnerAndOfferSectionData.
 */
package ru.cynetro.syrovel.domain.entities.partners

data class BannerItem(
    override val type: String,
    override val totalCount: Int,
    val section: List<PartnerAndOfferBanner>
) : PartnerAndOfferSectionData(type, totalCount)
