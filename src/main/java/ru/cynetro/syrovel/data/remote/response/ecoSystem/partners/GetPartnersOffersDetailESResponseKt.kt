/*
 * Builds the domain OfferPartner from the raw ApiPartner for GetPartnersOffersDetailESResponse.
 */
@file:JvmName("GetPartnersOffersDetailESResponseKt")

package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import ru.cynetro.syrovel.domain.entities.ecoSystem.OfferPartner

internal fun toOfferPartner(partner: ApiPartner?): OfferPartner {
    // A null partner gives null for every field, and the two trailing arguments are passed as null
    // whatever the input.
    return OfferPartner(
        partner?.id as String?,
        partner?.image as? String,
        partner?.preview as? String,
        partner?.name as? String,
        partner?.phone as? String,
        partner?.website as? String,
        null,
        null
    )
}
