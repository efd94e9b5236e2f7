/*
 * Converts the services response into domain objects, going from each service down to its cards
 * and then to each card's additional params. Missing text becomes an empty string and a missing
 * list becomes an empty list, so none of these domain fields are left null.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.brivoZo

import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoService

/**
 * A null card list becomes an empty list, and each card is converted in its original order.
 */
fun GetBrivoZoServicesESResponse.Service.toDomain(): BrivoZoService =
    BrivoZoService(
        title = this.title.orEmpty(),
        cards = this.cards?.map { it.toDomain() } ?: emptyList()
    )

/**
 * A missing id becomes -1, and a missing or unrecognized type becomes UNKNOWN. Missing additional
 * params become an object holding four empty strings.
 */
fun GetBrivoZoServicesESResponse.Service.Card.toDomain(): BrivoZoService.Card =
    BrivoZoService.Card(
        id = this.id ?: -1,
        type = this.type?.parseType() ?: BrivoZoService.Type.UNKNOWN,
        name = this.name.orEmpty(),
        image = this.image.orEmpty(),
        pkgForMobile = this.pkgForMobile.orEmpty(),
        iconForMobile = this.iconForMobile.orEmpty(),
        nameForMobile = this.nameForMobile.orEmpty(),
        subTitleForMobile = this.subTitleForMobile.orEmpty(),
        additionalParams = this.additionalParams?.toDomain() ?: BrivoZoService.AdditionalParams(
            "", "", "", ""
        )
    )

fun GetBrivoZoServicesESResponse.Service.AdditionalParams.toDomain(): BrivoZoService.AdditionalParams =
    BrivoZoService.AdditionalParams(
        partnerName = this.partnerName.orEmpty(),
        logo = this.logo.orEmpty(),
        content = this.content.orEmpty(),
        // Only a string link is accepted; any other value becomes empty
        link = (this.link as? String).orEmpty()
    )

/**
 * Matching is exact and case-sensitive. Only "brivozo" yields BRIVOZO.
 */
private fun String.parseType(): BrivoZoService.Type =
    when(this) {
        "brivozo" -> BrivoZoService.Type.BRIVOZO
        else -> BrivoZoService.Type.UNKNOWN
    }
