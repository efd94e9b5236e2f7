/*
 * Converts an order response to the domain order, turning a null pay form URL into an empty
 * string.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.brivoZo

import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoOrder

fun BrivoZoOrderESResponse.toDomain(): BrivoZoOrder =
    BrivoZoOrder(
        payFormUrl = this.payFormUrl.orEmpty()
    )
