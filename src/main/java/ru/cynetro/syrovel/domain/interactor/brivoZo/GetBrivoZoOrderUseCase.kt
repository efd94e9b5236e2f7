/*
 * Fetches one order by its string packetId. createObservable requires non-null Params and passes
 * packetId straight to the repository's getOrder, returning that observable.
 */
package ru.cynetro.syrovel.domain.interactor.brivoZo

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.BrivoZoOrder
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BrivoZoRepository

class GetBrivoZoOrderUseCase(private val brivoZoRepository: BrivoZoRepository) : UseCase<GetBrivoZoOrderUseCase.Params, BrivoZoOrder>() {

    data class Params(val packetId: String)

    override fun createObservable(params: Params?): Observable<BrivoZoOrder> {
        /**
         * A null Params throws IllegalArgumentException here, before any repository call.
         */
        require(params != null) { "GetBrivoZoOrderUseCase.Params must not be null" }
        return brivoZoRepository.getOrder(params.packetId)
    }
}
