/*
 * Holds the Gson-shaped transaction list and converts each transaction into a domain Operation.
 * Gson fills the nested data classes and binds the JSON key "items" to operationExtraItems. The
 * reified map() extension picks its target by type. It falls back to partner data for icon and
 * title, turns currency code strings into OperationCurrency values, replaces null lists and fields
 * with empty values, and formats the time of day. Operation is the only supported target.
 */
package ru.cynetro.syrovel.data.remote.response.ecoSystem.operations

import java.util.Date
import ru.cynetro.syrovel.data.remote.response.ModelResponse
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.OperationCurrency
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.BalanceDiffDetails
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.Operation
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.OperationExtraItemType

data class TransactionsESResponse(val list: List<Transaction>) : ModelResponse {
    companion object {
        /**
         * map() compares operationTypeCode with this same literal, so its last Operation argument
         * is true only for an exact, case-sensitive "refund".
         */
        const val REFUND_OPERATION_TYPE_CODE = "refund"
        const val PRICE_CURRENCY_BONUSES = "BON"
        const val PRICE_CURRENCY_RUB = "RUB"
        const val PRICE_CURRENCY_AFL = "AFL"
        const val PRICE_CURRENCY_MILES = "MILES"
    }

    /**
     * Price and balanceDiff carry separate raw currency codes, and map() translates each of them
     * on its own.
     */
    data class Transaction(
        val id: Number,
        val icon: String?,
        val title: String?,
        val operationDate: Date,
        val balanceDiff: Number?,
        val balanceDiffCurrency: String?,
        val price: Price?,
        val partner: Partner,
        val balanceDiffDetails: List<BalanceDiffDetailsResponse>?,
        @field:SerializedName("items") val operationExtraItems: List<ApiOperationExtraItem>?,
        val operationTypeCode: String?,
    )

    data class ApiOperationExtraItem(
        val id: String?,
        val title: String?,
        val image: String?,
        val description: String?,
        val type: String?,
        val attempt: Int?,
    )

    data class Price(
        val value: Number,
        val currency: String,
    )

    data class Partner(
        val preview: String?,
        val name: String?,
        val paymentMethod: String?,
    )

    /**
     * Here balanceDiffCurrency is already an OperationCurrency, while Transaction's is a raw
     * string.
     */
    data class BalanceDiffDetailsResponse(
        val title: String?,
        val description: String?,
        val balanceDiff: Number?,
        val balanceDiffCurrency: OperationCurrency?,
        val terms: String?,
    )
}

/**
 * Callers choose the target through the type argument, as in transaction.map<Operation>(). The
 * type must be reified, and so the function inline, for T::class to be compared at runtime.
 */
inline fun <reified T : Any> TransactionsESResponse.Transaction.map(): T {
    val mappedValue = when (T::class) {
        // Price example: {150, "BON"} gives amount 0 with BONUSES, {150, "RUB"} gives 150 with
        // RUB, and a null price gives 0 with a null currency. "AFL" is recognised only for
        // balanceDiffCurrency, so a price in "AFL" gets a null currency.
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
                // Missing id, title, image and description become empty strings, and a missing
                // attempt becomes 0. The type string is resolved through
                // OperationExtraItemType.find.
                Operation.OperationExtraItem(
                    id = it.id ?: "",
                    title = it.title ?: "",
                    image = it.image ?: "",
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

    // Execution reaches this line only when T is Operation, so the cast matches. Any other type
    // has already thrown a RuntimeException naming its class.
    return mappedValue as T
}
