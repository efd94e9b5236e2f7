/*
 * Maps an offer reply to its domain form, using id -1 and empty texts wherever values are absent.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.BrivoZoOffer

fun GetBrivoZoOfferResponse.toDomain(): BrivoZoOffer {
    return BrivoZoOffer(
            id = this.id ?: -1L,
            externalId = this.externalId.orEmpty(),
            title = this.title.orEmpty(),
            text = this.text.orEmpty()
    )
}
