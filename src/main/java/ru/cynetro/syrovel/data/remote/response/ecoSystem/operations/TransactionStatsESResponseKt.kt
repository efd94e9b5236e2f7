/*
 * Converts category and partner entries of a transaction statistics response into the domain
 * OperationCategory and OperationPartner types, picked by the reified type argument. The two
 * functions mirror each other, and asking for any other type throws a RuntimeException naming that
 * class.
 */
@file:JvmName("TransactionStatsESResponseKt")

package ru.cynetro.syrovel.data.remote.response.ecoSystem.operations

import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.OperationCategory
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.OperationPartner

inline fun <reified T : Any?> TransactionStatsESResponse.Category.map(): T {
    return when (T::class) {
        OperationCategory::class -> OperationCategory(
                name,
                icon,
                try {
                    // A null balance makes the safe call yield null, which the trailing elvis
                    // turns into 0.0. A balance given as the Int 12 becomes 12.0.
                    balance?.toDouble()
                } catch (e: NullPointerException) {
                    0.0
                } ?: 0.0
        ) as T
        else -> throw RuntimeException("Unknown mapping type: ${T::class.java}")
    }
}

inline fun <reified T : Any?> TransactionStatsESResponse.Partner.map(): T {
    return when (T::class) {
        OperationPartner::class -> OperationPartner(
                name,
                icon,
                try {
                    balance?.toDouble()
                } catch (e: NullPointerException) {
                    0.0
                } ?: 0.0
        ) as T
        else -> throw RuntimeException("Unknown mapping type: ${T::class.java}")
    }
}
