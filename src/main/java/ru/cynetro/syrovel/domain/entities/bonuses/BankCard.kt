/*
 * Holds a card's type and expiry, both kept as plain strings.
 */
package ru.cynetro.syrovel.domain.entities.bonuses

data class BankCard(
    val type: String,
    val expired: String,
)
