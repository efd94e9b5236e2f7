/*
 * Describes a bonus card: its bank card, categories, optional turnover and counters, and display
 * and purchase flags.
 */
package ru.cynetro.syrovel.domain.entities.bonuses

import ru.cynetro.syrovel.domain.entities.sbk.Counters

data class BonusCard(
    val id: String,
    val name: String,
    val description: String,
    val card: BankCard,
    val paySystemLogo: String,
    val turnover: BonusTurnover?,
    val categories: List<BonusCategory>,
    val hidden: Boolean,
    val availableCategoriesCount: Int = 0,
    val isCredit: Boolean,
    val allowInConverter: Boolean,
    val counters: Counters? = null,
    val blockPurchase: Boolean? = null,
) {
    /**
     * Computed once at construction and left out of equals and copy; type "visa" with expiry
     * "12/25" gives "visa 12/25".
     */
    val alias = "${card.type} ${card.expired}"
}
