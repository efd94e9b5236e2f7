/*
 * Maps the order response to its domain form, turning a null URL into "".
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.BrivoZoOrder

fun BrivoZoOrderResponse.toDomain() = BrivoZoOrder(
    payFormUrl = payFormUrl.orEmpty()
)
