/*
 * Builds an air search request from a FlightInfo, sends it to a URL assembled from preferences,
 * and maps the response into one domain Flight. Airlines, airports, prices and cities are treated
 * as required: each is passed through asMandatory with its own message before anything is
 * converted. Equipments and fee rules are optional and stay null in Flight when they are absent.
 * Keyed maps are converted entry by entry with the key and value handed to a converter, while
 * prices and fee rules are plain lists converted item by item. Only the airline converter receives
 * the media URL; every other converter gets an empty descriptor.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.converter.asMandatory
import ru.cynetro.syrovel.data.converter.flight.AirSearchAirlineConverter
import ru.cynetro.syrovel.data.converter.flight.AirSearchAirportConverter
import ru.cynetro.syrovel.data.converter.flight.AirSearchCityConverter
import ru.cynetro.syrovel.data.converter.flight.AirSearchEquipmentConverter
import ru.cynetro.syrovel.data.converter.flight.airsearch.AirSearchFeeRuleConverter
import ru.cynetro.syrovel.data.converter.flight.airsearch.AirSearchPriceConverter
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.request.FlightInfoRequest
import ru.cynetro.syrovel.domain.entities.Flight
import ru.cynetro.syrovel.domain.entities.travel.flight.FlightInfo
import ru.cynetro.syrovel.domain.repository.SearchFlightsRepository

class SearchFlightsRepositoryImpl(
    private val apiService: SyrovelApiService,
    private val preferences: Preferences
) : SearchFlightsRepository {

    /**
     * Each FlightInfo field is copied one to one into the request, and the passenger counts are
     * copied into the request's own nested Passengers type.
     */
    override fun getFlightsList(body: FlightInfo): Observable<Flight> {
        // The parts are joined with no separator added. A base of "B/" and a version of "V" give
        // "B/mobile/travel/avia/V/airsearch", so the base URL must end with a slash.
        return apiService.searchAvailableFlights(
            url =
            preferences.travelBaseUrl +
                "mobile/travel/avia/" +
                preferences.travelApiVersion +
                "/airsearch",
            request = FlightInfoRequest(
                from = body.from,
                to = body.to,
                dateDeparture = body.dateDeparture,
                dateReturn = body.dateReturn,
                canBeRefund = body.canBeRefund,
                maxStop = body.maxStop,
                cabinClass = body.cabinClass,
                isStrictCarriersFiltering = body.isStrictCarriersFiltering,
                passengers = FlightInfoRequest.Passengers(
                    adult = body.passengers.adult,
                    child = body.passengers.child,
                    infant = body.passengers.infant,
                ),
                carriers = body.carriers
            ),
        ).map {
            // Only the data part of the response envelope goes on to the conversion step.
            it.data
        }.map { data ->
            val airlines = data.airlines.asMandatory(
                "Airlines can not be null"
            )
            val airports = data.airports.asMandatory(
                "Airports can not be null"
            )
            val prices = data.prices.asMandatory(
                "Prices can not be null"
            )
            val cities = data.cities.asMandatory(
                "Cities can not be null"
            )
            // Conversion starts only after all four required collections have passed their checks.
            // The optional equipments and fee rules use ?.map, so a null stays null here instead
            // of becoming an empty list.
            Flight(
                airlines = airlines.map { entry ->
                    AirSearchAirlineConverter.convertFromDto(
                        apiMethodDescriptor = preferences.mediaUrl,
                        key = entry.key,
                        dtoModel = entry.value
                    )
                },
                airports = airports.map { entry ->
                    AirSearchAirportConverter.convertFromDto(
                        apiMethodDescriptor = "",
                        key = entry.key,
                        dtoModel = entry.value
                    )
                },
                equipments = data.equipments?.map { entry ->
                    AirSearchEquipmentConverter.convertFromDto(
                        apiMethodDescriptor = "",
                        key = entry.key,
                        dtoModel = entry.value
                    )
                },
                prices = prices.map {
                    // Prices have no map key, so each element is converted on its own with an
                    // empty descriptor.
                    AirSearchPriceConverter.convertFromDto("", it)
                },
                cities = cities.map { entry ->
                    AirSearchCityConverter.convertFromDto(
                        apiMethodDescriptor = "",
                        key = entry.key,
                        dtoModel = entry.value
                    )
                },
                feeRules = data.feeRules?.map {
                    // Fee rules are converted the same way as prices, but this happens only when
                    // the response includes them.
                    AirSearchFeeRuleConverter.convertFromDto("", it)
                }
            )
        }
    }
}
