package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.BrivoZoUserInfo

/**
 * A null isActive becomes false, and a null items list becomes an empty list.
 */
fun GetBrivoZoUserInfoResponse.toDomain(): BrivoZoUserInfo = BrivoZoUserInfo(
    isActive = isActive ?: false,
    items = items?.map { it.toDomain() } ?: emptyList()
)

/**
 * Every null string field becomes an empty string.
 */
fun GetBrivoZoUserInfoResponse.Subscription.toDomain(): BrivoZoUserInfo.Subscription = BrivoZoUserInfo.Subscription(
    id = id.orEmpty(),
    title = title.orEmpty(),
    logo = logo.orEmpty(),
    newPrice = newPrice.orEmpty(),
    oldPrice = oldPrice.orEmpty(),
    currency = currency.orEmpty(),
    period = period.orEmpty(),
    subtitle = subtitle.orEmpty(),
    dateEnd = dateEnd.orEmpty(),
)
