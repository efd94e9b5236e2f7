/*
 * Top level of the gift variant nesting: a list of section groups.
 */
package ru.cynetro.syrovel.domain.entities.impressions.gifts

class GiftVariants(
    val list: List<GiftVariantSections>
)
