/*
 * An optionally titled group of gift variants, held in the seances list.
 */
package ru.cynetro.syrovel.domain.entities.impressions.gifts

class GiftVariantSection(
    val title: String?,
    val seances: List<GiftVariant>
)
