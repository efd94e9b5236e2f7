@file:JvmName("GetPartnersOffersDetailESResponseKt")

package ru.cynetro.syrovel.data.remote.response.ecoSystem.partners

import ru.cynetro.syrovel.domain.entities.ecoSystem.OfferPartner

/**
 * The last two fields are always null. A null partner yields an OfferPartner with every field
 * null.
 */
internal fun toOfferPartner(partner: ApiPartner?): OfferPartner {
    return OfferPartner(
        partner?.getId() as String?,
        partner?.getImage() as? String,
        partner?.getPreview() as? String,
        partner?.getName() as? String,
        partner?.getPhone() as? String,
        partner?.getWebsite() as? String,
        null,
        null
    )
}
