/*
 * Sends a text query to the remote city search and turns the response into one domain SearchCity
 * per emitted response. Countries, cities and airports arrive as keyed maps and become flat lists,
 * while list items are converted along with the cities and airports nested inside them. Most
 * missing strings become empty strings, so the domain objects hold no nulls for those fields.
 * Fields passed through unchanged, such as airportName and type, keep whatever nullability the
 * response declares.
 */
package ru.cynetro.syrovel.data.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.data.preferences.Preferences
import ru.cynetro.syrovel.data.remote.api.SyrovelApiService
import ru.cynetro.syrovel.data.remote.request.SearchAvailableCitiesRequest
import ru.cynetro.syrovel.domain.entities.Airport
import ru.cynetro.syrovel.domain.entities.Country
import ru.cynetro.syrovel.domain.entities.FlightCity
import ru.cynetro.syrovel.domain.entities.OfList
import ru.cynetro.syrovel.domain.entities.SearchCity
import ru.cynetro.syrovel.domain.repository.SearchCityRepository

/**
 * Holds no state of its own beyond the API service and preferences, so one instance can serve
 * repeated searches.
 */
class SearchFlightCitiesRepositoryImpl(
    private val apiService: SyrovelApiService,
    private val preferences: Preferences
) : SearchCityRepository {

    /**
     * The API version is read from preferences when searchCities is called, not later. A version
     * change after the Observable is built does not affect that request.
     */
    override fun searchCities(query: String): Observable<SearchCity> {
        return apiService.searchAvailableCities(
            travelApiVersion = preferences.travelApiVersion,
            request = SearchAvailableCitiesRequest(query)
        ).map {
            // Only the data part of the response envelope is mapped onward. Everything else in the
            // response is dropped at this step.
            it.data
        }.map { data ->
            SearchCity(
                countries = data.countries.map { entry ->
                    with(entry) {
                        if (Country::class != Country::class) {
                            throw RuntimeException("Unknown mapping type: ${Country::class.java}")
                        }
                        // Countries, cities and airports arrive as maps. Each entry's key becomes
                        // the value, and missing names become empty strings.
                        Country(
                            countryName = value.countryName.orEmpty(),
                            countryNameInt = value.countryNameInt.orEmpty(),
                            value = key
                        )
                    }
                },
                cities = data.cities.map { entry ->
                    with(entry) {
                        if (FlightCity::class != FlightCity::class) {
                            throw RuntimeException("Unknown mapping type: ${FlightCity::class.java}")
                        }
                        // A city whose names or country code are null still produces a FlightCity,
                        // with those fields set to empty. After this, consumers cannot tell a
                        // missing name from an empty one.
                        FlightCity(
                            cityName = value.cityName.orEmpty(),
                            cityNameInt = value.cityNameInt.orEmpty(),
                            countryCode = value.countryCode.orEmpty(),
                            value = key
                        )
                    }
                },
                airports = data.airports.map { entry ->
                    with(entry) {
                        if (Airport::class != Airport::class) {
                            throw RuntimeException("Unknown mapping type: ${Airport::class.java}")
                        }
                        // Unlike its sibling fields, airportName is passed through without
                        // orEmpty, so any null in it reaches the domain Airport unchanged.
                        Airport(
                            countryCode = value.countryCode.orEmpty(),
                            cityCode = value.cityCode.orEmpty(),
                            airportName = value.airportName,
                            airportNameInt = value.airportNameInt.orEmpty(),
                            value = key
                        )
                    }
                },
                list = data.list.map { item ->
                    if (OfList::class != OfList::class) {
                        throw RuntimeException("Unknown mapping type: ${OfList::class.java}")
                    }
                    // A null nested list becomes an empty list, never null. For example, an item
                    // with cities = null and two airports yields an OfList with no cities and two
                    // Airports whose value is "".
                    OfList(
                        countryCode = item.countryCode.orEmpty(),
                        cityCode = item.cityCode.orEmpty(),
                        type = item.type,
                        cities = item.cities?.map {
                            // Nested cities are not map entries and have no key, so value is
                            // left empty here. Only the owning item's cityCode is filled in.
                            FlightCity(
                                cityName = it.cityName.orEmpty(),
                                cityNameInt = it.cityNameInt.orEmpty(),
                                countryCode = it.countryCode.orEmpty(),
                                value = ""
                            )
                        }.orEmpty(),
                        airportCode = item.airportCode.orEmpty(),
                        airports = item.airports?.map {
                            // Nested airports work the same way: value is left empty because
                            // there is no key to take it from.
                            Airport(
                                airportNameInt = it.airportNameInt.orEmpty(),
                                airportName = it.airportName,
                                countryCode = it.countryCode.orEmpty(),
                                cityCode = it.cityCode.orEmpty(),
                                value = ""
                            )
                        }.orEmpty()
                    )
                }
            )
        }
    }
}
