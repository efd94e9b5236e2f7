/*
 * Converts a section by mapping each seances entry through GiftVariantResponse.asModel, in order;
 * a null title stays null.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.impressions.gifts.GiftVariantSection

class GiftVariantSectionResponse(
    val title: String?,
    val seances: List<GiftVariantResponse>
) {
    fun asModel(): GiftVariantSection {
        return GiftVariantSection(title, seances.map {it.asModel()})
    }
}
