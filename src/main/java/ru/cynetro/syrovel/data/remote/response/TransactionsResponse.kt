/*
 * Describes the shape of a transactions list reply as read by Gson. Each Transaction nests its
 * Price, Partner, balance diff details and extra items. The companion holds the currency and
 * refund codes that the Operation mapper compares these strings against.
 */
package ru.cynetro.syrovel.data.remote.response

import java.util.Date

import ru.cynetro.syrovel.domain.entities.OperationCurrency

import com.google.gson.annotations.SerializedName

data class TransactionsResponse(
    val list: List<Transaction>
) : ModelResponse {

    /**
     * The mapper matches these codes only by exact, case-sensitive equality. Any other code, such
     * as "rub" or "USD", gives a null currency.
     */
    companion object {
        const val PRICE_CURRENCY_RUB = "RUB"
        const val PRICE_CURRENCY_BONUSES = "BON"
        const val PRICE_CURRENCY_MILES = "MILES"
        const val PRICE_CURRENCY_AFL = "AFL"
        const val REFUND_OPERATION_TYPE_CODE = "refund"
    }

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
        val operationTypeCode: String?
    )

    data class ApiOperationExtraItem(
        val id: String?,
        val title: String?,
        val image: String?,
        val description: String?,
        val type: String?,
        val attempt: Int?
    )

    data class Price(
        val value: Number,
        val currency: String
    )

    data class Partner(
        val preview: String?,
        val name: String?,
        val paymentMethod: String?
    )

    data class BalanceDiffDetailsResponse(
        val title: String?,
        val description: String?,
        val balanceDiff: Number?,
        val balanceDiffCurrency: OperationCurrency?,
        val terms: String?
    )
}
