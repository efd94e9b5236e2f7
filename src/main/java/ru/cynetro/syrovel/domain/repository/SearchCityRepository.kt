/*
 * Searches cities by a query String and emits one SearchCity result.
 */
package ru.cynetro.syrovel.domain.repository

import io.reactivex.Observable
import ru.cynetro.syrovel.domain.entities.SearchCity

interface SearchCityRepository {

    fun searchCities(
            query:String
    ): Observable<SearchCity>

}
