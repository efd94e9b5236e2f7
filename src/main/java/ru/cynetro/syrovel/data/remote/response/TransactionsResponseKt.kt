/*
 * Turns one deserialized Transaction into the domain Operation. It fills display fallbacks,
 * converts currency codes to OperationCurrency, copies balance details and extra items with empty
 * defaults, and derives the time string and refund flag. JvmName fixes the JVM facade class as
 * TransactionsResponseKt.
 */
@file:JvmName("TransactionsResponseKt")

package ru.cynetro.syrovel.data.remote.response

import java.text.SimpleDateFormat
import java.util.Locale

import ru.cynetro.syrovel.data.remote.response.TransactionsResponse.Companion.PRICE_CURRENCY_AFL
import ru.cynetro.syrovel.data.remote.response.TransactionsResponse.Companion.PRICE_CURRENCY_BONUSES
import ru.cynetro.syrovel.data.remote.response.TransactionsResponse.Companion.PRICE_CURRENCY_MILES
import ru.cynetro.syrovel.data.remote.response.TransactionsResponse.Companion.PRICE_CURRENCY_RUB
import ru.cynetro.syrovel.data.remote.response.TransactionsResponse.Companion.REFUND_OPERATION_TYPE_CODE
import ru.cynetro.syrovel.domain.entities.BalanceDiffDetails
import ru.cynetro.syrovel.domain.entities.Operation
import ru.cynetro.syrovel.domain.entities.OperationCurrency
import ru.cynetro.syrovel.domain.entities.OperationExtraItemType

/**
 * Only Operation is supported, and any other T throws RuntimeException. T must be reified so
 * T::class can be checked at run time, and the result is cast to T unchecked. operationTimeFormatted is
 * 24-hour HH:mm in the device's default time zone, e.g. 14:05. isRefund needs an exact match with
 * the refund code.
 */
inline fun <reified T> TransactionsResponse.Transaction.map(): T {
    // The match is on the exact KClass, so only a T equal to Operation takes the first branch and
    // subtypes fall to else.
    return when (T::class) {
        // A missing icon falls back to partner.preview and can still end up null. The title tries
        // title, then partner.name, then an empty string: a null title with partner name Cafe
        // gives Cafe.
        Operation::class -> Operation(
            iconUrl = icon ?: partner.preview,
            title = title ?: partner.name ?: "",
            // Bonus prices are reported with a zero price value
            cost = if (price?.currency != PRICE_CURRENCY_BONUSES) {
                // RUB 150 gives 150. A null price also lands here, because null differs from BON,
                // and gives 0. BON 30 takes the branch below and gives 0.
                price?.value ?: 0
            } else {
                0
            },
            currency = when (price?.currency) {
                // The same code table is repeated for balanceDiffCurrency and for the details, so
                // adding a currency means editing all three.
                PRICE_CURRENCY_BONUSES -> OperationCurrency.BONUSES
                PRICE_CURRENCY_RUB -> OperationCurrency.RUB
                PRICE_CURRENCY_MILES -> OperationCurrency.MILES
                PRICE_CURRENCY_AFL -> OperationCurrency.AFL
                else -> null
            },
            balanceDiff = balanceDiff,
            balanceDiffCurrency = when (balanceDiffCurrency) {
                PRICE_CURRENCY_BONUSES -> OperationCurrency.BONUSES
                PRICE_CURRENCY_RUB -> OperationCurrency.RUB
                PRICE_CURRENCY_MILES -> OperationCurrency.MILES
                PRICE_CURRENCY_AFL -> OperationCurrency.AFL
                else -> null
            },
            date = operationDate,
            paymentMethod = partner.paymentMethod,
            balanceDiffDetails = balanceDiffDetails?.let {
                // This is worked out once for the whole list from the transaction's own
                // balanceDiffCurrency string, so every detail shares it. Each detail's own
                // balanceDiffCurrency field is not read.
                val operationCurrency = when (balanceDiffCurrency) {
                    PRICE_CURRENCY_BONUSES -> OperationCurrency.BONUSES
                    PRICE_CURRENCY_RUB -> OperationCurrency.RUB
                    PRICE_CURRENCY_MILES -> OperationCurrency.MILES
                    PRICE_CURRENCY_AFL -> OperationCurrency.AFL
                    else -> null
                }
                // The reply's details keep their order and count, and a null list becomes an empty
                // list.
                it.map { detailsResponse ->
                    BalanceDiffDetails(
                        title = detailsResponse.title,
                        balanceDiff = detailsResponse.balanceDiff,
                        balanceDiffCurrency = operationCurrency,
                        description = detailsResponse.description,
                        terms = detailsResponse.terms
                    )
                }
            } ?: emptyList(),
            operationExtraItems = operationExtraItems?.map {
                // Null strings become empty strings and a null attempt becomes 0.
                // OperationExtraItemType.find receives null when the reply omits type, and a null
                // items list yields an empty list.
                Operation.OperationExtraItem(
                    id = it.id ?: "",
                    title = it.title ?: "",
                    image = it.image ?: "",
                    description = it.description ?: "",
                    type = OperationExtraItemType.find(it.type),
                    attempt = it.attempt ?: 0
                )
            } ?: emptyList(),
            operationTimeFormatted = SimpleDateFormat("HH:mm", Locale("ru")).format(operationDate),
            isRefund = operationTypeCode == REFUND_OPERATION_TYPE_CODE
        )
        else -> throw RuntimeException("Unknown mapping type: ${T::class.java}")
    } as T
}
