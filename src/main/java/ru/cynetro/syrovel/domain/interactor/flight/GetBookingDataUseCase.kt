/*
 * Gathers the data for the booking page by chaining repository requests: countries first, then
 * flight documents for the provider in the params body, then the air price, then rules for each
 * price entry. Each step is nested in flatMap, so every outer emission starts the inner requests.
 * All four results are combined into one Quadruple.
 */
package ru.cynetro.syrovel.domain.interactor.flight

import io.reactivex.Observable

import app.support.Quadruple
import ru.cynetro.syrovel.domain.entities.AirPrice
import ru.cynetro.syrovel.domain.entities.DormeTor
import ru.cynetro.syrovel.domain.entities.FlightDocuments
import ru.cynetro.syrovel.domain.entities.travel.flight.AirPriceInfo
import ru.cynetro.syrovel.domain.entities.travel.flight.DormeTorInfo
import ru.cynetro.syrovel.domain.entities.travel.flight.Country
import ru.cynetro.syrovel.domain.interactor.UseCase
import ru.cynetro.syrovel.domain.repository.FlightBookingRepository

/**
 * Получение данных о билетах и связанных для страницы бронирования
 */
class GetBookingDataUseCase(
    private val flightBookingRepository: FlightBookingRepository
) : UseCase<GetBookingDataUseCase.Params, Quadruple<AirPrice, List<DormeTor>, List<Country>, FlightDocuments?>>() {

    class Params(val body: AirPriceInfo)

    /**
     * Makes one blocking request per key of price.prices as soon as it is called, on the thread
     * that emits the air price; fromCallable only hands back the finished list. A null cacheKey or
     * null prices gives an empty list.
     */
    private fun getRules(price: AirPrice) : Observable<List<DormeTor>> {
        var list: List<DormeTor> = listOf()
        val providerId = price.providerId
        val cacheKey = price.cacheKey
        if (cacheKey != null) {
            price.prices?.forEach {
                val dormeTorInfo = DormeTorInfo(it.key, cacheKey, providerId)
                // blockingSingle throws unless exactly one item arrives; because this runs inside
                // a flatMap mapper, the error reaches the stream's onError.
                list = list
                    .toMutableList()
                    .apply { add(flightBookingRepository.getDormeTorList(dormeTorInfo).blockingSingle()) }
            }
        }
        return Observable.fromCallable { list }
    }

    override fun createObservable(params: Params?): Observable<Quadruple<AirPrice, List<DormeTor>, List<Country>, FlightDocuments?>> =
        flightBookingRepository.getCountries().flatMap { countries ->
            flightBookingRepository.getFlightDocumentsList(requireNotNull(params).body.providerId).flatMap { flightDocuments ->
                flightBookingRepository.getAirPricesList(requireNotNull(params).body).flatMap { airPrice ->
                    getRules(airPrice).map { dormeTor ->
                        Quadruple(airPrice, dormeTor, countries, flightDocuments)
                    }
                }
            }
        }
}
