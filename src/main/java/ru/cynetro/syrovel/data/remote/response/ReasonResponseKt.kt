/*
 * Maps a reason block to a Reason entity field by field, renaming only is_additional to
 * isAdditional.
 */
@file:JvmName("ReasonResponseKt")

package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.Reason

fun ReasonResponse.ReasonBlock.toEntity() = Reason(
    id = id,
    text = text,
    active = active,
    sort = sort,
    isAdditional = is_additional
)
