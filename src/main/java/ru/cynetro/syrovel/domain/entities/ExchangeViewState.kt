/*
 * Six exchange view states, from ENABLED through HIDDEN, with no extra data.
 */
package ru.cynetro.syrovel.domain.entities

enum class ExchangeViewState {
    ENABLED,
    BLOCKED,
    NOT_ENOUGH,
    LOW_LEVEL,
    LIMIT_IS_EXCEEDED,
    HIDDEN
}
