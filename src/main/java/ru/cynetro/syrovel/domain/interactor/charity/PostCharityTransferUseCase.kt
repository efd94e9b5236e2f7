/*
 * Sends a charity transfer to a fund. Params carry the fund id, the currency code and the sum,
 * which go to the repository in that order, and its Observable of Unit is returned unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.charity

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.CharityRepository

class PostCharityTransferUseCase(private val charityRepository: CharityRepository) : UseCase<PostCharityTransferUseCase.Params, Unit>() {
    override fun createObservable(params: Params?): Observable<Unit> {
        // Missing Params throw at once, so no transfer call is made without a fund, currency and
        // sum.
        if (params == null) {
            throw IllegalStateException("PostCharityTransferUseCase.Params must not be null")
        }
        return charityRepository.postCharityTransfer(params.fondId, params.currency, params.sum)
    }

    data class Params(
            val fondId: String,
            val currency: String,
            val sum: Int
    )
}
