/*
 * Builds a Balance, accepting miles as either a JSON number or a numeric string.
 */
package ru.cynetro.syrovel.data.remote.response

import java.math.BigDecimal
import ru.cynetro.syrovel.domain.entities.Balance

fun GetPersonalBalanceResponse.map(): Balance {
    return Balance(
        balance,
        (miles as? Number) ?: try {
            (miles as? String)?.let { BigDecimal(it) }
        } catch (e: NumberFormatException) {
            // An unparsable string such as "abc" gives null miles instead of throwing.
            null
        }
    )
}
