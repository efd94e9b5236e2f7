/*
 * One gift variant: item id, title and Price, marked Serializable as a whole.
 */
package ru.cynetro.syrovel.domain.entities.impressions.gifts

import java.io.Serializable

import ru.cynetro.syrovel.domain.entities.Price

class GiftVariant(
    val itemId: String,
    val title: String,
    val price: Price
) : Serializable
