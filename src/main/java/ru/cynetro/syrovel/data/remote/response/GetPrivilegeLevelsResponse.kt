/*
 * Converts a Gson-parsed privilege-levels response into domain entities; the SerializedName
 * annotations map JSON keys that differ from the property names. Level.toEntity is the entry
 * point. It picks the level type by position and turns the string slot counts into per-type maps.
 * It splits level categories by their slot string and converts nested categories, partner groups,
 * the counter and the expiry date through the private helpers below. Non-numeric slot strings or
 * an unknown category slot make the conversion throw instead of returning a partial entity.
 */
package ru.cynetro.syrovel.data.remote.response

import com.google.gson.annotations.SerializedName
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

data class GetPrivilegeLevelsResponse(
    val list: List<Level>,
    val link: String?
) : ModelResponse {

    data class Level(
        @SerializedName(value = "level_id")
        val levelId: Int,
        val name: String,
        val type: Int,
        val bonusesByPartner: String?,
        val bonusesBySber: String?,
        @SerializedName(value = "categoriesCnt")
        val categoriesCount: Int?,
        val isCurrent: Boolean,
        val extraFeatures: List<String>,
        val slots: SlotsBlock,
        val enabledCategories: SlotsBlock,
        val categories: CategoriesBlock,
        val blockPurchase: Boolean,
        val blockTitle: String?,
        val expDate: String?,
        val expDateMessage: String?,
        val counter: Counter?
    )

    /**
     * Counts arrive as strings and are parsed with toInt later, so a non-numeric value throws
     * NumberFormatException; the JSON key bonus2 fills partner.
     */
    data class SlotsBlock(
        val count: Int,
        val free: String,
        val bonus: String,
        @SerializedName(value = "bonus2")
        val partner: String
    )

    data class CategoriesBlock(
        val level: List<Category>,
        val partner: List<Category>,
        val partnersGroups: List<PartnerGroup>?
    )

    data class PartnerGroup(
        val id: String,
        val title: String,
        val hint: String?,
        val description: String?
    )

    data class Category(
        val id: String,
        val name: String,
        val category: String,
        @SerializedName(value = "category_group")
        val categoryGroup: String,
        val file: String,
        @SerializedName(value = "exclude_category")
        val excludeCategory: String?,
        @SerializedName(value = "exclude_lvl_cats")
        val excludeLvlCats: List<String>?,
        @SerializedName(value = "hint")
        val hint: String?,
        @SerializedName(value = "sub_category_id")
        val subCategoryId: String?,
        @SerializedName(value = "sub_category_name")
        val subCategoryName: String?,
        val accrual: String?,
        @SerializedName(value = "profit_text")
        val profitText: String,
        val cost: String?,
        val enabled: Boolean,
        val slot: String,
        val filter: String,
        val active: Boolean,
        val blockedOnCard: Boolean
    )

    data class Counter(
        val current: Double,
        val limit: Double
    )
}

/**
 * Yields null for null input or for text that does not start with a yyyy-MM-dd date;
 * DateFormat.parse reads from the start and ignores any trailing text. A new formatter is built on
 * each call.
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
 * Accepts the same three strings used as the SlotsBlock JSON keys; any other slot throws, which
 * aborts the conversion of the whole level.
 */
private fun String.parseType(): Category.Type {
    return when (this) {
        "bonus2" -> Category.Type.FROM_PARTNERS
        "free" -> Category.Type.BASE
        "bonus" -> Category.Type.FOR_BONUSES
        else -> throw IllegalArgumentException("Unknown category type")
    }
}

fun GetPrivilegeLevelsResponse.Level.toEntity(sourceName: String?): PrivilegeLevel {
    // levelId is treated as 1-based: levelId 1 selects the first enum constant, while 0 or a value
    // above the number of constants throws ArrayIndexOutOfBoundsException.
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

    // Level categories with any slot other than free or bonus, such as bonus2, are dropped from
    // these two lists; partner categories come from their own list whatever their slot, but their
    // slot still goes through parseType.
    val baseCategories = categories.level.filter { it.slot == "free" }.map { it.toEntity() }
    val bonusesCategories = categories.level.filter { it.slot == "bonus" }.map { it.toEntity() }
    val partnerCategories = categories.partner.map { it.toEntity() }

    val groups = categories.partnersGroups?.map { it.toEntity() } ?: listOf()

    val levelCounter = counter?.toEntity()

    val date = expDate.parseDate()

    // True when at least one category in either list is enabled; the negation is passed to the
    // constructor below.
    val hasEnabledCategories =
        categories.level.firstOrNull { it.enabled } != null || categories.partner.firstOrNull { it.enabled } != null

    return PrivilegeLevel(
        type,
        name,
        bonusesByPartner,
        bonusesBySber,
        categoriesCount,
        null,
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
    // A missing cost or one that is not a whole number, such as "12.5", becomes 0.
    val count = cost?.toIntOrNull() ?: 0
    return Category(
        id, file, name, hint, accrual.orEmpty(), slot.parseType(), count,
        active, profitText, blockedOnCard, subCategoryId.orEmpty(),
    )
}

/**
 * Null hint and description become empty strings.
 */
private fun GetPrivilegeLevelsResponse.PartnerGroup.toEntity(): PartnerGroup {
    return PartnerGroup(id, title, hint.orEmpty(), description.orEmpty())
}

fun GetPrivilegeLevelsResponse.Counter.toEntity(): LevelCounter = LevelCounter(current, limit)

/**
 * Only count and the free slot value are used; free must be numeric or toInt throws.
 */
fun GetPrivilegeLevelsResponse.SlotsBlock.toEntity(): BonusSlots = BonusSlots(count, free.toInt())
