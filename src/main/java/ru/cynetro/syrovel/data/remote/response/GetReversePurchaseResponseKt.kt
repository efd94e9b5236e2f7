/*
 * Maps reverse purchase response items to domain entities and fills defaults for missing fields;
 * the reified map builds a ReversePayment that carries the CommonHelp passed in.
 */
@file:JvmName("GetReversePurchaseResponseKt")

package ru.cynetro.syrovel.data.remote.response

import java.util.Date

import ru.cynetro.syrovel.domain.entities.CommonHelp
import ru.cynetro.syrovel.domain.entities.ReversePayment

inline fun <reified T> ReversePaymentItem.map(help: CommonHelp?): T {
    return when (T::class) {
        ReversePayment::class -> {
            // Missing fields become empty strings, an id of -1 and a price of 0.0 with an empty
            // currency, and a null target date becomes the current time.
            ReversePayment(
                help,
                rateHelp,
                converters ?: emptyList(),
                description ?: "",
                headline ?: "",
                id ?: -1L,
                image ?: "",
                operationDate ?: "",
                ru.cynetro.syrovel.domain.entities.Price(price?.currency ?: "", price?.value ?: 0.0f),
                targetDate?.toDate() ?: Date(),
                title ?: ""
            ) as T
        }

        else -> {
            throw RuntimeException("Unknown mapping type: ${T::class.java}")
        }
    }
}

/**
 * A null receiver gives null; unlike map, a missing currency here becomes "BON".
 */
fun Price?.toPriceEntity(): ru.cynetro.syrovel.domain.entities.Price? {
    return this?.let {
        ru.cynetro.syrovel.domain.entities.Price(it.currency ?: "BON", it.value ?: 0.0F)
    }
}
