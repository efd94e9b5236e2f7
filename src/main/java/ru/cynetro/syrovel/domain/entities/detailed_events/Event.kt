/*
 * Serializable event record; previewImage, price and pricePrefix may be null, and isOnline is
 * nullable but defaults to false when omitted.
 */
package ru.cynetro.syrovel.domain.entities.detailed_events

import java.io.Serializable

import ru.cynetro.syrovel.domain.entities.Price

data class Event(
    val id: String,
    val type: String,
    val subtitle: String,
    val title: String,
    val previewImage: String?,
    val price: Price?,
    val pricePrefix: String?,
    val rateDescription: String,
    val description: String,
    val isOnline: Boolean? = false
) : Serializable
