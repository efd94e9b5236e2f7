/*
 * Converts the nullable service app response into domain objects whose fields are never null, so
 * callers need no null checks.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.BrivoZoServiceApp

/**
 * A missing list becomes an empty list rather than null, and each entry goes through the DTO
 * mapper below.
 */
fun GetBrivoZoServiceAppResponse.toDomain() = BrivoZoServiceApp(
    list = list?.map { it.toDomain() } ?: emptyList()
)

/**
 * Every null string becomes an empty string; for example, a null icon yields icon = "".
 */
fun GetBrivoZoServiceAppResponse.ServiceAppDto.toDomain() = BrivoZoServiceApp.ServiceApp(
    id = id.orEmpty(),
    appId = appId.orEmpty(),
    appUrl = appUrl.orEmpty(),
    icon = icon.orEmpty(),
    name = name.orEmpty(),
    subTitle = subTitle.orEmpty(),
)
