package ru.cynetro.syrovel.data.remote.response.ecoSystem.operations

import java.text.SimpleDateFormat
import java.util.Locale

import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.BalanceDiffDetails
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.Operation
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.OperationCurrency
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.OperationExtraItemType

/**
 * Only T = Operation is supported, and reified is what lets T::class be checked; any other T
 * compiles but throws RuntimeException when called.
 */
inline fun <reified T : Any> TransactionsESResponse.Transaction.map(): T {
    val mappedValue = when (T::class) {
        // BON prices become 0 while their currency stays BONUSES. AFL is recognised for
        // balanceDiffCurrency but not for price, where it gives null. The time string is
        // operationDate formatted as "HH:mm" with the ru locale. Refund is true only for the exact
        // code "refund".
        Operation::class -> Operation(
            this.icon ?: this.partner.preview,
            this.title ?: this.partner.name ?: "",
            // Bonus prices are shown as zero
            if (this.price?.currency == "BON") 0 else this.price?.value ?: 0,
            when (this.price?.currency) {
                "BON" -> OperationCurrency.BONUSES
                "RUB" -> OperationCurrency.RUB
                "MILES" -> OperationCurrency.MILES
                else -> null
            },
            this.balanceDiff,
            when (this.balanceDiffCurrency) {
                "AFL" -> OperationCurrency.AFL
                "BON" -> OperationCurrency.BONUSES
                "RUB" -> OperationCurrency.RUB
                "MILES" -> OperationCurrency.MILES
                else -> null
            },
            operationDate,
            partner.paymentMethod,
            false,
            balanceDiffDetails?.map {
                // Each detail takes the parent transaction's balanceDiffCurrency, not a value of
                // its own.
                BalanceDiffDetails(
                    title = it.title,
                    description = it.description,
                    balanceDiff = it.balanceDiff,
                    balanceDiffCurrency = when (this.balanceDiffCurrency) {
                        "AFL" -> OperationCurrency.AFL
                        "BON" -> OperationCurrency.BONUSES
                        "RUB" -> OperationCurrency.RUB
                        "MILES" -> OperationCurrency.MILES
                        else -> null
                    },
                    terms = it.terms
                )
            } ?: emptyList(),
            operationExtraItems?.map {
                // Missing fields become "" and attempt becomes 0, so a null field never drops an
                // item.
                Operation.OperationExtraItem(
                    id = it.id ?: "",
                    title = it.title ?: "",
                    imageUrl = it.image ?: "",
                    description = it.description ?: "",
                    type = OperationExtraItemType.find(it.type),
                    attempt = it.attempt ?: 0
                )
            } ?: emptyList(),
            SimpleDateFormat("HH:mm", Locale("ru")).format(operationDate),
            this.operationTypeCode == "refund"
        )
        else -> throw RuntimeException("Unknown mapping type: ${T::class.java}")
    }

    // This cast holds because Operation is the only branch that returns.
    return mappedValue as T
}
