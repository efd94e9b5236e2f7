/*
 * Loads flights for a FlightInfo, which is passed whole despite the parameter name searchText.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.Flight
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightInfo

interface SearchFlightsRepository {

    fun getFlightsList(
            searchText: FlightInfo
    ): Observable<Flight>

}
