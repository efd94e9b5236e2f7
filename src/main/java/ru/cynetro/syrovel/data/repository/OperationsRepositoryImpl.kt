/*
 * Converts remote API responses into domain objects for operations. getOperations sends a date
 * range and paging values, maps each raw transaction into an Operation with resolved currencies,
 * balance details, extra items and a formatted time, then sorts by date. getStats maps category
 * and partner totals into OperationStats. Missing numbers default to zero and missing text
 * defaults to empty strings.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.domain.entities.BalanceDiffDetails
import ru.cynetro.syrovel.domain.entities.Operation
import ru.cynetro.syrovel.domain.entities.OperationCurrency
import ru.cynetro.syrovel.domain.entities.OperationExtraItemType
import ru.cynetro.syrovel.domain.entities.operations.OperationCategory
import ru.cynetro.syrovel.domain.entities.operations.OperationPartner
import ru.cynetro.syrovel.domain.entities.operations.OperationStats
import ru.cynetro.syrovel.domain.repository.OperationsRepository

class OperationsRepositoryImpl(private val apiService: SyrovelApiService) : OperationsRepository {

    override fun getOperations(from: Date, to: Date, page: Int?, pageSize: Int?): Observable<List<Operation>> {

        // Only the calendar day of from and to is sent, as yyyy-MM-dd, so the time of day is
        // dropped; a new formatter is built on every call rather than shared.
        return SimpleDateFormat("yyyy-MM-dd", Locale("ru")).let { format ->
            apiService.getTransactions(format.format(from), format.format(to), page, pageSize).map {
                // The list is sorted ascending by operation date, and an operation whose date is
                // null sorts before all dated ones.
                it.data.list.map { item ->
                    // Bonus prices are not shown as a money price
                    val price: Number = if (item.price != null && item.price?.currency != "BON") {
                        // A price with a null value also gives 0, so cost is never null.
                        item.price?.value ?: 0
                    } else {
                        0
                    }
                    // The currency is still resolved for a bonus price, so {value 150, currency
                    // "BON"} becomes cost 0 with currency BONUSES; unknown codes give null, and
                    // "AFL" is not recognised here.
                    val priceCurrency: OperationCurrency? = if (item.price != null) {
                        when (item.price?.currency) {
                            "MILES" -> OperationCurrency.MILES
                            "BON" -> OperationCurrency.BONUSES
                            "RUB" -> OperationCurrency.RUB
                            else -> null
                        }
                    } else {
                        null
                    }
                    // Unlike the price currency, the balance currency also recognises "AFL", and
                    // any other code gives null.
                    val balanceCurrency: OperationCurrency?= when(item.balanceDiffCurrency) {
                        "RUB" -> OperationCurrency.RUB
                        "BON" -> OperationCurrency.BONUSES
                        "AFL" -> OperationCurrency.AFL
                        "MILES" -> OperationCurrency.MILES
                        else -> null
                    }
                    // Every detail line takes the operation's balanceCurrency rather than a
                    // currency of its own; a null list yields an empty list.
                    val balanceDetails: List<BalanceDiffDetails> = if(item.balanceDiffDetails != null) {
                        item.balanceDiffDetails?.map {
                            data -> BalanceDiffDetails(
                            data.title, data.description, data.balanceDiff, balanceCurrency, data.terms
                        )
                        } ?: emptyList()
                    } else emptyList()
                    
                    // Missing id, title, image and description become empty strings and a missing
                    // attempt becomes 0.
                    val operationExtraItems = if(item.operationExtraItems != null) {
                        item.operationExtraItems?.map { extraItem ->
                            Operation.OperationExtraItem(extraItem.id ?: "",
                                    extraItem.title ?: "",
                                    extraItem.image ?: "",
                                    extraItem.description ?: "",
                                    OperationExtraItemType.find(extraItem.type),
                                    extraItem.attempt ?: 0
                            )
                        } ?: emptyList()
                    } else emptyList()
                    // HH:mm is a 24-hour clock rendered in the device's default time zone, for
                    // example 21:05.
                    val dateFormat = SimpleDateFormat("HH:mm", Locale("ru"))
                    // The icon falls back to the partner preview and the title to the partner
                    // name, then to an empty string. isRefund is true only for the exact code
                    // "refund".
                    Operation(
                            iconUrl = item.icon ?: item.partner.preview,
                            title = item.title ?: item.partner.name ?: "",
                            cost = price,
                            currency = priceCurrency,
                            balanceDiff = item.balanceDiff,
                            balanceDiffCurrency = balanceCurrency,
                            date = item.operationDate,
                            paymentMethod = item.partner.paymentMethod,
                            isLoading = false,
                            balanceDiffDetails = balanceDetails,
                            operationExtraItems = operationExtraItems,
                            operationTimeFormatted = dateFormat.format(item.operationDate),
                            isRefund = item.operationTypeCode == "refund"
                    )
                }.sortedBy { operation -> operation.date?.time }
            }
        }
    }

    override fun getStats(): Observable<OperationStats> {
        return apiService.getTransactionStats().map { it.data }.map {

            val categories = it.categories.map { category ->
                val balance = try {
                    // A null balance gives null through the safe call, which becomes 0.0 below,
                    // and the catch also yields 0.0, so every category gets a number.
                    category.balance?.toDouble()
                } catch (e: NullPointerException) {
                    0.0
                }
                OperationCategory(
                        name = category.name,
                        iconUrl = category.icon,
                        balance = balance ?: 0.0
                )
            }
            // Partners follow the same rule as categories: a missing balance becomes 0.0.
            val partners = it.partners.map { partner ->
                val balance = try {
                    partner.balance?.toDouble()
                } catch (e: NullPointerException) {
                    0.0
                }
                OperationPartner(
                        name = partner.name,
                        iconUrl = partner.icon,
                        balance = balance ?: 0.0
                )
            }
            // Categories and partners keep the order in which the API returned them; neither list
            // is sorted.
            OperationStats(
                    categories = categories,
                    partners = partners
            )
        }
    }
}
