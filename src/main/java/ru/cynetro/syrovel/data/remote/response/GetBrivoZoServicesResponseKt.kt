/*
 * Maps services DTOs to domain models by replacing every null with a fixed default: empty strings,
 * empty lists, -1 for a missing card id, UNKNOWN for an unrecognized type, and an all-empty
 * AdditionalParams. The Service mapper calls the Card mapper for each card, and the Card mapper
 * calls the AdditionalParams mapper only when params are present. The fallback for absent params
 * equals what mapping an all-null params object produces.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.BrivoZoService

/**
 * The match is exact and case-sensitive: "brivozo" gives BRIVOZO, while "BrivoZo" or "" give
 * UNKNOWN.
 */
private fun String.parseType(): BrivoZoService.Type = when (this) {
    "brivozo" -> BrivoZoService.Type.BRIVOZO
    else -> BrivoZoService.Type.UNKNOWN
}

/**
 * cards?.map yields null for missing cards, and orEmpty turns that null into an empty list.
 */
fun GetBrivoZoServicesResponse.Service.toDomain() = BrivoZoService(
    title = title.orEmpty(),
    cards = cards?.map { it.toDomain() }.orEmpty()
)

/**
 * A null type skips parseType and lands on UNKNOWN, the same result as an unrecognized string.
 */
fun GetBrivoZoServicesResponse.Service.Card.toDomain() = BrivoZoService.Card(
    id = id ?: -1,
    type = type?.parseType() ?: BrivoZoService.Type.UNKNOWN,
    name = name.orEmpty(),
    image = image.orEmpty(),
    pkgForMobile = pkgForMobile.orEmpty(),
    iconForMobile = iconForMobile.orEmpty(),
    nameForMobile = nameForMobile.orEmpty(),
    subTitleForMobile = subTitleForMobile.orEmpty(),
    additionalParams = additionalParams?.toDomain() ?: BrivoZoService.AdditionalParams(
        partnerName = "",
        logo = "",
        content = "",
        link = ""
    ),
)

/**
 * Runs only for non-null params, and each null string becomes empty.
 */
fun GetBrivoZoServicesResponse.Service.AdditionalParams.toDomain() = BrivoZoService.AdditionalParams(
    partnerName = partnerName.orEmpty(),
    logo = logo.orEmpty(),
    content = content.orEmpty(),
    link = (link as? String).orEmpty() // a link that is not a string becomes empty
)
