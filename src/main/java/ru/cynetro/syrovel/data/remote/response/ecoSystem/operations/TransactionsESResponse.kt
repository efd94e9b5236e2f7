package ru.cynetro.syrovel.data.remote.response.ecoSystem.operations

import java.util.Date

import ru.cynetro.syrovel.data.remote.response.ModelResponse
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.OperationCurrency

import sa.JsonField

data class TransactionsESResponse(val list: List<Transaction>) : ModelResponse {
    companion object {
        const val REFUND_OPERATION_TYPE_CODE = "refund"
        /**
         * Currency codes are plain strings, matching the String type of Price.currency.
         */
        const val PRICE_CURRENCY_BONUSES = "BON"
        const val PRICE_CURRENCY_RUB = "RUB"
        const val PRICE_CURRENCY_AFL = "AFL"
        const val PRICE_CURRENCY_MILES = "MILES"
    }

    /**
     * The JSON key "items" is read into operationExtraItems. Only id, operationDate and partner
     * are non-nullable; every other field may be absent.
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
        @field:JsonField("items") val operationExtraItems: List<ApiOperationExtraItem>?,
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
     * Unlike in Transaction, balanceDiffCurrency here is typed as OperationCurrency rather than a
     * raw String.
     */
    data class BalanceDiffDetailsResponse(
        val title: String?,
        val description: String?,
        val balanceDiff: Number?,
        val balanceDiffCurrency: OperationCurrency?,
        val terms: String?,
    )
}
