/*
 * Fetches one offer by its Long id: createObservable requires Params and forwards offerId to the
 * repository, returning that Observable unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.ecoSystem.brivoZo

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ecoSystem.brivoZo.BrivoZoOffer
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ecoSystem.BrivoZoESRepository

class GetBrivoZoOfferESUseCase(private val repository: BrivoZoESRepository) :
    UseCase<GetBrivoZoOfferESUseCase.Params, BrivoZoOffer>() {

    override fun createObservable(params: Params?): Observable<BrivoZoOffer> {
        // A null Params throws IllegalArgumentException when the stream is built, before the
        // repository is touched.
        requireNotNull(params) { "GetBrivoZoOfferESUseCase.Params must not be null" }
        return repository.getOffer(params.offerId)
    }

    data class Params(
        val offerId: Long
    )
}
