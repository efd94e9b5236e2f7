/*
 * Wraps an ordered list of gift variant sections as one value.
 */
package ru.cynetro.syrovel.domain.entities.impressions.gifts

class GiftVariantSections(
    val sections: List<GiftVariantSection>
)
