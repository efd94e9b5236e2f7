/*
 * Builds the stream for one reserved order by passing a required order hash straight to the
 * impressions repository.
 */
package ru.cynetro.syrovel.domain.interactor.impressions

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.impressions.ReservedOrder
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ImpressionsRepository

class GetReservedOrderUseCase(private val impressionsRepository: ImpressionsRepository) : UseCase<String, ReservedOrder>() {
    override fun createObservable(data: String?): Observable<ReservedOrder> {
        // A null hash throws inside createObservable itself, so the repository is never called and
        // no stream is built.
        return impressionsRepository.getReservedOrder(data
                ?: throw IllegalStateException("Order hash should not be null"))
    }
}
