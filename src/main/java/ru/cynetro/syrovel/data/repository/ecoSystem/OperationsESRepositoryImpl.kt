/*
 * Loads the transactions for a date range from the remote API and turns each into a domain
 * Operation, ordered by operation date. The API call returns an RxJava Observable, and the mapping
 * runs on each response it emits. Currency codes are mapped to enum values, with null for unknown
 * codes. Missing optional fields fall back to partner data, empty strings, zero or empty lists.
 */
package ru.cynetro.syrovel.data.repository.ecoSystem

import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.Operation
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.BalanceDiffDetails
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.OperationCurrency
import ru.cynetro.syrovel.domain.entities.ecoSystem.operations.OperationExtraItemType
import ru.cynetro.syrovel.domain.repository.ecoSystem.OperationsESRepository

/**
 * Keeps no state besides the injected API service, which does all network work.
 */
class OperationsESRepositoryImpl(private val apiService: SyrovelApiService) :
    OperationsESRepository {

    override fun getOperations(
        from: Date,
        to: Date,
        page: Int?,
        pageSize: Int?
    ): Observable<List<Operation>> {
        // Only the calendar day of each bound is sent, so any time of day in from and to is
        // dropped. A new formatter is built on each call, so no instance is shared between calls.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale("ru"))
        // Page and pageSize are passed through unchanged, even when null. The mapped list is
        // sorted ascending by epoch millis, and operations without a date come first.
        return apiService.getTransactionsES(sdf.format(from), sdf.format(to), page, pageSize)
            .map { response ->
                response.data.list.map { transaction ->
                    if (Operation::class != Operation::class) {
                        throw RuntimeException("Unknown mapping type: " + Operation::class.java)
                    }
                    // Inside this block, bare names such as icon, price and balanceDiffCurrency
                    // are read from the transaction.
                    with(transaction) {
                        // Currency of the balance change, shared by all its detail rows
                        val balanceCurrency = when (balanceDiffCurrency) {
                            "AFL" -> OperationCurrency.AFL
                            "BON" -> OperationCurrency.BONUSES
                            "RUB" -> OperationCurrency.RUB
                            "MILES" -> OperationCurrency.MILES
                            else -> null
                        }
                        // Icon and title fall back to the partner's values. Cost is 0 when the
                        // price is missing or in "BON": a price of 150 BON gives cost 0 with
                        // currency BONUSES. isRefund is true only for the exact code "refund".
                        Operation(
                            iconUrl = icon ?: partner.preview,
                            title = title ?: partner.name ?: "",
                            cost = if (price != null && price.currency != "BON") price.value else 0,
                            currency = when (price?.currency) {
                                "MILES" -> OperationCurrency.MILES
                                "RUB" -> OperationCurrency.RUB
                                "BON" -> OperationCurrency.BONUSES
                                else -> null
                            },
                            balanceDiff = balanceDiff,
                            balanceDiffCurrency = balanceCurrency,
                            date = operationDate,
                            paymentMethod = partner.paymentMethod,
                            isLoading = false,
                            balanceDiffDetails = balanceDiffDetails?.map {
                                // Each detail row takes the parent's balance currency rather than
                                // a currency of its own.
                                BalanceDiffDetails(
                                    it.title,
                                    it.description,
                                    it.balanceDiff,
                                    balanceCurrency,
                                    it.terms
                                )
                            } ?: emptyList(),
                            operationExtraItems = operationExtraItems?.map {
                                // Missing strings become "" and a missing attempt becomes 0, so
                                // the UI gets no nulls here.
                                Operation.OperationExtraItem(
                                    it.id ?: "",
                                    it.title ?: "",
                                    it.image ?: "",
                                    it.description ?: "",
                                    OperationExtraItemType.find(it.type),
                                    it.attempt ?: 0
                                )
                            } ?: emptyList(),
                            operationTimeFormatted = SimpleDateFormat("HH:mm", Locale("ru")).format(operationDate),
                            isRefund = operationTypeCode == "refund"
                        )
                    }
                }.sortedBy { it.date?.time }
            }
    }

}
