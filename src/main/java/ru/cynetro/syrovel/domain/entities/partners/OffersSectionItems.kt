/*
 * Groups a mutable list of offer sections under a type and total count, which are passed up to
 * PartnerAndOfferSectionData.
 */
package ru.cynetro.syrovel.domain.entities.partners

data class OffersSectionItems(
    override val type: String,
    override val totalCount: Int,
    val section: MutableList<OffersSection>,
    var isAddedItem: Boolean = false
): PartnerAndOfferSectionData(type, totalCount){

    fun addedItemsForView(): List<OffersSection>{

        // Each call appends one more blank entry with typeView 0, and returns the same list it
        // changed.
        section.add(OffersSection(0.0,"","","","","","","","", emptyList(), false, 0))

        return section
    }
}
