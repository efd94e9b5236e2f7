/*
 * Value class for one card in which every field is nullable, so each must be null-checked before
 * use.
 */
package ru.cynetro.syrovel.domain.entities.sbk

data class SbkCard(
    val allowInConverter: Boolean?,
    val blockPurchase: Boolean?,
    val categories: CategoriesList?,
    val counters: Counters?,
    val currency: String?,
    val expDate: String?,
    val hidden: Boolean?,
    val id: String?,
    val name: String?,
    val paysystem: String?
)
