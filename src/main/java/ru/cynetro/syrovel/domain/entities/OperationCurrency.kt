/*
 * Currencies in which an operation's cost and balance change are expressed.
 */
package ru.cynetro.syrovel.domain.entities

enum class OperationCurrency {
    BONUSES,
    MILES,
    RUB,
    AFL
}
