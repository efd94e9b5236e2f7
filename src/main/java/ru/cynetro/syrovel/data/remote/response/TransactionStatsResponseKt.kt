/*
 * Converts transaction-stat categories and partners into domain operation entities through reified
 * generic map calls. Each function checks the requested class, builds that entity from the name,
 * the icon as iconUrl and a Double balance, and throws for any other target.
 */
package ru.cynetro.syrovel.data.remote.response

import ru.cynetro.syrovel.domain.entities.operations.OperationCategory
import ru.cynetro.syrovel.domain.entities.operations.OperationPartner

inline fun <reified T> TransactionStatsResponse.Category.map(): T {
    return when (T::class) {
        OperationCategory::class -> {
            OperationCategory(
                name = name,
                iconUrl = icon,
                balance = try {
                    // A null balance becomes 0.0, and an Int 5 becomes 5.0.
                    balance?.toDouble() ?: 0.0
                } catch (e: NullPointerException) {
                    0.0
                }
            )
        }
        else -> throw RuntimeException("Unknown mapping type: ${T::class.java}")
    } as T
}

inline fun <reified T> TransactionStatsResponse.Partner.map(): T {
    return when (T::class) {
        OperationPartner::class -> {
            OperationPartner(
                name = name,
                iconUrl = icon,
                balance = try {
                    balance?.toDouble() ?: 0.0
                } catch (e: NullPointerException) {
                    0.0
                }
            )
        }
        else -> throw RuntimeException("Unknown mapping type: ${T::class.java}")
    } as T
}
