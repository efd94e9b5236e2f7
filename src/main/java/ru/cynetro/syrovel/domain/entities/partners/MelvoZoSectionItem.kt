package ru.cynetro.syrovel.domain.entities.partners

data class MelvoZoSectionItem(
    override val type: String,
    override val totalCount: Int,
    val section: MutableList<MelvoZo>,
    var isAddedItem: Boolean = false

) : PartnerAndOfferSectionData(type, totalCount) {
    // Appends an empty placeholder item (type 0) to the section for display.
    fun addedItemsForView(): List<MelvoZo> {
        // This changes section itself, so each call adds another placeholder and two calls add
        // two.
        section.add(MelvoZo(0.0, "", "", "", "", "", "", "", null, null, 0))
        return section
    }
}
