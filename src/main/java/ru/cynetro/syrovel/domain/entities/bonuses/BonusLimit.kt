/*
 * Value holding a code together with two integers, limit and value.
 */
package ru.cynetro.syrovel.domain.entities.bonuses

data class BonusLimit(
    val code: String,
    val limit: Int,
    val value: Int,
) {
}
