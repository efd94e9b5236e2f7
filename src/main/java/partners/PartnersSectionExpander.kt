/*
 * Calls addedItemsForView on any partners section with fewer than eight entries, with no flag to
 * stop repeats.
 */
package partners

import ru.cynetro.syrovel.domain.entities.partners.PartnersSectionItems

internal object PartnersSectionExpander : (PartnersSectionItems) -> Unit {
    override fun invoke(partner: PartnersSectionItems) {
        if (partner.section.size < 8) partner.addedItemsForView()
    }
}
