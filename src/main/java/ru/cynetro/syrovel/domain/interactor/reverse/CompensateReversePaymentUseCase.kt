/*
 * Asks the reverse repository to compensate a reverse payment and returns a Unit Observable for
 * the outcome. All four Params fields are forwarded in their declared order.
 */
package ru.cynetro.syrovel.domain.interactor.reverse

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.ReverseRepository

class CompensateReversePaymentUseCase(
    private val reverseRepository: ReverseRepository
) : UseCase<CompensateReversePaymentUseCase.Params, Unit>() {
    override fun createObservable(params: Params?): Observable<Unit> {
        // Params must be given. Without them, createObservable throws at once and never reaches
        // the repository.
        if (params == null) {
            throw IllegalStateException("GameId must not be null")
        }
        return reverseRepository.compensateReversePayment(
            params.operationId, params.cardId, params.amount, params.rulesAgree
        )
    }

    /**
     * The amount stays a String here and is not parsed or checked before it reaches the
     * repository.
     */
    data class Params(
        val operationId: Long,
        val cardId: String,
        val amount: String,
        val rulesAgree: Boolean
    )
}
