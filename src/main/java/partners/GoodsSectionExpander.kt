/*
 * Expands a goods section once: with two or more entries and no earlier expansion,
 * addedItemsForView runs and the flag stops repeats.
 */
package partners

import ru.cynetro.syrovel.domain.entities.partners.MelvoZoSectionItem

internal object GoodsSectionExpander : (MelvoZoSectionItem) -> Unit {
    override fun invoke(melvoZo: MelvoZoSectionItem) {
        if (melvoZo.section.size >= 2 && !melvoZo.isAddedItem) {
            melvoZo.addedItemsForView()
            melvoZo.isAddedItem = true
        }
    }
}
