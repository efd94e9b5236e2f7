/*
 * Fetches one offer by its numeric id. createObservable requires non-null Params and hands offerId
 * to the repository's getOffer, whose observable it returns as is.
 */
package ru.cynetro.syrovel.domain.interactor.brivoZo

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.BrivoZoOffer
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.BrivoZoRepository

class GetBrivoZoOfferUseCase(private val brivoZoRepository: BrivoZoRepository) :
    UseCase<GetBrivoZoOfferUseCase.Params, BrivoZoOffer>() {

    data class Params(val offerId: Long)

    override fun createObservable(params: Params?): Observable<BrivoZoOffer> {
        /**
         * A null Params throws IllegalArgumentException at once, so the repository is never
         * called.
         */
        require(params != null) { "GetBrivoZoOfferUseCase.Params must not be null" }
        return brivoZoRepository.getOffer(params.offerId)
    }
}
