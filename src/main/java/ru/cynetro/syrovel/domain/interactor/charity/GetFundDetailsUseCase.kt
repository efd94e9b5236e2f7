/*
 * Fetches the details of one charity fund. The caller passes the fund id in Params, and the
 * repository's Observable of CharityFund is returned as is.
 */
package ru.cynetro.syrovel.domain.interactor.charity

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.CharityFund
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.CharityRepository

class GetFundDetailsUseCase(private val charityRepository: CharityRepository): UseCase<GetFundDetailsUseCase.Params, CharityFund>() {
    override fun createObservable(params: Params?): Observable<CharityFund> {
        // Null params throw IllegalStateException here, while the Observable is being built,
        // rather than arriving later as an emitted error.
        if (params == null) {
            throw IllegalStateException("PostCharityTransferUseCase.Params must not be null")
        }
        return charityRepository.getCharityFundDetails(params.fondId)
    }

    data class Params(
            val fondId: String
    )
}
