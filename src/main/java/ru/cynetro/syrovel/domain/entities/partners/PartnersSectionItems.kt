/*
 * Section data subclass that passes its type and count to the base class and holds a mutable list
 * of Partner entries.
 */
package ru.cynetro.syrovel.domain.entities.partners

data class PartnersSectionItems(
        override val type: String,
        override val totalCount: Int,
        val section: MutableList<Partner>
) : PartnerAndOfferSectionData(type, totalCount) {

    /**
     * Appends two placeholder Partner objects to the same backing list and returns that list, so
     * each call adds two more.
     */
    fun addedItemsForView(): List<Partner> {
        section.apply {
            add(Partner(0.0, "", "","", "", false,
                false,"", false, "", "", "", "",0))
            add(Partner(0.0, "view", "","", "", false,
                false,"", false, "", "", "", "",0))
        }
        return section
    }
}
