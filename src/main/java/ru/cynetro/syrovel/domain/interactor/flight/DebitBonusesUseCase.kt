package ru.cynetro.syrovel.domain.interactor.flight

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.FlightBookingRepository

class DebitBonusesUseCase(
    private val flightBookingRepository: FlightBookingRepository
) : UseCase<DebitBonusesUseCase.Params, Unit>() {

    /**
     * syrovel and miles are Double amounts passed on as given; no range or sign check happens
     * here.
     */
    class Params(val orderId: Int, val syrovel: Double, val miles: Double)

    override fun createObservable(params: Params?): Observable<Unit> {
        return with(flightBookingRepository) {
            requireNotNull(params)
            debitBonuses(params.orderId, params.syrovel, params.miles)
        }
    }
}
