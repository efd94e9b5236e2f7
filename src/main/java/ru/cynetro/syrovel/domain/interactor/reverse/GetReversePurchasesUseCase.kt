/*
 * Requests one slice of reverse payments from the repository using limit, offset and an optional
 * filter id, and passes the resulting list through unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.reverse

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.ReversePayment
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ReverseRepository

class GetReversePurchasesUseCase(
    private val reverseRepository: ReverseRepository
) : UseCase<GetReversePurchasesUseCase.Params, List<ReversePayment>>() {
    override fun createObservable(params: Params?): Observable<List<ReversePayment>> {
        // A null Params throws right when createObservable is called, before any request is made.
        if (params == null) {
            throw IllegalStateException("GameId must not be null")
        }
        return reverseRepository.getReversePayments(params.limit, params.offset, params.filterId)
    }

    /**
     * filterId defaults to null. Each of the three values is forwarded to the repository exactly
     * as given.
     */
    data class Params(
        val limit: Int,
        val offset: Int,
        val filterId: String? = null
    )
}
