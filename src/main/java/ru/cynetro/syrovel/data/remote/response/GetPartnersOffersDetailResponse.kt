package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.OfferPartner

/**
 * A null receiver is accepted: every field becomes null and allowDirectLink becomes false.
 */
fun ApiPartner?.toOfferPartner() = OfferPartner(
    id = this?.id as String?,
    preview = this?.preview as? String,
    image = this?.image as? String,
    name = this?.name as? String,
    phone = this?.phone as? String,
    site = this?.website as? String,
    addresses = this?.apiAddresses?.let {
        // Null addresses stay as null elements, and a missing list stays null.
        it.map { address ->
            address?.getAddress()
        }
    },
    partnerShortDescription = this?.partnerShortDescription as? String,
    partnerDescription = this?.description,
    type = this?.type as? String,
    allowDirectLink = this?.allowDirectLink ?: false
)
