/*
 * Converts a user info response to domain form by mapping the outer object first and then each
 * subscription, keeping list order.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.brivoZo

import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoUserInfo

/**
 * A missing active flag counts as false, and a missing list counts as empty.
 */
fun GetBrivoZoUserInfoESResponse.toDomain(): BrivoZoUserInfo =
    BrivoZoUserInfo(
        isActive = this.isActive ?: false,
        items = this.items?.map { it.toDomain() } ?: listOf()
    )

/**
 * Each null field becomes an empty string, and prices and the end date stay unparsed strings.
 */
fun GetBrivoZoUserInfoESResponse.Subscription.toDomain(): BrivoZoUserInfo.Subscription =
    BrivoZoUserInfo.Subscription(
        id = this.id.orEmpty(),
        title = this.title.orEmpty(),
        logo = this.logo.orEmpty(),
        newPrice = this.newPrice.orEmpty(),
        oldPrice = this.oldPrice.orEmpty(),
        currency = this.currency.orEmpty(),
        period = this.period.orEmpty(),
        subtitle = this.subtitle.orEmpty(),
        dateEnd = this.dateEnd.orEmpty()
    )
