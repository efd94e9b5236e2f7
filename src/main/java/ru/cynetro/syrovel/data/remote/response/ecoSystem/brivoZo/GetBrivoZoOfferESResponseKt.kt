/*
 * Maps the offer response to its domain entity and fills missing values with defaults.
 */
@file:JvmName("GetBrivoZoOfferESResponseKt")

package ru.cynetro.syrovel.data.remote.response.ecoSystem.brivoZo

import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoOffer

/**
 * A null id becomes -1L, and each null string becomes empty.
 */
fun GetBrivoZoOfferESResponse.toDomain(): BrivoZoOffer =
    BrivoZoOffer(
        id = id ?: -1L,
        externalId = externalId.orEmpty(),
        title = title.orEmpty(),
        text = text.orEmpty()
    )
