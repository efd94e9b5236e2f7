/*
 * Summary of a coupons listing: block count, filters, total item count and currency toggles.
 */
package ru.cynetro.syrovel.domain.entities.coupons

import ru.cynetro.syrovel.domain.entities.Search

data class CouponsBlockInfo(
    val totalBlocks: Int,
    val filters: List<Search.Filter>,
    val totalCount: Long,
    val currencyToggle: List<CurrencyToggle>
)
