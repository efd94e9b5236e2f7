/*
 * Converts the service-app response into domain objects, with the list mapper passing each entry
 * to the entry mapper.
 */
@file:JvmName("GetBrivoZoServiceAppESResponseKt")

package ru.cynetro.syrovel.data.remote.response.ecoSystem.brivoZo

import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoServiceApp

/**
 * A null list yields an empty list instead of null.
 */
fun GetBrivoZoServiceAppESResponse.toDomain(): BrivoZoServiceApp =
    BrivoZoServiceApp(list = list?.map(GetBrivoZoServiceAppESResponse.ServiceAppDto::toDomain) ?: emptyList())

/**
 * Each null string becomes an empty string.
 */
fun GetBrivoZoServiceAppESResponse.ServiceAppDto.toDomain(): BrivoZoServiceApp.ServiceApp =
    BrivoZoServiceApp.ServiceApp(
        id = id.orEmpty(),
        appId = appId.orEmpty(),
        appUrl = appUrl.orEmpty(),
        icon = icon.orEmpty(),
        name = name.orEmpty(),
        subTitle = subTitle.orEmpty()
    )
