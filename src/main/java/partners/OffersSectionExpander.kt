/*
 * Expands an offers section once: with two or more entries and no earlier expansion,
 * addedItemsForView runs and the flag stops repeats.
 */
package partners

import ru.cynetro.syrovel.domain.entities.partners.OffersSectionItems

internal object OffersSectionExpander : (OffersSectionItems) -> Unit {
    override fun invoke(offer: OffersSectionItems) {
        if (offer.section.size >= 2 && !offer.isAddedItem) {
            offer.addedItemsForView()
            offer.isAddedItem = true
        }
    }
}
