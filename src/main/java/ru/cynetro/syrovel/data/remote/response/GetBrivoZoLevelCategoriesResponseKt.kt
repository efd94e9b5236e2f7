package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.BrivoZoLevelCategories

/**
 * A missing category list becomes an empty list. messages is mapped without a null check.
 */
internal fun GetBrivoZoLevelCategoriesResponse.toDomain(): BrivoZoLevelCategories {

    return BrivoZoLevelCategories(
        messages = messages.toDomain(),
        base = categoriesToChoice?.map { it.toDomain() } ?: emptyList(),
        bonuses = categoriesForBonuses?.map { it.toDomain() } ?: emptyList()
    )
}

fun GetBrivoZoLevelCategoriesResponse.BrivoZoLevelMessagesDto.toDomain() =
    BrivoZoLevelCategories.BrivoZoLevelMessages(
        title = title.orEmpty(),
        text = text.orEmpty(),
        textCode = textCode.toDomain()
    )

fun GetBrivoZoLevelCategoriesResponse.BrivoZoLevelTextCodeDto.toDomain() =
    BrivoZoLevelCategories.BrivoZoLevelTextCode(
        toChoice = toChoice.orEmpty(),
        forBonuses = forBonuses.orEmpty(),
        youBalance = youBalance.orEmpty()
    )

/**
 * Missing text fields become empty strings, and a missing percent or cost becomes 0. Afterwards a
 * real zero cannot be told apart from a missing value.
 */
fun GetBrivoZoLevelCategoriesResponse.BrivoZoLevelCategoryDto.toDomain() =
    BrivoZoLevelCategories.BrivoZoLevelCategory(
        title = title.orEmpty(),
        image = image.orEmpty(),
        percent = percent?.toInt() ?: 0,
        tooltip = tooltip.orEmpty(),
        cost = cost?.toInt() ?: 0,
    )
