/*
 * Looks up an order by its packet id: createObservable requires Params, passes packetId to the
 * repository and narrows the repository's nullable-typed stream to non-null orders with an
 * unchecked cast.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoOrder
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.BrivoZoESRepository

class GetBrivoZoOrderESUseCase(private val repository: BrivoZoESRepository) :
    UseCase<GetBrivoZoOrderESUseCase.Params, BrivoZoOrder>() {

    override fun createObservable(params: Params?): Observable<BrivoZoOrder> {
        requireNotNull(params) { "GetBrivoZoOrderESUseCase.Params must not be null" }
        // Rx emits no nulls, so the repository's BrivoZoOrder? items are never null here.
        @Suppress("UNCHECKED_CAST")
        return repository.getOrder(params.packetId) as Observable<BrivoZoOrder>
    }

    /**
     * Carries the packet id as a String, unlike the Long id used for offers.
     */
    data class Params(
        val packetId: String
    )
}
