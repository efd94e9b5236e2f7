/*
 * Turns a cities response into domain City values, one per entry, in response order.
 */
package ru.cynetro.syrovel.data.assembler

import ru.cynetro.syrovel.data.remote.response.GetCitiesResponse
import ru.cynetro.syrovel.domain.entities.City

internal class CityAssembler : Assembler<City> {
    fun assembly(input: GetCitiesResponse): List<City> {
        // A null name becomes an empty string, and lat and lon are passed as given to
        // City.createPosition.
        return input.values.map { City(it.id, it.name.orEmpty(), City.createPosition(it.lat, it.lon)) }
    }
}
