/*
 * Three exchange kinds: not changeable, changeable, or changeable with extra pay.
 */
package ru.cynetro.syrovel.domain.entities

enum class ExchangeType {
    NO_CHANGEABLE,
    CHANGEABLE,
    CHANGEABLE_WITH_EXTRA_PAY
}
