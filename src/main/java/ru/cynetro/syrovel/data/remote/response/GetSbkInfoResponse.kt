/*
 * Holds nullable lists of SbkCard entities and service packages.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.sbk.SbkCard

data class GetSbkInfoResponse(
    val cards: List<SbkCard>?,
    val servicePackages: List<ServicePackage>?
)
