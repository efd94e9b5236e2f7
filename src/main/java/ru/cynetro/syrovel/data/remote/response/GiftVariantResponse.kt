/*
 * Maps one gift variant to GiftVariant and replaces a null price with Price("RUB", 0f), so the
 * model never lacks a price.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.Price
import ru.cynetro.syrovel.domain.entities.impressions.gifts.GiftVariant

class GiftVariantResponse(
    val itemId: String,
    val title: String,
    val price: Price?
){
    fun asModel() = GiftVariant(itemId, title, price?: Price("RUB", 0f))
}
