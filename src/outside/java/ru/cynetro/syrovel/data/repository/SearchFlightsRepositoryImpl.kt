package ru.cynetro.syrovel.data.repository

import ie.k_2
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

    override fun getFlightsList(body: FlightInfo): k_2<Flight> {
        // The URL is assembled from preferences as base + "mobile/travel/avia/" + version +
        // "/airsearch". No separator is added, so travelBaseUrl must end with a slash and the
        // version must neither start nor end with one.
        return apiService.searchAvailableFlights(
            url =
            preferences.travelBaseUrl +
                "mobile/travel/avia/" +
                preferences.travelApiVersion +
                "/airsearch",
            body = FlightInfoRequest(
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
        ).g0 {
            it.data
        }.g0 { data ->
            val airlines = asMandatory(
                data.airlines,
                message = "Airlines can not be null"
            )
            val airports = asMandatory(
                data.airports,
                message = "Airports can not be null"
            )
            val prices = asMandatory(
                data.prices,
                message = "Prices can not be null"
            )
            val cities = asMandatory(
                data.cities,
                message = "Cities can not be null"
            )
            Flight(
                airlines = airlines.map { entry ->
                    AirSearchAirlineConverter.convertFromDto(
                        mediaUrl = preferences.mediaUrl,
                        key = entry.key,
                        value = entry.value
                    )
                },
                airports = airports.map { entry ->
                    AirSearchAirportConverter.convertFromDto(
                        mediaUrl = "",
                        key = entry.key,
                        value = entry.value
                    )
                },
                equipments = data.equipments?.map { entry ->
                    AirSearchEquipmentConverter.convertFromDto(
                        mediaUrl = "",
                        key = entry.key,
                        value = entry.value
                    )
                },
                prices = prices.map {
                    AirSearchPriceConverter.convertFromDto("", it)
                },
                cities = cities.map { entry ->
                    AirSearchCityConverter.convertFromDto(
                        mediaUrl = "",
                        key = entry.key,
                        value = entry.value
                    )
                },
                feeRules = data.feeRules?.map {
                    AirSearchFeeRuleConverter.convertFromDto("", it)
                }
            )
        }
    }
}
