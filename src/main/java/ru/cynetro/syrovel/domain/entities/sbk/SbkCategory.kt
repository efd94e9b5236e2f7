/*
 * One category record with all fields nullable; monthPrice is an Int but quarterPrice is a String,
 * so the two prices need different handling.
 */
package ru.cynetro.syrovel.domain.entities.sbk

data class SbkCategory(
    val accrual: String?,
    val active: Boolean?,
    val blockedOnLevel: Boolean?,
    val category: String?,
    val file: String?,
    val id: String?,
    val limitCode: String?,
    val monthPrice: Int?,
    val name: String?,
    val quarterPrice: String?
)
