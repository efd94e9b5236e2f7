/*
 * Declares loading the city list and setting a city, which emits a City back.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable

import ru.cynetro.syrovel.domain.entities.City

interface CityRepository {
    fun getCities(): Observable<List<City>>
    fun setCity(city: City): Observable<City>
}
