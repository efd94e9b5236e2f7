/*
 * Loads a flight through the search repository's getFlightsList, passing the FlightInfo params
 * unchanged.
 */
package ru.cynetro.syrovel.domain.interactor.flight

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.Flight
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightInfo
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.SearchFlightsRepository

class GetFlightUseCase(
    private val searchFlightsRepository: SearchFlightsRepository
) : UseCase<FlightInfo, Flight>(){

    /**
     * The !! throws NullPointerException from createObservable when params are null.
     */
    override fun createObservable(params: FlightInfo?): Observable<Flight> =
        searchFlightsRepository.getFlightsList(params!!)

}
