/*
 * Fetches the details of one goods offer by its numeric offerId from the MelvoZo repository.
 */
package ru.cynetro.syrovel.domain.interactor.melvoZo

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.melvoZo.GoodsDetails
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.MelvoZoRepository

class GetMelvoZoDetailsUseCase(
    val melvoZoRepository: MelvoZoRepository
) : UseCase<GetMelvoZoDetailsUseCase.Params, GoodsDetails>() {

    override fun createObservable(params: Params?): Observable<GoodsDetails> {
        // A null Params raises IllegalArgumentException here, while the other use cases raise
        // IllegalStateException.
        if (params != null) {
            return melvoZoRepository.getDataForMelvoZoDetails(params.offerId)
        } else {
            throw IllegalArgumentException("GetOfferUseCase.Params must not be null")
        }
    }

    data class Params(
        val offerId: Long
    )
}
