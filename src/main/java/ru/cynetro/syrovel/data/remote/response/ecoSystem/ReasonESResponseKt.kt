/*
 * Maps a reason block to the domain Reason entity field by field, renaming is_additional to
 * isAdditional.
 */
@file:JvmName("ReasonESResponseKt")

package ru.cynetro.syrovel.data.remote.response.ecoSystem

import ru.cynetro.syrovel.domain.entities.ecoSystem.Reason

fun ReasonESResponse.ReasonBlock.toEntity() =
    Reason(
        id = id,
        text = text,
        active = active,
        sort = sort,
        isAdditional = is_additional
    )
