package ru.cynetro.syrovel.data.remote.response

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import ru.cynetro.syrovel.domain.entities.Category
import ru.cynetro.syrovel.domain.entities.LevelCounter
import ru.cynetro.syrovel.domain.entities.PartnerGroup
import ru.cynetro.syrovel.domain.entities.PrivilegeLevel
import ru.cynetro.syrovel.domain.entities.bonuses.BonusSlots

/**
 * Null or unparseable input gives null. A new formatter per call means no SimpleDateFormat
 * instance is shared between threads.
 */
private fun String?.parseDate(): Date? {
    if (this == null) return null
    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("ru"))
    return try {
        format.parse(this)
    } catch (e: ParseException) {
        null
    }
}

/**
 * Any slot value other than these three throws, which fails the whole level mapping that contains
 * the category.
 */
private fun String.parseType(): Category.Type {
    return when (this) {
        "bonus2" -> Category.Type.FROM_PARTNERS
        "free" -> Category.Type.BASE
        "bonus" -> Category.Type.FOR_BONUSES
        else -> throw IllegalArgumentException("Unknown category type")
    }
}

fun GetPrivilegeLevelsResponse.Level.toEntity(sourceName: String): PrivilegeLevel {
    // levelId is 1-based: 1 maps to the first PrivilegeLevel.Type constant, 2 to the second. Zero,
    // negative or too-large ids throw ArrayIndexOutOfBoundsException.
    val type = PrivilegeLevel.Type.values()[levelId - 1]
    val slotsMap = mapOf(
        Category.Type.BASE to slots.free.toInt(),
        Category.Type.FOR_BONUSES to slots.bonus.toInt(),
        Category.Type.FROM_PARTNERS to slots.partner.toInt()
    )
    val enabledCategoriesMap = mapOf(
        Category.Type.BASE to enabledCategories.free.toInt(),
        Category.Type.FOR_BONUSES to enabledCategories.bonus.toInt(),
        Category.Type.FROM_PARTNERS to enabledCategories.partner.toInt()
    )

    // Only "free" and "bonus" entries of the level list are kept; an entry with any other slot is
    // dropped from both lists.
    val baseCategories = categories.level.filter { it.slot == "free" }.map { it.toEntity() }
    val bonusesCategories = categories.level.filter { it.slot == "bonus" }.map { it.toEntity() }
    val partnerCategories = categories.partner.map { it.toEntity() }

    // Missing partner groups become an empty list, never null.
    val groups = categories.partnersGroups?.map { it.toEntity() } ?: listOf()

    val levelCounter = counter?.toEntity()

    val date = expDate.parseDate()

    // A level counts as having enabled categories if at least one level or partner category is
    // enabled. The negated value is passed on.
    val hasEnabledCategories =
        categories.level.firstOrNull { it.enabled } != null || categories.partner.firstOrNull { it.enabled } != null

    return PrivilegeLevel(
        type,
        name,
        bonusesByPartner,
        bonusesBySber,
        categoriesCount,
        slogan = null,
        isCurrent,
        slotsMap,
        enabledCategoriesMap,
        baseCategories,
        bonusesCategories,
        partnerCategories,
        groups,
        blockPurchase,
        blockTitle,
        date,
        expDateMessage.orEmpty(),
        levelCounter,
        !hasEnabledCategories,
        sourceName
    )
}

private fun GetPrivilegeLevelsResponse.Category.toEntity(): Category {
    // A missing or non-numeric cost counts as 0.
    val count = cost?.toIntOrNull() ?: 0
    return Category(
        id, file, name, hint, accrual.orEmpty(), slot.parseType(), count,
        active, profitText, blockedOnCard, subCategoryId.orEmpty(),
    )
}

private fun GetPrivilegeLevelsResponse.PartnerGroup.toEntity(): PartnerGroup {
    return PartnerGroup(id, title, hint.orEmpty(), description.orEmpty())
}

fun GetPrivilegeLevelsResponse.Counter.toEntity(): LevelCounter = LevelCounter(current, limit)

fun GetPrivilegeLevelsResponse.SlotsBlock.toEntity(): BonusSlots = BonusSlots(count, free.toInt())
