/*
 * Builds a Country from each map entry's key and String value; the first lambda argument is
 * unused.
 */
package ru.cynetro.syrovel.data.converter.flight.countries

import ru.cynetro.syrovel.data.converter.MapConverter
import ru.cynetro.syrovel.domain.entities.travel.flight.Country

object CountriesConverter : MapConverter<String, Country>({ _, key, value -> Country(key, value) })
