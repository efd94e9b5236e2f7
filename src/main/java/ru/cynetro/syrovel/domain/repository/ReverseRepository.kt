/*
 * Reads reverse cards, filters and paged payments, and compensates one payment by operation id
 * with a card and pin.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ReverseCard
import ru.cynetro.syrovel.domain.entities.ReverseFilter
import ru.cynetro.syrovel.domain.entities.ReversePayment

interface ReverseRepository {

    fun getReverseCards(): Observable<List<ReverseCard>>

    fun getReverseFilters(): Observable<List<ReverseFilter>>

    /**
     * count comes before page, and a null filter is allowed.
     */
    fun getReversePayments(
        count: Int,
        page: Int,
        filter: String?
    ): Observable<List<ReversePayment>>

    /**
     * Emits Unit, so success carries no data.
     */
    fun compensateReversePayment(
        operationId: Long,
        cardId: String,
        pin: String,
        isDefaultCard: Boolean
    ): Observable<Unit>
}
