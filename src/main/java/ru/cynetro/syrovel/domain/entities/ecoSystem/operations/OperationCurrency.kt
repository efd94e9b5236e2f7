/*
 * Currencies in which an operation's cost or balance change can be stated.
 */
package ru.cynetro.syrovel.domain.entities.ecoSystem.operations

enum class OperationCurrency {
    BONUSES,
    MILES,
    RUB,
    AFL,
}
