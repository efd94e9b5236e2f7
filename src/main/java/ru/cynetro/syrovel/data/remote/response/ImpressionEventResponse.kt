/*
 * Carries an event as received and converts it into the domain Event, replacing some missing
 * values with defaults.
 */
package ru.cynetro.syrovel.data.remote.response

import java.util.Locale

import ru.cynetro.syrovel.domain.entities.impressions.Event
import ru.cynetro.syrovel.domain.entities.impressions.EventType

class ImpressionEventResponse(
    val id: String?,
    val type: String?,
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val previewImage: String?,
    val pricePrefix: String?,
    val price: Price?,
    val isOnline: Boolean?,
    val rateDescription: String?
) {
    fun asModel() = Event(
        id = id ?: "",
        type = when (type?.lowercase(Locale.getDefault())) {
            "coupon" -> EventType.COUPON
            "gift" -> EventType.GIFT
            else -> EventType.EVENT
        },
        title = title,
        subtitle = subtitle,
        description = description,
        previewImage = previewImage,
        price = price?.toPriceEntity(),
        pricePrefix = pricePrefix ?: "",
        isOnline = isOnline ?: false,
        rateDescription = rateDescription
    )
}
