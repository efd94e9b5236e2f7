/*
 * Converts the count response into PartnerFilterCount, turning a missing count into 0.
 */
@file:JvmName("PartnerFilterCountResponseKt")

package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.partners.PartnerFilterCount

fun PartnerFilterCountResponse.asModel() =
    PartnerFilterCount(
        count = this.count ?: 0
    )
