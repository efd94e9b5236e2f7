package ru.cynetro.syrovel.data.remote.response

import sa.c_2

data class GetPrivilegeLevelsResponse(
    val list: List<Level>,
    val link: String?
) : ModelResponse {

    /**
     * slots and enabledCategories share the SlotsBlock shape, while categoriesCount, the expiry
     * texts and counter may be null.
     */
    data class Level(
        @c_2(value = "level_id")
        val levelId: Int,
        val name: String,
        val type: Int,
        val bonusesByPartner: String?,
        val bonusesBySber: String?,
        @c_2(value = "categoriesCnt")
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
     * free, bonus and partner are held as strings; count is the only numeric field here, so
     * arithmetic on the others needs a conversion first.
     */
    data class SlotsBlock(
        val count: Int,
        val free: String,
        val bonus: String,
        @c_2(value = "bonus2")
        val partner: String
    )

    /**
     * partnersGroups may be null, unlike the level and partner lists.
     */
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
        @c_2(value = "category_group")
        val categoryGroup: String,
        val file: String,
        @c_2(value = "exclude_category")
        val excludeCategory: String?,
        @c_2(value = "exclude_lvl_cats")
        val excludeLvlCats: List<String>?,
        @c_2(value = "hint")
        val hint: String?,
        @c_2(value = "sub_category_id")
        val subCategoryId: String?,
        @c_2(value = "sub_category_name")
        val subCategoryName: String?,
        val accrual: String?,
        @c_2(value = "profit_text")
        val profitText: String,
        val cost: String?,
        val enabled: Boolean,
        val slot: String,
        val filter: String,
        val active: Boolean,
        val blockedOnCard: Boolean
    )

    /**
     * Nothing here keeps current within limit.
     */
    data class Counter(
        val current: Double,
        val limit: Double
    )
}
