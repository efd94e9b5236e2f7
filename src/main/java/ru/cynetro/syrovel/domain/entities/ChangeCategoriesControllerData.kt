package ru.cynetro.syrovel.domain.entities

/**
 * Данные для контроллера смены категорий
 */
data class ChangeCategoriesControllerData(
    val type: Category.Type,
    val categories: List<Category>,
    val slotsForCategory: Map<Category.Type, Int>,
    val alreadyConnectedSlots: Map<Category.Type, Int>,
    val partnersGroups: List<PartnerGroup>,
    val blockPurchase: Boolean
)
