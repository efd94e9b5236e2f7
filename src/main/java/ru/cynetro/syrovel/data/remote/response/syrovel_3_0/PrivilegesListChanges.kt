/*
 * Converts privilege list responses into domain entities, dropping items that have no id and
 * giving defaults to their other missing fields.
 */
package ru.cynetro.syrovel.data.remote.response.syrovel_3_0

import ru.cynetro.syrovel.domain.entities.syrovel_3_0.ConfirmBlock
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.Images
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesItem
import ru.cynetro.syrovel.domain.entities.syrovel_3_0.PrivilegesListChanges

fun PrivilegesListChangesResponse.toDomain() = PrivilegesListChanges(
    title = title,
    selectTitle = selectTitle,
    description = description,
    etcs = etcs,
    totalLimit = totalLimit,
    categoryLimit = categoryLimit,
    singleItems = singleItems.map { it.toDomain() }.filterNotNull(),
    multipleItems = multipleItems.map { it.toDomain() }.filterNotNull(),
    confirmBlock = confirmBlock
)

/**
 * Gives null when id is missing; otherwise a null title becomes empty, readonly becomes true,
 * selected becomes false, and absent image URLs become empty strings.
 */
fun PrivilegesItemResp.toDomain() =
    if (id == null) null else
        PrivilegesItem(
            id = id,
            title = title ?: "",
            readonly = readonly ?: true,
            selected = selected ?: false,
            imageObj = if (imageObj == null) null else Images(default = imageObj.default ?: "", hover = imageObj.hover ?: ""),
            cost = cost
        )
