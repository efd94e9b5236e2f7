/*
 * Adds insurance for one passenger to a flight order by passing the Params fields to
 * FlightBookingRepository.addInsurance, subscribed on the io scheduler.
 */
package ru.cynetro.syrovel.domain.interactor.flight

import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.travel.flight.AirBooking
import ru.cynetro.syrovel.domain.entities.travel.insurance.Insurance
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.FlightBookingRepository

class AddInsuranceUseCase(
    private val flightBookingRepository: FlightBookingRepository
) : UseCase<AddInsuranceUseCase.Params, Unit>() {

    /**
     * insurer is passed to the repository as its passenger argument.
     */
    data class Params(val orderId: Int, val insurance: Insurance, val insurer: AirBooking.Passenger)

    override fun createObservable(params: Params?): Observable<Unit> {
        return with(flightBookingRepository) {
            // A null params throws IllegalArgumentException before any repository call, and the
            // smart cast then allows direct field access.
            requireNotNull(params)
            addInsurance(
                orderId = params.orderId,
                insurance = params.insurance,
                passenger = params.insurer
            ).subscribeOn(Schedulers.io())
        }
    }
}
