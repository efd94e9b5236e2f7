/*
 * Requests the bonus balance for an order and email from the booking repository and returns that
 * stream unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.flight

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.travel.flight.FlightBonusesBalance
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.FlightBookingRepository

class GetFlightBonusesBalanceUseCase(
    private val flightBookingRepository: FlightBookingRepository
) : UseCase<GetFlightBonusesBalanceUseCase.Params, FlightBonusesBalance>() {

    override fun createObservable(params: Params?): Observable<FlightBonusesBalance> {
        // Null params throw IllegalArgumentException from createObservable itself, before any
        // stream exists.
        val checkedParams = requireNotNull(params)
        return flightBookingRepository.getBonusesBalance(checkedParams.orderId, checkedParams.email)
    }

    /**
     * Both values are passed straight to getBonusesBalance.
     */
    class Params(
        val orderId: Int,
        val email: String
    )
}
