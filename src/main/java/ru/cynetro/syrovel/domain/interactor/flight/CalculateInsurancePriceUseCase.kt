/*
 * Asks FlightBookingRepository for the price of the given insurance.
 */
package ru.cynetro.syrovel.domain.interactor.flight

import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.travel.insurance.Insurance
import ru.cynetro.syrovel.domain.entities.travel.insurance.InsurancePrice
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.FlightBookingRepository

class CalculateInsurancePriceUseCase(
    private val flightBookingRepository: FlightBookingRepository
) : UseCase<Insurance, InsurancePrice>() {


    override fun createObservable(insurance: Insurance?): Observable<InsurancePrice> {
        // A null insurance throws IllegalArgumentException before the repository is called.
        // subscribeOn moves the request to the io scheduler, whichever thread the caller
        // subscribes on.
        return flightBookingRepository.calculateInsurance(requireNotNull(insurance)).subscribeOn(Schedulers.io())
    }
}
