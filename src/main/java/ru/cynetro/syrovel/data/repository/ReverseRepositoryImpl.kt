/*
 * Fetches reverse filters, cards and pages of payments from the API, and sends compensation
 * requests. Filters and cards are taken as they are from the response's data list. Payments are
 * mapped one by one into ReversePayment, with fixed defaults for missing fields.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.request.CompensateReversePaymentRequest
import ru.cynetro.syrovel.data.remote.response.toDate
import ru.cynetro.syrovel.domain.entities.Price
import ru.cynetro.syrovel.domain.entities.ReverseCard
import ru.cynetro.syrovel.domain.entities.ReverseFilter
import ru.cynetro.syrovel.domain.entities.ReversePayment
import ru.cynetro.syrovel.domain.repository.ReverseRepository
import java.util.Date

class ReverseRepositoryImpl(private val apiService: SyrovelApiService) : ReverseRepository {

    /**
     * Each subscription starts a new request, and only the list inside data is emitted.
     */
    override fun getReverseFilters(): Observable<List<ReverseFilter>> {
        return apiService.getReverseFilters()
            .map { it.data.list }
    }

    override fun getReverseCards(): Observable<List<ReverseCard>> {
        return apiService.getReverseCards()
            .map { it.data.list }
    }

    override fun getReversePayments(
        page: Int,
        pageSize: Int,
        query: String?): Observable<List<ReversePayment>> {
        // A null query and an empty query both reach getReversePurchases as null.
        val encodedFilters = if(query.isNullOrEmpty()) null else query
        return apiService.getReversePurchases(page, pageSize, encodedFilters)
            .map {
                // commonHelp is read from the page data and copied into every payment in the list.
                it.data.list.map { reversePaymentDataResponse ->
                    if (ReversePayment::class != ReversePayment::class) {
                        throw RuntimeException("Unknown mapping type: ${ReversePayment::class.java}")
                    }
                    // Missing fields get defaults: empty strings, an id of -1, a price of 0 with
                    // an empty currency, and an empty converters list. The target date becomes the
                    // current time when it is missing or when toDate gives null.
                    ReversePayment(
                        it.data.commonHelp,
                        reversePaymentDataResponse.rateHelp,
                        reversePaymentDataResponse.converters ?: emptyList(),
                        reversePaymentDataResponse.description ?: "",
                        reversePaymentDataResponse.headline ?: "",
                        reversePaymentDataResponse.id ?: -1L,
                        reversePaymentDataResponse.image ?: "",
                        reversePaymentDataResponse.operationDate ?: "",
                        Price(
                            reversePaymentDataResponse.price?.currency ?: "",
                            reversePaymentDataResponse.price?.value ?: 0f
                        ),
                        reversePaymentDataResponse.targetDate?.toDate() ?: Date(),
                        reversePaymentDataResponse.title ?: ""
                    )
                }
            }
    }

    override fun compensateReversePayment(
        paymentId: Long,
        cardId: String,
        amount: String,
        compensate: Boolean): Observable<Unit> {
        // The four arguments are wrapped in one request body, and the API's Observable is returned
        // without mapping.
        return apiService.compensateReversePayment(
            CompensateReversePaymentRequest(
                paymentId,
                cardId,
                amount,
                compensate
            )
        )
    }
}
