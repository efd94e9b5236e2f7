/*
 * Serializable offer entity: numeric id, external id, title, text.
 */
package ru.cynetro.syrovel.domain.entities

import java.io.Serializable

data class BrivoZoOffer(
    val id: Long,
    val externalId: String,
    val title: String,
    val text: String
) : Entity, Serializable

/**
 * Copies all four fields; the result equals the receiver.
 */
fun BrivoZoOffer.toDomain(): BrivoZoOffer {
    return BrivoZoOffer(
        id = id,
        externalId = externalId,
        title = title,
        text = text
    )
}
