/*
 * Holds one stock group record in which every field is nullable, so any field may be absent.
 */
package ru.cynetro.syrovel.domain.entities.sbk

data class StockGroup(
    val accPercentage: String?,
    val baseCategory: String?,
    val counterId: String?,
    val id: String?,
    val limit: String?,
    val monthPrice: Int?,
    val name: String?,
    val priceQuarter: Int?
)
